/*
 * Keeps a diary's body as an ordered column of blocks and converts it both ways. setContent builds
 * blocks from stored text records and media; getTextRecords and getMedias number them again from
 * their block positions when saving. The title and text parts share one text watcher and one focus
 * listener, which remember the last focused part, and new media and text are placed relative to
 * it. Each media group and voice item carries its DiaryMedia in a view tag, and these tags are
 * read back on save. The binding flag mutes change reports while stored content loads, and
 * SpanJson turns text styling into JSON and back.
 */
package com.belritro.diarybook.main.widget.diary

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import app.diary.listeners2.ContentFocusListener
import app.diary.listeners2.MediaContentMenuListener
import app.diary.listeners2.MediaItemMenuListener
import app.diary.listeners2.VoiceItemMenuListener
import app.tag.DiaryMedia
import app.tag.DiaryRecord
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.widget.mediaLayout.MediaContentLayout
import com.belritro.diarybook.main.widget.mediaLayout.MediaFlowLayout
import com.belritro.diarybook.main.widget.mediaLayout.MediaGridLayout
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout
import com.belritro.diarybook.main.widget.mediaLayout.MediaLinearLayout
import com.belritro.diarybook.main.widget.mediaLayout.VoiceItemLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import diary.model.EditTextStyleConfig
import richtext.span.SpanModel
import richtext.spans.BoldSpan
import richtext.spans.BulletSpan
import richtext.spans.ItalicSpan
import richtext.spans.StrikeSpan
import richtext.spans.UnderlineTextSpan

/**
 * The body of a diary in the editor and the detail screen: a title line and, below it in
 * [mContentLayout], the content blocks in order. A block is a text part ([DiaryEditText]), a group
 * of pictures and videos ([MediaContentLayout], shown in the current media layout type) or one
 * voice note ([VoiceItemLayout]). A block's position is its partIndex when the diary is saved.
 *
 * While editing is on ([enableEdit]) tapping a media or voice item opens its menu; the chosen
 * entry goes to [mOnChildClickListener]. With editing off, text is read-only and tapping a
 * picture or video goes to [onMediaOpenListener].
 */
class DiaryContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** What the item menus ask the screen to do with a media or voice item. */
    interface OnChildClickListener {
        /** Remove [itemView] (a [MediaItemLayout] or a [VoiceItemLayout]) from the diary. */
        fun onItemRemove(itemView: View)

        /** Add a text part below the block at [blockIndex] that holds [itemView]. */
        fun onItemInsert(itemView: MediaItemLayout, blockIndex: Int)

        /** Edit the picture of [itemView]. */
        fun onItemEdit(itemView: MediaItemLayout)

        /** Share the file of [itemView]. */
        fun onItemShare(itemView: View)

        /** Rename the voice note of [itemView]. */
        fun onItemRename(itemView: VoiceItemLayout)
    }

    /** The title line above the blocks. */
    val titleView: EditText

    /** The blocks, top to bottom. */
    @JvmField
    var mContentLayout: ViewGroup? = null

    /**
     * Also called directly, to share, when a voice note is tapped with editing off. While it is
     * null, those taps do nothing.
     */
    var mOnChildClickListener: OnChildClickListener? = null

    /** Told whenever the text, the blocks or their media change. */
    var onContentChangedListener: ((View?) -> Unit)? = null

    /** Told when a picture or video is tapped while editing is off: all media of its block and the index. */
    var onMediaOpenListener: ((List<DiaryMedia>, Int) -> Unit)? = null

    /** The text part that had the focus last, or null before any had it. */
    var editFocusedView: TextView? = null
        private set

    /** 1 linear, 2 flow, 3 grid; applies to every media block. */
    var mediaLayoutType: Int = 2
        private set

    /** Text style of the title and every text part. */
    var textStyle: EditTextStyleConfig = EditTextStyleConfig()
        private set

    /**
     * Read whenever a new block is built, so blocks added later follow the current mode.
     */
    var enableEdit: Boolean = true
        private set

    /** Set while blocks are being filled in from a stored diary, so that is not reported as a change. */
    private var binding = false

    /**
     * Fires for the title and every text part, but reports the last focused view rather than the
     * one edited. Edits made during setContent are muted by onContentChanged.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onContentChanged(editFocusedView)
        }
    }

    /**
     * The title is added first and the block column second, so the column is always this layout's
     * second child. One empty text part is added so a new diary can be typed into at once.
     */
    init {
        orientation = VERTICAL
        titleView = EditText(context).apply {
            background = null
            setHint(R.string.diary_title_hint)
            setTypeface(typeface, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            maxLines = 3
            addTextChangedListener(textWatcher)
            onFocusChangeListener = ContentFocusListener(this@DiaryContentLayout)
        }
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val blocks = LinearLayout(context).apply { orientation = VERTICAL }
        addView(blocks, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mContentLayout = blocks
        // Added while the column is empty, so this part gets the content hint.
        addTextBlock(0, "", "")
    }

    /**
     * mContentLayout is set in init and never cleared here; every method reaches the column
     * through this getter.
     */
    private val blocks: ViewGroup
        get() = mContentLayout!!

    /** Number of blocks. */
    @get:JvmName("contentCountValue")
    val contentCount: Int
        get() = blocks.childCount

    /** Number of blocks; same as [contentCount]. */
    fun getContentCount(): Int = contentCount

    /** The last text part, where text shared from another app goes. */
    fun getLastEditView(): View? {
        // Searched from the bottom up, so with text, media, text it returns the third block. It
        // returns null only when no text part exists.
        for (i in blocks.childCount - 1 downTo 0) {
            val child = blocks.getChildAt(i)
            if (child is EditText) return child
        }
        return null
    }

    /** Title and text parts as an ordered list, for styling. */
    private fun textViews(): List<EditText> {
        // The title comes first; applyStyleToAll tells it apart by identity.
        val list = ArrayList<EditText>()
        list.add(titleView)
        for (i in 0 until blocks.childCount) {
            (blocks.getChildAt(i) as? EditText)?.let { list.add(it) }
        }
        return list
    }

    // ---- content in and out ----

    /**
     * Replaces all blocks with the stored text parts and media, ordered by partIndex (media of one
     * partIndex form one group, by subPartIndex; voice notes are a block each). Editing needs a
     * text part at the end, so one is added when the diary ends with media.
     */
    fun setContent(title: String, titleSpanJson: String, texts: List<DiaryRecord>, medias: List<DiaryMedia>) {
        // Set before anything is touched and cleared in finally, so a failed load does not leave
        // change reports switched off.
        binding = true
        try {
            titleView.setText(SpanJson.apply(title, titleSpanJson))
            blocks.removeAllViews()
            // A sorted set, so each partIndex is visited once, in ascending order, however many
            // records share it.
            val parts = sortedSetOf<Int>()
            texts.forEach { parts.add(it.partIndex) }
            medias.forEach { parts.add(it.getPartIndex()) }
            for (part in parts) {
                // Several text records with the same partIndex each become their own text part, in
                // list order.
                texts.filter { it.partIndex == part }.forEach {
                    addTextBlock(blocks.childCount, it.content, it.spanJson)
                }
                // E.g. a part holding two pictures and one voice note gives one media group with
                // both pictures, ordered by subPartIndex, followed by one voice block.
                val partMedia = medias.filter { it.getPartIndex() == part }.sortedBy { it.getSubPartIndex() }
                val visual = partMedia.filter { it.getType() != DiaryMedia.TYPE_AUDIO }
                if (visual.isNotEmpty()) addMediaBlock(blocks.childCount, visual)
                partMedia.filter { it.getType() == DiaryMedia.TYPE_AUDIO }.forEach {
                    addVoiceBlock(blocks.childCount, it)
                }
            }
            // After loading, the column may end in media or be empty. E.g. a diary of one text
            // part and a picture group gets a third, empty text part.
            if (blocks.childCount == 0 || blocks.getChildAt(blocks.childCount - 1) !is EditText) {
                addTextBlock(blocks.childCount, "", "")
            }
            // Brings the title and every block under the current textStyle in one pass, including
            // the alignment of the media groups.
            applyStyleToAll()
        } finally {
            binding = false
        }
    }

    /** The title as typed. */
    fun getTitleText(): String = titleView.text?.toString() ?: ""

    /** The title's styling, as stored in titleSpanJson. */
    fun getTitleSpanJson(): String = SpanJson.from(titleView.text)

    /** All text of the text parts, one part per line; the diary's plain content. */
    fun getPlainContent(): String {
        // Only text parts are read; media and voice blocks add nothing. Parts that are blank after
        // stripping are skipped, so no empty lines appear between parts.
        val parts = ArrayList<String>()
        for (i in 0 until blocks.childCount) {
            (blocks.getChildAt(i) as? EditText)?.text?.toString()?.let {
                // The zero-width spaces are only anchors for bullet spans.
                val text = it.replace("\u200B", "")
                if (text.isNotBlank()) parts.add(text)
            }
        }
        return parts.joinToString("\n")
    }

    /** The text parts to store for [diaryId]; empty ones are left out. partIndex is the block position. */
    fun getTextRecords(diaryId: Long): List<DiaryRecord> {
        val list = ArrayList<DiaryRecord>()
        for (i in 0 until blocks.childCount) {
            // partIndex is i, the position among all blocks, so media blocks leave gaps. E.g.
            // text, media, text stores the texts at 0 and 2, while getMedias gives the media 1.
            val edit = blocks.getChildAt(i) as? EditText ?: continue
            val text = edit.text ?: continue
            // A part holding only zero-width spaces or whitespace counts as empty and is not
            // stored.
            if (text.toString().replace("\u200B", "").isBlank()) continue
            val record = DiaryRecord.create(i, text.toString())
            record.diaryId = diaryId
            // The styling is read from the same Editable as the stored text, so span offsets match
            // that text, zero-width spaces included.
            record.spanJson = SpanJson.from(text)
            list.add(record)
        }
        return list
    }

    /** The media to store for [diaryId]: partIndex is the block position, subPartIndex the place in its group. */
    fun getMedias(diaryId: Long): List<DiaryMedia> {
        val list = ArrayList<DiaryMedia>()
        for (i in 0 until blocks.childCount) {
            // The DiaryMedia objects taken from the tags are updated in place with the diary id
            // and indexes, then returned.
            when (val child = blocks.getChildAt(i)) {
                is MediaContentLayout -> mediaOf(child).forEachIndexed { sub, media ->
                    media.setDiaryId(diaryId)
                    media.setPartIndex(i)
                    media.setSubPartIndex(sub)
                    list.add(media)
                }
                is VoiceItemLayout -> (child.tag as? DiaryMedia)?.let { media ->
                    media.setDiaryId(diaryId)
                    media.setPartIndex(i)
                    // A voice block holds one note, so its subPartIndex is always 0.
                    media.setSubPartIndex(0)
                    list.add(media)
                }
            }
        }
        return list
    }

    /** True when there is no title, no text and no media. */
    fun isEmptyContent(): Boolean =
        getTitleText().isBlank() && getPlainContent().isBlank() && getMedias(0).isEmpty()

    // ---- adding and replacing media ----

    /** Adds one picture, video or voice note after the focused block; same as [addMedia]. */
    fun addContent(media: DiaryMedia) = addMedia(media)

    /** Adds the items after the focused block: pictures and videos as one group, each voice note on its own. */
    fun addContents(medias: List<DiaryMedia>) = addMedias(medias)

    /** Adds one picture, video or voice note after the focused block. */
    fun addMedia(media: DiaryMedia) = addMedias(listOf(media))

    /** Adds a picture after the focused block (a drawing or a shared picture). */
    fun insertImage(media: DiaryMedia) = addMedias(listOf(media))

    /**
     * Adds the items after the focused block, or at the end when nothing had the focus. A text
     * part follows them so writing can go on below.
     */
    fun addMedias(medias: List<DiaryMedia>) {
        // Nothing to add, so no text part is added and no change is reported.
        if (medias.isEmpty()) return
        var index = insertionIndex()
        // All pictures and videos of one call form a single group; voice notes follow it, one
        // block each, in list order.
        val visual = medias.filter { it.getType() != DiaryMedia.TYPE_AUDIO }
        if (visual.isNotEmpty()) {
            addMediaBlock(index, visual)
            index++
        }
        medias.filter { it.getType() == DiaryMedia.TYPE_AUDIO }.forEach {
            addVoiceBlock(index, it)
            index++
        }
        // A text part is added only when the block after the new items is not already one, so an
        // existing text part below is reused. E.g. with blocks text, media and the focus in the
        // text, the new group goes to 1, the old media moves to 2, and an empty text part is put
        // at 2 between them.
        if (index >= blocks.childCount || blocks.getChildAt(index) !is EditText) {
            addTextBlock(index, "", "")
        }
        // Reported as a change of the blocks as a whole, since several blocks may have moved.
        onContentChanged(null)
    }

    /** Block index after the focused one; the end when the focus is elsewhere. */
    private fun insertionIndex(): Int {
        val focused = editFocusedView
        // The title is not in the column, and a view removed by setContent is no longer in it
        // either. Both give -1, so the items go to the end.
        val index = if (focused != null) blocks.indexOfChild(focused) else -1
        if (index >= 0) {
            val edit = focused as EditText
            // An empty text part is replaced in place by the media, so no blank line stays above it.
            if (edit.text.isNullOrEmpty() && blocks.childCount > 1) {
                blocks.removeViewAt(index)
                // The removed view must no longer count as focused.
                editFocusedView = null
                return index
            }
            return index + 1
        }
        val last = blocks.childCount - 1
        if (last >= 0) {
            val lastView = blocks.getChildAt(last)
            // With no usable focus, a trailing empty text part that is not the first block keeps
            // its role: the media go before it, and it becomes the text part below them. E.g.
            // text, media, empty text returns 2.
            if (lastView is EditText && lastView.text.isNullOrEmpty() && last > 0) return last
        }
        return blocks.childCount
    }

    /** Shows [newMedia] in place of the picture or video of [itemView] (after editing or replacing it). */
    fun replaceMedia(itemView: View, newMedia: DiaryMedia) {
        // Items outside a media group, such as voice notes, are ignored.
        val block = findBlock(itemView) as? MediaContentLayout ?: return
        val old = itemView.tag as? DiaryMedia
        // Every entry equal to the old media is swapped, and the rest keep their order. An item
        // without a media tag swaps nothing, but the group is still rebuilt.
        val list = mediaOf(block).map { if (old != null && it == old) newMedia else it }
        showMedias(block, list)
        onContentChanged(itemView)
    }

    /** Shows every media group in [type] (1 linear, 2 flow, 3 grid); other values are ignored. */
    fun setMediaLayoutType(type: Int) {
        // E.g. 0 or 4 leaves the current type and the groups unchanged; the field therefore only
        // ever holds 1, 2 or 3.
        if (type !in 1..3) return
        mediaLayoutType = type
        for (i in 0 until blocks.childCount) {
            val block = blocks.getChildAt(i) as? MediaContentLayout ?: continue
            // The list is read before the group's type changes, while the shown items still carry
            // their media; showMedias then rebuilds them.
            val list = mediaOf(block)
            block.setMediaLayoutType(type)
            block.setEnableEdit(enableEdit)
            showMedias(block, list)
        }
    }

    /** Adds an empty text part below the block at [blockIndex] and puts the cursor in it. */
    fun insertTextAfter(blockIndex: Int) {
        // Clamped, so -1 inserts at the top and any index past the end appends.
        val index = (blockIndex + 1).coerceIn(0, blocks.childCount)
        val edit = addTextBlock(index, "", "")
        applyStyle(edit, false)
        edit.requestFocus()
        onContentChanged(edit)
    }

    /** Removes a media or voice item; a media group left empty and a doubled text part are merged away. */
    fun removeItem(itemView: View) {
        // Views outside the column are ignored. A voice item is itself a block, so it always goes
        // to removeBlock.
        val block = findBlock(itemView) ?: return
        if (block is MediaContentLayout) {
            // The item is dropped by comparing each DiaryMedia with its tag; the group stays while
            // any media remain in it.
            val list = mediaOf(block).filter { it != itemView.tag }
            if (list.isNotEmpty()) {
                showMedias(block, list)
                onContentChanged(null)
                return
            }
        }
        removeBlock(block)
        onContentChanged(null)
    }

    /** Removes a block and joins the text parts that end up next to each other. */
    private fun removeBlock(block: View) {
        // A view that is no longer in the column is ignored.
        val index = blocks.indexOfChild(block)
        if (index < 0) return
        blocks.removeViewAt(index)
        // getChildAt returns null out of range, so removing the first or last block simply finds
        // no neighbour on that side.
        val above = blocks.getChildAt(index - 1) as? EditText
        val below = blocks.getChildAt(index) as? EditText
        if (above != null && below != null) {
            val merged = SpannableStringBuilder(above.text ?: "")
            // A line break joins two non-empty parts: "a" and "b" become "a\nb", while "" and "b"
            // become "b". The spans of the lower part come along in the builder.
            if (merged.isNotEmpty() && !below.text.isNullOrEmpty()) merged.append("\n")
            merged.append(below.text ?: "")
            above.text = merged
            blocks.removeView(below)
            // The focus record follows the merged text, so later insertions land after it.
            if (editFocusedView === below) editFocusedView = above
        }
        // The column is never left without blocks; an empty text part takes the place.
        if (blocks.childCount == 0) addTextBlock(0, "", "")
    }

    /** The block (direct child of [mContentLayout]) that holds [view], or null. */
    private fun findBlock(view: View): View? {
        // Climbs parents until one of them is the column. It stops at null when the view is
        // detached or sits in another hierarchy.
        var current: View? = view
        while (current != null) {
            val parent = current.parent
            if (parent === blocks) return current
            current = parent as? View
        }
        return null
    }

    // ---- text style ----

    /** Applies size, colour, font and alignment of [config] to the title and all text parts, and the alignment to the media. */
    fun setTextStyle(config: EditTextStyleConfig) {
        textStyle = config
        applyStyleToAll()
    }

    private fun applyStyleToAll() {
        // Identity with titleView selects the bold, larger title style.
        textViews().forEach { applyStyle(it, it === titleView) }
        for (i in 0 until blocks.childCount) {
            (blocks.getChildAt(i) as? MediaContentLayout)?.setAlign(textStyle.textAlign)
        }
    }

    private fun applyStyle(view: EditText, isTitle: Boolean) {
        val size = EditTextStyleConfig.resolveSize(textStyle)
        // The title is 4 sp larger than the body, e.g. a resolved size of 16 sp gives a 20 sp
        // title.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isTitle) size + 4f else size)
        view.setTextColor(textStyle.getColor())
        // A font that cannot be created falls back to the default typeface instead of failing.
        val typeface = try {
            EditTextStyleConfig.createTypeface(textStyle)
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
        view.setTypeface(typeface, if (isTitle) Typeface.BOLD else Typeface.NORMAL)
        // Vertical gravity stays at the top; any alignment other than centre or right means start.
        view.gravity = Gravity.TOP or when (textStyle.textAlign) {
            EditTextStyleConfig.ALIGN_CENTER -> Gravity.CENTER_HORIZONTAL
            EditTextStyleConfig.ALIGN_RIGHT -> Gravity.END
            else -> Gravity.START
        }
    }

    // ---- editing on and off ----

    /** Turns editing on or off for the title, the text parts and the media menus. */
    fun setEditEnable(enable: Boolean) {
        enableEdit = enable
        textViews().forEach { setEditable(it, enable) }
        for (i in 0 until blocks.childCount) {
            val block = blocks.getChildAt(i)
            if (block is MediaContentLayout) {
                // Read before the group's edit mode changes. The groups are then refilled so their
                // items pick up the new mode and have their taps wired again.
                val list = mediaOf(block)
                block.setEnableEdit(enable)
                showMedias(block, list)
            }
        }
        // A read-only diary shows no empty title line.
        titleView.visibility = if (!enable && titleView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setEditable(view: EditText, enable: Boolean) {
        view.isFocusable = enable
        view.isFocusableInTouchMode = enable
        view.isCursorVisible = enable
        view.isLongClickable = enable
        // The focus is dropped when editing is turned off, so no cursor stays on a read-only part.
        if (!enable) view.clearFocus()
    }

    /** Gives the focus back to the text part that had it last (or the last one) and shows the keyboard. */
    fun restoreFocus() {
        if (!enableEdit) return
        // editFocusedView may name a view that setContent or a merge has since removed. It is used
        // only if it is still in the column or is the title. Otherwise the last text part is used,
        // and with none the call does nothing.
        val target = (editFocusedView as? EditText)?.takeIf { blocks.indexOfChild(it) >= 0 || it === titleView }
            ?: getLastEditView() as? EditText ?: return
        target.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // An implicit request, which the system may decline.
        imm?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Re-applies the style and re-lays the media, e.g. after the screen size or theme changed. */
    fun refresh() {
        applyStyleToAll()
        // The current type always passes the range check, so every group is rebuilt.
        setMediaLayoutType(mediaLayoutType)
        requestLayout()
        invalidate()
    }

    /** Reports a change of [view] (or of the blocks when null) to [onContentChangedListener]. */
    fun onContentChanged(view: Any?) {
        // Muted while setContent loads; anything that is not a View is reported as null.
        if (binding) return
        onContentChangedListener?.invoke(view as? View)
    }

    // ---- blocks ----

    private fun addTextBlock(index: Int, text: String, spanJson: String): EditText {
        // Each part gets the shared watcher and a focus listener. Style and edit mode are applied
        // before it is attached, so it appears in its final look.
        val edit = DiaryEditText(context)
        edit.background = null
        // Only the first text part carries the hint; the others start empty without one.
        if (blocks.childCount == 0) edit.setHint(R.string.diary_content_hint)
        edit.setText(SpanJson.apply(text, spanJson))
        edit.addTextChangedListener(textWatcher)
        edit.onFocusChangeListener = ContentFocusListener(this)
        applyStyle(edit, false)
        setEditable(edit, enableEdit)
        // Clamped, so an index past the end appends.
        blocks.addView(edit, index.coerceIn(0, blocks.childCount),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return edit
    }

    private fun addMediaBlock(index: Int, medias: List<DiaryMedia>) {
        val block = MediaContentLayout(context)
        // Type and edit mode are set before the media are shown, so the items are built under the
        // current settings.
        block.setMediaLayoutType(mediaLayoutType)
        block.setEnableEdit(enableEdit)
        blocks.addView(block, index.coerceIn(0, blocks.childCount),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        showMedias(block, medias)
        block.setAlign(textStyle.textAlign)
    }

    /** Media of a group in the order they are shown. */
    private fun mediaOf(block: MediaContentLayout): List<DiaryMedia> {
        // Item views are preferred when any carries a media. Otherwise the list that showMedias
        // stored in the group's tag is used.
        val shown = block.itemMediaLayoutList.mapNotNull { it.tag as? DiaryMedia }
        @Suppress("UNCHECKED_CAST")
        return if (shown.isNotEmpty()) shown else (block.tag as? List<DiaryMedia>) ?: emptyList()
    }

    /** Puts [medias] into the group's media layout and wires the item taps. */
    private fun showMedias(block: MediaContentLayout, medias: List<DiaryMedia>) {
        // A copy is stored, so later changes to the caller's list do not reach the group.
        val list = ArrayList(medias)
        // Set before the layout is filled, so mediaOf has the list even when the layout shows no
        // items.
        block.tag = list
        // A layout of any other class gets no media, but the tag still holds them.
        when (val layout = block.mediaLayoutView) {
            is MediaLinearLayout -> layout.setMedias(list)
            is MediaFlowLayout -> layout.setMedias(list)
            is MediaGridLayout -> layout.setMedias(list)
        }
        block.itemMediaLayoutList.forEach { item ->
            val tap = View.OnClickListener { onMediaItemTapped(block, item) }
            item.setOnClickListener(tap)
            item.settingBtn?.setOnClickListener(tap)
        }
    }

    private fun onMediaItemTapped(block: MediaContentLayout, item: MediaItemLayout) {
        // Items without a media tag ignore taps.
        val media = item.tag as? DiaryMedia ?: return
        if (!enableEdit) {
            val list = mediaOf(block)
            // A media not found in the group opens at index 0 instead of -1.
            onMediaOpenListener?.invoke(list, list.indexOf(media).coerceAtLeast(0))
            return
        }
        val popup = ListPopupWindow(context)
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        // The block's position at the moment of the tap is handed to the menu listener.
        val index = blocks.indexOfChild(block)
        if (media.isImage()) {
            // Positions 0 delete, 1 add text, 2 edit, 3 share, as MediaContentMenuListener reads them.
            adapter.add(context.getString(R.string.diary_item_delete))
            adapter.add(context.getString(R.string.diary_item_insert_text))
            adapter.add(context.getString(R.string.menu_edit))
            adapter.add(context.getString(R.string.menu_share))
            popup.setOnItemClickListener(MediaContentMenuListener(this, block, index, item, popup))
        } else {
            // Videos cannot be edited: 0 delete, 1 add text, 2 share.
            adapter.add(context.getString(R.string.diary_item_delete))
            adapter.add(context.getString(R.string.diary_item_insert_text))
            adapter.add(context.getString(R.string.menu_share))
            popup.setOnItemClickListener(MediaItemMenuListener(this, block, index, item, popup))
        }
        showPopup(popup, adapter, item)
    }

    private fun addVoiceBlock(index: Int, media: DiaryMedia) {
        val item = VoiceItemLayout(context)
        item.editAble = enableEdit
        // The tag is what getMedias and updateVoiceItem read back.
        item.tag = media
        val label = TextView(context).apply {
            setPadding(dp(16), dp(12), dp(16), dp(12))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = voiceLabel(media)
            setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_btn_speak_now, 0, 0, 0)
            compoundDrawablePadding = dp(8)
        }
        item.addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        item.setOnClickListener { onVoiceItemTapped(item) }
        blocks.addView(item, index.coerceIn(0, blocks.childCount),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Refreshes the name and length shown for a voice note, e.g. after a rename. */
    fun updateVoiceItem(item: VoiceItemLayout) {
        val media = item.tag as? DiaryMedia ?: return
        for (i in 0 until item.childCount) {
            (item.getChildAt(i) as? TextView)?.text = voiceLabel(media)
        }
        onContentChanged(item)
    }

    private fun voiceLabel(media: DiaryMedia): String {
        // The duration is treated as milliseconds, e.g. 125000 becomes 125 s and the label "name
        // 2:05".
        val seconds = media.getDuration() / 1000
        // An empty message falls back to the file name.
        val name = media.getMessage().ifEmpty { media.getFileName() }
        return String.format("%s  %d:%02d", name, seconds / 60, seconds % 60)
    }

    private fun onVoiceItemTapped(item: VoiceItemLayout) {
        // With editing off, a tap shares the note at once through the listener, if one is set.
        if (!enableEdit) {
            mOnChildClickListener?.onItemShare(item)
            return
        }
        val popup = ListPopupWindow(context)
        // Positions 0 delete, 1 share, 2 rename, as VoiceItemMenuListener reads them.
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        adapter.add(context.getString(R.string.diary_item_delete))
        adapter.add(context.getString(R.string.menu_share))
        adapter.add(context.getString(R.string.diary_item_rename))
        popup.setOnItemClickListener(VoiceItemMenuListener(this, item, popup))
        showPopup(popup, adapter, item)
    }

    private fun showPopup(popup: ListPopupWindow, adapter: ArrayAdapter<String>, anchor: View) {
        popup.setAdapter(adapter)
        popup.anchorView = anchor
        // 160 dp wide, and modal, so it keeps the input until an entry is picked or it is
        // dismissed.
        popup.width = dp(160)
        popup.isModal = true
        popup.show()
    }

    /**
     * Rounds to the nearest pixel, e.g. 12 dp at density 2.625 is 31.5 and becomes 32.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        /** Focus listener of the title and the text parts: remembers the focused one. */
        @JvmStatic
        fun onContentFocusChange(layout: DiaryContentLayout, hasFocus: Boolean) {
            // Losing the focus changes nothing, so the field keeps the last part that had it.
            if (!hasFocus) return
            // The focused view is looked up inside this layout rather than taken from the
            // callback; a focus on anything other than a TextView leaves the record unchanged.
            val focused = layout.findFocus() as? TextView ?: return
            layout.editFocusedView = focused
        }
    }
}

/**
 * Text styling stored as JSON next to the text: a list of [SpanModel] (bold, italic, underline,
 * strike-through, size, colour, background colour, bullet) with their ranges.
 */
internal object SpanJson {
    /**
     * Shared by all calls; the type token lets Gson build a List of SpanModel from the JSON.
     */
    private val gson = Gson()
    private val listType = object : TypeToken<List<SpanModel>>() {}.type

    fun from(text: CharSequence?): String {
        // Plain or empty text stores no styling and gives an empty string.
        if (text !is Spanned || text.isEmpty()) return ""
        val models = ArrayList<SpanModel>()
        // All spans are scanned, but only the kinds listed below are stored; all others are
        // dropped.
        for (span in text.getSpans(0, text.length, Any::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // Skips spans whose range cannot be read.
            if (start < 0 || end < start) continue
            val model = when (span) {
                is BulletSpan -> SpanModel(SpanModel.SPAN_BULLET, start, end, 0, span.bulletType, 0, 0)
                is StyleSpan -> when (span.style) {
                    // Only plain bold and plain italic are stored; a bold-italic StyleSpan is
                    // dropped.
                    Typeface.BOLD -> SpanModel(SpanModel.SPAN_BOLD, start, end, 0, null, 0, 0)
                    Typeface.ITALIC -> SpanModel(SpanModel.SPAN_ITALIC, start, end, 0, null, 0, 0)
                    else -> null
                }
                is UnderlineSpan -> SpanModel(SpanModel.SPAN_UNDERLINE, start, end, 0, null, 0, 0)
                is StrikethroughSpan -> SpanModel(SpanModel.SPAN_STRIKE_THROUGH, start, end, 0, null, 0, 0)
                is AbsoluteSizeSpan -> SpanModel(SpanModel.SPAN_TEXT_SIZE, start, end, span.size, null, 0, 0)
                is ForegroundColorSpan -> SpanModel(SpanModel.SPAN_TEXT_COLOR, start, end, 0, null, span.foregroundColor, 0)
                is BackgroundColorSpan -> SpanModel(SpanModel.SPAN_TEXT_BG_COLOR, start, end, 0, null, 0, span.backgroundColor)
                else -> null
            }
            // Composing and spell-check spans of the keyboard are not part of the text.
            if (model != null && (text.getSpanFlags(span) and Spanned.SPAN_COMPOSING) == 0) models.add(model)
        }
        // No styling at all gives an empty string rather than an empty JSON list.
        return if (models.isEmpty()) "" else gson.toJson(models)
    }

    fun apply(text: String, json: String?): CharSequence {
        val builder = SpannableStringBuilder(text)
        // No JSON means plain text, and malformed JSON below also yields plain text rather than an
        // error.
        if (json.isNullOrEmpty()) return builder
        val models: List<SpanModel> = try {
            gson.fromJson(json, listType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        for (model in models) {
            // Ranges are clamped to the text. For 5 characters, a stored 3 to 9 becomes 3 to 5,
            // and 7 to 9 becomes an empty span at 5.
            val start = model.spanStart.coerceIn(0, builder.length)
            val end = model.spanEnd.coerceIn(start, builder.length)
            // Models of unknown type are skipped.
            val span: Any = when (model.spanType) {
                SpanModel.SPAN_BOLD -> BoldSpan()
                SpanModel.SPAN_ITALIC -> ItalicSpan()
                SpanModel.SPAN_UNDERLINE -> UnderlineTextSpan()
                SpanModel.SPAN_STRIKE_THROUGH -> StrikeSpan()
                SpanModel.SPAN_TEXT_SIZE -> AbsoluteSizeSpan(model.spanTextSize)
                SpanModel.SPAN_TEXT_COLOR -> ForegroundColorSpan(model.spanTextColor)
                SpanModel.SPAN_TEXT_BG_COLOR -> BackgroundColorSpan(model.spanTextBgColor)
                // A bullet without a stored name gets the circle style.
                SpanModel.SPAN_BULLET -> BulletSpan(model.spanBulletName ?: SpanModel.SPAN_BULLET_CIRCLE)
                else -> continue
            }
            // Exclusive at both ends, so text typed right before or after a styled run does not
            // take its style.
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
