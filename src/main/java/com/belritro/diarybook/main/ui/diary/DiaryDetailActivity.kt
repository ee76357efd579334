/*
 * Shows one diary entry taken from the launching intent, with toolbar actions to edit, delete and
 * share it. An edit returns through a result launcher that re-reads the diary from the database by
 * its id, binds it again and may show an interstitial ad; reloadDiary does the same re-read
 * without the ad. Both set isDataChanged, which decides on back whether the caller gets the diary
 * id. Sharing gives either text built from the content and title, or an image rendered from the
 * content view and placed over a background chosen from the diary's background model. A view-model
 * path observer reports a saved file path and offers to open the file.
 */
package com.belritro.diarybook.main.ui.diary

import app.diary.tasks.DiaryViewModel as MediaViewModel
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.v_2
import density.DensityUtils
import app.stats.EventTracker
import app.stats.FeatureFlags
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.lifecycle.lifecycleScope
import app.diary.tasks.DeleteDiaryWithMedia
import app.diary.tasks.DiaryDeleteAction
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.dialog.DiaryShareSelectDialog
import com.belritro.diarybook.main.ui.dialog.ShareDialog
import com.belritro.diarybook.main.widget.diary.DiaryBgView
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.mvvmframe.content.ContentActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.ShareUtils
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import app.util.FileUtils2
import app.display.ScreenUtils2
import app.display.TextFormatter
import app.lifecycle3.IntentExtras
import diary.db.ServiceLocator
import app.tag.DiaryWithMedia
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import diary.model.DiaryBgModel
import qj.DiaryCounter
import ad.AdManager
import ad.InterstitialAdManager
import ad.InterstitialHolderManager
import utils.BitmapUtils
import app.evlezo.AppContext
import wd.addShareDialog

class DiaryDetailActivity : DiaryActivity() {
    // Reloads the diary after it was modified and may show an interstitial ad
    private val diaryModifyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // The id comes from the diary currently shown; with no diary the result is ignored and
            // isDataChanged stays false.
            val diaryId = diaryWithMedia?.diary?.id ?: return@registerForActivityResult
            // Set before the asynchronous read, so a back press during loading still reports the
            // change.
            isDataChanged = true
            // MainScope is not cancelled with the activity, hence the isFinishing/isDestroyed
            // check before binding.
            MainScope().launch {
                // Incremented on every OK result, and again below only when the diary was found
                // and the screen is still alive.
                DiaryCounter.increment()

                val diary = ServiceLocator.getInstance().db.diaryDao().getDiaryWithMedia(diaryId)
                    ?: return@launch
                if (isFinishing || isDestroyed) {
                    return@launch
                }
                diaryWithMedia = diary
                bindDiary()
                DiaryCounter.increment()
                // The ad path runs only when awaitCount reaches 2 and test mode is off.
                if (DiaryCounter.awaitCount() >= 2 && !v_2.isTestModeEnabled()
                ) {
                    if (!v_2.isTestModeEnabled()) {
                        EventTracker.getInstance().logSimpleEvent("save_diary_interstitial_ad_prepare_show")
                    }

                    // Ad sources are tried in order with short-circuiting: the holder manager
                    // first, then InterstitialAdManager, and AdManager only when both returned
                    // false.
                    val showed = if (InterstitialHolderManager.showAd(this@DiaryDetailActivity, null) ||
                        InterstitialAdManager.showInterstitial(this@DiaryDetailActivity, null)
                    ) {
                        true
                    } else AdManager.getInstance().showAd(this@DiaryDetailActivity, null).also {
                        // The app-open event is logged only when the third source, AdManager, was
                        // the one that showed.
                        if (it) {
                            EventTracker.getInstance().logSimpleEvent("save_diary_app_open_interstitial_show")
                        }
                    }
                    // These two events are logged whenever any of the three sources showed an ad.
                    if (showed) {
                        EventTracker.getInstance().logSimpleEvent("save_diary_interstitial_ad_show")
                    }
                    if (showed) {
                        EventTracker.getInstance().logSimpleEvent("save_diary_show_ad_modify")
                    }
                }
            }
        }
    /**
     * Read by onBackPressed to choose between a plain OK result and one carrying the diary id.
     */
    private var isDataChanged = false

    /** Marks the diary as changed (reported on back) and shows it again, read anew by its id. */
    fun reloadDiary(diaryId: Long) {
        isDataChanged = true
        // The scope outlives the activity, so the check below keeps a late read from binding into
        // a finishing screen.
        MainScope().launch {
            val diary = ServiceLocator.getInstance().db.diaryDao().getDiaryWithMedia(diaryId)
                ?: return@launch
            if (isFinishing || isDestroyed) {
                return@launch
            }
            diaryWithMedia = diary
            bindDiary()
        }
    }

    //预览模式
    private var isPreview: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to false; in preview setupMenu inflates no menu and sets no click listener.
        isPreview = intent.getBooleanExtra("is_preview", false)
        // May be null when the "data" extra is missing; the edit and delete handlers check for
        // null before use.
        diaryWithMedia = IntentExtras.getParcelableExtra(
            intent, "data",
            DiaryWithMedia::class.java
        )
        // Assigned before super.initView runs, so whatever it does with these flags sees the
        // values.
        isContentVisible = true
        isMenuVisible = true

        super.initView(savedInstanceState)

        (viewModel() as MediaViewModel).pathLiveData.observe(this) { path ->
            if (path.isEmpty()) {
                ToastUtils.show(R.string.ps)
            } else {
                "pdf export save to $path"
                CommonTitleMessageDialog().apply {
                    titleText = this@DiaryDetailActivity.getString(R.string.fn)
                    messageText = String.format(this@DiaryDetailActivity.getString(R.string.pt), path)
                    positiveButtonText = R.string.gg
                    positiveListener = View.OnClickListener {
                        dismiss()
                        // A failure to open the file is caught and turned into a toast, so it
                        // never reaches the caller.
                        try {
                            FileUtils2.openFile(path, false)
                        } catch (e: Exception) {
                            ToastUtils.show(R.string.pu)
                        }
                    }
                    negativeButtonText = R.string.rn
                    negativeListener = View.OnClickListener { dismiss() }
                }.show(supportFragmentManager)
            }
        }
    }

    override fun onBackPressed() {
        // Both branches return RESULT_OK; the caller tells them apart by whether the extras are
        // present, with isDelete false here.
        if (this.isDataChanged) {
            val data = Intent()
            data.putExtra("isDelete", false)
            data.putExtra("diaryId", diaryWithMedia!!.diary.id)
            setResult(RESULT_OK, data)
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    companion object {
        const val MODIFY_CODE: Int = 0
    }

    override fun setupMenu() {
        // Preview mode leaves the toolbar with no menu, so no edit, delete or share action exists.
        if (isPreview) {
            return
        }
        binding.diaryEditToolbar.inflateMenu(R.menu.e)
        // The icon tint is applied 100 ms after inflation, and skipped if the screen is closing by
        // then.
        binding.diaryEditToolbar.postDelayed({
            if (this.isFinishing || this.isDestroyed) return@postDelayed
            val menu = binding.diaryEditToolbar.getMenu()

            setMenuIconTint(menu, R.id.e)
        }, 100)
        // The listener returns true for every item, so every click counts as handled even when no
        // branch matched.
        binding.diaryEditToolbar.setOnMenuItemClickListener { item ->
            // Edit opens the editor on this diary; its result reloads the screen (diaryModifyLauncher).
            if (item.itemId == R.id.e && diaryWithMedia != null) {
                diaryModifyLauncher.launch(Intent(this, DiaryEditActivity::class.java).putExtra("data", diaryWithMedia))
            }
            if (item.itemId == R.id.action_delete && diaryWithMedia != null) {
                // After confirmation the diary and its media rows are deleted; DiaryDeleteAction then
                // removes the media files and closes the screen with "isDelete".
                CommonTitleMessageDialog().apply {
                    messageText = this@DiaryDetailActivity.getString(R.string.delete_diary_confirm)
                    positiveButtonText = R.string.menu_delete
                    positiveListener = View.OnClickListener {
                        dismiss()
                        // lifecycleScope is cancelled when the activity is destroyed, unlike the
                        // MainScope used elsewhere here.
                        this@DiaryDetailActivity.lifecycleScope.launch {
                            DeleteDiaryWithMedia(viewModel(), diaryWithMedia!!, DiaryDeleteAction(this@DiaryDetailActivity)).run()
                        }
                    }
                    negativeButtonText = R.string.rn
                    negativeListener = View.OnClickListener { dismiss() }
                }.show(supportFragmentManager)
            }
            // Share does not require a loaded diary; only the text branch checks diaryWithMedia
            // for null.
            if (item.itemId == R.id.action_share) {
                val dialog = DiaryShareSelectDialog()
                dialog.listener = (object : DiaryShareSelectDialog.ShareSelectListener {
                    override fun onShareText() {
                        dialog.dismiss()
                        if (diaryWithMedia == null) {
                            return
                        }

                        // Text order is content, newline, title, newline, then the R.string.ab
                        // text and the link, all passed through TextFormatter.format.
                        ShareUtils.shareText(
                            TextFormatter.format(
                                diaryWithMedia!!.diary.content + "\n" + diaryWithMedia!!.diary.title +
                                        "\n" + AppContext.context.getString(R.string.ab) +
                                        " https://diary.example/app"
                            )
                        )

                        EventTracker.getInstance().logSimpleEvent("diary_detail_share_diary_text")
                    }

                    override fun onShareImage() {
                        dialog.dismiss()
                        // The loading dialog is shown before rendering begins.
                        ContentActivity.showLoadingDialog(this@DiaryDetailActivity)

                        // MainScope runs on the main thread, so the view can be drawn into a
                        // bitmap here.
                        MainScope().launch {
                            val rendered: Bitmap?
                            try {
                                rendered = BitmapUtils.viewToBitmap(
                                    binding.diaryEditContentFramelayout,
                                    Bitmap.Config.ARGB_8888
                                )
                            } catch (e: Exception) {
                                ExceptionReport.reportException(e)
                                e.printStackTrace()
                                ToastUtils.show(R.string.fu)
                                return@launch
                            } catch (e: OutOfMemoryError) {
                                ExceptionReport.reportException(e)
                                e.printStackTrace()
                                ToastUtils.show(R.string.fu)
                                return@launch
                            }

                            // A null bitmap is treated like a failed render.
                            if (rendered == null) {
                                ToastUtils.show(R.string.fu)
                                return@launch
                            }

                            val inflater = layoutInflater
                            // Inflated without a parent, which is why layout params are set on it
                            // explicitly below.
                            val shareContent = inflater.inflate(R.layout.i8, null, false)
                            val bgView = shareContent.findViewById<DiaryBgView>(R.id.e6)!!
                            val diaryBgModel =
                                binding.diaryContentBg.tag as? DiaryBgModel

                            // With no model, or a model whose diaryBgId is 0, the background is a
                            // tile color picked by dark mode.
                            if (diaryBgModel != null && diaryBgModel.diaryBgId != 0) {
                                val bgPath = diaryBgModel.filePath

                                var isBgExist: Boolean = false
                                // The path is parsed as a Uri and turned into a file; a null file
                                // or a missing file leaves isBgExist false.
                                if (!bgPath.isNullOrEmpty()) {
                                    val file = FileUtils2.uriToFile(
                                        Uri.parse(bgPath)
                                    )
                                    if (file != null) {
                                        isBgExist = file.exists()
                                    }
                                }

                                // Priority: an existing image file, then a gradient from colors
                                // and angle, then an asset image, then the dark- or light-mode
                                // tile color.
                                if (isBgExist) {
                                    bgView.loadImage(diaryBgModel.filePath!!, true)
                                } else if (!diaryBgModel.colors.isNullOrEmpty()) {
                                    bgView.setGradientBackground(
                                        diaryBgModel.angle!!,
                                        diaryBgModel.colors!!
                                    )
                                } else if (!diaryBgModel.assetFileName.isNullOrEmpty()) {
                                    bgView.loadAssetImage(diaryBgModel.bgAssetPath, true)
                                } else {
                                    if (FeatureFlags.isDarkMode()) {
                                        bgView.setTileImageColor(v_2.getAppColor(R.color.bq))
                                    } else {
                                        bgView.setTileImageColor(v_2.getAppColor(R.color.c3))
                                    }
                                }
                            } else {
                                if (FeatureFlags.isDarkMode()) {
                                    bgView.setTileImageColor(v_2.getAppColor(R.color.bq))
                                } else {
                                    bgView.setTileImageColor(v_2.getAppColor(R.color.c3))
                                }
                            }

                            // This is the same LayoutParams object held by diaryContentBgInner, so
                            // changing its height below also changes the params of that view.
                            val layoutParams = binding.diaryContentBgInner.getLayoutParams()
                            val screenWidth =
                                ScreenUtils2.getScreenWidth() - DensityUtils.dpToPx(16f)
                            // Scales the rendered height to the share width: on a 1080 px screen
                            // at density 3 the width is 1080 − 48 = 1032, and a 1000×2000 render
                            // gives 2064.
                            val minHeight = (rendered.height.toFloat() / rendered.width * screenWidth).toInt()
                            // The height is at least the width, plus 6 dp: 2064 + 18 = 2082 in the
                            // tall example, while a 1000×500 render gives 516, so 1032 + 18 =
                            // 1050.
                            layoutParams.height =
                                (if ((minHeight >= screenWidth)) (minHeight) else (screenWidth)) +
                                    DensityUtils.dpToPx(6f)
                            shareContent.setLayoutParams(layoutParams)

                            // The in-memory bitmap is loaded with disk caching off, so it is not
                            // written to Glide's disk cache.
                            Glide.with(this@DiaryDetailActivity)
                                .asDrawable()
                                .load(rendered)
                                .apply(
                                    RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                )
                                .into(shareContent.findViewById<ImageView>(R.id.p7)!!)
                            // The date row of the share layout is hidden for this image.
                            shareContent.findViewById<TextView>(R.id.diary_share_date)!!.visibility =
                                View.GONE

                            // The dialog shows the composed view and carries the R.string.ab text
                            // plus the link as its share text.
                            ShareDialog().also {
                                it.contentView = shareContent
                                it.shareText =
                                    AppContext.context.getString(
                                        R.string.ab
                                    ) + " https://diary.example/app"
                            }
                                .showDialog(supportFragmentManager)
                            addShareDialog()
                        }

                        // Logged as soon as the coroutine is launched, before rendering finishes,
                        // so it is logged even when rendering later fails.
                        EventTracker.getInstance().logSimpleEvent("diary_detail_share_diary_image")
                    }
                })
                dialog.show(supportFragmentManager)
            }
            true
        }
    }
}
