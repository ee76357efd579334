/*
 * Drives the diary editor under Robolectric through its tools and checks each result in three
 * places: the editor's views, the database read through ServiceLocator's DAO, and a detail screen
 * built afterwards. Screens are built by hand with buildActivity from the intent the previous
 * screen started. Results from child screens, namely the paint screen, the recorder and an edit,
 * are passed back with receiveResult while the main screen is paused and then resumed. Dialogs are
 * found in the fragment manager and rows by laying out RecyclerViews to a fixed size, and the main
 * looper is run by hand after each action.
 */
package com.belritro.diary.journal

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.tag.DiaryMedia
import app.tag.DiaryWithMedia
import com.belritro.diary.launch.LaunchActivity
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.diarybook.main.ui.diary.paint.PaintActivity
import com.belritro.diarybook.main.ui.dialog.DiaryAudioSelectDialog
import com.belritro.diarybook.main.ui.dialog.DiaryBgDialog
import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog
import com.belritro.diarybook.main.ui.dialog.DiaryShareSelectDialog
import com.belritro.diarybook.main.ui.dialog.DiaryStickerDialog
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog
import com.belritro.diarybook.main.ui.dialog.VoiceNameDialog
import com.belritro.diarybook.main.ui.dialog.ShareDialog
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.voice.VoiceRecordActivity
import com.belritro.diarybook.main.widget.CircleColorView
import com.belritro.diarybook.main.widget.diary.MenuSaveActionProvider
import com.belritro.diarybook.main.widget.mediaLayout.VoiceItemLayout
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import diary.db.ServiceLocator
import diary.model.DiaryBgModel
import diary.model.EditTextStyleConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The editor's tools, as a new user meets them: a diary gets a background, a font, alignment and
 * heading size, a sticker, an emoji, a bullet list and a drawing from the paint screen; saved and
 * opened again it shows them all, and a sticker deleted in an edit stays deleted; shared from its detail screen it hands its text, and a picture
 * of it, to the system's chooser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class EditorToolsTest {

    /**
     * Runs every task already due on the main looper; nothing posted runs otherwise, so each
     * action is followed by this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Repeats idle and the check for up to 10 s of wall time, sleeping 20 ms between passes so
     * work on other threads can complete. A last idle and check decide whether the test fails with
     * a message naming what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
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
     * Visible TextView texts below view, itself included, in depth-first order. The visibility of
     * parents is not checked, only that of each TextView.
     */
    private fun textsUnder(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) textsUnder(view.getChildAt(i), out)
        return out
    }

    /**
     * Every view of the given type in the tree under view, the root first, then each child in
     * order.
     */
    private fun <T : View> findAll(view: View, type: Class<T>, out: MutableList<T> = ArrayList()): List<T> {
        if (type.isInstance(view)) out.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) findAll(view.getChildAt(i), type, out)
        return out
    }

    /** Lays [view] out at the size of the test screen (720 x 1440 px), as a frame would. */
    private fun layOut(view: View) {
        // Both sides are EXACTLY, so the view fills the whole screen even when its content is
        // smaller. The idle afterwards runs anything the layout posted.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 720, 1440)
        idle()
    }

    /**
     * Lays the list out in a 720 x 4000 px box, so its layout manager attaches the rows that fit,
     * and returns them in order. Calling it again after a scroll brings other rows in.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 720, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Before
    fun newUser() {
        // Room's clearAllTables may not run on the main thread, which is the test thread here. It
        // therefore runs on its own thread, and join waits for it to end.
        val clear = Thread { ServiceLocator.getInstance().db.clearAllTables() }
        clear.start()
        clear.join()
    }

    private fun startMain(): ActivityController<MainActivity> {
        // 15 s of looper time let the launch screen reach the screen it starts after its delay. No
        // tab is tapped here; openDetail does that.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val start = shadowOf(launch).nextStartedActivity
        val controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        idle()
        return controller
    }

    /**
     * The editor and the detail screen share DiaryActivity's DiaryEditBinding, so one cast reads
     * either.
     */
    private fun binding(activity: Activity) = (activity as DiaryActivity).getBinding() as DiaryEditBinding

    /** The editor's tool panels that are shown. */
    private fun openPanels(b: DiaryEditBinding) = listOf(
        b.diaryEmojiLayout.root, b.diaryBulletLayout.root, b.editDiaryToolTextLayout, b.editDiaryToolTextColorLayout
    ).filter { it.visibility == View.VISIBLE }

    private fun saveButton(editor: DiaryEditActivity): View {
        // The item R.id.be carries a MenuSaveActionProvider, and its saveView is the control
        // clicked to save.
        val item = binding(editor).diaryEditToolbar.menu.findItem(R.id.be)
        return (MenuItemCompat.getActionProvider(item) as MenuSaveActionProvider).saveView!!
    }

    private fun openEditor(main: MainActivity, controller: ActivityController<MainActivity>): ActivityController<DiaryEditActivity> {
        // The third tab is expected to start the editor. The intent is read from the shadow, and
        // the main screen is paused as the editor comes up.
        main.findViewById<View>(R.id.main_bottom_bar_tab3)!!.performClick()
        idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DiaryEditActivity::class.java.name, next.component!!.className)
        controller.pause()
        val editor = Robolectric.buildActivity(DiaryEditActivity::class.java, next).setup()
        idle()
        return editor
    }

    /**
     * Returns the last fragment of type T, whether or not it is still added, so the dialog shown
     * most recently wins over older ones. If there is none, the test fails with an AssertionError.
     */
    private inline fun <reified T> dialogOf(activity: FragmentActivity): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
            ?: throw AssertionError("no ${T::class.java.simpleName} open")

    /**
     * All entries with their media, tags, stickers and text rows, read synchronously with
     * runBlocking.
     */
    private fun storedDiaries(): List<DiaryWithMedia> = runBlocking {
        ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia()
    }

    /** Saves with the save button, or with Back (which saves automatically for a new user). */
    private fun saveAndClose(editorController: ActivityController<DiaryEditActivity>, controller: ActivityController<MainActivity>, byBack: Boolean = false) {
        val editor = editorController.get()
        // Whether by Back or by save, the editor must finish itself with RESULT_OK before it is
        // destroyed and main is resumed.
        if (byBack) editor.onBackPressed() else saveButton(editor).performClick()
        waitFor("the editor to save and close") { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        editorController.pause().stop().destroy()
        controller.resume()
        idle()
    }

    /** Opens the diary titled [title] from the Home list. */
    private fun openDetail(main: MainActivity, controller: ActivityController<MainActivity>, title: String): ActivityController<DiaryDetailActivity> {
        // The first tab leads back to the Home list.
        main.findViewById<View>(R.id.main_bottom_bar_tab1)!!.performClick()
        idle()
        var row: View? = null
        // Each pass lays out every RecyclerView under main's window and takes the first row that
        // holds the title. The list fills asynchronously, so the search repeats until the row
        // shows.
        waitFor("'$title' on Home") {
            val list = findAll(main.window.decorView, RecyclerView::class.java)
                .firstOrNull { l -> rows(l).any { textsUnder(it).contains(title) } }
            row = list?.let { l -> rows(l).first { textsUnder(it).contains(title) } }
            row != null
        }
        row!!.performClick()
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DiaryDetailActivity::class.java.name, intent.component!!.className)
        controller.pause()
        // The detail screen is built from the started intent and laid out at screen size, so its
        // views have real sizes.
        val detail = Robolectric.buildActivity(DiaryDetailActivity::class.java, intent).setup()
        idle()
        layOut(detail.get().window.decorView)
        return detail
    }

    @Test
    fun eachToolIsSavedAndShownAgain() {
        val controller = startMain()
        val main = controller.get()
        val editorController = openEditor(main, controller)
        val editor = editorController.get()
        val b = binding(editor)
        layOut(editor.window.decorView)
        val content = b.diaryEditContentLayout
        content.titleView.setText("Picnic")
        val edit = content.getLastEditView() as EditText
        edit.setText("Sandwiches\nLemonade")
        // The text line takes focus before any tool is used, and the window is laid out again with
        // the text in place.
        edit.requestFocus()
        layOut(editor.window.decorView)

        // Background: the first bundled picture of the first page, confirmed.
        b.toolBg.performClick()
        idle()
        val bgDialog = dialogOf<DiaryBgDialog>(editor)
        val bgRoot = bgDialog.requireDialog().window!!.decorView
        layOut(bgRoot)
        layOut(bgRoot)
        val bgList = findAll(bgRoot, RecyclerView::class.java).first { it.id == R.id.bg_recycler_view }
        // Backgrounds load asynchronously. At least two rows are needed, because row 1, not row 0,
        // is expected to be the picture with id 101 whose asset is image/bg/1/bg_1.webp.
        waitFor("the bundled backgrounds") { rows(bgList).size >= 2 }
        val bgRows = rows(bgList)
        bgRows[1].performClick()
        idle()
        assertEquals(101, bgDialog.selectedBg!!.id)
        (bgDialog as BaseBottomDialog).binding.confirmButton.performClick()
        idle()
        // The editor keeps the chosen DiaryBgModel in the background view's tag, which is read
        // here and again on the detail screen.
        val shownBg = b.diaryContentBg.tag as DiaryBgModel
        assertEquals("image/bg/1/bg_1.webp", shownBg.assetPath)

        // Text style: a font from the list, centred, first heading size.
        b.toolFont.performLongClick()
        idle()
        val styleDialog = dialogOf<DiaryEditTextStyleDialog>(editor)
        val styleRoot = styleDialog.requireDialog().window!!.decorView
        layOut(styleRoot)
        val fonts = styleDialog.mDataBinding.textFontRecyclerView
        // Lobster.otf must sit past index 2, so the list is scrolled before its row is tapped.
        // scrollToPosition takes effect in the layout that rows() runs, and only after that does a
        // holder exist for that position.
        val fontIndex = (fonts.adapter as app.diary.listeners.DiaryAdapter).data
            .indexOfFirst { (it as DiaryEditTextStyleDialog.FontItem).fontName == "Lobster.otf" }
        assertTrue(fontIndex > 2)
        fonts.scrollToPosition(fontIndex)
        rows(fonts)
        fonts.findViewHolderForAdapterPosition(fontIndex)!!.itemView.performClick()
        // Centre alignment and the first heading size are expected to be stored as textAlign 1 and
        // textSize 4.
        styleDialog.mDataBinding.textAlignCenter.performClick()
        styleDialog.mDataBinding.textSizeH1.performClick()
        (styleDialog as BaseBottomDialog).binding.confirmButton.performClick()
        idle()
        assertEquals("Lobster.otf", content.textStyle.textFontName)
        assertEquals(1, content.textStyle.textAlign)
        assertEquals(4, content.textStyle.textSize)
        // The chosen font must reach the edit view as a typeface other than the default.
        assertTrue("the font is used", edit.typeface != null && edit.typeface != Typeface.DEFAULT)

        // Sticker: the first bundled one.
        b.toolSticker.performClick()
        idle()
        val stickerDialog = dialogOf<DiaryStickerDialog>(editor)
        // Stickers load asynchronously. The first row is tapped, after which the sticker view's
        // bank holds one sticker.
        waitFor("the bundled stickers") { rows(stickerDialog.binding.stickerRecyclerView).size >= 2 }
        val stickerRows = rows(stickerDialog.binding.stickerRecyclerView)
        stickerRows[0].performClick()
        idle()
        assertEquals(1, b.diaryStickerView.getBank().size)

        // Bullet list over both lines: the user taps into the text (from the title) and selects it.
        content.titleView.requestFocus()
        edit.requestFocus()
        assertTrue(content.editFocusedView === edit)
        edit.setSelection(0, edit.length())
        layOut(editor.window.decorView)
        b.toolBullet.performClick()
        idle()
        // Only the bullet panel may be open.
        assertEquals(listOf(b.diaryBulletLayout.root), openPanels(b))
        val bullets = rows(b.diaryBulletLayout.bulletRecyclerView)
        assertTrue(bullets.isNotEmpty())
        bullets[0].performClick()
        idle()
        // One bullet span is expected per line: the text has two lines, Sandwiches and Lemonade.
        val bulletSpans = edit.text.getSpans(0, edit.length(), richtext.spans.BulletSpan::class.java)
        assertEquals("bullets in '${edit.text}'", 2, bulletSpans.size)

        // Emoji at the end of the text.
        edit.setSelection(edit.length())
        b.toolEmoji.performClick()
        idle()
        assertEquals(listOf(b.diaryEmojiLayout.root), openPanels(b))
        layOut(editor.window.decorView)
        val pager: ViewPager = b.diaryEmojiLayout.emojiViewPager
        assertTrue("emoji groups", (pager.adapter?.count ?: 0) > 0)
        // Takes the first grid of the emoji pager, checks that its item 0 is the string asserted
        // below, and clicks position 0.
        val grid = findAll(pager, GridView::class.java).first()
        val smile = grid.adapter.getItem(0) as String
        assertEquals("\uD83D\uDE00", smile)
        grid.performItemClick(grid, 0, 0)
        idle()
        assertTrue(edit.text.toString().endsWith(smile))

        // Drawing: a stroke on the paint screen, saved and handed back.
        b.toolPan.performClick()
        idle()
        val paintStart = shadowOf(editor).nextStartedActivityForResult
        assertEquals(PaintActivity::class.java.name, paintStart.intent.component!!.className)
        val paintController = Robolectric.buildActivity(PaintActivity::class.java, paintStart.intent).setup()
        val paint = paintController.get()
        layOut(paint.window.decorView)
        val paintView = paint.binding.paintView
        assertTrue("paint view ${paintView.width}x${paintView.height}", paintView.width > 0 && paintView.height > 0)
        // One stroke: down at (50, 50), two moves, and up at (200, 160), 20 ms apart, all with the
        // same down time.
        val t = SystemClock.uptimeMillis()
        paintView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        paintView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120f, 90f, 0))
        paintView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200f, 160f, 0))
        paintView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200f, 160f, 0))
        idle()
        assertTrue("the stroke is kept", paintView.shapes.isNotEmpty())
        // The done item is found on whichever toolbar carries R.id.action_done. Saving must finish
        // the paint screen with RESULT_OK, and that code and intent go back to the editor's
        // request.
        val toolbar = findAll(paint.window.decorView, Toolbar::class.java).first { it.menu.findItem(R.id.action_done) != null }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_done, 0))
        waitFor("the drawing to be saved") { paint.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(paint).resultCode)
        shadowOf(editor).receiveResult(paintStart.intent, shadowOf(paint).resultCode, shadowOf(paint).resultIntent)
        paintController.pause().stop().destroy()
        idle()
        // The drawing arrives as one image media item whose file is not empty.
        val drawn = content.getMedias(0)
        assertEquals(1, drawn.size)
        assertTrue(drawn[0].isImage())
        assertTrue(File(drawn[0].getFilePath()).length() > 0)

        saveAndClose(editorController, controller)

        // What is stored.
        val stored = storedDiaries().single { it.diary.title == "Picnic" }
        assertTrue(stored.diary.getDiaryBgConfig(), stored.diary.getDiaryBgConfig()!!.contains("image/bg/1/bg_1.webp"))
        assertTrue(stored.diary.getTextStyleConfig(), stored.diary.getTextStyleConfig()!!.contains("Lobster.otf"))
        assertEquals(1, stored.stickerList.size)
        // The first sticker row is expected to store image/sticker/basic/1.webp.
        assertEquals("image/sticker/basic/1.webp", stored.stickerList[0].stickerPath)
        val text = stored.textList.joinToString("\n") { it.content }
        // The joined text rows must hold the typed words, the emoji and the escaped character
        // asserted. Some row's spanJson must mention circle, which the chosen bullet is expected
        // to store.
        assertTrue(text, text.contains("Sandwiches") && text.contains(smile) && text.contains("\u200B"))
        assertTrue(stored.textList.any { it.spanJson.contains("circle") })
        // The drawing is the only media item, and its file is kept.
        assertEquals(1, stored.mediaList.size)
        assertEquals(DiaryMedia.TYPE_IMAGE, stored.mediaList[0].getType())
        assertTrue(File(stored.mediaList[0].getFilePath()).exists())

        // Opened again, the detail screen shows them all.
        val detailController = openDetail(main, controller, "Picnic")
        val detail = detailController.get()
        val d = binding(detail)
        assertEquals("Picnic", d.diaryEditContentLayout.titleView.text.toString())
        assertEquals("image/bg/1/bg_1.webp", (d.diaryContentBg.tag as DiaryBgModel).assetPath)
        assertEquals("Lobster.otf", d.diaryEditContentLayout.textStyle.textFontName)
        assertEquals(1, d.diaryEditContentLayout.textStyle.textAlign)
        assertEquals(1, d.diaryStickerView.getBank().size)
        val shownEdits = findAll(d.diaryEditContentLayout, EditText::class.java).filter { it !== d.diaryEditContentLayout.titleView }
        val shownText = shownEdits.joinToString("\n") { it.text.toString() }
        assertTrue(shownText, shownText.contains(smile) && shownText.contains("Lemonade"))
        // Bullet spans are counted over all edit views except the title, since the text may be
        // split over several of them.
        assertEquals(2, shownEdits.sumOf { it.text.getSpans(0, it.length(), richtext.spans.BulletSpan::class.java).size })
        assertEquals(1, d.diaryEditContentLayout.getMedias(stored.diary.getId()).count { it.isImage() })
        // An opened diary shows no tool panel.
        assertTrue(openPanels(d).isEmpty())

        // Edited, the sticker's delete corner removes it, and it stays removed once saved.
        assertTrue(d.diaryEditToolbar.menu.performIdentifierAction(R.id.e, 0))
        idle()
        val againController = Robolectric.buildActivity(DiaryEditActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent).setup()
        val again = againController.get()
        layOut(again.window.decorView)
        val stickerView = binding(again).diaryStickerView
        // rotatedBottomRight is used as the sticker's delete corner. A single ACTION_DOWN at its
        // centre is expected to empty the bank, with no ACTION_UP needed.
        val corner = stickerView.getBank().values.single().rotatedBottomRight
        val down = SystemClock.uptimeMillis()
        stickerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, corner.centerX(), corner.centerY(), 0))
        assertTrue(stickerView.getBank().isEmpty())
        saveButton(again).performClick()
        waitFor("the edit to be saved") { again.isFinishing }
        againController.pause().stop().destroy()
        // Once the edit is saved, the stored entry has no stickers.
        assertEquals(0, storedDiaries().single { it.diary.title == "Picnic" }.stickerList.size)

        // One Back leaves the detail screen.
        detail.onBackPressed()
        assertTrue(detail.isFinishing)
        detailController.pause().stop().destroy()
    }

    @Test
    fun sharingHandsTextAndPictureToTheSystem() {
        val controller = startMain()
        val main = controller.get()
        val editorController = openEditor(main, controller)
        val content = binding(editorController.get()).diaryEditContentLayout
        content.titleView.setText("Harbour")
        (content.getLastEditView() as EditText).setText("Boats in the morning fog.")
        // The entry is saved with a title and one line of text.
        saveAndClose(editorController, controller)

        val detailController = openDetail(main, controller, "Harbour")
        val detail = detailController.get()
        val toolbar = binding(detail).diaryEditToolbar

        // As text.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_share, 0))
        idle()
        dialogOf<DiaryShareSelectDialog>(detail).binding.shareTextLayout.performClick()
        idle()
        val textChooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("nothing was shared", textChooser)
        assertEquals(Intent.ACTION_CHOOSER, textChooser.action)
        @Suppress("DEPRECATION")
        val send = textChooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val shared = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("Harbour") && shared.contains("Boats in the morning fog."))

        // As a picture of the diary.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_share, 0))
        idle()
        dialogOf<DiaryShareSelectDialog>(detail).binding.shareImageLayout.performClick()
        var shareDialog: ShareDialog? = null
        waitFor("the share picture") {
            shareDialog = detail.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().lastOrNull()
            shareDialog != null
        }
        layOut(shareDialog!!.requireDialog().window!!.decorView)
        shareDialog!!.mLayoutBinding.llShareMore.performClick()
        var imageChooser: Intent? = null
        // The chooser is looked for on the detail screen's shadow, then on the application's, and
        // the first one found is used.
        waitFor("the picture to be handed over") {
            imageChooser = shadowOf(detail).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            imageChooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, imageChooser!!.action)
        @Suppress("DEPRECATION")
        val sendImage = imageChooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sendImage.action)
        assertEquals("image/*", sendImage.type)
        @Suppress("DEPRECATION")
        val stream = sendImage.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertNotNull("no picture in the share", stream)
        // The picture must go through the app's FileProvider authority. Its file is found by the
        // URI's last segment in the temp folder of the external cache, then of the internal cache,
        // and must not be empty.
        assertEquals("com.belritro.diary.journal.FileProvider", stream!!.authority)
        val app = RuntimeEnvironment.getApplication()
        val written = listOfNotNull(app.externalCacheDir, app.cacheDir)
            .flatMap { File(it, "temp").listFiles()?.toList() ?: emptyList() }
            .firstOrNull { it.name == stream.lastPathSegment }
        assertNotNull("the shared picture $stream is not in the cache", written)
        assertTrue("the shared picture is empty", written!!.length() > 0)
        // Only the detail screen is torn down here; main stays paused.
        detailController.pause().stop().destroy()
    }

    /**
     * The text style tool's colour swatches, and the two name dialogs of the editor that count the
     * characters typed against 25 (WordCountEditBinding: the tag tool; WordCountBinding: renaming a
     * voice note): the colour is used for the text, stored in the text style config and shown
     * again; the tag and the new voice name are stored and shown again.
     */
    @Test
    fun textColourTagAndVoiceNameAreCountedSavedAndShownAgain() {
        val controller = startMain()
        val main = controller.get()
        val editorController = openEditor(main, controller)
        val editor = editorController.get()
        val b = binding(editor)
        layOut(editor.window.decorView)
        val content = b.diaryEditContentLayout
        content.titleView.setText("Garden")
        val edit = content.getLastEditView() as EditText
        edit.setText("Roses are red")

        // A new diary shows no tool panel until its tool is tapped; Back first closes an open one.
        assertTrue(openPanels(b).isEmpty())
        b.toolFont.performClick()
        assertEquals(listOf(b.editDiaryToolTextLayout), openPanels(b))
        b.textToolTextColor.performClick()
        assertEquals(listOf(b.editDiaryToolTextColorLayout), openPanels(b))
        editor.onBackPressed()
        idle()
        assertTrue(openPanels(b).isEmpty())
        assertFalse(editor.isFinishing)

        // Text style: the royal blue swatch.
        val blueText = "#B04169E1"
        val blue = EditTextStyleConfig.colorFromText(blueText)
        b.toolFont.performLongClick()
        idle()
        val styleDialog = dialogOf<DiaryEditTextStyleDialog>(editor)
        layOut(styleDialog.requireDialog().window!!.decorView)
        // There is one swatch per entry of the colour list, in the same order, so the blue one is
        // found by its colour text. Selecting it must leave it as the only selected swatch.
        val swatches = findAll(styleDialog.mDataBinding.textColorLayout, CircleColorView::class.java)
        val colours = EditTextStyleConfig.getColorList()
        assertEquals(colours.size, swatches.size)
        val blueIndex = colours.indexOfFirst { it.colorText == blueText }
        swatches[blueIndex].performClick()
        assertTrue(swatches[blueIndex].isSelected)
        assertEquals(1, swatches.count { it.isSelected })
        (styleDialog as BaseBottomDialog).binding.confirmButton.performClick()
        idle()
        // The config keeps the colour text, and the edit view shows the parsed colour.
        assertEquals(blueText, content.textStyle.textColor)
        assertEquals(blue, edit.currentTextColor)

        // Tag tool: the counter follows the typed name.
        fun tagDialog() = editor.supportFragmentManager.fragments.filterIsInstance<DiaryTagAddDialog>().lastOrNull { it.isAdded }
        b.toolTag.performClick()
        waitFor("the tag dialog") { tagDialog() != null }
        val tags = tagDialog()!!
        // The counter shows typed characters over 25. Spring has six letters, so 0/25 becomes
        // 6/25.
        assertEquals("0/25", tags.binding.wordMaxNum.text.toString())
        tags.binding.editText.setText("Spring")
        assertEquals("6/25", tags.binding.wordMaxNum.text.toString())
        (tags as BaseBottomDialog).binding.confirmButton.performClick()
        // The confirmed tag must appear as text in the tag list.
        waitFor("the tag on the diary") { textsUnder(b.tagListLayout).any { it.contains("Spring") } }

        // A voice note recorded with the voice tool, then renamed from its menu.
        b.toolVoice.performClick()
        idle()
        val audioDialog = editor.supportFragmentManager.fragments.filterIsInstance<DiaryAudioSelectDialog>().last { it.isAdded }
        findAll(audioDialog.requireView(), View::class.java).first { it.id == R.id.recording_btn }.performClick()
        idle()
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(VoiceRecordActivity::class.java.name, request.intent.component!!.className)
        val recorderController = Robolectric.buildActivity(VoiceRecordActivity::class.java, request.intent).setup()
        val recorder = recorderController.get()
        idle()
        recorder.binding.recordBtn.performClick()
        idle()
        val path = recorder.viewModel.recorder!!.filePath
        // The microphone writes nothing under the test: the recording's bytes are put in its file.
        File(path).writeBytes(ByteArray(4096) { (it % 127).toByte() })
        // The player is told the recording lasts 3000 ms, and 2.5 s of looper time pass before OK
        // is tapped. The name is then typed and confirmed, and the recorder's result goes to the
        // editor.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        recorder.binding.okBtn.performClick()
        idle()
        val recordName = recorder.supportFragmentManager.fragments.filterIsInstance<VoiceNameDialog>().last()
        recordName.mDataBinding.editText.setText("Birds")
        (recordName as BaseBottomDialog).binding.confirmButton.performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).resultCode)
        val voiceData = shadowOf(recorder).resultIntent
        recorderController.pause().stop().destroy()
        audioDialog.dismiss()
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, voiceData)
        idle()
        // The single voice row is laid out and tapped, which is expected to open a popup with
        // three entries. The third one, at position 2, opens the rename dialog.
        val voice = findAll(content, VoiceItemLayout::class.java).single()
        layOut(editor.window.decorView)
        voice.performClick()
        idle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull("the voice note's menu", menu)
        val menuList = findAll(menu.contentView, ListView::class.java).first()
        assertEquals(3, menuList.adapter.count)
        menuList.performItemClick(null, 2, 2)
        idle()
        val rename = dialogOf<VoiceNameDialog>(editor)
        // The rename dialog starts with the current name, Birds, counted as 5/25. Blackbird song
        // is 14 characters with its space, so the counter becomes 14/25.
        assertEquals("Birds", rename.mDataBinding.editText.text.toString())
        assertEquals("5/25", rename.mDataBinding.wordMaxNum.text.toString())
        rename.mDataBinding.editText.setText("Blackbird song")
        assertEquals("14/25", rename.mDataBinding.wordMaxNum.text.toString())
        (rename as BaseBottomDialog).binding.confirmButton.performClick()
        idle()
        // The voice row must show the new name.
        assertTrue(textsUnder(voice).any { it.startsWith("Blackbird song") })

        // With no panel open, one Back leaves the editor and saves the diary.
        assertTrue(openPanels(b).isEmpty())
        saveAndClose(editorController, controller, byBack = true)

        // What is stored.
        val stored = storedDiaries().single { it.diary.title == "Garden" }
        val style = stored.diary.getTextStyleConfig()!!
        assertTrue(style, style.contains(blueText))
        assertEquals(listOf("Spring"), stored.tagList.map { it.name })
        val voiceMedia = stored.mediaList.single { it.getType() == DiaryMedia.TYPE_AUDIO }
        assertEquals("Blackbird song", voiceMedia.getMessage())
        assertEquals(path, voiceMedia.getFilePath())

        // Opened again, the text has the colour, and the tag and the voice name show.
        val detailController = openDetail(main, controller, "Garden")
        val detail = detailController.get()
        val d = binding(detail)
        assertEquals(blueText, d.diaryEditContentLayout.textStyle.textColor)
        val shownEdits = findAll(d.diaryEditContentLayout, EditText::class.java).filter { it !== d.diaryEditContentLayout.titleView }
        val roses = shownEdits.first { it.text.toString().contains("Roses are red") }
        assertEquals(blue, roses.currentTextColor)
        assertTrue(textsUnder(d.tagListLayout).any { it.contains("Spring") })
        val shownVoice = findAll(d.diaryEditContentLayout, VoiceItemLayout::class.java).single()
        assertTrue(textsUnder(shownVoice).any { it.startsWith("Blackbird song") })
        detailController.pause().stop().destroy()
    }
}
