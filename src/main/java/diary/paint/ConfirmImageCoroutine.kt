/*
 * Saves a drawn bitmap as a lossless PNG in app storage on the IO dispatcher, then returns it to
 * the previous screen as an activity result and closes the activity.
 */
package diary.paint

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.belritro.diarybook.main.ui.diary.paint.PaintActivity
import files.FileIo
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.tag.DiaryMedia
import util.storage.getDataDir as packDiaryStorageDirectory

/**
 * 1.保存选中的图片到私有目录
 * 2.返回到上个页面
 * @param bitmap 图片本体
 */
suspend fun PaintActivity.confirmImage(bitmap: Bitmap) {
    showLoadingDialog()
    val bitmapPath = withContext(Dispatchers.IO) {
        val storageDirectory = packDiaryStorageDirectory(1)
        // A millisecond timestamp keeps names unique between saves, e.g. draw_<millis>.png.
        val bitmapName = "draw_${System.currentTimeMillis()}.png"
        // 保存到私有目录
        val destFilePath = storageDirectory + File.separator + bitmapName
        // compress Bitmap to ByteArray
        val bytes = bitmap?.let {
            ByteArrayOutputStream().let { stream ->
                it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.toByteArray()
            }
        }
        FileIo.write(destFilePath, bytes)
        destFilePath
    }
    hideLoadingDialog()
    // The file size and name are read back from the written file, and the same path is passed
    // twice to the media record.
    val bitmapFile = File(bitmapPath)
    val intent = Intent()
    intent.putExtra(
        "imageMedia",
        DiaryMedia.create(
            0,
            0,
            bitmap.width,
            bitmap.height,
            bitmapFile.length(),
            bitmapFile.name,
            bitmapPath,
            bitmapPath
        )
    )
    // The caller receives the media under the "imageMedia" extra.
    setResult(Activity.RESULT_OK, intent)
    finish()
}
