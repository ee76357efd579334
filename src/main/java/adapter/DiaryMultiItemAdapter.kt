/*
 * Keeps the row items in data and decides each row's view type from the item. Layout ids live in a
 * map keyed by view type, filled by addItemType, which must run before rows of that type are
 * created. Each holder gets one click listener when it is created, and that listener looks up the
 * row position at click time. The attached RecyclerView is remembered between attach and detach,
 * and context depends on it, so context throws while the adapter is detached.
 */
package adapter

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter whose rows come in several kinds: each [ListItem] names its row type, and each type
 * is inflated from the layout registered for it with [addItemType]. Rows are bound in [convert].
 */
abstract class DiaryMultiItemAdapter(data: MutableList<Any>?) : RecyclerView.Adapter<BaseViewHolder>() {
    /** Told when a row is tapped, with the item's position. */
    fun interface OnItemClickListener {
        fun onItemClick(adapter: DiaryMultiItemAdapter, view: View, position: Int)
    }

    /**
     * A list passed in is kept as is, not copied, so the caller's later changes show up without
     * any notify call. A null list is replaced by a new empty list.
     */
    val data: MutableList<Any> = data ?: ArrayList()
    var onItemClickListener: OnItemClickListener? = null
    var recyclerView: RecyclerView? = null
    /**
     * Maps each view type to its layout resource id.
     */
    private val layouts = SparseIntArray()

    /** The context of the list this adapter is attached to. */
    val context: Context
        get() = recyclerView?.context ?: throw IllegalStateException("Adapter is not attached to a RecyclerView")

    /** Rows of [viewType] are inflated from [layoutResId]. */
    fun addItemType(viewType: Int, @LayoutRes layoutResId: Int) {
        layouts.put(viewType, layoutResId)
    }

    abstract fun convert(holder: BaseViewHolder, item: Any?)

    fun getItem(position: Int): Any? = data.getOrNull(position)

    /** Replaces all items. */
    fun setList(list: Collection<*>?) {
        data.clear()
        // Null elements are skipped, so data never holds null.
        list?.forEach { if (it != null) data.add(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * Items that are not a ListItem get view type 0, so type 0 needs a registered layout or an
     * overriding createItemView.
     */
    override fun getItemViewType(position: Int): Int = (data[position] as? ListItem)?.getViewType() ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(createItemView(parent, viewType))
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, view, position)
            }
        }
        return holder
    }

    /**
     * The row view for [viewType]: inflated from the layout registered with [addItemType].
     * Subclasses whose rows have no layout resource build them here instead.
     */
    open fun createItemView(parent: ViewGroup, viewType: Int): View {
        // 0 stands for no registered layout, and check then throws IllegalStateException.
        val layout = layouts.get(viewType, 0)
        check(layout != 0) { "No layout registered for view type $viewType" }
        // attachToRoot is false because RecyclerView adds the row view itself.
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, data[position])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that context can reach the list's context.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Once detached, context throws until the adapter is attached again.
        this.recyclerView = null
    }
}
