/*
 * One scenario runs the launch screen into MainActivity, then drives editor and detail screens by
 * hand. Each started intent is read from the shadow and built with Robolectric, and the main
 * controller is paused and resumed around it as a back stack would. Results are checked in the
 * Home adapter's data, in the rendered rows and in the database read through ServiceLocator.
 * waitFor alternates looper idling with short real sleeps, since saving and deleting finish only
 * after background work.
 */
package com.belritro.diary.journal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.RecyclerView
import app.tag.DiaryWithMedia
import com.belritro.diary.launch.LaunchActivity
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.diarybook.main.ui.home.HomeFragment
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.widget.diary.MenuSaveActionProvider
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import diary.db.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/**
 * A new user writes two diaries from the centre tab, finds them on Home, opens one, edits it and
 * deletes the other; an empty editor is closed without saving anything.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DiaryEntryTest {

    /**
     * Runs only tasks already due on the main looper; it does not move the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the database threads and the main looper run until [done] holds (at most 10 s). */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is in real time, so the sleeps give background work time to finish; with 20
        // ms sleeps that is at most about 500 rounds.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        // One last idle and check after the deadline, so a condition met at the very end still
        // passes.
        idle()
        assertTrue("timed out waiting for $what", done())
    }

    private fun textsUnder(view: View, out: MutableList<String> = ArrayList()): List<String> {
        // Only the view's own visibility is checked, so a visible TextView under a hidden parent
        // is still collected; order is depth-first, parents before children.
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) textsUnder(view.getChildAt(i), out)
        return out
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        // The root itself can match; otherwise children are searched depth-first and the first
        // match is returned.
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * first throws when no HomeFragment is visible, so callers need the home tab selected.
     */
    private fun home(main: MainActivity): HomeFragment =
        main.supportFragmentManager.fragments.first { it is HomeFragment && it.isVisible } as HomeFragment

    /**
     * Reads the adapter data, not the views, so rows not yet laid out are included; the !! fails
     * when the adapter is missing.
     */
    private fun homeTitles(main: MainActivity): List<String> =
        home(main).diaryAdapter!!.data.map { (it as DiaryWithMedia).diary.title }

    private fun homeTexts(main: MainActivity): List<String> {
        val list = find(home(main).requireView(), RecyclerView::class.java)!!
        // No window lays the list out here, so it is measured and laid out by hand at 1080 by 4000
        // px; only then does the RecyclerView create row views whose texts can be read.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 4000)
        return textsUnder(list)
    }

    /**
     * The editor and detail screens both go through the DiaryActivity base and give a
     * DiaryEditBinding.
     */
    private fun binding(activity: Activity) = (activity as com.belritro.diarybook.main.ui.diary.DiaryActivity).getBinding() as DiaryEditBinding

    private fun saveButton(editor: DiaryEditActivity): View {
        val item = binding(editor).diaryEditToolbar.menu.findItem(R.id.be)
        // The clickable save control is the action provider's view, not the menu item, so tests
        // click that view.
        return (MenuItemCompat.getActionProvider(item) as MenuSaveActionProvider).saveView!!
    }

    private fun clickMenu(activity: DiaryDetailActivity, id: Int) {
        val toolbar = binding(activity).diaryEditToolbar
        val item = toolbar.menu.findItem(id)
        assertNotNull("menu item $id", item)
        // performIdentifierAction runs the item's action as a tap would, and returns true only
        // when something handled it.
        assertTrue(toolbar.menu.performIdentifierAction(id, 0))
    }

    /** Taps the centre tab and returns the editor that opens. */
    private fun openEditor(main: MainActivity, controller: ActivityController<MainActivity>): ActivityController<DiaryEditActivity> {
        main.findViewById<View>(R.id.main_bottom_bar_tab3)!!.performClick()
        idle()
        val next = shadowOf(main).nextStartedActivity
        assertNotNull("the centre tab opened nothing", next)
        assertEquals(DiaryEditActivity::class.java.name, next.component!!.className)
        // Main is paused once the intent is caught, matching the order when a new screen covers
        // it.
        controller.pause()
        return Robolectric.buildActivity(DiaryEditActivity::class.java, next).setup()
    }

    /** Types a diary into a new editor, picks the mood at [moodIndex] and saves it. */
    private fun writeDiary(main: MainActivity, controller: ActivityController<MainActivity>, title: String, text: String, moodIndex: Int) {
        val editorController = openEditor(main, controller)
        val editor = editorController.get()
        idle()
        val content = binding(editor).diaryEditContentLayout
        // The title and the last edit field are filled directly with setText.
        content.titleView.setText(title)
        (content.getLastEditView() as EditText).setText(text)
        binding(editor).headMood.performClick()
        idle()
        // The mood picker is a PopupWindow; the latest one's content children are the mood icons
        // that moodIndex picks among.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull("the mood choice did not open", popup)
        val moods = popup.contentView as ViewGroup
        (moods.getChildAt(moodIndex) as ImageView).performClick()
        idle()
        // The header must take the chosen icon's tag, so the selection is carried by tags.
        assertEquals(moods.getChildAt(moodIndex).tag, binding(editor).headMood.tag)
        saveButton(editor).performClick()
        // Saving finishes the editor with RESULT_OK; waitFor allows for the save to complete off
        // the main looper.
        waitFor("the editor to save and close") { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The editor is torn down before main resumes, as on a return to Home.
        editorController.pause().stop().destroy()
        controller.resume()
        idle()
    }

    private fun storedTitles(): List<String> = runBlocking {
        // Reads all titles straight from the DAO, blocking the test thread.
        ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia().map { it.diary.title }
    }

    @Test
    fun writesListsOpensEditsAndDeletesDiaries() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // 15 s of looper time lets the launch screen's delayed work start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val start = shadowOf(launch).nextStartedActivity
        val controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        val main = controller.get()
        idle()
        // The first tab is selected so that a visible HomeFragment exists for home() later.
        main.findViewById<View>(R.id.main_bottom_bar_tab1)!!.performClick()
        idle()

        // An empty diary is not saved: the editor just closes.
        val before = storedTitles()
        val emptyController = openEditor(main, controller)
        // Saved with no text at all; the editor must finish itself after a single idle, with no
        // polling.
        saveButton(emptyController.get()).performClick()
        idle()
        assertTrue("an empty editor stays open", emptyController.get().isFinishing)
        emptyController.pause().stop().destroy()
        controller.resume()
        assertEquals(before, storedTitles())

        // Moods 0 and 2 pick different popup icons, so the stored moods must differ below.
        writeDiary(main, controller, "Morning walk", "Saw the river at dawn.", 0)
        writeDiary(main, controller, "Rainy evening", "Read a book by the window.", 2)

        // Waits on the adapter data first; the rendered rows are checked afterwards.
        waitFor("both diaries on Home") { homeTitles(main).containsAll(listOf("Morning walk", "Rainy evening")) }
        val shown = homeTexts(main)
        assertTrue("Home shows $shown", shown.contains("Morning walk") && shown.contains("Rainy evening"))
        // Content is matched by containment and titles exactly, so the row may show the content
        // inside longer text.
        assertTrue(shown.any { it.contains("Saw the river at dawn.") })
        val stored = runBlocking { ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia() }
        val walk = stored.first { it.diary.title == "Morning walk" }
        val rain = stored.first { it.diary.title == "Rainy evening" }
        assertEquals("Saw the river at dawn.", walk.diary.content)
        assertTrue("moods differ", walk.diary.mood != rain.diary.mood)

        // Open "Morning walk" from the list.
        val list = find(home(main).requireView(), RecyclerView::class.java)!!
        // The list is kept for later lookups and rows are searched afresh each time; this call is
        // made for its layout step, so the list's children exist before a row is picked.
        homeTexts(main)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { textsUnder(it).contains("Morning walk") }
        row.performClick()
        idle()
        val detailIntent = shadowOf(main).nextStartedActivity
        assertEquals(DiaryDetailActivity::class.java.name, detailIntent.component!!.className)
        // Main is paused before the detail screen is built, as it would be when covered.
        controller.pause()
        val detailController = Robolectric.buildActivity(DiaryDetailActivity::class.java, detailIntent).setup()
        val detail = detailController.get()
        idle()
        assertEquals("Morning walk", binding(detail).diaryEditContentLayout.titleView.text.toString())

        // Edit it.
        clickMenu(detail, R.id.e)
        idle()
        // The menu item clicked above starts the editor for a result, so the intent comes from the
        // for-result queue rather than the plain one.
        val editIntent = shadowOf(detail).nextStartedActivityForResult
        assertEquals(DiaryEditActivity::class.java.name, editIntent.intent.component!!.className)
        val editController = Robolectric.buildActivity(DiaryEditActivity::class.java, editIntent.intent).setup()
        val editor = editController.get()
        idle()
        assertEquals("Morning walk", binding(editor).diaryEditContentLayout.titleView.text.toString())
        binding(editor).diaryEditContentLayout.titleView.setText("Morning walk, edited")
        saveButton(editor).performClick()
        waitFor("the edit to be saved") { editor.isFinishing }
        // Robolectric does not pass results between separately built activities, so the editor's
        // result is delivered to the detail screen by hand.
        shadowOf(detail).receiveResult(editIntent.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        editController.pause().stop().destroy()
        waitFor("the detail to show the change") {
            binding(detail).diaryEditContentLayout.titleView.text.toString() == "Morning walk, edited"
        }
        // The edited row keeps the original id, which shows an update rather than a new insert.
        assertEquals(walk.diary.id, runBlocking {
            ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia().first { it.diary.title == "Morning walk, edited" }.diary.id
        })
        // Back from detail, then the detail screen is torn down and main resumed, after which Home
        // must show the new title.
        detail.onBackPressed()
        idle()
        detailController.pause().stop().destroy()
        controller.resume()
        waitFor("Home to show the change") { homeTitles(main).contains("Morning walk, edited") }
        assertTrue(homeTexts(main).contains("Morning walk, edited"))

        // Open "Rainy evening" and delete it.
        val rainRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { textsUnder(it).contains("Rainy evening") }
        // homeTexts just above laid the list out again, so the row picked here reflects the
        // refreshed data.
        rainRow.performClick()
        idle()
        val rainIntent = shadowOf(main).nextStartedActivity
        controller.pause()
        val rainController = Robolectric.buildActivity(DiaryDetailActivity::class.java, rainIntent).setup()
        val rainDetail = rainController.get()
        idle()
        // Delete asks for confirmation; the confirm button of the first CommonTitleMessageDialog
        // found is clicked.
        clickMenu(rainDetail, R.id.action_delete)
        idle()
        val dialog = rainDetail.supportFragmentManager.fragments.filterIsInstance<CommonTitleMessageDialog>().first()
        dialog.binding.confirmBtn.performClick()
        // Deleting closes the detail screen, which is then torn down before main resumes.
        waitFor("the detail to close after deleting") { rainDetail.isFinishing }
        rainController.pause().stop().destroy()
        controller.resume()
        // The removal is checked three ways: adapter data, rendered rows and the database.
        waitFor("Home without the deleted diary") { !homeTitles(main).contains("Rainy evening") }
        assertFalse(homeTexts(main).contains("Rainy evening"))
        assertTrue(homeTexts(main).contains("Morning walk, edited"))
        val left = storedTitles()
        assertFalse(left.contains("Rainy evening"))
        assertTrue(left.contains("Morning walk, edited"))
    }
}
