/*
 * Picture-selection callback for the home top image editor. onStart shows a loading indicator.
 * onResult picks a source Uri from the first item, builds a 5:4 UCrop intent that writes to the
 * home top image path, launches it, and passes the result to the activity's onCropResult. On a
 * cancel or an empty result, the custom-image switch is turned back off if no top image has been
 * saved.
 */
package app.home

import android.net.Uri
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.font.getHomeTopImagePath
import app.font.hasHomeTopImage
import app.media.MediaItem
import com.belritro.zandroid.projectcore.util.ProgressHelper
import app.display.ScreenUtils2
import com.yalantis.ucrop.UCrop
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity
import picture.PictureCallback
import java.io.File

class ImagePickerListener(private val activity: HomeTopImageEditActivity) : PictureCallback<MediaItem> {

    /**
     * The switch stays on when a top image already exists, so cancelling keeps the earlier custom
     * image active.
     */
    override fun onCancel() {
        ProgressHelper.hideLoading()
        val binding = activity.binding
        binding.run {
            if (homeTopImageCustomStatusSwitch.isChecked) {
                if (!hasHomeTopImage()){
                    homeTopImageCustomStatusSwitch.isChecked = false
                }
            }
        }
    }

    override fun onResult(result: ArrayList<MediaItem>?) {
        if (result == null || result.size == 0) {
            val binding = activity.binding
            binding.run {
                if (homeTopImageCustomStatusSwitch.isChecked) {
                    if (!hasHomeTopImage()){
                        homeTopImageCustomStatusSwitch.isChecked = false
                    }
                }
            }
            return
        }

        // Sources are tried in this order: customName, then alias, then thumbnailPath. The first
        // two are file paths wrapped with Uri.fromFile, and the last is parsed as a Uri string. An
        // item with none of them ends the call without cropping.
        val uri = if (!result[0].customName.isNullOrEmpty()) {
            Uri.fromFile(File(result[0].customName!!))
        } else if (!result[0].alias.isNullOrEmpty()) {
            Uri.fromFile(File(result[0].alias!!))
        } else if (result[0].thumbnailPath == null) {
            return
        } else {
            Uri.parse(result[0].thumbnailPath)
        }

        val options = UCrop.of(uri, Uri.fromFile(File(getHomeTopImagePath())))
        options.setImageEngine(GlideImageEngine())
        // A 5:4 ratio means, for example, that a 1000 px wide crop is 800 px tall.
        val crop = options.withAspectRatio(5f, 4f) // 选择比例
        // 设置Option参数

        val option = UCrop.Options()
        // The same screenSize() value limits both the decoded bitmap size and the result's width
        // and height.
        option.setMaxBitmapSize(ScreenUtils2.screenSize())
        option.isUseCustomLoaderBitmap(true)
        val intent = crop.withOptions(option)
            .withMaxResultSize(ScreenUtils2.screenSize(), ScreenUtils2.screenSize())
            .getIntent(activity)
        // A new launcher is registered each time a result arrives, and the crop result is passed
        // to onCropResult. The activity is already started here, so the launcher is registered
        // with the result registry under its own key and unregistered once the result is in.
        var launcher: ActivityResultLauncher<Intent>? = null
        // The callback reads launcher only after this assignment has finished, so the unregister
        // call runs on the registered launcher.
        launcher = activity.activityResultRegistry.register(
                "home_top_image_crop", ActivityResultContracts.StartActivityForResult()
            ) { launcher?.unregister(); activity.onCropResult(it) }
        launcher.launch(intent)
        // Loading is hidden right after the crop screen is launched, not when its result returns.
        ProgressHelper.hideLoading()
    }

    override fun onStart() {
        ProgressHelper.showLoading(activity, true)
    }
}
