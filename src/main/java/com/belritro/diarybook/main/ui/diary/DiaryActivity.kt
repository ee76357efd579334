/*
 * Runs one diary page for writing, reading and page export, keeping the diary's date, time, mood,
 * tags and tool state in fields of the activity. initViews runs a fixed order of open steps
 * (readTimeRange, initView, initData, onContentReady) that subclasses fill in. bindDiary copies a
 * stored DiaryWithMedia onto the views, and getDiaryData gathers the views back into a new
 * DiaryWithMedia that saveDiary writes through the diary DAO. Tool buttons open panels in the
 * keyboard area, dialogs or other screens; their results come back through the registered
 * launchers and land in DiaryContentLayout or the sticker view. Text formatting works on spans of
 * the focused edit text's selection. Many edit handlers set hasChanges, while isBinding keeps the
 * loading in bindDiary from counting as a change.
 */
package com.belritro.diarybook.main.ui.diary

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.GridLayout
import android.widget.GridView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.datastore.DataStoreCore
import app.diary.listeners.DialogClickListener
import app.diary.tasks.GetLastDiaryMediaLayoutType
import app.diary.tasks.GetLastDiaryTextStyleConfig
import app.diary.tasks.SendMultipleAudiosCoroutine
import app.diary.tasks.SendMultipleImagesCoroutine
import app.diary.tasks.SendMultipleVideosCoroutine
import app.font.MoodConfig
import app.font.getTimeFormat
import app.stats.FeatureFlags
import app.tag.AttachmentRecord
import app.tag.DiaryEntry
import app.tag.DiaryMedia
import app.tag.DiaryTag
import app.tag.DiaryWithMedia
import app.ui.sticker.StickerFrame
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.DiaryEditBinding
import com.belritro.diarybook.main.ui.diary.mood.MoodSelectActivity
import com.belritro.diarybook.main.ui.diary.paint.PaintActivity
import com.belritro.diarybook.main.ui.dialog.ColorPickerDialogBuilder
import com.belritro.diarybook.main.ui.dialog.DiaryAudioSelectDialog
import com.belritro.diarybook.main.ui.dialog.DiaryBgDialog
import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog
import com.belritro.diarybook.main.ui.dialog.DiaryMediaSelectDialog
import com.belritro.diarybook.main.ui.dialog.DiaryStickerDialog
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog
import com.belritro.diarybook.main.ui.dialog.VoiceNameDialog
import com.belritro.diarybook.main.ui.voice.VoiceRecordActivity
import com.belritro.diarybook.main.widget.diary.DiaryContentLayout
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout
import com.belritro.diarybook.main.widget.mediaLayout.VoiceItemLayout
import com.belritro.module.imagewatch.PhotoViewActivity
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.image.edit.PhotoEditorActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.google.gson.Gson
import diary.db.ServiceLocator
import diary.model.DiaryBgModel
import diary.model.EditTextStyleConfig
import diary.model.EmojiGroupModel
import app.font.EmojiCache
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import richtext.span.SpanModel
import richtext.spans.BoldSpan
import richtext.spans.BulletSpan
import richtext.spans.ItalicSpan
import richtext.spans.StrikeSpan
import richtext.spans.UnderlineTextSpan

/**
 * The diary screen shared by writing ([DiaryEditActivity]), reading ([DiaryDetailActivity]) and
 * PDF export ([com.belritro.diarybook.main.ui.more.export.ExportPdfActivity]). It shows the date
 * and time, the mood, the title and content ([DiaryContentLayout]), the tags, the stickers and the
 * background of one diary and, while editing, hosts the tools: background, text style and fonts,
 * text formatting, emoji, stickers, bullet lists, pictures and videos, voice notes, drawings and
 * tags. [saveDiary] writes the diary with all its parts through the diary DAO.
 *
 * Subclasses set up their part through [initView], [initData], [initToolbar], [setupMenu],
 * [readTimeRange] and [onContentReady].
 */
open class DiaryActivity : DiaryBaseActivity<DiaryEditBinding, DiaryViewModel>(),
    DiaryContentLayout.OnChildClickListener {

    companion object {
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 0
        const val DEFAULT_VALUE = 0

        /** Most pictures or videos taken from one pick. */
        const val mediaLimit = 9

        /** Stored switch of the eye button: whether the diary background shows while writing. */
        private const val KEY_EYE_OPEN = "diary_edit_eye_open"

        /** The intent extra with the diary date for a new diary, epoch milliseconds. */
        const val EXTRA_TIME = "time"

        /**
         * A single Gson for the class: getDiaryData writes the text style and background as JSON
         * with it, and parseStyle and parseBackground read them back.
         */
        private val gson = Gson()
    }

    /** Receives a colour picked for the text or its background. */
    interface SelectColorCallback {
        /**
         * showColorPickerDialog's confirm button calls this with the picked colour, and its
         * handler passes the colour on to applyColor.
         */
        fun onColorSelected(color: Int)

        /** A colour taken from the picker's recent colours; handled like [onColorSelected]. */
        fun onColorPicked(color: Int) {
            // The default sends a recent colour down the same path, so an implementation that only
            // overrides onColorSelected handles both kinds of pick.
            onColorSelected(color)
        }
    }

    /** Puts the cursor into [editText] and brings up the keyboard, closing any tool panel first. */
    open class EditTextAction(@JvmField val editText: EditText, @JvmField val activity: DiaryActivity) : Runnable {
        override fun run() {
            // executeAction posts this object, so it runs on the UI thread after the edit text's
            // queued layout work. startTyping returns at once when the screen is not in edit mode.
            activity.startTyping(editText)
        }
    }

    /** Same as [EditTextAction]. */
    class EditTextCallback(editText: EditText, activity: DiaryActivity) : EditTextAction(editText, activity)

    // ---- state read and written by the listeners of this screen ----

    /** Diary date; month 0-based as pickers give it. */
    @JvmField var year = 0
    @JvmField var month = 0
    @JvmField var day = 0
    /** Diary time of day. */
    @JvmField var hour = 0
    @JvmField var minute = 0
    /** Time last picked in the time picker, applied by [updateTimeView]. */
    @JvmField var selectedHour = 0
    /**
     * Kept apart from hour and minute, so a picked time takes effect only when updateTimeView
     * copies it over. setDateTime sets both pairs to the same values.
     */
    @JvmField var selectedMinute = 0

    /** A tool popup that is open (e.g. the text colour popup), or null. */
    @JvmField var popupWindow: PopupWindow? = null

    /** The mood chooser, while it is open. */
    var moodPopup: PopupWindow? = null

    /** The dialog about a drawing error of the text, while it is shown. */
    @JvmField var errorDialog: CommonTitleMessageDialog? = null

    /** Last known keyboard height in pixels (0 before the keyboard was seen). */
    var keyboardHeight = DataStoreCore.getInstance().getInt(0, "key_board_height")

    /** The diary on screen; null for a new diary until it is saved. */
    @JvmField var currentDiary: DiaryWithMedia? = null

    /** Same as [currentDiary]. */
    var diaryWithMedia: DiaryWithMedia?
        get() = currentDiary
        set(value) {
            // Writes straight into currentDiary, so both names always refer to the same object.
            currentDiary = value
        }

    /** Read-only: the diary is shown, not edited (detail screen). */
    var isContentVisible = false

    /** The toolbar gets the menu of [setupMenu]. */
    var isMenuVisible = false

    /** The diary is laid out for a PDF page: read-only, no tools. */
    var isExportMode = false

    /** Something was changed since the diary was loaded or saved. */
    var hasChanges = false

    /** Whether the diary background is shown while writing (the toolbar's eye button). */
    @JvmField var isEyeOpen = true

    /** The dark theme is in use (tints differ). */
    @JvmField var isAlternateTheme = false

    /** True while stored values are put on screen, so that does not count as a change. */
    private var isBinding = false
    /**
     * saveDiary sets this just before the database write and clears it in its finally block. A
     * second save started in between returns at once.
     */
    private var isSaving = false
    /**
     * False while reading or exporting. The date, mood and tag-removal handlers check it, and
     * setEditMode keeps it in step with the content and sticker views.
     */
    private var editMode = true

    /** Tags shown below the content. */
    private val tags = ArrayList<DiaryTag>()

    /** Selection remembered while a colour dialog is open. */
    private var colorSelectionStart = -1
    private var colorSelectionEnd = -1

    /** Whether the colour panel colours the text (true) or its background (false). */
    private var colorForText = true

    /** The picture being edited in the image editor. */
    private var editingItem: MediaItemLayout? = null

    /** Files of media removed while editing; deleted once the diary is saved without them. */
    private val removedFiles = ArrayList<File>()

    // ---- results of other screens ----

    private val imagePicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            val editor = this as? DiaryEditActivity ?: return@registerForActivityResult
            // A cancelled pick gives null or an empty list, and then nothing is sent.
            if (uris.isNullOrEmpty()) return@registerForActivityResult
            // Only the first mediaLimit uris are sent, so picking 12 pictures adds the first 9.
            // The coroutine takes the editor subclass, so the cast above makes other subclasses
            // ignore the result.
            lifecycleScope.launch { SendMultipleImagesCoroutine(editor, ArrayList(uris.take(mediaLimit))).run() }
        }

    private val videoPicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            val editor = this as? DiaryEditActivity ?: return@registerForActivityResult
            if (uris.isNullOrEmpty()) return@registerForActivityResult
            // Videos follow the same limit as pictures: only the first mediaLimit picked uris are
            // sent.
            lifecycleScope.launch { SendMultipleVideosCoroutine(editor, ArrayList(uris.take(mediaLimit))).run() }
        }

    private val audioPicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            val editor = this as? DiaryEditActivity ?: return@registerForActivityResult
            if (uris.isNullOrEmpty()) return@registerForActivityResult
            // Unlike pictures and videos, every picked audio file is sent, with no limit.
            lifecycleScope.launch { SendMultipleAudiosCoroutine(editor, ArrayList(uris)).run() }
        }

    /**
     * A single picture chosen from the sticker dialog's add entry. addStickerFromUri copies it
     * into app storage before placing it.
     */
    private val stickerPicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) addStickerFromUri(uri)
        }

    /** A recorded voice note: "voice_name" and "voice_path". */
    private val voiceRecorder: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // Missing extras become empty strings. The null check below drops any result the
            // ViewModel does not turn into media.
            val data = result.data ?: return@registerForActivityResult
            val name = data.getStringExtra("voice_name") ?: ""
            val path = data.getStringExtra("voice_path") ?: ""
            val content = binding.diaryEditContentLayout
            val media = mViewModel.createMediaFromFile(content.contentCount, name, path)
                ?: return@registerForActivityResult
            content.addContent(media)
        }

    /** A drawing: the picture comes back as "imageMedia". */
    private val painter: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // The getParcelableExtra form that takes a class exists only on newer platform
            // versions, so this form is used and its deprecation warning is suppressed.
            @Suppress("DEPRECATION")
            val media = result.data?.getParcelableExtra<DiaryMedia>("imageMedia") ?: return@registerForActivityResult
            binding.diaryEditContentLayout.insertImage(media)
        }

    /** An edited picture: its file comes back as "image_path". */
    private val imageEditor: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val item = editingItem
            // Cleared before the result is checked, so a cancelled edit leaves no stale item
            // behind for the next onItemEdit.
            editingItem = null
            if (result.resultCode != RESULT_OK || item == null) return@registerForActivityResult
            val path = result.data?.getStringExtra(PhotoEditorActivity.EXTRA_IMAGE_PATH) ?: return@registerForActivityResult
            val old = item.tag as? DiaryMedia ?: return@registerForActivityResult
            val file = File(path)
            // inJustDecodeBounds reads only the edited file's size into outWidth and outHeight. No
            // bitmap is kept in memory.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)
            // The new media keeps the old one's part and sub-part indices and its original path,
            // so it takes the same place in the content. Only the size, file name and path change.
            val media = DiaryMedia.createImage(
                old.getPartIndex(), old.getSubPartIndex(), options.outWidth, options.outHeight,
                file.length(), file.name, path, old.getOriginalPath()
            )
            // The content layout swaps the media of that one item in place.
            binding.diaryEditContentLayout.replaceMedia(item, media)
        }

    // ---- set-up ----

    override fun getLayoutId(): Int = R.layout.a7

    /**
     * Returns false to the base class. The screen's own toolbar, diaryEditToolbar, is set up in
     * initView instead.
     */
    override fun isToolbarVisible(): Boolean = false

    /**
     * Final, so every subclass keeps this order. The date comes first so that initView's
     * refreshDate can show it. The views and their listeners come next, and initData relies on
     * them. The data follows, and onContentReady runs last.
     */
    final override fun initViews(savedInstanceState: Bundle?) {
        // A status bar that is not light is taken as the dark theme. The mood popup's background
        // and setMenuIconTint follow this flag.
        isAlternateTheme = !isLightStatusBar()
        readTimeRange(savedInstanceState)
        initView(savedInstanceState)
        initData(savedInstanceState)
        onContentReady()
    }

    /**
     * Sets the date and time of a new diary: the intent's [EXTRA_TIME] when given, else now.
     * Export reads its time range here instead.
     */
    open fun readTimeRange(bundle: Bundle?) {
        // A missing extra reads as 0, and 0 or a negative value falls back to the current time.
        val time = intent?.getLongExtra(EXTRA_TIME, 0L) ?: 0L
        setDateTime(if (time > 0) time else System.currentTimeMillis())
    }

    /** Builds the screen: toolbar, header, content, tags and, when editing, the tools. */
    open fun initView(savedInstanceState: Bundle?) {
        val toolbar = binding.diaryEditToolbar
        // A subclass returns 0 for no icon, and the toolbar is then left without one.
        getNavIconRes().takeIf { it != 0 }?.let { toolbar.setNavigationIcon(it) }
        getTitleIconRes().takeIf { it != 0 }?.let { toolbar.setLogo(it) }
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // A subclass must set isMenuVisible before initView runs, or the menu is never built.
        if (isMenuVisible) setupMenu()
        initToolbar()

        val content = binding.diaryEditContentLayout
        // The content reports remove, insert, edit, share and rename taps through the
        // OnChildClickListener methods at the end of this class.
        content.mOnChildClickListener = this
        // Changes made while bindDiary fills the layout are ignored, because isBinding is true
        // during that time.
        content.onContentChangedListener = { if (!isBinding) hasChanges = true }
        // medias is the content's media list and index is the tapped entry. openMediaViewer maps
        // that index onto the pictures alone.
        content.onMediaOpenListener = { medias, index -> openMediaViewer(medias, index) }

        // All three parts of the date header open the pickers, but only while editing. In reading
        // and export mode, taps on them do nothing.
        binding.headDateLayout.setOnClickListener { if (editMode) pickDate() }
        binding.headDateTime.setOnClickListener { if (editMode) pickDate() }
        binding.headDateArrow.setOnClickListener { if (editMode) pickDate() }
        binding.headMood.setOnClickListener { if (editMode) showMoodPopup() }
        // A new diary starts with the first configured mood. bindDiary replaces it when a stored
        // diary is shown.
        setDefaultMood()

        // Read before setEditMode and applyBackground, which use it to decide whether the
        // background is visible while writing.
        isEyeOpen = DataStoreCore.getInstance().getBoolean(KEY_EYE_OPEN, true)
        initTools()
        initKeyboardArea()
        // Editing is on only when neither isContentVisible nor isExportMode was set before
        // initView ran.
        setEditMode(!isContentVisible && !isExportMode)
        // Shows the date set by readTimeRange. bindDiary sets and shows the date again once a
        // stored diary arrives.
        refreshDate()
    }

    /**
     * Loads the diary to show: the one already set (detail screen), else the "data" extra, else the
     * one with the "diaryId" extra; a new diary gets the last used text style and media layout.
     */
    open fun initData(savedInstanceState: Bundle?) {
        // In export mode no diary is loaded here, and none gets the new-diary defaults.
        if (isExportMode) return
        if (currentDiary == null) {
            @Suppress("DEPRECATION")
            currentDiary = intent?.getParcelableExtra("data")
        }
        // A diary that is already present is bound at once, without a database read.
        if (currentDiary != null) {
            bindDiary()
            return
        }
        // 0 means no id was given, and the coroutine goes straight to the new-diary defaults.
        val diaryId = intent?.getLongExtra("diaryId", 0L) ?: 0L
        lifecycleScope.launch {
            if (diaryId > 0) {
                // A failed read is reported and treated as not found, so the screen falls through
                // to a new diary.
                val diary = try {
                    ServiceLocator.getInstance().db.diaryDao().getDiaryWithMedia(diaryId)
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                    null
                }
                // The activity may have closed while the database was read. Binding is skipped
                // then, so the finished activity's views are not filled.
                if (diary != null && !isFinishing && !isDestroyed) {
                    currentDiary = diary
                    bindDiary()
                    return@launch
                }
            }
            try {
                // A new diary takes the text style from GetLastDiaryTextStyleConfig. The style is
                // set only if the activity still exists.
                val style = GetLastDiaryTextStyleConfig().run()
                if (!isDestroyed) binding.diaryEditContentLayout.setTextStyle(style)
                // The media layout type arrives through a callback and, like the style above, is
                // applied only if the activity is not destroyed.
                GetLastDiaryMediaLayoutType { type ->
                    if (!isDestroyed) binding.diaryEditContentLayout.setMediaLayoutType(type)
                }.run()
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
            }
            // Shows the plain theme colour and clears the background's tag, so getDiaryData stores
            // no background config for the diary.
            applyBackground(null)
        }
    }

    /** Toolbar of the editing screen; nothing here. */
    open fun initToolbar() {}

    /** Menu of the reading screen, set up when [isMenuVisible]; nothing here. */
    open fun setupMenu() {}

    /**
     * 0 means no icon; initView then leaves the navigation icon unset.
     */
    open fun getNavIconRes(): Int = 0

    open fun getTitleIconRes(): Int = 0

    /** Runs once the screen is set up: a new diary in the editor gets the cursor and keyboard. */
    open fun onContentReady() {
        // Only a diary that is still null once set-up ends gets the cursor. A diary bound during
        // initData opens without the keyboard.
        if (editMode && currentDiary == null) {
            // Posted, so restoreFocus runs after the content layout has gone through the layout
            // steps already queued.
            binding.diaryEditContentLayout.post { binding.diaryEditContentLayout.restoreFocus() }
        }
    }

    /**
     * Whether leaving is allowed now: an open tool panel or popup is closed first (and leaving
     * waits); otherwise true.
     */
    open fun onExitRequested(): Boolean {
        // A back press while a panel or popup is open only closes it, and the next back press
        // leaves the screen.
        if (closePanels()) return false
        return true
    }

    @Deprecated("Kept for the screens that override it")
    override fun onBackPressed() {
        if (onExitRequested()) {
            super.onBackPressed()
        }
    }

    // ---- showing a diary ----

    /** Puts [currentDiary] on screen: date, mood, title, content, style, background, tags and stickers. */
    fun bindDiary() {
        // A new diary has nothing to show.
        val diary = currentDiary ?: return
        // isBinding stays true through every step below and is reset in the finally block even if
        // a step throws, so filling the views never marks the diary as changed.
        isBinding = true
        try {
            val entry = diary.diary
            // setDateTime also resets the picked time, so a later updateTimeView cannot bring back
            // a time picked earlier.
            setDateTime(entry.getDTime())
            refreshDate()
            showMood(entry.getMood())
            val content = binding.diaryEditContentLayout
            // A missing or unreadable style keeps the style already set.
            parseStyle(entry.getTextStyleConfig())?.let { content.setTextStyle(it) }
            // Only layout types 1 to 3 are applied. Any other stored value, such as 0, keeps the
            // current layout.
            if (entry.getMediaLayoutType() in 1..3) content.setMediaLayoutType(entry.getMediaLayoutType())
            content.setContent(entry.getTitle(), entry.getTitleSpanJson(), diary.textList, diary.mediaList)
            // The edit state is set after setContent, so the newly built blocks get it too.
            content.setEditEnable(editMode)
            // An unreadable background config parses to null, which shows the plain theme colour.
            applyBackground(parseBackground(entry.getDiaryBgConfig()))
            tags.clear()
            tags.addAll(diary.tagList)
            showTags()
            showStickers(diary.stickerList)
            // Cleared after every step above, so a freshly bound diary starts with no changes.
            hasChanges = false
        } finally {
            isBinding = false
        }
    }

    /** Lays the bound diary out read-only for a page capture (export). */
    fun renderDiary() {
        // Turns off editing and the tools. refresh and requestLayout make the content lay out
        // again at its final size.
        setEditMode(false)
        binding.diaryEditContentLayout.refresh()
        binding.root.requestLayout()
    }

    /** The diary as it is on screen, with the id and times of the loaded one. */
    fun getDiaryData(): DiaryWithMedia {
        // The id, add time, weather, address and position come from the loaded diary. A new diary
        // keeps whatever DiaryEntry.create gives it.
        val old = currentDiary?.diary
        // Seconds and milliseconds are zeroed, so the same date and time always give the same
        // dTime. For example, hour 9 and minute 5 become 09:05:00.000 of that day in the device's
        // time zone.
        val calendar = Calendar.getInstance().apply {
            set(year, month, day, hour, minute, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val dTime = calendar.timeInMillis
        // Locale.US keeps ASCII digits in the stored date text, whatever the device language is.
        val dDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        val content = binding.diaryEditContentLayout
        // showMood keeps the mood id in the icon's tag. If no mood was ever shown, the tag is
        // empty and the mood is stored as 0.
        val mood = binding.headMood.tag as? Int ?: 0
        val entry = DiaryEntry.create(dDate, dTime, mood, content.getTitleText(), content.getPlainContent(), content.mediaLayoutType)
        if (old != null) {
            entry.setId(old.getId())
            entry.setAddTime(old.getAddTime())
            entry.setWeather(old.getWeather())
            entry.setAddress(old.getAddress())
            entry.setLat(old.getLat())
            entry.setLng(old.getLng())
        }
        entry.setTitleSpanJson(content.getTitleSpanJson())
        // The whole text style is stored as JSON, and parseStyle reads it back in bindDiary.
        entry.setTextStyleConfig(gson.toJson(content.textStyle))
        (binding.diaryContentBg.tag as? DiaryBgModel)?.let { entry.setDiaryBgConfig(gson.toJson(it)) }
        // For a new diary this is whatever id DiaryEntry.create set. The media, texts and stickers
        // are all given that same value.
        val diaryId = entry.getId()
        val stickers = binding.diaryStickerView.getStickerList()
        // Each sticker is stamped with the diary's id before it is handed over with the diary.
        stickers.forEach { it.diaryId = diaryId }
        // The tags are copied, so tag edits made on screen later do not change this snapshot.
        return DiaryWithMedia(entry, content.getMedias(diaryId), content.getTextRecords(diaryId), ArrayList(tags), stickers)
    }

    /**
     * Saves the diary (new or changed) with its media, texts, tags and stickers. With [exit] the
     * screen closes afterwards and hands back "diaryId". An empty diary is not saved; leaving then
     * just closes.
     */
    fun saveDiary(exit: Boolean) {
        // A save that is already running is not started a second time.
        if (isSaving) return
        val content = binding.diaryEditContentLayout
        // Stickers alone are enough to save. Only a diary with empty content and no stickers is
        // refused.
        if (content.isEmptyContent() && binding.diaryStickerView.getBank().isEmpty()) {
            // Leaving with nothing written just closes, without a result. Staying shows a message
            // instead.
            if (exit) finish() else com.belritro.zandroid.projectcore.util.blankj.ToastUtils.show(R.string.diary_empty_not_saved)
            return
        }
        // The diary data and the list of removed files are taken now, on the main thread, before
        // the coroutine starts. Edits made during the save do not get into this write.
        val diary = getDiaryData()
        val removed = removedFiles.toList()
        isSaving = true
        mViewModel.showLoading()
        lifecycleScope.launch {
            try {
                ServiceLocator.getInstance().db.diaryDao().insertDiaryWithMedia(diary)
                // Removed media files are deleted only after the write succeeds. If the write
                // throws, this step is skipped and the files stay in the list for the next save.
                removed.forEach { it.delete() }
                // Only the files deleted here leave the list. Files removed while the save was
                // running wait for the next save.
                removedFiles.removeAll(removed)
                // The saved snapshot becomes the current diary, and later calls to getDiaryData
                // copy the id and times from it.
                currentDiary = diary
                hasChanges = false
                mViewModel.diaryLiveData.value = diary
                if (exit) {
                    // The calling screen gets the saved diary's id and isDelete set to false.
                    setResult(RESULT_OK, Intent().putExtra("diaryId", diary.diary.getId()).putExtra("isDelete", false))
                    finish()
                }
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                com.belritro.zandroid.projectcore.util.blankj.ToastUtils.show(R.string.diary_save_failed)
            } finally {
                // Reset in finally, so a save that failed can be tried again.
                isSaving = false
                mViewModel.hideLoading()
            }
        }
    }

    /** Leaves the editor: saving first when [save] is true, else dropping the changes. */
    fun finishEditing(save: Boolean) {
        if (save) saveDiary(true) else finish()
    }

    /** Marks the diary as changed (true) or as saved (false). */
    fun updateEditState(changed: Boolean) {
        hasChanges = changed
    }

    /** The ViewModel of this screen. */
    fun viewModel(): DiaryViewModel = mViewModel

    /** Turns editing of the whole diary on or off; the tools show only while editing. */
    fun setEditMode(edit: Boolean) {
        // editMode is set first, because showTags at the end reads it to decide whether tags get
        // remove buttons.
        editMode = edit
        binding.diaryEditContentLayout.setEditEnable(edit)
        binding.diaryStickerView.editable = edit
        val tools = if (edit) View.VISIBLE else View.GONE
        binding.diaryEditBottomLayout.visibility = tools
        binding.editDiaryToolMainParentLayout.visibility = tools
        binding.editDiaryToolMainRootLayout.visibility = tools
        binding.headDateArrow.visibility = tools
        // Leaving edit mode also closes any open panel or popup.
        if (!edit) closePanels()
        showTags()
    }

    /** Shows ([open]) or hides the diary background while writing, and remembers the choice. */
    fun setEyeOpen(open: Boolean) {
        isEyeOpen = open
        // The choice is stored, and initView reads it back on the next start.
        DataStoreCore.getInstance().putBoolean(KEY_EYE_OPEN, open)
        // INVISIBLE rather than GONE, so the background keeps its size and the views around it do
        // not move.
        val visibility = if (open) View.VISIBLE else View.INVISIBLE
        binding.diaryContentBg.visibility = visibility
    }

    /** Tints the icon of the menu item [itemId] with the toolbar's text colour. */
    fun setMenuIconTint(menu: Menu, itemId: Int) {
        val icon = menu.findItem(itemId)?.icon ?: return
        // White on the dark theme, dark grey otherwise.
        val color = if (isAlternateTheme) Color.WHITE else Color.DKGRAY
        // mutate gives this icon its own drawable state, so the colour filter does not reach other
        // drawables loaded from the same resource.
        icon.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    // ---- date, time and mood ----

    private fun setDateTime(time: Long) {
        // Splits a millisecond time into the date and time fields in the device's time zone, and
        // makes the picked time equal to it.
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
        selectedHour = hour
        selectedMinute = minute
    }

    /** Shows the date and time in the user's date format. */
    fun refreshDate() {
        val calendar = Calendar.getInstance().apply { set(year, month, day, hour, minute, 0) }
        // If looking up the user's format throws, a fixed pattern is used instead.
        val format = try {
            getTimeFormat()
        } catch (e: Exception) {
            "yyyy-MM-dd HH:mm"
        }
        // A pattern that SimpleDateFormat rejects falls back to the system's date format, which
        // shows the date without the time.
        binding.headDateTime.text = try {
            SimpleDateFormat(format, Locale.getDefault()).format(calendar.time)
        } catch (e: IllegalArgumentException) {
            DateFormat.getDateFormat(this).format(calendar.time)
        }
        // Counts as a change only once a diary exists and no binding is running. Showing a new
        // diary's start date marks nothing.
        if (!isBinding && currentDiary != null) hasChanges = true
    }

    /** Takes the time picked last ([selectedHour], [selectedMinute]) and shows it. */
    fun updateTimeView() {
        // The picked time becomes the diary's time; the date is left as it is.
        hour = selectedHour
        minute = selectedMinute
        refreshDate()
        hasChanges = true
    }

    private fun pickDate() {
        DatePickerDialog(this, { _, y, m, d ->
            year = y
            month = m
            day = d
            refreshDate()
            hasChanges = true
            // A format with a time asks for the time as well.
            val format = getTimeFormat()
            // A format with HH opens a 24-hour time picker, and one with only hh opens a 12-hour
            // picker. A format without a time asks for no time at all.
            if (format.contains("HH") || format.contains("hh")) {
                // The picker opens at the current hour and minute. Cancelling it keeps them
                // unchanged.
                TimePickerDialog(this, { _, h, min ->
                    selectedHour = h
                    selectedMinute = min
                    updateTimeView()
                }, hour, minute, format.contains("HH")).show()
            }
        }, year, month, day).show()
    }

    private fun setDefaultMood() {
        // With no moods configured, the icon keeps its layout default and getDiaryData stores mood
        // 0.
        val moods = MoodConfig.getInstance().getMoods()
        if (moods.isNotEmpty()) showMood(moods[0].getId())
    }

    private fun showMood(moodId: Int) {
        // An id not in the current list falls back to the first mood. An empty list leaves the
        // icon as it is.
        val mood = MoodConfig.getInstance().getMoods().firstOrNull { it.getId() == moodId }
            ?: MoodConfig.getInstance().getMoods().firstOrNull() ?: return
        binding.headMood.setImageResource(mood.getResId())
        binding.headMood.setColorFilter(mood.getColor())
        // getDiaryData reads the mood id back from this tag.
        binding.headMood.tag = mood.getId()
    }

    private fun showMoodPopup() {
        // Six icons a line, so that every mood and the last entry fit on a phone's width.
        val row = GridLayout(this).apply {
            columnCount = 6
            setPadding(dp(8), dp(8), dp(8), dp(8))
            setBackgroundColor(if (isAlternateTheme) Color.DKGRAY else Color.WHITE)
        }
        // The last argument makes the popup focusable while it is shown.
        val popup = PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for (mood in MoodConfig.getInstance().getMoods()) {
            val icon = ImageView(this).apply {
                setImageResource(mood.getResId())
                setColorFilter(mood.getColor())
                setPadding(dp(4), dp(4), dp(4), dp(4))
                tag = mood.getId()
                setOnClickListener {
                    showMood(mood.getId())
                    hasChanges = true
                    popup.dismiss()
                }
            }
            // Each icon takes a 40 dp cell. With six columns, a full line is 240 dp plus 16 dp of
            // padding.
            row.addView(icon, ViewGroup.LayoutParams(dp(40), dp(40)))
        }
        // The last entry opens the choice of mood icon sets.
        val more = ImageView(this).apply {
            setImageResource(android.R.drawable.ic_menu_more)
            setOnClickListener {
                popup.dismiss()
                startActivity(Intent(this@DiaryActivity, MoodSelectActivity::class.java))
            }
        }
        row.addView(more, ViewGroup.LayoutParams(dp(40), dp(40)))
        // moodPopup is cleared on every dismiss, so closePanels only sees a popup that is still
        // open.
        popup.setOnDismissListener { moodPopup = null }
        moodPopup = popup
        popup.showAsDropDown(binding.headMood)
    }

    // ---- background ----

    private fun parseBackground(json: String?): DiaryBgModel? {
        // A missing or empty config means no background.
        if (json.isNullOrEmpty()) return null
        return try {
            // A malformed config is reported and treated as none, so a bad stored value does not
            // stop the diary from showing.
            gson.fromJson(json, DiaryBgModel::class.java)
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            null
        }
    }

    private fun parseStyle(json: String?): EditTextStyleConfig? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, EditTextStyleConfig::class.java)
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            null
        }
    }

    /**
     * Shows [model] behind the diary: its picture file when it exists, else its gradient, else its
     * asset picture; without one (or id 0) the theme's plain colour.
     */
    fun applyBackground(model: DiaryBgModel?) {
        val bg = binding.diaryContentBg
        // The tag holds the model for getDiaryData and for the background dialog. It is set even
        // when drawing fails below.
        bg.tag = model
        // The plain colour follows the dark-mode flag.
        val plain = ContextCompat.getColor(this, if (FeatureFlags.isDarkMode()) R.color.bq else R.color.c3)
        try {
            if (model == null || model.diaryBgId == 0) {
                bg.setTileImageColor(plain)
            } else {
                val path = model.filePath
                val file = path?.let { if (it.startsWith("file://")) File(Uri.parse(it).path ?: "") else File(it) }
                when {
                    file != null && file.exists() -> bg.loadImage(path!!, true)
                    // A missing angle is read as "0".
                    !model.colors.isNullOrEmpty() -> bg.setGradientBackground(model.angle ?: "0", model.colors!!)
                    model.assetFileName.isNotEmpty() -> bg.loadAssetImage(model.bgAssetPath, true)
                    else -> bg.setTileImageColor(plain)
                }
            }
        } catch (e: Exception) {
            // A drawing failure is reported, and the background keeps whatever it showed before.
            ExceptionReport.reportException(e)
        }
        // Reading and export always show the background. While editing, the eye switch decides.
        bg.visibility = if (isEyeOpen || !editMode) View.VISIBLE else View.INVISIBLE
    }

    // ---- tags ----

    private fun showTags() {
        val layout = binding.tagListLayout
        // The rows are rebuilt from scratch on every call, so they always match the tags list.
        layout.removeAllViews()
        for (tag in tags) {
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp(8), dp(4), dp(4), dp(4))
                // The row's tag holds the DiaryTag, so the remove button can find it through its
                // parent.
                this.tag = tag
            }
            val name = TextView(this).apply {
                text = "#" + tag.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
            row.addView(name)
            if (editMode) {
                val remove = ImageView(this).apply {
                    setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                    setOnClickListener { view ->
                        val tagRow = view.parent as View
                        tags.remove(tagRow.tag as DiaryTag)
                        layout.removeView(tagRow)
                        hasChanges = true
                    }
                }
                row.addView(remove, LinearLayout.LayoutParams(dp(20), dp(20)))
            }
            layout.addView(row)
        }
        // With no tags, the whole area is hidden.
        layout.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showTagDialog() {
        val dialog = DiaryTagAddDialog()
        dialog.listener = object : DiaryTagAddDialog.TagAddListener {
            override fun onTagAdded(newTag: String) {
                // Names are trimmed, and an empty name or one already on this diary is ignored. "
                // work " and "work" therefore count as the same tag.
                val name = newTag.trim()
                if (name.isEmpty() || tags.any { it.name == name }) return
                lifecycleScope.launch {
                    val existing = try {
                        // A stored tag with the same name is reused instead of a new one being
                        // made. If the lookup fails, a new tag is created.
                        ServiceLocator.getInstance().db.diaryDao().getAllTags().firstOrNull { it.name == name }
                    } catch (e: Exception) {
                        null
                    }
                    tags.add(existing ?: DiaryTag.create(name))
                    hasChanges = true
                    showTags()
                }
            }
        }
        // The dialog is shown only after the tag list has been read. If the read fails, the dialog
        // opens with an empty list.
        lifecycleScope.launch {
            try {
                dialog.tagList.addAll(ServiceLocator.getInstance().db.diaryDao().getAllTags())
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
            }
            dialog.showDialog(supportFragmentManager)
        }
    }

    // ---- stickers ----

    private fun showStickers(stickers: List<AttachmentRecord>) {
        val view = binding.diaryStickerView
        // The bank is cleared first, so binding a diary twice does not double its stickers.
        view.bank.clear()
        for (sticker in stickers) {
            // A sticker whose picture cannot be loaded is skipped and never reaches the view.
            val bitmap = sticker.loadBitmap() ?: continue
            // stickerWith is the stored width, and an isMirrored value of 1 marks a mirrored
            // sticker.
            addStickerFrame(bitmap, sticker.stickerPathFrom, sticker.stickerPath, sticker.stickerLeft, sticker.stickerTop,
                sticker.stickerWith, sticker.stickerHeight, sticker.rotateAngle, sticker.isMirrored == 1)
        }
        view.invalidate()
    }

    private fun addStickerFrame(
        bitmap: android.graphics.Bitmap, from: Int, path: String, left: Int, top: Int,
        width: Int, height: Int, rotation: Float, mirrored: Boolean
    ) {
        val view = binding.diaryStickerView
        val frame = StickerFrame(this)
        // type records the source that callers pass: 1 from addAssetSticker, 2 from
        // addStickerFromUri. name holds the path.
        frame.type = from
        frame.name = path
        frame.bitmap = bitmap
        frame.rotation = rotation
        frame.init(bitmap, left, top, width, height)
        if (mirrored) frame.flipHorizontal()
        // Keys are one above the highest in use, starting at 1. With keys 1 and 4 in use, the next
        // is 5.
        val id = (view.bank.keys.maxOrNull() ?: 0) + 1
        view.bank[id] = frame
        view.invalidate()
    }

    /** Places a sticker from the app's assets in the middle of the sticker area. */
    private fun addAssetSticker(assetPath: String) {
        val bitmap = try {
            // use closes the asset stream even if decoding throws. A missing asset is reported and
            // nothing is added.
            assets.open(assetPath).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            null
        } ?: return
        placeSticker(bitmap, 1, assetPath)
    }

    private fun addStickerFromUri(uri: Uri) {
        lifecycleScope.launch {
            // The copy runs on the IO dispatcher, while decoding and placing the sticker happen
            // back on the main thread.
            val file = withContext(Dispatchers.IO) {
                try {
                    val dir = File(filesDir, "sticker").apply { mkdirs() }
                    // Each pick gets a new file name from the current time, so copies of earlier
                    // stickers stay untouched.
                    val target = File(dir, "sticker_${System.currentTimeMillis()}.png")
                    // If the resolver gives no stream, nothing is written but the target is still
                    // returned. decodeFile then gives null, and nothing is added.
                    contentResolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
                    target
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                    null
                }
            } ?: return@launch
            val bitmap = BitmapFactory.decodeFile(file.path) ?: return@launch
            // Source 2 marks a sticker copied from a picked picture.
            placeSticker(bitmap, 2, file.path)
        }
    }

    private fun placeSticker(bitmap: android.graphics.Bitmap, from: Int, path: String) {
        val view = binding.diaryStickerView
        // The width is fixed at 96 dp and the height follows the picture's ratio. A 200 by 100
        // picture at density 2 becomes 192 by 96 px.
        val size = dp(96)
        val height = if (bitmap.width > 0) size * bitmap.height / bitmap.width else size
        // Centred in the sticker view. If the view is not laid out yet (width 0) or is smaller
        // than the sticker, the edge is clamped to 0.
        val left = ((view.width - size) / 2).coerceAtLeast(0)
        val top = ((view.height - height) / 2).coerceAtLeast(0)
        addStickerFrame(bitmap, from, path, left, top, size, height, 0f, false)
        hasChanges = true
    }

    // ---- tools ----

    private fun initTools() {
        // A long press on the font button opens the full text style dialog instead of the
        // formatting panel.
        binding.toolBg.setOnClickListener { showBackgroundDialog() }
        binding.toolFont.setOnClickListener { togglePanel(binding.editDiaryToolTextLayout) }
        binding.toolFont.setOnLongClickListener { showTextStyleDialog(); true }
        binding.toolEmoji.setOnClickListener { toggleEmojiPanel() }
        binding.toolSticker.setOnClickListener { showStickerDialog() }
        binding.toolImage.setOnClickListener { showMediaDialog() }
        binding.toolVoice.setOnClickListener { showAudioDialog() }
        binding.toolTag.setOnClickListener { showTagDialog() }
        binding.toolPan.setOnClickListener { painter.launch(Intent(this, PaintActivity::class.java)) }
        binding.toolBullet.setOnClickListener { toggleBulletPanel() }

        // Bold and italic are StyleSpans matched by their style value. Underline and
        // strike-through are matched by span class.
        binding.textToolBold.setOnClickListener { toggleStyle(Typeface.BOLD) }
        binding.textToolItalic.setOnClickListener { toggleStyle(Typeface.ITALIC) }
        binding.textToolUnderline.setOnClickListener { toggleSpan(UnderlineSpan::class.java) { UnderlineTextSpan() } }
        binding.textToolStrikeThrough.setOnClickListener { toggleSpan(StrikethroughSpan::class.java) { StrikeSpan() } }
        // Each tap changes the size by 2 scaled pixels; see changeSize.
        binding.textToolTextsizeBig.setOnClickListener { changeSize(2) }
        binding.textToolTextsizeSmall.setOnClickListener { changeSize(-2) }
        binding.textToolTextColor.setOnClickListener { showColorPanel(true) }
        binding.textToolTextBgColor.setOnClickListener { showColorPanel(false) }
        binding.editDiaryToolTextColorBackBtn.setOnClickListener { dismissColorPicker() }
        binding.editDiaryToolTextColorDeleteBtn.setOnClickListener { clearColor() }
        binding.editDiaryToolTextColorSelectBtn.setOnClickListener { showColorPickerDialog() }
        // The colour swatches are built once, at set-up.
        fillColorSwatches()
    }

    /** Panels that replace the keyboard area; at most one is open. */
    private fun panels(): List<View> = listOf(
        binding.diaryEmojiLayout.root,
        binding.diaryBulletLayout.root,
        binding.editDiaryToolTextLayout,
        binding.editDiaryToolTextColorLayout
    )

    private fun togglePanel(panel: View) {
        // A panel that was visible closes. Any other panel opens while the rest close, so at most
        // one shows.
        val open = panel.visibility != View.VISIBLE
        panels().forEach { it.visibility = View.GONE }
        if (open) {
            // The keyboard is hidden before the panel opens.
            hideKeyboard()
            panel.visibility = View.VISIBLE
        }
    }

    /** Closes an open panel or popup; true when there was one. */
    private fun closePanels(): Boolean {
        // Closes every open panel, the mood popup and the tool popup in one pass. onExitRequested
        // and setEditMode both use the result or the side effect.
        var closed = false
        panels().forEach {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
                closed = true
            }
        }
        // moodPopup is set back to null by its own dismiss listener.
        moodPopup?.let { it.dismiss(); closed = true }
        popupWindow?.let { it.dismiss(); popupWindow = null; closed = true }
        return closed
    }

    /** Focuses [editText] for typing: panels close, the cursor goes to the end and the keyboard opens. */
    fun startTyping(editText: EditText) {
        // Reading and export never bring up the keyboard.
        if (!editMode) return
        panels().forEach { it.visibility = View.GONE }
        editText.requestFocus()
        // The cursor goes to the end of the text, or to 0 when the text is empty.
        editText.setSelection(editText.text?.length ?: 0)
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Runs [action] once the edit text has been laid out. */
    fun executeAction(action: EditTextAction) {
        // post queues the action on the view's message queue, so it runs after the layout work
        // already queued there.
        action.editText.post(action)
    }

    /** Same as [executeAction]. */
    fun runEditAction(action: EditTextAction) {
        executeAction(action)
    }

    private fun hideKeyboard() {
        // Falls back to the root when nothing has focus, because hiding needs a window token.
        val focus = currentFocus ?: binding.root
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /** The keyboard's height fills the space below the tools, so panels open at the same height. */
    private fun initKeyboardArea() {
        val area = binding.diaryKeyboardArea
        // A height stored earlier sizes the area right away, so panels open at the keyboard's size
        // before the keyboard appears in this session.
        if (keyboardHeight > 0) area.layoutParams?.height = keyboardHeight
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // The keyboard inset includes the navigation bar, so the bar is subtracted. An ime
            // bottom of 900 px with a 120 px bar gives 780 px.
            val height = ime - bars
            // Only a new positive height is stored and applied. When the keyboard closes (0 or
            // less), the last height stays for the panels.
            if (height > 0 && height != keyboardHeight) {
                keyboardHeight = height
                DataStoreCore.getInstance().putInt(height, "key_board_height")
                area.layoutParams = area.layoutParams?.apply { this.height = height }
            }
            // The spacer shows only while the keyboard is open.
            area.visibility = if (height > 0) View.VISIBLE else View.GONE
            // The insets are passed on, so the views below still receive them.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    // ---- text formatting ----

    private fun focusedEdit(): EditText? = binding.diaryEditContentLayout.editFocusedView as? EditText

    private fun selection(edit: EditText): Pair<Int, Int>? {
        // Start and end are ordered, because a selection made backwards has its start after its
        // end.
        val start = minOf(edit.selectionStart, edit.selectionEnd)
        val end = maxOf(edit.selectionStart, edit.selectionEnd)
        // No cursor or an empty selection gives null, so the formatting tools act only on selected
        // text.
        return if (start < 0 || start == end) null else start to end
    }

    private fun toggleStyle(style: Int) {
        val edit = focusedEdit() ?: return
        val (start, end) = selection(edit) ?: return
        val text = edit.text ?: return
        // Only spans with the same style count, so making bold text italic adds italic instead of
        // removing the bold.
        val existing = text.getSpans(start, end, StyleSpan::class.java).filter { it.style == style }
        // A matching span anywhere in the range turns the style off for the whole selection. No
        // match turns it on.
        if (existing.isNotEmpty()) {
            existing.forEach { removeSpanKeepingOutside(text, it, start, end) }
        } else {
            // EXCLUSIVE_EXCLUSIVE means text typed at either edge of the selection does not take
            // the style.
            text.setSpan(if (style == Typeface.BOLD) BoldSpan() else ItalicSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        hasChanges = true
    }

    private fun <T : CharacterStyle> toggleSpan(type: Class<T>, create: () -> Any) {
        val edit = focusedEdit() ?: return
        val (start, end) = selection(edit) ?: return
        val text = edit.text ?: return
        val existing = text.getSpans(start, end, type)
        // Any span of the type in the range turns it off across the selection; none turns it on.
        if (existing.isNotEmpty()) {
            existing.forEach { removeSpanKeepingOutside(text, it, start, end) }
        } else {
            text.setSpan(create(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        hasChanges = true
    }

    /** Removes [span] from start..end; the parts of it outside that range stay styled. */
    private fun removeSpanKeepingOutside(text: Editable, span: Any, start: Int, end: Int) {
        // The positions are read before removal, because a removed span no longer has them.
        val spanStart = text.getSpanStart(span)
        val spanEnd = text.getSpanEnd(span)
        text.removeSpan(span)
        // For example, bold over 0..10 with a selection of 3..6 becomes bold over 0..3 and 6..10.
        if (spanStart < start) text.setSpan(copyOf(span), spanStart, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (spanEnd > end) text.setSpan(copyOf(span), end, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Setting the same span object again moves it, so each kept outer part gets a new object of
     * the same kind and value. Unknown types are returned as they are.
     */
    private fun copyOf(span: Any): Any = when (span) {
        is StyleSpan -> if (span.style == Typeface.BOLD) BoldSpan() else ItalicSpan()
        is UnderlineSpan -> UnderlineTextSpan()
        is StrikethroughSpan -> StrikeSpan()
        is AbsoluteSizeSpan -> AbsoluteSizeSpan(span.size, span.dip)
        is ForegroundColorSpan -> ForegroundColorSpan(span.foregroundColor)
        is BackgroundColorSpan -> BackgroundColorSpan(span.backgroundColor)
        else -> span
    }

    /** Makes the selected text [delta] pixels (scaled) bigger or smaller. */
    private fun changeSize(delta: Int) {
        val edit = focusedEdit() ?: return
        val (start, end) = selection(edit) ?: return
        val text = edit.text ?: return
        val spans = text.getSpans(start, end, AbsoluteSizeSpan::class.java)
        // The current size comes from the first size span in the selection, or else from the
        // view's text size in pixels.
        val current = spans.firstOrNull()?.size ?: edit.textSize.toInt()
        spans.forEach { removeSpanKeepingOutside(text, it, start, end) }
        // The step is in scaled pixels: with a scale of 3, a delta of +2 adds 6 px.
        val step = (delta * resources.displayMetrics.scaledDensity).toInt()
        // The result stays between 10 and 40 dp. At density 3 that is 30 to 120 px, so 118 px plus
        // 6 stops at 120.
        val size = (current + step).coerceIn(dp(10), dp(40))
        // AbsoluteSizeSpan without the dip flag takes its size in pixels.
        text.setSpan(AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        hasChanges = true
    }

    private fun showColorPanel(forText: Boolean) {
        colorForText = forText
        val edit = focusedEdit()
        // The selection is remembered now, and applyColor and clearColor use this range. It is -1
        // when no edit text has focus.
        colorSelectionStart = edit?.let { minOf(it.selectionStart, it.selectionEnd) } ?: -1
        colorSelectionEnd = edit?.let { maxOf(it.selectionStart, it.selectionEnd) } ?: -1
        panels().forEach { it.visibility = View.GONE }
        binding.editDiaryToolTextColorLayout.visibility = View.VISIBLE
    }

    private fun fillColorSwatches() {
        val layout = binding.editDiaryToolTextColorColorsLayout
        layout.removeAllViews()
        (layout as? LinearLayout)?.orientation = LinearLayout.HORIZONTAL
        for (entry in EditTextStyleConfig.getColorList()) {
            // The hex text of each list entry becomes a colour int, and each swatch applies its
            // own colour.
            val color = EditTextStyleConfig.colorFromText(entry.hex)
            val swatch = View(this).apply {
                setBackgroundColor(color)
                setOnClickListener { applyColor(color) }
            }
            val params = LinearLayout.LayoutParams(dp(28), dp(28)).apply { setMargins(dp(4), dp(4), dp(4), dp(4)) }
            layout.addView(swatch, params)
        }
    }

    /** Colours the remembered selection's text or background with [color]. */
    private fun applyColor(color: Int) {
        val edit = focusedEdit() ?: return
        val text = edit.text ?: return
        // A range remembered by showColorPanel or prepareColorDialog is used first. Without one,
        // the live selection is used.
        val start = colorSelectionStart.takeIf { it >= 0 } ?: minOf(edit.selectionStart, edit.selectionEnd)
        val end = colorSelectionEnd.takeIf { it >= 0 } ?: maxOf(edit.selectionStart, edit.selectionEnd)
        // Without a range, or with one that now runs past the end of the text, nothing happens.
        if (start < 0 || start >= end || end > text.length) return
        val type = if (colorForText) ForegroundColorSpan::class.java else BackgroundColorSpan::class.java
        // Old colour spans of the same kind are cut out of the range first, so colours do not
        // stack.
        text.getSpans(start, end, type).forEach { removeSpanKeepingOutside(text, it, start, end) }
        text.setSpan(if (colorForText) ForegroundColorSpan(color) else BackgroundColorSpan(color), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        (if (colorForText) binding.textToolTextColorColor else binding.textToolTextBgColorColor).setBackgroundColor(color)
        hasChanges = true
    }

    private fun clearColor() {
        val edit = focusedEdit() ?: return
        val text = edit.text ?: return
        // Only a remembered range is cleared; the live selection is not read here.
        val start = colorSelectionStart.takeIf { it >= 0 } ?: return
        // The end must lie after the start and within the text. A range of 4..12 on text that is
        // now 10 long clears nothing.
        val end = colorSelectionEnd.takeIf { it > start && it <= text.length } ?: return
        val type = if (colorForText) ForegroundColorSpan::class.java else BackgroundColorSpan::class.java
        text.getSpans(start, end, type).forEach { removeSpanKeepingOutside(text, it, start, end) }
        hasChanges = true
    }

    /** Before a colour dialog opens: the keyboard goes away and the selection is remembered. */
    fun prepareColorDialog() {
        val edit = focusedEdit()
        // A range remembered earlier is kept; -1 means none has been remembered yet.
        if (edit != null && colorSelectionStart < 0) {
            colorSelectionStart = minOf(edit.selectionStart, edit.selectionEnd)
            colorSelectionEnd = maxOf(edit.selectionStart, edit.selectionEnd)
        }
        hideKeyboard()
    }

    /** Closes the colour panel and goes back to the text tools. */
    fun dismissColorPicker() {
        binding.editDiaryToolTextColorLayout.visibility = View.GONE
        binding.editDiaryToolTextLayout.visibility = View.VISIBLE
        // Also closes a colour popup, if one is open.
        popupWindow?.dismiss()
        popupWindow = null
    }

    /** Closes the colour popup; same as [dismissColorPicker]. */
    fun dismissColorPopup() {
        dismissColorPicker()
    }

    /**
     * Shows the full colour picker. Both its confirm button and its recent colours end in
     * applyColor on the remembered range.
     */
    private fun showColorPickerDialog() {
        prepareColorDialog()
        val callback = object : SelectColorCallback {
            override fun onColorSelected(color: Int) {
                applyColor(color)
            }
        }
        val builder = ColorPickerDialogBuilder(this, 0)
        // The preference name lets the colour picker library keep its last colour between
        // openings.
        builder.colorPickerView?.setPreferenceName("DiaryColorPicker")
        builder.setPositiveButton(getString(R.string.c_),
            com.skydoves.colorpickerview.listeners.ColorEnvelopeListener { envelope, _ -> callback.onColorSelected(envelope.color) })
        builder.setNegativeButton(getString(R.string.bh)) { dialog, _ -> dialog.dismiss() }
        builder.attachAlphaSlideBar = true
        builder.attachBrightnessSlideBar = true
        builder.bottomSpace = dp(12)
        val dialog = builder.create()
        // Set after create, and closes the dialog it was built for. The recent colour arrives as
        // text and goes through Color.parseColor.
        builder.colorClickListener = com.belritro.diarybook.main.ui.dialog.ColorDialog.ColorListener { color ->
            callback.onColorPicked(Color.parseColor(color))
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showTextStyleDialog() {
        val content = binding.diaryEditContentLayout
        val dialog = DiaryEditTextStyleDialog()
        // The dialog works on the content's own style object. Each callback below changes one
        // field and sets the style again so the text redraws.
        dialog.editStyle = content.textStyle
        dialog.fontChangeListener = object : DiaryEditTextStyleDialog.FontChangeListener {
            override fun onFontSelected(textFont: Int, fontName: String) {
                content.textStyle.textFont = textFont
                content.textStyle.textFontName = fontName
                content.setTextStyle(content.textStyle)
                hasChanges = true
            }

            override fun onFontNameChanged(fontName: String) {
                // The style dialog reports the picked text colour through this entry.
                content.textStyle.textColor = fontName
                content.setTextStyle(content.textStyle)
                hasChanges = true
            }

            override fun onAlignChanged(align: Int) {
                content.textStyle.textAlign = align
                content.setTextStyle(content.textStyle)
                hasChanges = true
            }

            override fun onFontSizeChanged(size: Int) {
                content.textStyle.textSize = size
                content.setTextStyle(content.textStyle)
                hasChanges = true
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

    private fun showBackgroundDialog() {
        val dialog = DiaryBgDialog()
        // The background now shown, taken from the background view's tag, is marked in the dialog.
        dialog.selectedBg = binding.diaryContentBg.tag as? DiaryBgModel
        dialog.bgSelectListener = object : DiaryBgDialog.BgSelectListener {
            override fun onBgSelected(model: DiaryBgModel) {
                applyBackground(model)
                hasChanges = true
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

    private fun showStickerDialog() {
        val dialog = DiaryStickerDialog()
        dialog.listener = object : DiaryStickerDialog.StickerDialogListener {
            override fun onStickerSelected(stickerName: String) {
                // The sticker dialog gives only a file name; these stickers are read from the
                // image/sticker folder of the assets.
                addAssetSticker("image/sticker/$stickerName")
            }

            override fun onAddSticker() {
                stickerPicker.launch("image/*")
            }
        }
        dialog.show(supportFragmentManager, "DiaryStickerDialog")
    }

    private fun showMediaDialog() {
        val dialog = DiaryMediaSelectDialog()
        // The dialog opens on the current media layout.
        dialog.layoutMode = binding.diaryEditContentLayout.mediaLayoutType
        dialog.listener = object : DiaryMediaSelectDialog.MediaSelectListener {
            override fun onMediaTypeSelected(mediaType: Int) {
                // 1 pictures, anything else videos.
                if (mediaType == 1) imagePicker.launch("image/*") else videoPicker.launch("video/*")
            }

            // A layout chosen in the dialog applies at once, before any media are picked.
            override fun onLayoutModeChanged(layoutMode: Int) {
                binding.diaryEditContentLayout.setMediaLayoutType(layoutMode)
                hasChanges = true
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

    private fun showAudioDialog() {
        val dialog = DiaryAudioSelectDialog()
        dialog.listener = object : DiaryAudioSelectDialog.AudioSelectListener {
            override fun onAddAudioSelected() {
                audioPicker.launch("audio/*")
            }

            override fun onRecordSelected() {
                // The recording comes back through voiceRecorder with its name and path.
                voiceRecorder.launch(Intent(this@DiaryActivity, VoiceRecordActivity::class.java))
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

    private fun toggleEmojiPanel() {
        val panel = binding.diaryEmojiLayout
        // Emoji are loaded and the pager is built only on the first open; later taps just toggle
        // the panel.
        if (panel.emojiViewPager.adapter == null) {
            EmojiCache.getInstance().load(assets)
            val groups = EmojiCache.getInstance().getLoadedEmojis()
            panel.emojiViewPager.adapter = EmojiPagerAdapter(groups)
            panel.emojiTabLayout.setupWithViewPager(panel.emojiViewPager)
        }
        togglePanel(panel.root)
    }

    private fun insertText(value: String) {
        // Inserts into the focused edit text, or else into the content's last edit view. With
        // neither, nothing happens.
        val edit = focusedEdit() ?: binding.diaryEditContentLayout.getLastEditView() as? EditText ?: return
        val text = edit.text ?: return
        // A selection is replaced by the emoji. A missing cursor (-1) becomes 0, so the emoji goes
        // at the start.
        val start = minOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        val end = maxOf(edit.selectionStart, edit.selectionEnd).coerceAtLeast(0)
        text.replace(start, end, value)
    }

    /** One page of emoji per group; a tap writes the emoji at the cursor. */
    private inner class EmojiPagerAdapter(private val groups: List<EmojiGroupModel>) : PagerAdapter() {
        /**
         * One page per emoji group, and each tab title is the group's groupChar.
         */
        override fun getCount(): Int = groups.size
        /**
         * instantiateItem returns the grid itself, so each page's view is also its key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
        override fun getPageTitle(position: Int): CharSequence = groups[position].groupChar

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val chars = groups[position].emojiList.map { it.getChar() }
            val grid = GridView(container.context).apply {
                // Eight emoji per row.
                numColumns = 8
                adapter = ArrayAdapter(container.context, android.R.layout.simple_list_item_1, chars)
                setOnItemClickListener { _, _, index, _ -> insertText(chars[index]) }
            }
            container.addView(grid)
            return grid
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    private fun toggleBulletPanel() {
        val list = binding.diaryBulletLayout.bulletRecyclerView
        // The layout manager and adapter are made only on the first open.
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            list.adapter = BulletAdapter()
        }
        togglePanel(binding.diaryBulletLayout.root)
    }

    /** The bullet kinds; a tap turns the selected paragraphs into (or back from) a list with that bullet. */
    private inner class BulletAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The nine bullet kinds, in the order the panel shows them.
         */
        private val names = listOf(
            SpanModel.SPAN_BULLET_CIRCLE, SpanModel.SPAN_BULLET_NUMBER, SpanModel.SPAN_BULLET_HEART,
            SpanModel.SPAN_BULLET_STAR, SpanModel.SPAN_BULLET_DIAMOND, SpanModel.SPAN_BULLET_TICK,
            SpanModel.SPAN_BULLET_CROSS, SpanModel.SPAN_BULLET_TRIANGLE, SpanModel.SPAN_BULLET_ALARM
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(dp(56), dp(48))
                gravity = Gravity.CENTER_VERTICAL
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val name = names[position]
            // A single zero-width character carries the bullet span, so the cell shows only that
            // bullet.
            val text = android.text.SpannableString("\u200B")
            text.setSpan(BulletSpan(name), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            (holder.itemView as TextView).text = text
            // The tap is handed to DialogClickListener together with this bullet's name.
            holder.itemView.setOnClickListener(DialogClickListener(4, this@DiaryActivity, name))
        }

        override fun getItemCount(): Int = names.size
    }

    // ---- item menus of the content ----

    override fun onItemRemove(itemView: View) {
        val dialog = CommonTitleMessageDialog()
        // The item is removed only after the user confirms.
        dialog.messageText = getString(R.string.diary_item_delete_confirm)
        dialog.confirmTextRes = R.string.c_
        dialog.confirmListener = View.OnClickListener {
            dialog.dismiss()
            val media = itemView.tag as? DiaryMedia
            binding.diaryEditContentLayout.removeItem(itemView)
            // Only copies in the app's own storage are deleted, when the diary is saved; the user's
            // own files stay.
            media?.getFilePath()?.let { path ->
                val file = File(path)
                if (file.exists() && file.path.contains(packageName)) removedFiles.add(file)
            }
        }
        dialog.cancelTextRes = R.string.bh
        dialog.cancelListener = View.OnClickListener { dialog.dismiss() }
        dialog.showDialog(supportFragmentManager)
    }

    override fun onItemInsert(itemView: MediaItemLayout, blockIndex: Int) {
        // Opens a text block after the media block at blockIndex.
        binding.diaryEditContentLayout.insertTextAfter(blockIndex)
    }

    override fun onItemEdit(itemView: MediaItemLayout) {
        // Only items that carry a DiaryMedia can be edited. editingItem records which item the
        // editor's result belongs to.
        val media = itemView.tag as? DiaryMedia ?: return
        editingItem = itemView
        imageEditor.launch(
            Intent(this, PhotoEditorActivity::class.java).putExtra(PhotoEditorActivity.EXTRA_IMAGE_PATH, media.getFilePath())
        )
    }

    override fun onItemShare(itemView: View) {
        val media = itemView.tag as? DiaryMedia ?: return
        val file = File(media.getFilePath())
        if (!file.exists()) return
        val uri = try {
            // Asks the app's FileProvider for a content URI. If that throws, for example for a
            // file outside its paths, a plain file URI is used.
            FileProvider.getUriForFile(this, "com.belritro.diary.journal.FileProvider", file)
        } catch (e: Exception) {
            Uri.fromFile(file)
        }
        // Media types other than video and audio are shared as pictures.
        val type = when (media.getType()) {
            DiaryMedia.TYPE_VIDEO -> "video/*"
            DiaryMedia.TYPE_AUDIO -> "audio/*"
            else -> "image/*"
        }
        val intent = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser has an empty title.
        startActivity(Intent.createChooser(intent, ""))
    }

    override fun onItemRename(itemView: VoiceItemLayout) {
        val media = itemView.tag as? DiaryMedia ?: return
        val dialog = VoiceNameDialog()
        // The dialog starts with the current name, which is kept in the media's message field.
        dialog.currentName = media.getMessage()
        dialog.nameListener = object : VoiceNameDialog.OnNameConfirmListener {
            override fun onNameConfirmed(name: String) {
                // The name is written into the media object the item already holds, and the item
                // then refreshes from it.
                media.setMessage(name)
                binding.diaryEditContentLayout.updateVoiceItem(itemView)
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

    private fun openMediaViewer(medias: List<DiaryMedia>, index: Int) {
        // The viewer gets only pictures, so the tapped index is found again among them. With
        // video, picture, picture and a tap on the third item, the viewer opens at index 1.
        val pictures = medias.filter { it.isImage() }
        val tapped = medias.getOrNull(index) ?: return
        if (tapped.isImage()) {
            PhotoViewActivity.start(this, ArrayList(pictures.map { it.getFilePath() }), pictures.indexOf(tapped))
        } else {
            val file = File(tapped.getFilePath())
            val uri = try {
                FileProvider.getUriForFile(this, "com.belritro.diary.journal.FileProvider", file)
            } catch (e: Exception) {
                Uri.fromFile(file)
            }
            try {
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
            }
        }
    }

    /**
     * Converts dp to px, rounding to the nearest pixel: 8 dp at density 2.75 gives 22 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
