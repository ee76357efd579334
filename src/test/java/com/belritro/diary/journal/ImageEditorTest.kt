/*
 * A Robolectric test starts the app as a new user, adds a generated 40 × 30 picture to a new diary
 * and edits it in the photo editor reached from the picture's menu. Helpers build each step from
 * recorded start intents and hand each editor result back through receiveResult. Crop, filter and
 * brightness are checked pixel by pixel against formulas computed here. Rotation and painting are
 * checked through the editor's sizes, angle and stored stroke. The second test also checks that
 * backing out of the editor leaves the diary's file byte for byte unchanged.
 */
package com.belritro.diary.journal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import app.tag.DiaryMedia
import com.belritro.diary.launch.LaunchActivity
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.diarybook.main.ui.dialog.DiaryMediaSelectDialog
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.widget.diary.MenuSaveActionProvider
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout
import com.belritro.zandroid.image.edit.PhotoEditorActivity
import com.belritro.zandroid.image.edit.handfragment.AdjustFragment
import com.belritro.zandroid.image.edit.handfragment.CropFragment
import com.belritro.zandroid.image.edit.handfragment.FilterFragment
import com.belritro.zandroid.image.edit.handfragment.MenuFragment
import com.belritro.zandroid.image.edit.handfragment.PaintFragment
import com.belritro.zandroid.image.edit.handfragment.RotateFragment
import crop.CropRatioItem
import diary.db.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The picture editor, as a new user meets it: a picture added to a new diary is opened in the
 * editor from its item menu, cropped to 16:9, given the grey filter and a brightness adjustment
 * (each step checked on the pixels), saved, and the diary's picture is the edited file; opened
 * again it is rotated a quarter turn and painted on (sizes swap, the stroke is kept in the
 * picture's coordinates) and saved; leaving the editor without saving keeps the picture as it
 * was.
 *
 * Robolectric's legacy graphics do not rasterise Canvas drawing (rotation and paint strokes are
 * drawn through a Canvas), so those two steps are checked through the editor's own data (angle,
 * sizes, the stroke) rather than pixels; crop, filter and adjustment compute on pixel arrays and
 * are checked pixel by pixel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ImageEditorTest {

    /**
     * Runs every task already posted to the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls against a 10 s real-time deadline, idling the looper and sleeping so background
     * threads can post their results.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        // One final idle and check after the deadline lets a result posted during the last sleep
        // still pass.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        idle()
        assertTrue("timed out waiting for $what", done())
    }

    /**
     * Depth-first and parent before children, every match is appended to one shared list; the
     * default argument gives each top-level call a fresh list.
     */
    private fun <T : View> findAll(view: View, type: Class<T>, out: MutableList<T> = ArrayList()): List<T> {
        if (type.isInstance(view)) out.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) findAll(view.getChildAt(i), type, out)
        return out
    }

    /** Lays [view] out at the size of the test screen (720 x 1440 px), as a frame would. */
    private fun layOut(view: View) {
        // 720 × 1440 px is the 360 × 720 dp test screen at xhdpi's factor of 2.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 720, 1440)
        // Idles afterwards so work that views post during layout runs.
        idle()
    }

    /**
     * Both casts assume the editor activity is a DiaryActivity holding a DiaryEditBinding.
     */
    private fun binding(activity: Activity) = (activity as DiaryActivity).getBinding() as DiaryEditBinding

    // ---- the picture: 40 x 30, four coloured quarters, every pixel distinct ----

    private fun colourAt(x: Int, y: Int): Int {
        val left = x < 20
        val top = y < 15
        val (r, g, b) = when {
            top && left -> Triple(200, 40, 30)
            top -> Triple(40, 170, 60)
            left -> Triple(50, 80, 210)
            else -> Triple(210, 200, 40)
        }
        // Red grows with x and blue with y, so every pixel in a quarter differs and all channels
        // stay at most 249. For example, (0,0) gives (200,40,30) and (39,29) gives (249,200,69).
        return Color.argb(255, r + x, g, b + y)
    }

    private fun writePicture(): File {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        for (y in 0 until 30) for (x in 0 until 40) bitmap.setPixel(x, y, colourAt(x, y))
        // nanoTime keeps the file name distinct across tests sharing the cache dir.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "walk_${System.nanoTime()}.png")
        // PNG is lossless, so the file holds these exact colours; the quality argument has no
        // effect on it.
        FileOutputStream(file).use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        return file
    }

    private fun pixels(bitmap: Bitmap): IntArray {
        val out = IntArray(bitmap.width * bitmap.height)
        // Row-major order: the pixel at (x, y) sits at index y * width + x.
        bitmap.getPixels(out, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return out
    }

    private fun assertClose(what: String, expected: Int, actual: Int, tolerance: Int) {
        // Compares alpha, red, green and blue separately (shifts 24, 16, 8, 0), each within the
        // tolerance.
        for (shift in intArrayOf(24, 16, 8, 0)) {
            val e = (expected ushr shift) and 0xFF
            val a = (actual ushr shift) and 0xFF
            assertTrue("$what: expected %08x, got %08x".format(expected, actual), abs(e - a) <= tolerance)
        }
    }

    // ---- from the program's start to a new diary with a picture ----

    private class Diary(
        val main: ActivityController<MainActivity>,
        val editor: ActivityController<DiaryEditActivity>,
        val picture: File
    )

    private fun newDiaryWithPicture(): Diary {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        /**
         * Moves the clock 15 s ahead so the launch screen's delayed work runs and it starts the
         * main screen.
         */
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val start = shadowOf(launch).nextStartedActivity
        val mainController = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        idle()
        mainController.get().findViewById<View>(R.id.main_bottom_bar_tab3)!!.performClick()
        idle()
        val next = shadowOf(mainController.get()).nextStartedActivity
        assertEquals(DiaryEditActivity::class.java.name, next.component!!.className)
        /**
         * Pausing main matches the state it would be in once the editor is in front.
         */
        mainController.pause()
        val editorController = Robolectric.buildActivity(DiaryEditActivity::class.java, next).setup()
        val editor = editorController.get()
        idle()

        // The picture tool, "pictures", and the system's picker hands back a PNG.
        binding(editor).toolImage.performClick()
        idle()
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<DiaryMediaSelectDialog>().first()
        dialog.binding.root.findViewById<View>(R.id.pb)!!.performClick()
        idle()
        /**
         * The picker is only recorded. receiveResult below answers it with a file uri of the
         * generated PNG.
         */
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertNotNull("the picture picker did not open", pick)
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = writePicture()
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        /**
         * The picture is imported asynchronously, so the test polls the first section's media
         * list.
         */
        waitFor("the picture in the diary") { binding(editor).diaryEditContentLayout.getMedias(0).size == 1 }
        val media = binding(editor).diaryEditContentLayout.getMedias(0)[0]
        assertTrue(media.isImage())
        /**
         * The media's size comes from the picked file, 40 × 30.
         */
        assertEquals(40, media.getWidth())
        assertEquals(30, media.getHeight())
        return Diary(mainController, editorController, picture)
    }

    private fun pictureItem(editor: DiaryEditActivity): MediaItemLayout {
        // Lays the editor out first so the picture item has a size and position before it is
        // looked up and tapped; single() fails unless there is exactly one.
        layOut(editor.window.decorView)
        return findAll(binding(editor).diaryEditContentLayout, MediaItemLayout::class.java).single()
    }

    /** Taps the picture, picks "edit" in its menu and opens the editor that the diary starts. */
    private fun openPhotoEditor(editor: DiaryEditActivity): Pair<Intent, ActivityController<PhotoEditorActivity>> {
        val item = pictureItem(editor)
        item.performClick()
        idle()
        // The popup is tracked app-wide, so the latest one is the menu the tap just opened.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull("the picture's menu did not open", popup)
        val menu = findAll(popup.contentView, ListView::class.java).first()
        // The third entry must be the "edit" label; the click passes position and id 2 for it.
        assertEquals(editor.getString(R.string.menu_edit), menu.adapter.getItem(2))
        menu.performItemClick(null, 2, 2)
        idle()
        val request = shadowOf(editor).nextStartedActivityForResult
        assertNotNull("the editor did not open", request)
        assertEquals(PhotoEditorActivity::class.java.name, request.intent.component!!.className)
        val path = request.intent.getStringExtra(PhotoEditorActivity.EXTRA_IMAGE_PATH)
        // The editor is handed the diary's own stored file, not the picked one.
        assertEquals((item.tag as DiaryMedia).getFilePath(), path)
        val controller = Robolectric.buildActivity(PhotoEditorActivity::class.java, request.intent).setup()
        // Twice: the tool pages are made during the first pass, the second gives them their room.
        layOut(controller.get().window.decorView)
        layOut(controller.get().window.decorView)
        // The picture is drawn scaled up, so its shown rect exceeds 40 × 30 px only after the
        // second layout pass.
        val shown = controller.get().mainImage.bitmapRect
        assertTrue("the picture is shown: $shown", shown.width() > 40 && shown.height() > 30)
        return request.intent to controller
    }

    /**
     * The first fragment of type T among the editor fragment's child fragments.
     */
    private inline fun <reified T : Fragment> panel(photo: PhotoEditorActivity): T =
        photo.editorFragment.childFragmentManager.fragments.filterIsInstance<T>().first()

    /** Taps menu button [tool] (0 crop, 1 rotate, 2 filter, 3 adjust, 4 paint). */
    private fun openTool(photo: PhotoEditorActivity, tool: Int) {
        panel<MenuFragment>(photo).toolContainer.getChildAt(tool).performClick()
        layOut(photo.window.decorView)
    }

    private fun apply(panel: Fragment) {
        panel.requireView().findViewById<View>(R.id.btn_apply)!!.performClick()
        idle()
    }

    /**
     * The toolbar whose menu carries the item with id Menu.FIRST, the editor's "done".
     */
    private fun doneItem(photo: PhotoEditorActivity): Toolbar =
        findAll(photo.window.decorView, Toolbar::class.java).first { it.menu.findItem(Menu.FIRST) != null }

    /** "Done": the editor writes the picture and hands its path back. */
    private fun save(photo: PhotoEditorActivity): String {
        val toolbar = doneItem(photo)
        assertTrue("done is offered once the picture changed", toolbar.menu.findItem(Menu.FIRST).isVisible)
        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(toolbar.menu.performIdentifierAction(Menu.FIRST, 0))
        // Saving writes the file in the background; the activity finishing marks the end.
        waitFor("the edited picture to be saved") { photo.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(photo).resultCode)
        return shadowOf(photo).resultIntent.getStringExtra(PhotoEditorActivity.EXTRA_IMAGE_PATH)!!
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, time: Long) {
        // The down time is the gesture's start and the event time is now; metaState is 0.
        val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun cropFilterAndAdjustmentAreSavedAsTheDiarysPicture() {
        val diary = newDiaryWithPicture()
        val editor = diary.editor.get()
        val (request, photoController) = openPhotoEditor(editor)
        val photo = photoController.get()
        val original = photo.editorFragment.bitmap
        assertEquals(40, original.width)
        assertEquals(30, original.height)
        val start = pixels(original)
        // The diary stores its own (compressed) copy of the picture: the same colours, give or take.
        for (y in 0 until 30) for (x in 0 until 40) {
            // A band three pixels either side of the quarter borders (x = 20, y = 15) is skipped,
            // since compression blends colours across the edges; elsewhere each channel may differ
            // by 24.
            if (x in 17..22 || y in 12..17) continue
            assertClose("picture ($x,$y)", colourAt(x, y), start[y * 40 + x], 24)
        }
        // "Done" stays hidden until an edit changes the picture.
        assertFalse("nothing to save yet", doneItem(photo).menu.findItem(Menu.FIRST).isVisible)

        // Crop to 16:9: full width, the middle rows.
        openTool(photo, 0)
        val crop = panel<CropFragment>(photo)
        assertEquals(View.VISIBLE, crop.cropImageView.visibility)
        val wide = (0 until crop.ratioContainer.childCount).map { crop.ratioContainer.getChildAt(it) }
            .first { (it.tag as CropRatioItem).label == "16:9" }
        wide.performClick()
        val shown: RectF = photo.editorFragment.imageView.bitmapRect
        val frame = crop.cropImageView.cropRect
        assertTrue("the picture is shown", shown.width() > 0 && shown.height() > 0)
        // The crop frame on screen must have a 16:9 width-to-height ratio, within 0.01.
        assertEquals(16f / 9f, frame.width() / frame.height(), 0.01f)
        // Converts view pixels to picture rows: 30 rows over the shown height. If the picture were
        // shown 540 px tall, the scale would be 1/18, and a 405 px frame would span 22.5 rows.
        val scale = 30f / shown.height()
        val top = ((frame.top - shown.top) * scale).roundToInt()
        val bottom = ((frame.bottom - shown.top) * scale).roundToInt()
        apply(crop)
        // The crop applies asynchronously; a height under 30 shows it has landed.
        waitFor("the crop") { photo.editorFragment.bitmap.height < 30 }
        val cropped = photo.editorFragment.bitmap
        assertEquals(40, cropped.width)
        assertEquals(bottom - top, cropped.height)
        assertTrue("16:9 of 40 px is about 22 rows", abs(cropped.height - 22) <= 1)
        val croppedPixels = pixels(cropped)
        for (y in 0 until cropped.height) for (x in 0 until 40) {
            // Cropping copies pixels unchanged, so each kept row equals the source row offset by
            // top.
            assertEquals("cropped ($x,$y)", start[(y + top) * 40 + x], croppedPixels[y * 40 + x])
        }
        // After apply, the crop overlay is hidden again.
        assertEquals(View.GONE, crop.cropImageView.visibility)

        // Filter 17: every pixel becomes a warm grey of its red, green and blue.
        openTool(photo, 2)
        val filter = panel<FilterFragment>(photo)
        val grey = (0 until filter.thumbnailContainer.childCount).map { filter.thumbnailContainer.getChildAt(it) }
            .first { it.tag == 17 }
        grey.performClick()
        // The preview is filtered in the background, so the test waits for it before applying.
        waitFor("the filter preview") { filter.filteredBitmap != null }
        assertTrue(grey.isSelected)
        apply(filter)
        val filtered = photo.editorFragment.bitmap
        assertNotEquals(cropped, filtered)
        assertEquals(40, filtered.width)
        assertEquals(cropped.height, filtered.height)
        val filteredPixels = pixels(filtered)
        for (i in croppedPixels.indices) {
            val c = croppedPixels[i]
            val r = Color.red(c).toFloat()
            val g = Color.green(c).toFloat()
            val b = Color.blue(c).toFloat()
            // Green is plain luma (0.299, 0.587, 0.114); the red coefficients are those times 1.2
            // and the blue ones times 0.8. For (200,40,30) the luma is 86.7, giving red 104, green
            // 87 and blue 69.
            val expected = Color.argb(
                Color.alpha(c),
                (0.3588f * r + 0.7044f * g + 0.1368f * b).roundToInt().coerceIn(0, 255),
                (0.299f * r + 0.587f * g + 0.114f * b).roundToInt().coerceIn(0, 255),
                (0.2392f * r + 0.4696f * g + 0.0912f * b).roundToInt().coerceIn(0, 255)
            )
            // A tolerance of 1 covers rounding differences in the filter's own arithmetic.
            assertClose("filtered pixel $i", expected, filteredPixels[i], 1)
        }
        // Guards against a filter that leaves the picture as it was while the formula happens to
        // match.
        assertNotEquals(croppedPixels[0], filteredPixels[0])

        // Adjustment: brightness up, by dragging its slider to three quarters.
        openTool(photo, 3)
        val adjust = panel<AdjustFragment>(photo)
        adjust.firstOptionView.performClick()
        layOut(photo.window.decorView)
        val slider: SeekBar = adjust.progressSeekBar
        assertEquals(View.VISIBLE, photo.editorFragment.container.visibility)
        assertTrue("the slider is laid out", slider.width > 0)
        // 75 % of the track between the paddings, where a tap should set the progress near 75.
        val x = slider.paddingLeft + 0.75f * (slider.width - slider.paddingLeft - slider.paddingRight)
        val t = SystemClock.uptimeMillis()
        touch(slider, MotionEvent.ACTION_DOWN, x, slider.height / 2f, t)
        // Down and up at the same point make a tap, which moves the thumb to that spot.
        touch(slider, MotionEvent.ACTION_UP, x, slider.height / 2f, t)
        idle()
        val progress = slider.progress
        assertTrue("slider at $progress", abs(progress - 75) <= 1)
        assertEquals(progress, adjust.firstProgress)
        apply(adjust)
        val adjusted = photo.editorFragment.bitmap
        assertNotEquals(filtered, adjusted)
        val adjustedPixels = pixels(adjusted)
        // Brightness adds (progress/100 − 0.5) × 255 to each channel and clamps to 0–255. Progress
        // 75 gives +63.75, and 50 would give no change.
        val offset = (progress / 100f - 0.5f) * 255f
        for (i in filteredPixels.indices) {
            val c = filteredPixels[i]
            val expected = Color.argb(
                Color.alpha(c),
                (Color.red(c) + offset).roundToInt().coerceIn(0, 255),
                (Color.green(c) + offset).roundToInt().coerceIn(0, 255),
                (Color.blue(c) + offset).roundToInt().coerceIn(0, 255)
            )
            assertClose("adjusted pixel $i", expected, adjustedPixels[i], 1)
        }

        // Saved: a new file with the edited picture, handed back to the diary.
        val savedPath = save(photo)
        val saved = File(savedPath)
        assertTrue(saved.exists())
        assertNotEquals(diary.picture.path, savedPath)
        val decoded = BitmapFactory.decodeFile(savedPath)
        assertEquals(40, decoded.width)
        assertEquals(adjusted.height, decoded.height)
        // Corners and two inner points are sampled; a tolerance of 12 allows for the encoding of
        // the saved file.
        for ((px, py) in listOf(3 to 3, 36 to 3, 3 to adjusted.height - 3, 36 to adjusted.height - 3, 10 to 8, 30 to 12)) {
            assertClose("saved ($px,$py)", adjustedPixels[py * 40 + px], decoded.getPixel(px, py), 12)
        }
        // Hands the editor's result to the diary as its activity result, after which the diary
        // swaps in the new file.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(photo).resultIntent)
        photoController.pause().stop().destroy()
        idle()
        val replaced = binding(editor).diaryEditContentLayout.getMedias(0).single()
        assertEquals(savedPath, replaced.getFilePath())
        assertEquals(40, replaced.getWidth())
        assertEquals(adjusted.height, replaced.getHeight())

        // The diary is saved with the edited picture.
        binding(editor).diaryEditContentLayout.titleView.setText("Edited walk")
        val saveItem = binding(editor).diaryEditToolbar.menu.findItem(R.id.be)
        (MenuItemCompat.getActionProvider(saveItem) as MenuSaveActionProvider).saveView!!.performClick()
        waitFor("the diary to be saved") { editor.isFinishing }
        val stored = runBlocking {
            // The database outlives a test in this JVM, so the diary is found by its title, taking
            // the last match.
            ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia().last { it.diary.title == "Edited walk" }
        }
        assertEquals(listOf(savedPath), stored.mediaList.map { it.getFilePath() })
        diary.editor.pause().stop().destroy()
    }

    @Test
    fun rotateAndPaintAreSaved_leavingWithoutSavingKeepsThePicture() {
        val diary = newDiaryWithPicture()
        val editor = diary.editor.get()
        val before = binding(editor).diaryEditContentLayout.getMedias(0).single()
        // The file's bytes are kept to prove later that neither the cancelled edit nor the saved
        // one rewrote it.
        val beforeBytes = File(before.getFilePath()).readBytes()

        // Cropped, then the editor is left with back: the diary keeps its picture.
        run {
            val (request, controller) = openPhotoEditor(editor)
            val photo = controller.get()
            openTool(photo, 0)
            val crop = panel<CropFragment>(photo)
            (0 until crop.ratioContainer.childCount).map { crop.ratioContainer.getChildAt(it) }
                .first { (it.tag as CropRatioItem).label == "1:1" }.performClick()
            apply(crop)
            waitFor("the crop") { photo.editorFragment.bitmap.width == 30 }
            // The picture counts as edited, so backing out below discards a real change.
            assertTrue(photo.editorFragment.edited)
            photo.onBackPressedDispatcher.onBackPressed()
            idle()
            assertTrue(photo.isFinishing)
            // Leaving with back answers the request with RESULT_CANCELED, which the diary must
            // ignore.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(photo).resultCode)
            shadowOf(editor).receiveResult(request, shadowOf(photo).resultCode, shadowOf(photo).resultIntent)
            controller.pause().stop().destroy()
            idle()
            val kept = binding(editor).diaryEditContentLayout.getMedias(0).single()
            assertEquals(before.getFilePath(), kept.getFilePath())
            assertEquals(40, kept.getWidth())
            assertEquals(30, kept.getHeight())
            assertArrayEquals(beforeBytes, File(kept.getFilePath()).readBytes())
        }

        val (request, photoController) = openPhotoEditor(editor)
        val photo = photoController.get()
        val main = photo.editorFragment

        // Rotate a quarter turn: the rotation tool turns by 90 degrees and the result's sides swap.
        openTool(photo, 1)
        val rotate = panel<RotateFragment>(photo)
        assertEquals(View.VISIBLE, rotate.rotateImageView.visibility)
        // Copied so later changes to the view's rect cannot alter the size recorded before the
        // turn.
        val shown = RectF(rotate.rotateImageView.imageRect)
        assertTrue("landscape on screen", shown.width() > shown.height())
        rotate.rotateButton.performClick()
        // Advances the clock 700 ms so the turn's timed work finishes before the angle is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(90f, rotate.rotateImageView.currentRotateAngle, 0.01f)
        rotate.confirmButton.performClick()
        waitFor("the rotation") { main.bitmap.height > main.bitmap.width }
        val rotated = main.bitmap
        // The rotated bitmap takes the on-screen size with its sides swapped. A picture shown 720
        // × 540 would become 540 × 720, keeping 30/40 = 0.75.
        assertEquals(shown.height().toInt(), rotated.width)
        assertEquals(shown.width().toInt(), rotated.height)
        assertEquals(30f / 40f, rotated.width.toFloat() / rotated.height, 0.01f)
        assertEquals(View.GONE, rotate.rotateImageView.visibility)
        // Confirming hides the rotate view and resets its angle to 0 for the next use.
        assertEquals(0f, rotate.rotateImageView.currentRotateAngle, 0f)

        // Paint: the pen in blue, one stroke across the picture.
        openTool(photo, 4)
        val paint = panel<PaintFragment>(photo)
        val paintView = paint.paintView
        assertEquals(View.VISIBLE, paintView.visibility)
        paint.penButton.performClick()
        layOut(photo.window.decorView)
        assertEquals(View.VISIBLE, main.container.visibility)
        val colours = paint.modeList
        assertTrue("the colours are offered", colours.childCount > 4)
        // The fifth colour is the pen's blue, 0xFF2196F3; choosing it hides the options container.
        colours.getChildAt(4).performClick()
        assertEquals(0xFF2196F3.toInt(), paintView.color)
        assertEquals(View.GONE, main.container.visibility)
        layOut(photo.window.decorView)
        // The second layout gives the paint view its size, and the drawing layers exist only then.
        assertNotNull("the drawing layers are made", paintView.committedBitmap)
        val area = photo.mainImage.bitmapRect
        val t = SystemClock.uptimeMillis()
        // The stroke runs from a quarter width left of centre to a quarter right, dropping 40 px
        // on the way.
        val x0 = area.centerX() - area.width() / 4
        val x1 = area.centerX() + area.width() / 4
        val y0 = area.centerY()
        touch(paintView, MotionEvent.ACTION_DOWN, x0, y0, t)
        touch(paintView, MotionEvent.ACTION_MOVE, area.centerX(), y0 + 20, t)
        touch(paintView, MotionEvent.ACTION_MOVE, x1, y0 + 40, t)
        touch(paintView, MotionEvent.ACTION_UP, x1, y0 + 40, t)
        idle()
        assertEquals(1, paintView.shapes.size)
        val stroke = paintView.shapes[0]
        assertEquals(2, stroke.type)
        // Drawn on the stroke layer with the chosen pen.
        val drawn = shadowOf(paintView.previewCanvas)
        assertTrue(drawn.hasDrawnPath())
        assertEquals(0xFF2196F3.toInt(), drawn.getDrawnPathPaint(drawn.pathPaintHistoryCount - 1).color)
        // Stored in the coordinates of the picture as shown: inside it, where the finger went down.
        assertEquals(x0 - paintView.offsetX, stroke.startX, 1f)
        assertEquals(y0 - paintView.offsetY, stroke.startY, 1f)
        assertTrue(
            "stroke at ${stroke.startX},${stroke.startY} in $area, offset ${paintView.offsetX},${paintView.offsetY}, view ${paintView.width}x${paintView.height}",
            stroke.startX > 0 && stroke.startX < area.width() && stroke.startY > 0 && stroke.startY < area.height()
        )
        apply(paint)
        // Applying paint makes a new bitmap of the same size.
        assertNotEquals(rotated, main.bitmap)
        assertEquals(rotated.width, main.bitmap.width)
        assertEquals(rotated.height, main.bitmap.height)
        assertEquals(View.GONE, paintView.visibility)

        // Saved: the diary's picture is the rotated one, its sides swapped.
        val savedPath = save(photo)
        val decoded = BitmapFactory.decodeFile(savedPath)
        assertEquals(rotated.width, decoded.width)
        assertEquals(rotated.height, decoded.height)
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(photo).resultIntent)
        photoController.pause().stop().destroy()
        idle()
        val replaced = binding(editor).diaryEditContentLayout.getMedias(0).single()
        assertEquals(savedPath, replaced.getFilePath())
        assertEquals(rotated.width, replaced.getWidth())
        assertEquals(rotated.height, replaced.getHeight())
        assertTrue("portrait now", replaced.getHeight() > replaced.getWidth())
        // The diary's first file must still hold its original bytes after the edit is saved to a
        // new file.
        assertArrayEquals("the first picture is untouched", beforeBytes, File(before.getFilePath()).readBytes())
        diary.editor.pause().stop().destroy()
        diary.main.pause().stop().destroy()
    }
}
