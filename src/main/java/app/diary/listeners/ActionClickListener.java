/*
 * Routes a click by kind: kind 0 forwards a list item click to the adapter's item click listener
 * with a header-adjusted position, and any other kind has the diary activity run an edit-text
 * action for the given field.
 */
package app.diary.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;

import listener.ItemClickListener;

public final class ActionClickListener implements View.OnClickListener {
    
    /**
     * target and payload are cast per branch: view holder and adapter for kind 0, activity and
     * EditText for any other kind; objects of other types fail with ClassCastException on click.
     */
    public final Object target;
    public final Object payload;
    public final int kind;
    
    
    public ActionClickListener (int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    
    
    @Override
    public void onClick(View view) {
        
        switch (kind) {
            
            case 0:
                BaseViewHolder viewHolder0 = (BaseViewHolder) target;
                DiaryAdapter adapter0 = (DiaryAdapter) payload;
                int position0 = viewHolder0.getBindingAdapterPosition();
                if (position0 != RecyclerView.NO_POSITION) {
                    // With a header shown, the adapter position is one past the data index, so
                    // position 3 becomes item 2; clicks that report NO_POSITION are ignored.
                    position0 -= adapter0.hasHeaderLayout() ? 1 : 0;
                    ItemClickListener listener0 = adapter0.itemClickListener;
                    if (listener0 != null) {
                        listener0.onItemClick(adapter0, view, position0);
                    }
                }
                break;
            
            default:
                DiaryActivity adapter4 = (DiaryActivity) target;
                EditText editText4 = (EditText) payload;
                adapter4.executeAction(new DiaryActivity.EditTextAction(editText4, adapter4));
                break;
            
            
        }
        
    }
}
