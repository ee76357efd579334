/*
 * Single-layout RecyclerView adapter over a mutable item list, with at most one header row and one
 * footer row, each of which can hold any number of added views. Adapter positions run header row,
 * data items, footer row. getItemViewType, onBindViewHolder, the notify calls and the click
 * handlers all convert between adapter and data positions with headerCount. The recyclerView and
 * context are only usable between attach and detach.
 */
package app.diary.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listener.ItemClickListener
import listener.ItemViewClickListener

/**
 * The app's single-layout list adapter: every data item is inflated from one layout and bound in
 * convert. An optional header row sits before the items and an optional footer row after them;
 * positions given to the click listeners count data items only.
 */
abstract class DiaryAdapter(@LayoutRes private val layoutResId: Int, data: MutableList<Any>?) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /** The items; setList and updateItems replace its contents, so this list object never changes. */
    @JvmField
    val data: MutableList<Any> = data ?: ArrayList()

    /** Same list as data. */
    @JvmField
    val items: MutableList<Any> = this.data

    /** Called with the item's data position when a row is clicked. */
    @JvmField
    var itemClickListener: ItemClickListener? = null

    /** Called when one of the views registered with addChildClickViewIds is clicked. */
    @JvmField
    var itemViewClickListener: ItemViewClickListener? = null

    /**
     * onItemClick, onItemClickListener and listener are three names for itemClickListener, so
     * setting any one of them replaces the other two.
     */
    var onItemClick: ItemClickListener?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    var onItemClickListener: ItemClickListener?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    var listener: ItemClickListener?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    var onItemChildClickListener: ItemViewClickListener?
        get() = itemViewClickListener
        set(value) {
            itemViewClickListener = value
        }

    /** Called when a row is long-pressed; returning true consumes the press. */
    var onItemLongClick: OnItemLongClickListener? = null

    fun interface OnItemLongClickListener {
        fun onItemLongClick(adapter: DiaryAdapter, view: View, position: Int): Boolean
    }

    /** Ids of row views whose clicks go to itemViewClickListener. */
    val childClickViewIds = LinkedHashSet<Int>()
    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null

    /** The list this adapter is attached to, null while detached. */
    var recyclerView: RecyclerView? = null
        private set

    /** Context of the attached list; only valid while attached. */
    val context: Context
        get() = recyclerView!!.context

    /** Binds one data item to its row. */
    abstract fun convert(holder: BaseViewHolder, item: Any)

    fun addChildClickViewIds(vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    /**
     * A header row exists only once a view has been added to the header layout; before that, no
     * row is added.
     */
    fun hasHeader(): Boolean = (headerLayout?.childCount ?: 0) > 0

    fun hasHeaderLayout(): Boolean = hasHeader()

    fun hasFooter(): Boolean = (footerLayout?.childCount ?: 0) > 0

    fun addHeaderView(view: View) {
        val hadHeader = hasHeader()
        // All header views go into one vertical LinearLayout, so the header is always a single
        // adapter row however many views it holds.
        val layout = headerLayout ?: LinearLayout(view.context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            headerLayout = it
        }
        layout.addView(view)
        // Only the first header view adds a row; later views grow the existing row without a
        // notify.
        if (!hadHeader) notifyItemInserted(0)
    }

    fun addFooterView(view: View) {
        val hadFooter = hasFooter()
        val layout = footerLayout ?: LinearLayout(view.context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            footerLayout = it
        }
        layout.addView(view)
        // After addView, hasFooter is true, so itemCount - 1 is the new footer's position: with a
        // header and 3 items, it is 4.
        if (!hadFooter) notifyItemInserted(itemCount - 1)
    }

    /** Item at a data position (header excluded). */
    fun getItem(position: Int): Any = data[position]

    /** Replaces all items; null clears the list. */
    fun setList(list: Collection<*>?) {
        data.clear()
        // Null elements are skipped, so data can end up shorter than the list passed in.
        list?.forEach { if (it != null) data.add(it) }
        notifyDataSetChanged()
    }

    /** Same as setList, for lists that are recomputed as a whole. */
    fun updateItems(list: Collection<*>?) {
        setList(list)
    }

    fun addData(list: Collection<*>) {
        val start = data.size
        // Nulls are skipped here too, and the reported range counts only what was added: with a
        // header and 3 items, adding 2 reports positions 4 and 5 as inserted.
        list.forEach { if (it != null) data.add(it) }
        // Callers replace a list by data.clear() then addData: the cleared rows were never reported.
        if (start == 0) notifyDataSetChanged()
        else notifyItemRangeInserted(start + headerCount(), data.size - start)
    }

    fun addData(item: Any) {
        data.add(item)
        // Adapter position of the appended item: with a header and 3 items already present, the
        // new item is at data index 3 and adapter position 4.
        notifyItemInserted(data.size - 1 + headerCount())
    }

    private fun headerCount() = if (hasHeader()) 1 else 0

    override fun getItemCount(): Int = headerCount() + data.size + (if (hasFooter()) 1 else 0)

    /**
     * Example: a header, 2 items and a footer give 4 rows, where 0 is the header, 1 and 2 are
     * items and 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        val headers = headerCount()
        return when {
            position < headers -> HEADER_VIEW
            position < headers + data.size -> ITEM_VIEW
            else -> FOOTER_VIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // These rows reuse the single headerLayout or footerLayout; the !! holds because these
            // view types are only reported while that layout has children.
            HEADER_VIEW -> BaseViewHolder(detach(headerLayout!!))
            FOOTER_VIEW -> BaseViewHolder(detach(footerLayout!!))
            else -> {
                val holder = BaseViewHolder(
                    LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
                )
                holder.itemView.setOnClickListener(ActionClickListener(0, holder, this))
                holder.itemView.setOnLongClickListener { view ->
                    var position = holder.bindingAdapterPosition
                    // A row that is being removed or is not yet laid out has no adapter position,
                    // and the press is then left unconsumed.
                    if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                    // The position is converted to a data position so listeners can index data
                    // directly.
                    position -= headerCount()
                    // With no long-click listener, the press is not consumed.
                    onItemLongClick?.onItemLongClick(this, view, position) ?: false
                }
                // Child ids are read when the row is created, so ids added later only take effect
                // on rows created after that.
                for (id in childClickViewIds) {
                    holder.itemView.findViewById<View>(id)
                        ?.setOnClickListener(DialogClickListener(0, holder, this))
                }
                holder
            }
        }
    }

    /** A header or footer layout can only have one parent; a recycled one is taken off its old row. */
    private fun detach(view: View): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Header and footer rows already hold their views and need no binding.
        if (holder.itemViewType == ITEM_VIEW) {
            convert(holder, getItem(position - headerCount()))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for context; onDetachedFromRecyclerView clears it, and after that context throws.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    companion object {
        /**
         * The header and footer view types only need to differ from ITEM_VIEW and from each other.
         */
        const val HEADER_VIEW = 0x10000111
        const val ITEM_VIEW = 0
        const val FOOTER_VIEW = 0x10000333
    }
}
