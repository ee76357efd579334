/*
 * Runs two end-to-end flows against the app's database: managing tags, and making templates and
 * using them. Before each test, newUser empties every table. startMain then walks LaunchActivity
 * into MainActivity. Each further screen is built by hand from the intent Robolectric recorded,
 * while the screen underneath is paused and later resumed. Work that finishes off the main thread
 * is awaited with waitFor, which drains the main looper and polls a condition for up to ten real
 * seconds. Lists are read by forcing a layout in rows and matching the visible text under each
 * row. Results of activities started for a result are handed back with receiveResult.
 */
package com.belritro.diary.journal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.RecyclerView
import app.tag.DiaryWithMedia
import com.belritro.diary.launch.LaunchActivity
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.ui.diary.DiaryEditActivity
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateActivity
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateEditActivity
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.search.SearchResultActivity
import com.belritro.diarybook.main.widget.diary.MenuSaveActionProvider
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import diary.db.ServiceLocator
import diary.model.DiaryTemplate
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
import java.time.Duration

/**
 * Tags: a new user creates two tags from More → tags, adds one to a diary through the editor's tag
 * tool, renames one and deletes the other; the tag's entry list shows its diary only. Empty tag
 * names are ignored. Templates: a template is made and edited from the editor's template menu, and
 * picking it fills a new diary with its text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class TagTemplateTest {

    /**
     * Runs only the main-looper tasks that are already due; it does not move the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Database work runs on other threads, so the real sleep gives it time to finish and idle()
     * then delivers its posts to the main thread. After the deadline the condition is checked once
     * more, so one that became true during the last sleep still passes.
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
     * Depth-first collection of text from visible TextViews. EditText and Button extend TextView,
     * so their text is collected too. Only the view's own visibility is checked, so a visible
     * TextView inside a GONE parent is still included.
     */
    private fun textsUnder(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) textsUnder(view.getChildAt(i), out)
        return out
    }

    /**
     * Pre-order search: the view itself is tested first, then each child subtree in order, and the
     * first match is returned.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Lays the list out and returns its row views. */
    private fun rows(list: RecyclerView): List<View> {
        // Robolectric does not lay views out by itself, so a RecyclerView has no child rows until
        // it is measured and laid out. A 4000-pixel height is enough for every row in these short
        // lists to be attached. Rows beyond that height would not be returned.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * contains() on the list of texts needs an exact match with one text, so "Work" would not
     * match a row reading "Workshop". On failure, the error lists every row's texts.
     */
    private fun row(list: RecyclerView, text: String): View =
        rows(list).firstOrNull { textsUnder(it).contains(text) }
            ?: throw AssertionError("no row '$text' in ${rows(list).map { textsUnder(it) }}")

    @Before
    fun newUser() {
        // The database outlives a test in this JVM: start with no diaries and no tags.
        val clear = Thread { ServiceLocator.getInstance().db.clearAllTables() }
        clear.start()
        clear.join()
    }

    private fun startMain(): ActivityController<MainActivity> {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Same fifteen virtual seconds as in StartExample, so the launcher's delayed start of
        // MainActivity fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val start = shadowOf(launch).nextStartedActivity
        val controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        idle()
        return controller
    }

    private fun editorBinding(editor: DiaryEditActivity) = editor.getBinding() as DiaryEditBinding

    private fun saveButton(editor: DiaryEditActivity): View {
        val item = editorBinding(editor).diaryEditToolbar.menu.findItem(R.id.be)
        // Save is clicked through the action provider's own view rather than the menu item, so the
        // click reaches the listener set on that view. The !! fails the test if the provider has
        // not built its view.
        return (MenuItemCompat.getActionProvider(item) as MenuSaveActionProvider).saveView!!
    }

    private fun openEditor(main: MainActivity, controller: ActivityController<MainActivity>): ActivityController<DiaryEditActivity> {
        main.findViewById<View>(R.id.main_bottom_bar_tab3)!!.performClick()
        idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DiaryEditActivity::class.java.name, next.component!!.className)
        // Pausing main mirrors the activity stack while the editor is in front. writeDiaryWithTag
        // resumes it once the editor is destroyed.
        controller.pause()
        val editor = Robolectric.buildActivity(DiaryEditActivity::class.java, next).setup()
        idle()
        return editor
    }

    /**
     * Filtering on isAdded means a dismissed dialog no longer counts even if it is still listed.
     * That is what lets the == null waits detect that the dialog has closed.
     */
    private fun tagDialog(activity: androidx.fragment.app.FragmentActivity): DiaryTagAddDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<DiaryTagAddDialog>().lastOrNull { it.isAdded }

    /** Types [name] into the open tag dialog and confirms it. */
    private fun confirmTag(dialog: DiaryTagAddDialog, name: String) {
        dialog.binding.editText.setText(name)
        // The counter must follow setText at once, as length/25. For example, "Travel" gives
        // "6/25" and the empty name gives "0/25".
        assertEquals("${name.length}/25", dialog.binding.wordMaxNum.text.toString())
        (dialog as BaseBottomDialog).binding.confirmButton.performClick()
        idle()
    }

    /**
     * Sorted, so the comparison does not depend on the order the DAO returns. runBlocking waits
     * for the suspending query.
     */
    private fun storedTagNames(): List<String> = runBlocking {
        ServiceLocator.getInstance().db.diaryDao().getAllTags().map { it.name }.sorted()
    }

    /**
     * Reads the adapter's data rather than its views, so a change shows up here without a layout
     * pass.
     */
    private fun shownTags(tagScreen: DiaryTagActivity): List<String> =
        tagScreen.mTagAdapter.data.map { (it as app.tag.DiaryTag).name }

    /** Writes a diary in a new editor, adding the existing tag [tag] with the tag tool. */
    private fun writeDiaryWithTag(main: MainActivity, controller: ActivityController<MainActivity>, title: String, text: String, tag: String) {
        val editorController = openEditor(main, controller)
        val editor = editorController.get()
        val b = editorBinding(editor)
        b.diaryEditContentLayout.titleView.setText(title)
        (b.diaryEditContentLayout.getLastEditView() as EditText).setText(text)

        // An empty tag name adds nothing.
        b.toolTag.performClick()
        waitFor("the tag dialog") { tagDialog(editor) != null }
        val empty = tagDialog(editor)!!
        // The suggestion list can hold the tag only because createsAddsRenamesAndDeletesTags made
        // it earlier in the same test.
        assertTrue("the dialog suggests the existing tags", empty.tagList.map { it.name }.contains(tag))
        confirmTag(empty, "")
        waitFor("the empty tag dialog to close") { tagDialog(editor) == null }
        // The diary's tag list stays GONE, proving that the empty confirmation attached nothing.
        assertEquals(View.GONE, b.tagListLayout.visibility)

        b.toolTag.performClick()
        waitFor("the tag dialog") { tagDialog(editor) != null }
        confirmTag(tagDialog(editor)!!, tag)
        // Both conditions must hold together. The name is matched as a substring, so any text
        // shown around it on the tag still passes.
        waitFor("the tag on the diary") { b.tagListLayout.visibility == View.VISIBLE && textsUnder(b.tagListLayout).any { it.contains(tag) } }

        saveButton(editor).performClick()
        // The save finishes asynchronously, so isFinishing is polled rather than checked once.
        waitFor("the editor to save and close") { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The editor is fully torn down and main resumed, so the next call can open a fresh editor
        // from the same main controller.
        editorController.pause().stop().destroy()
        controller.resume()
        idle()
    }

    @Test
    fun createsAddsRenamesAndDeletesTags() {
        val controller = startMain()
        val main = controller.get()

        // More → tags.
        main.findViewById<View>(R.id.sv)!!.performClick()
        idle()
        main.findViewById<View>(R.id.va)!!.performClick()
        val tagIntent = shadowOf(main).nextStartedActivity
        assertNotNull("the tag item opened nothing", tagIntent)
        assertEquals(DiaryTagActivity::class.java.name, tagIntent.component!!.className)
        // Main is paused while the tag screen is in front. It is resumed before the editor flow.
        controller.pause()
        val tagController = Robolectric.buildActivity(DiaryTagActivity::class.java, tagIntent).setup()
        val tags = tagController.get()
        idle()
        // Empty because newUser cleared the tables.
        assertTrue(shownTags(tags).isEmpty())

        // Two tags are created; an empty name is ignored.
        for (name in listOf("Work", "Travel", "")) {
            tags.binding.addTagBtn.performClick()
            waitFor("the add tag dialog") { tagDialog(tags) != null }
            confirmTag(tagDialog(tags)!!, name)
            waitFor("the dialog to close") { tagDialog(tags) == null }
            if (name.isNotEmpty()) waitFor("tag $name listed") { shownTags(tags).contains(name) }
        }
        // A real sleep, then idle, gives any write caused by the empty confirmation time to land.
        // A wrongly stored empty tag would then appear in storedTagNames.
        Thread.sleep(200)
        idle()
        // Sorted order puts "Travel" before "Work", whatever order they were created in.
        assertEquals(listOf("Travel", "Work"), storedTagNames())
        assertEquals(listOf("Travel", "Work"), shownTags(tags).sorted())
        val list = tags.binding.tagListLayout
        assertTrue(textsUnder(row(list, "Work")).isNotEmpty())
        // Stopped but not destroyed: the same activity is restarted later, so list still refers to
        // its RecyclerView.
        tagController.pause().stop()

        // One diary gets "Work", another "Travel", through the editor's tag tool.
        controller.resume()
        writeDiaryWithTag(main, controller, "Office day", "Finished the report.", "Work")
        writeDiaryWithTag(main, controller, "Trip", "Took the train to the sea.", "Travel")
        val diaries = runBlocking { ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia() }
        val office = diaries.first { it.diary.title == "Office day" }
        val trip = diaries.first { it.diary.title == "Trip" }
        // Exactly one tag per diary: each diary got only the tag picked for it, and the empty
        // confirmation added nothing.
        assertEquals(listOf("Work"), office.tagList.map { it.name })
        assertEquals(listOf("Travel"), trip.tagList.map { it.name })
        assertEquals(listOf("Travel", "Work"), storedTagNames())

        // Back on the tag screen: rename "Work" to "Office".
        controller.pause()
        // The same tag screen comes back to the front and reloads, so its rows show the tags as
        // attached by the editor.
        tagController.start().resume()
        idle()
        row(list, "Work").performLongClick()
        idle()
        // The long press opens a PopupWindow, read from the application shadow. Item 0 leads to
        // the rename dialog and item 1 to the delete confirmation, as the following steps show.
        var popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull("the tag menu did not open", popup)
        var menu = find(popup.contentView, ListView::class.java)!!
        // The popup's list is never laid out, so the clicked item view is made fresh from the
        // adapter for position 0.
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        idle()
        val rename = tagDialog(tags)!!
        // The rename dialog opens pre-filled with the current name.
        assertEquals("Work", rename.binding.editText.text.toString())
        confirmTag(rename, "Office")
        // The row shows the new name at once; the database has it once the save returns.
        waitFor("the renamed tag listed and stored") {
            shownTags(tags).contains("Office") && !shownTags(tags).contains("Work") && storedTagNames() == listOf("Office", "Travel")
        }
        assertEquals(listOf("Office", "Travel"), storedTagNames())

        // Delete "Travel" after confirming.
        row(list, "Travel").performLongClick()
        idle()
        popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        menu = find(popup.contentView, ListView::class.java)!!
        menu.performItemClick(menu.adapter.getView(1, null, menu), 1, 1)
        idle()
        // Takes the first confirmation dialog on the tag screen. Only one has been opened in this
        // test.
        val confirm = tags.supportFragmentManager.fragments.filterIsInstance<CommonTitleMessageDialog>().first()
        confirm.binding.confirmBtn.performClick()
        waitFor("the deleted tag gone") { !shownTags(tags).contains("Travel") }
        assertEquals(listOf("Office"), shownTags(tags))
        assertEquals(listOf("Office"), storedTagNames())

        // The tag's entries: its row counts one diary, and opening it lists "Office day" only.
        val officeId = runBlocking { ServiceLocator.getInstance().db.diaryDao().getAllTags().first().id }
        val forTag = runBlocking { ServiceLocator.getInstance().getDiariesByTag(officeId) }
        assertEquals(listOf("Office day"), forTag.map { it.diary.title })
        // The expected count is built from the same string resource with 1 and wrapped in
        // parentheses. It therefore matches whatever wording the resource uses for one diary.
        val countText = "(" + String.format(tags.getString(R.string.d1), 1) + ")"
        waitFor("the diary count on the row") { textsUnder(row(list, "Office")).contains(countText) }
        row(list, "Office").performClick()
        idle()
        val resultIntent = shadowOf(tags).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, resultIntent.component!!.className)
        // The tag's id travels to the result screen as the long extra searchTypeId.
        assertEquals(officeId, resultIntent.getLongExtra("searchTypeId", 0))
        tagController.pause()
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, resultIntent).setup().get()
        val resultList = results.getBinding().searchDiaryListView
        // The results load asynchronously, so the test waits for at least one item before reading
        // rows.
        waitFor("the tag's diaries") { resultList.adapter!!.itemCount > 0 }
        // Text from all rows is flattened into one list. It must contain the tagged diary and not
        // the diary whose tag was deleted.
        val shown = rows(resultList).flatMap { textsUnder(it) }
        assertTrue("shown: $shown", shown.contains("Office day"))
        assertFalse("shown: $shown", shown.contains("Trip"))
        // The deleted tag is gone from its diary, the diary itself stays.
        val tripNow = runBlocking { ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia() }.first { it.diary.title == "Trip" }
        assertTrue(tripNow.tagList.isEmpty())
    }

    private fun saveTemplate(edit: DiaryTemplateEditActivity) {
        val item = edit.toolbar.menu.findItem(R.id.be)
        (MenuItemCompat.getActionProvider(item) as MenuSaveActionProvider).saveView!!.performClick()
        idle()
        // The message is shown when saving did not close the template editor.
        assertTrue("the template editor stays open", edit.isFinishing)
    }

    private fun shownTemplates(list: DiaryTemplateActivity): List<String> =
        list.mTemplateAdapter.data.map { (it as DiaryTemplate).title }

    @Test
    fun templateIsMadeEditedAndStartsANewDiary() {
        val controller = startMain()
        val main = controller.get()
        val editorController = openEditor(main, controller)
        val editor = editorController.get()

        // Editor menu → templates (none yet for a new user).
        assertTrue(editorBinding(editor).diaryEditToolbar.menu.performIdentifierAction(R.id.bf, 0))
        idle()
        // listIntent is kept because receiveResult matches the returned result to this started
        // request.
        val listIntent = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(DiaryTemplateActivity::class.java.name, listIntent.component!!.className)
        val listController = Robolectric.buildActivity(DiaryTemplateActivity::class.java, listIntent).setup()
        val templates = listController.get()
        idle()
        // Waiting for a non-null value means the empty check below tests for "no templates", not
        // "not loaded yet".
        waitFor("the template list loaded") { templates.viewModel.templates.value != null }
        assertTrue(shownTemplates(templates).isEmpty())

        // A new template: a title and two lines.
        templates.binding.addTemplateBtn.performClick()
        idle()
        val newIntent = shadowOf(templates).nextStartedActivityForResult.intent
        assertEquals(DiaryTemplateEditActivity::class.java.name, newIntent.component!!.className)
        val newEdit = Robolectric.buildActivity(DiaryTemplateEditActivity::class.java, newIntent).setup().get()
        idle()
        newEdit.binding.templateTitleEditView.setText("Gratitude")
        (newEdit.binding.templateContentsLayout.getChildAt(0) as EditText).setText("Three good things:")
        newEdit.binding.addContentBtn.performClick()
        idle()
        assertEquals(2, newEdit.binding.templateContentsLayout.childCount)
        (newEdit.binding.templateContentsLayout.getChildAt(1) as EditText).setText("A walk in the park")
        saveTemplate(newEdit)
        // The template list and its editor are built separately, so the editor's result code and
        // intent are passed back by hand as if the editor had returned.
        shadowOf(templates).receiveResult(newIntent, shadowOf(newEdit).resultCode, shadowOf(newEdit).resultIntent)
        waitFor("the new template listed") { shownTemplates(templates) == listOf("Gratitude") }
        val list = templates.binding.diaryTemplateRecyclerView
        assertTrue(textsUnder(row(list, "Gratitude")).isNotEmpty())

        // Edit it: its fields hold the template, and the change replaces it.
        row(list, "Gratitude").findViewById<View>(R.id.qh)!!.performClick()
        idle()
        val editIntent = shadowOf(templates).nextStartedActivityForResult.intent
        assertEquals(DiaryTemplateEditActivity::class.java.name, editIntent.component!!.className)
        val edit = Robolectric.buildActivity(DiaryTemplateEditActivity::class.java, editIntent).setup().get()
        idle()
        assertEquals("Gratitude", edit.binding.templateTitleEditView.text.toString())
        // Both content lines come back in the editor that opens from the row.
        assertEquals(2, edit.binding.templateContentsLayout.childCount)
        assertEquals("A walk in the park", (edit.binding.templateContentsLayout.getChildAt(1) as EditText).text.toString())
        edit.binding.templateTitleEditView.setText("Thanks")
        (edit.binding.templateContentsLayout.getChildAt(1) as EditText).setText("Tea with Mia")
        saveTemplate(edit)
        shadowOf(templates).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        waitFor("the edited template listed") { shownTemplates(templates) == listOf("Thanks") }
        // The edit replaced the template rather than adding one: the list still has one entry, and
        // its contents hold the new second line.
        assertEquals(listOf("Three good things:", "Tea with Mia"),
            (templates.mTemplateAdapter.data[0] as DiaryTemplate).contents)

        // Pick it: the new diary holds the template's text.
        row(list, "Thanks").performClick()
        idle()
        // Picking a row finishes the list screen with a result for the editor.
        assertTrue(templates.isFinishing)
        shadowOf(editor).receiveResult(listIntent, shadowOf(templates).resultCode, shadowOf(templates).resultIntent)
        idle()
        val text = (editorBinding(editor).diaryEditContentLayout.getLastEditView() as EditText).text.toString()
        // The diary text is the title followed by each content line, joined by newlines: "Thanks"
        // + "\n" + "Three good things:" + "\n" + "Tea with Mia".
        assertEquals("Thanks\nThree good things:\nTea with Mia", text)
        editorBinding(editor).diaryEditContentLayout.titleView.setText("Evening")
        saveButton(editor).performClick()
        waitFor("the diary to be saved") { editor.isFinishing }
        val saved = runBlocking { ServiceLocator.getInstance().db.diaryDao().getAllDiaryWithMedia() }
        // A single saved diary, because newUser emptied the tables. The title typed after picking
        // the template does not alter the body text checked next.
        assertEquals(listOf("Evening"), saved.map { it.diary.title })
        assertEquals("Thanks\nThree good things:\nTea with Mia", saved[0].diary.content)
    }
}
