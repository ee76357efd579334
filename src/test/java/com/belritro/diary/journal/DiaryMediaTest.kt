/*
 * Drives the diary app under Robolectric through media scenarios: the main screen comes from the
 * launch screen, the editor from the bottom bar, pictures and a video from the picker's result,
 * and a voice note from the recorder screen's result. Each screen is built by hand with
 * buildActivity from the intent the previous screen started. Results go back with receiveResult,
 * and the calling screen is paused while a child screen runs and resumed after it. Checks read
 * views found by walking the view tree, and the database reached through ServiceLocator, which is
 * emptied before each test.
 */
package com.belritro.diary.journal

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.tag.DiaryMedia
import app.tag.DiaryWithMedia
import com.belritro.diary.launch.LaunchActivity
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.diarybook.main.ui.dialog.DiaryAudioSelectDialog
import com.belritro.diarybook.main.ui.dialog.DiaryMediaSelectDialog
import com.belritro.diarybook.main.ui.dialog.VoiceNameDialog
import com.belritro.diarybook.main.ui.gallery.MediaListActivity
import com.belritro.diarybook.main.ui.home.HomeFragment
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.voice.VoiceRecordActivity
import com.belritro.diarybook.main.widget.diary.MenuSaveActionProvider
import com.belritro.diarybook.main.widget.mediaLayout.MediaContentLayout
import com.belritro.diarybook.main.widget.mediaLayout.MediaFlowLayout
import com.belritro.diarybook.main.widget.mediaLayout.MediaGridLayout
import com.belritro.diarybook.main.widget.mediaLayout.MediaLinearLayout
import com.belritro.diarybook.main.widget.mediaLayout.VoiceItemLayout
import com.belritro.module.imagewatch.PhotoViewActivity
import com.belritro.module.imagewatch.photoview.longimage.SubsamplingScaleImageView
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import diary.db.ServiceLocator
import diary.model.MediaItemModel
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
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Media in a diary: a new user adds two pictures and a video through the editor's media tool and
 * the picker, records a voice note, switches between the linear, flow and grid media layouts and
 * saves. The entry shows its media, a tapped picture opens the viewer, the gallery lists the media
 * of all entries, and removing a picture while editing removes its row and, once the edit is
 * saved, its file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DiaryMediaTest {

    /**
     * Runs every task already due on the main looper. Robolectric's paused looper runs nothing
     * until asked, so each click is followed by this call before its effects are checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s of wall-clock time. Each pass runs the main looper and checks done,
     * then sleeps 20 ms so work on other threads can finish. After the deadline it idles once more
     * and fails with a message naming what if done is still false.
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
     * Collects the text of every visible TextView under view, itself included, in depth-first
     * order; EditTexts count as TextViews. Only each TextView's own visibility is checked, so a
     * visible TextView inside a hidden parent is still collected.
     */
    private fun textsUnder(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) textsUnder(view.getChildAt(i), out)
        return out
    }

    /**
     * Gathers every view under view that is an instance of type, the root included, parent before
     * children and children in order. With View::class.java it returns the whole tree.
     */
    private fun <T : View> findAll(view: View, type: Class<T>, out: MutableList<T> = ArrayList()): List<T> {
        if (type.isInstance(view)) out.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) findAll(view.getChildAt(i), type, out)
        return out
    }

    /**
     * Measures the view 720 px wide, which is 360 dp at xhdpi's density of 2, with no limit on
     * height. It then lays the view out at the height it asked for, so every child gets a real
     * size even when the content is taller than the screen.
     */
    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, 720, view.measuredHeight)
    }

    /**
     * Gives the list a fixed 720 x 6000 px box and lays it out, which makes its layout manager
     * bind and attach as many rows as fit. The attached children are returned in layout order.
     * Rows that would start below 6000 px are not bound and not returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 720, 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Empties every table before each test, so the app starts as it would for a new user. Room
     * refuses clearAllTables on the main thread, and the Robolectric test thread is the main
     * thread. The call therefore runs on its own thread, and join waits for it to end.
     */
    @Before
    fun newUser() {
        val clear = Thread { ServiceLocator.getInstance().db.clearAllTables() }
        clear.start()
        clear.join()
    }

    private fun startMain(): ActivityController<MainActivity> {
        // The launch screen moves on only after a delay, so 15 s of looper time are run first. The
        // intent it started is then used to build the main screen, as the system would.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val start = shadowOf(launch).nextStartedActivity
        val controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        idle()
        // Tapping the first tab shows the HomeFragment that home() looks for.
        controller.get().findViewById<View>(R.id.main_bottom_bar_tab1)!!.performClick()
        idle()
        return controller
    }

    /**
     * The editor and the detail screen are both DiaryActivity and share the DiaryEditBinding
     * layout, so one cast serves both.
     */
    private fun binding(activity: Activity) = (activity as DiaryActivity).getBinding() as DiaryEditBinding

    private fun saveButton(editor: DiaryEditActivity): View {
        // The save control is not the menu item itself but the view of its MenuSaveActionProvider.
        // The item R.id.be carries that provider, and the test clicks its saveView.
        val item = binding(editor).diaryEditToolbar.menu.findItem(R.id.be)
        return (MenuItemCompat.getActionProvider(item) as MenuSaveActionProvider).saveView!!
    }

    private fun openEditor(main: MainActivity, controller: ActivityController<MainActivity>): ActivityController<DiaryEditActivity> {
        // The third tab is expected to start the editor. The intent is taken from the shadow
        // instead of being launched, and the main screen is paused as if the new screen covered
        // it.
        main.findViewById<View>(R.id.main_bottom_bar_tab3)!!.performClick()
        idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DiaryEditActivity::class.java.name, next.component!!.className)
        controller.pause()
        val editor = Robolectric.buildActivity(DiaryEditActivity::class.java, next).setup()
        idle()
        return editor
    }

    /** A small PNG of [w] x [h] pixels, as a picture the user has on the phone. */
    private fun picture(name: String, w: Int, h: Int, rgb: Int): File {
        // Every pixel gets the same colour, so the PNG is exactly w x h pixels; the stored width
        // and height are later compared with these numbers. ImageIO.write returns false when no
        // PNG writer is found, and the test then fails here.
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until w) for (y in 0 until h) image.setRGB(x, y, rgb)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        assertTrue(ImageIO.write(image, "png", file))
        return file
    }

    /** A small file standing for a video the user has on the phone. */
    private fun video(name: String): File {
        // The file is 2048 bytes long, so the copy in the app's storage can be checked by its
        // length.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.writeBytes(ByteArray(2048) { (it % 251).toByte() })
        return file
    }

    /**
     * Taps the media tool and returns the dialog it opened. Dialogs dismissed by earlier calls may
     * still be in the fragment list, so the last one still added is taken. If there is none, last
     * throws NoSuchElementException.
     */
    private fun mediaDialog(editor: DiaryEditActivity): DiaryMediaSelectDialog {
        binding(editor).toolImage.performClick()
        idle()
        return editor.supportFragmentManager.fragments.filterIsInstance<DiaryMediaSelectDialog>().last { it.isAdded }
    }

    /** Media tool → picture or video → the picker, which hands back [uris]. */
    private fun pick(editor: DiaryEditActivity, pictures: Boolean, uris: List<Uri>) {
        val dialog = mediaDialog(editor)
        if (pictures) dialog.binding.imageBtn.performClick() else dialog.binding.videoBtn.performClick()
        idle()
        val request = shadowOf(editor).nextStartedActivityForResult
        assertNotNull("the picker did not open", request)
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals(if (pictures) "image/*" else "video/*", request.intent.type)
        assertTrue(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        // The reply carries every URI in ClipData, the way a picker returns a multiple selection.
        // The first URI becomes the clip's first item and the rest are appended in order, so uris
        // must not be empty.
        val result = Intent()
        val clip = ClipData.newRawUri("", uris[0])
        uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
        result.clipData = clip
        // The result is delivered against the same request intent, so the editor handles it as if
        // the picker had returned. The media dialog is closed afterwards.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result)
        dialog.dismiss()
        idle()
    }

    /**
     * All MediaContentLayout blocks in the content layout, in view-tree order.
     */
    private fun mediaBlocks(editor: DiaryActivity): List<MediaContentLayout> =
        findAll(binding(editor).diaryEditContentLayout, MediaContentLayout::class.java)

    /**
     * Reads the DiaryMedia kept in the tag of each item view, block after block, so the list
     * follows the order of the views.
     */
    private fun shownMedia(activity: DiaryActivity): List<DiaryMedia> =
        mediaBlocks(activity).flatMap { block -> block.itemMediaLayoutList.map { it.tag as DiaryMedia } }

    private fun voiceItems(activity: DiaryActivity): List<VoiceItemLayout> =
        findAll(binding(activity).diaryEditContentLayout, VoiceItemLayout::class.java)

    /** Voice tool → record: records, stops, names the note and hands it back to the editor. */
    private fun recordVoice(editor: DiaryEditActivity, name: String): String {
        // Opens the voice tool's dialog and taps its record button, which is expected to start
        // VoiceRecordActivity for a result.
        binding(editor).toolVoice.performClick()
        idle()
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<DiaryAudioSelectDialog>().last { it.isAdded }
        findAll(dialog.requireView(), View::class.java).first { it.id == R.id.recording_btn }.performClick()
        idle()
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(VoiceRecordActivity::class.java.name, request.intent.component!!.className)
        // The recorder is built by hand from that intent. Tapping record is expected to put its
        // recorder in state 1 and show the OK button.
        val recorderController = Robolectric.buildActivity(VoiceRecordActivity::class.java, request.intent).setup()
        val recorder = recorderController.get()
        idle()
        recorder.binding.recordBtn.performClick()
        idle()
        val voice = recorder.viewModel.recorder!!
        assertEquals(1, voice.state)
        assertEquals(View.VISIBLE, recorder.binding.okBtn.visibility)
        val path = voice.filePath
        assertTrue(path.endsWith(".m4a"))
        // The microphone writes nothing under the test: the recording's bytes are put in its file,
        // and the player is told its length.
        File(path).writeBytes(ByteArray(4096) { (it % 127).toByte() })
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        // 2.5 s of looper time pass and the label is expected to read 00:02, so the half second is
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("00:02", recorder.binding.recordDuringTime.text.toString())
        // OK opens the name dialog. Confirming it must finish the recorder with RESULT_OK,
        // carrying the name and path as the extras voice_name and voice_path.
        recorder.binding.okBtn.performClick()
        idle()
        val nameDialog = recorder.supportFragmentManager.fragments.filterIsInstance<VoiceNameDialog>().last()
        nameDialog.mDataBinding.editText.setText(name)
        (nameDialog as BaseBottomDialog).binding.confirmButton.performClick()
        idle()
        assertTrue(recorder.isFinishing)
        val data = shadowOf(recorder).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).resultCode)
        assertEquals(name, data.getStringExtra("voice_name"))
        assertEquals(path, data.getStringExtra("voice_path"))
        // The recorder is torn down and the audio dialog closed before the result reaches the
        // editor. The result is then handed to the editor against the original request.
        recorderController.pause().stop().destroy()
        dialog.dismiss()
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, data)
        idle()
        return path
    }

    /**
     * Reads every entry with its media straight from the DAO; runBlocking waits for the suspending
     * query.
     */
    private fun stored(): List<DiaryWithMedia> = runBlocking {
        ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia()
    }

    /**
     * Taps save and waits until the editor finishes itself, then destroys it. When a main
     * controller is given, the main screen is resumed, as returning to it would.
     */
    private fun save(editorController: ActivityController<DiaryEditActivity>, controller: ActivityController<MainActivity>?) {
        val editor = editorController.get()
        saveButton(editor).performClick()
        waitFor("the editor to save and close") { editor.isFinishing }
        editorController.pause().stop().destroy()
        controller?.resume()
        idle()
    }

    /**
     * Only a visible HomeFragment counts; first throws when none is shown.
     */
    private fun home(main: MainActivity): HomeFragment =
        main.supportFragmentManager.fragments.first { it is HomeFragment && it.isVisible } as HomeFragment

    private fun openFromHome(main: MainActivity, controller: ActivityController<MainActivity>, title: String): ActivityController<DiaryDetailActivity> {
        // The Home list fills asynchronously, so this waits until the adapter's data holds an
        // entry titled title before looking for its row.
        waitFor("'$title' on Home") {
            home(main).diaryAdapter!!.data.any { (it as DiaryWithMedia).diary.title == title }
        }
        // The row is searched for in the RecyclerView whose adapter is Home's diary adapter, by
        // matching the title among its visible texts.
        val list = findAll(home(main).requireView(), RecyclerView::class.java).first { it.adapter === home(main).diaryAdapter }
        rows(list).first { textsUnder(it).contains(title) }.performClick()
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DiaryDetailActivity::class.java.name, intent.component!!.className)
        // Main is paused as the detail screen comes up. The detail controller is returned only
        // once its title field shows the title, since the entry loads after setup.
        controller.pause()
        val detail = Robolectric.buildActivity(DiaryDetailActivity::class.java, intent).setup()
        waitFor("the detail to show '$title'") {
            binding(detail.get()).diaryEditContentLayout.titleView.text.toString() == title
        }
        return detail
    }

    /** Writes the entry with two pictures, a video and a voice note; returns the voice file. */
    private fun writeMediaDiary(main: MainActivity, controller: ActivityController<MainActivity>): ActivityController<DiaryEditActivity> {
        // The editor is handed back open and unsaved, with the title, the text, both pictures and
        // the video shown. Each caller then decides what else to add and when to save.
        val editorController = openEditor(main, controller)
        val editor = editorController.get()
        val content = binding(editor).diaryEditContentLayout
        content.titleView.setText("Trip to the lake")
        (content.getLastEditView() as EditText).setText("Photos of the shore.")

        // The first picture comes as a documents provider's address, with no file path.
        val shore = DocumentsProviderStandIn.serve(picture("picked_shore.png", 40, 30, 0x3366CC), "shore.png")
        // The second picture is a plain file URI. Both pictures come back in one result and are
        // expected to show in this order.
        pick(editor, true, listOf(shore, Uri.fromFile(picture("boat.png", 20, 70, 0xCC6633))))
        waitFor("the pictures in the entry") { shownMedia(editor).size == 2 }
        pick(editor, false, listOf(Uri.fromFile(video("waves.mp4"))))
        // The video is the third media item of the entry.
        waitFor("the video in the entry") { shownMedia(editor).size == 3 }
        return editorController
    }

    @Test
    fun addsPicturesVideoAndVoiceAndShowsThemInEachLayout() {
        val controller = startMain()
        val main = controller.get()
        val editorController = writeMediaDiary(main, controller)
        val editor = editorController.get()

        val shown = shownMedia(editor)
        // The pictures come first, in the order picked, then the video.
        assertEquals(listOf(DiaryMedia.TYPE_IMAGE, DiaryMedia.TYPE_IMAGE, DiaryMedia.TYPE_VIDEO), shown.map { it.getType() })
        // The picked files are copied into the app's storage; the pictures keep their size.
        shown.forEach { assertTrue(File(it.getFilePath()).exists()) }
        assertTrue(shown.all { it.getFilePath().contains(editor.packageName) })
        // 40 x 30 and 20 x 70 are the sizes the two pictures were written with.
        assertEquals(listOf(40, 20), shown.take(2).map { it.width })
        assertEquals(listOf(30, 70), shown.take(2).map { it.height })
        // The video's copy has the same 2048 bytes as the picked file.
        assertEquals(2048L, File(shown[2].getFilePath()).length())

        val voicePath = recordVoice(editor, "Birds")
        waitFor("the voice note in the entry") { voiceItems(editor).size == 1 }
        // The voice row is expected to show its name and end with 0:03, from the 3000 ms length
        // given to the player.
        assertTrue(textsUnder(voiceItems(editor)[0]).any { it.startsWith("Birds") && it.endsWith("0:03") })

        // Each media layout shows the two pictures and the video; the voice note stays below.
        val layouts = mapOf(R.id.rp to MediaLinearLayout::class.java, R.id.nq to MediaFlowLayout::class.java, R.id.o9 to MediaGridLayout::class.java)
        // mapOf keeps insertion order, so the grid comes last and is the layout the entry is saved
        // with. Each button is found by its id anywhere in the media dialog.
        for ((button, type) in layouts) {
            val dialog = mediaDialog(editor)
            findAll(dialog.requireView(), View::class.java).first { it.id == button }.performClick()
            idle()
            dialog.dismiss()
            idle()
            // The content is laid out again so the new layout's item views have a size to check.
            layOut(binding(editor).diaryEditContentLayout)
            val blocks = mediaBlocks(editor)
            assertTrue("layout ${type.simpleName}", blocks.isNotEmpty() && blocks.all { type.isInstance(it.mediaLayoutView) })
            // Switching the layout changes neither the media nor their order.
            assertEquals(shown.map { it.getFilePath() }, shownMedia(editor).map { it.getFilePath() })
            val items = blocks.flatMap { it.itemMediaLayoutList }
            assertTrue("items of ${type.simpleName} laid out", items.all { it.width > 0 && it.height > 0 })
            assertEquals(1, voiceItems(editor).size)
        }

        // Saved in the grid layout with its four media.
        save(editorController, controller)
        // single() holds because the tables were emptied before the test.
        val entry = stored().single()
        assertEquals("Trip to the lake", entry.diary.title)
        // The grid, the last layout chosen, is expected to be stored as 3.
        assertEquals(3, entry.diary.getMediaLayoutType())
        // Sorting by part index, then sub-part index, puts the voice note after the two pictures
        // and the video.
        val media = entry.mediaList.sortedWith(compareBy({ it.partIndex }, { it.subPartIndex }))
        assertEquals(listOf(DiaryMedia.TYPE_IMAGE, DiaryMedia.TYPE_IMAGE, DiaryMedia.TYPE_VIDEO, DiaryMedia.TYPE_AUDIO), media.map { it.getType() })
        // The audio row keeps the recorder's file path, the typed name and the 3000 ms length.
        assertEquals(voicePath, media[3].getFilePath())
        assertEquals("Birds", media[3].getMessage())
        assertEquals(3000L, media[3].getDuration())

        // The entry opens with its media in the grid; tapping the second picture opens the viewer.
        val detailController = openFromHome(main, controller, "Trip to the lake")
        val detail = detailController.get()
        waitFor("the media in the entry") { shownMedia(detail).size == 3 && voiceItems(detail).size == 1 }
        assertTrue(mediaBlocks(detail).all { it.mediaLayoutView is MediaGridLayout })
        // Index 1 is the second picture, the 20 x 70 one.
        val second = mediaBlocks(detail).flatMap { it.itemMediaLayoutList }[1]
        second.performClick()
        idle()
        val viewerIntent = shadowOf(detail).nextStartedActivity
        assertNotNull("tapping a picture opened nothing", viewerIntent)
        assertEquals(PhotoViewActivity::class.java.name, viewerIntent.component!!.className)
        // The viewer gets only the two picture paths, without the video, and starts at index 1,
        // the tapped picture.
        assertEquals(media.take(2).map { it.getFilePath() }, viewerIntent.getStringArrayListExtra(PhotoViewActivity.EXTRA_PATHS))
        assertEquals(1, viewerIntent.getIntExtra(PhotoViewActivity.EXTRA_POSITION, -1))
        val viewerController = Robolectric.buildActivity(PhotoViewActivity::class.java, viewerIntent).setup()
        val viewer = viewerController.get()
        idle()
        // Two pictures make two pages, and the pager starts on the tapped one.
        assertEquals(2, viewer.mediaList.size)
        val pager = findAll(viewer.window.decorView, ViewPager2::class.java).single()
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // The second picture is a long one; its view shows it again after a detach and attach, as
        // a pager that recycles pages does.
        val long = findAll(viewer.window.decorView, SubsamplingScaleImageView::class.java).single { it.visibility == View.VISIBLE }
        // The wait ends only once getCenter returns a value, after the image has been loaded and
        // shown.
        waitFor("the long picture") { long.getCenter() != null }
        // The view is removed and put back at the same index in its page, then laid out again. The
        // second wait checks that it shows the image once more.
        val page = long.parent as ViewGroup
        val at = page.indexOfChild(long)
        page.removeView(long)
        page.addView(long, at)
        layOut(viewer.window.decorView)
        waitFor("the long picture again") { long.getCenter() != null }
        // The screens are torn down in the reverse order of their creation.
        viewerController.pause().stop().destroy()
        detailController.pause().stop().destroy()
    }

    @Test
    fun galleryListsMediaOfAllEntriesAndRemovingAPictureRemovesItsRowAndFile() {
        val controller = startMain()
        val main = controller.get()
        // The trip entry is saved without a voice note, so it holds two pictures and a video.
        save(writeMediaDiary(main, controller), controller)

        // A second entry with one picture.
        val otherController = openEditor(main, controller)
        val other = otherController.get()
        binding(other).diaryEditContentLayout.titleView.setText("Garden")
        // The second entry has a 16 x 16 picture, given as a file URI.
        pick(other, true, listOf(Uri.fromFile(picture("rose.png", 16, 16, 0xCC0033))))
        waitFor("the picture in the second entry") { shownMedia(other).size == 1 }
        save(otherController, controller)
        val all = stored().flatMap { it.mediaList }
        // The four rows are three media from the trip plus one from the garden.
        assertEquals(4, all.size)

        // The gallery, from Home's toolbar, lists the media of both entries.
        val toolbar = findAll(home(main).requireView(), Toolbar::class.java).first { it.menu.findItem(R.id.bg) != null }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.bg, 0))
        idle()
        val galleryIntent = shadowOf(main).nextStartedActivity
        assertEquals(MediaListActivity::class.java.name, galleryIntent.component!!.className)
        // Main is paused while the gallery is built from the started intent.
        controller.pause()
        val galleryController = Robolectric.buildActivity(MediaListActivity::class.java, galleryIntent).setup()
        val gallery = galleryController.get()
        // File paths of the adapter's items. Items without a DiaryMedia are left out, so only
        // media are counted.
        fun listed() = gallery.mMediaListAdapter.data.mapNotNull { (it as MediaItemModel).diaryMedia?.getFilePath() }
        waitFor("the gallery to list the media") { listed().size == 4 }
        // Both lists are sorted, so only the contents are compared: the gallery's order is not
        // checked, only that it holds the same four files.
        assertEquals(all.map { it.getFilePath() }.sorted(), listed().sorted())
        val grid = findAll(gallery.window.decorView, RecyclerView::class.java).single()
        // The test expects one cell per adapter item, so all items must fit in the 6000 px the
        // list is given.
        val cells = rows(grid)
        assertEquals(gallery.mMediaListAdapter.data.size, cells.size)
        galleryController.pause().stop().destroy()
        controller.resume()
        idle()

        // Editing the trip: the first picture is removed from the entry and from the phone.
        val detailController = openFromHome(main, controller, "Trip to the lake")
        val detail = detailController.get()
        // The menu item R.id.e is expected to start the editor for a result. The editor is built
        // from that request's intent, so its result can be handed back to the detail screen.
        assertTrue(binding(detail).diaryEditToolbar.menu.performIdentifierAction(R.id.e, 0))
        idle()
        val editIntent = shadowOf(detail).nextStartedActivityForResult
        assertEquals(DiaryEditActivity::class.java.name, editIntent.intent.component!!.className)
        val editController = Robolectric.buildActivity(DiaryEditActivity::class.java, editIntent.intent).setup()
        val editor = editController.get()
        waitFor("the media in the editor") { shownMedia(editor).size == 3 }
        // The first media item is the shore picture; its file must exist before the removal.
        val removed = shownMedia(editor)[0]
        val removedFile = File(removed.getFilePath())
        assertTrue(removedFile.exists())
        // Tapping the item opens a popup menu. Its first entry is clicked with a freshly made row
        // view, then the confirmation dialog's confirm button is tapped.
        mediaBlocks(editor).flatMap { it.itemMediaLayoutList }[0].performClick()
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull("the picture's menu did not open", popup)
        val menu = findAll(popup.contentView, ListView::class.java).first()
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        idle()
        val confirm = editor.supportFragmentManager.fragments.filterIsInstance<CommonTitleMessageDialog>().last()
        confirm.binding.confirmBtn.performClick()
        idle()
        // The row leaves the editor at once, but its file must stay until the edit is saved.
        assertEquals(2, shownMedia(editor).size)
        assertTrue("the file went before the edit was saved", removedFile.exists())
        saveButton(editor).performClick()
        waitFor("the edit to be saved") { editor.isFinishing }
        // Saving the edit must delete the removed picture's file.
        assertFalse("the removed picture's file is still there", removedFile.exists())
        // The editor's result code and intent go to the detail screen for the request that started
        // the editor, after which the detail must show only two media.
        shadowOf(detail).receiveResult(editIntent.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        editController.pause().stop().destroy()
        waitFor("the detail without the picture") { shownMedia(detail).size == 2 }
        // The stored trip keeps only the second picture and the video.
        val trip = stored().first { it.diary.title == "Trip to the lake" }
        assertEquals(2, trip.mediaList.size)
        assertFalse(trip.mediaList.any { it.getFilePath() == removed.getFilePath() })
        assertEquals(listOf(DiaryMedia.TYPE_IMAGE, DiaryMedia.TYPE_VIDEO), trip.mediaList.map { it.getType() }.sorted())
        detailController.pause().stop().destroy()
    }
}
