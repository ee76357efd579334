/*
 * A base adapter whose two public fields carry no change notice of their own. Rows show new values
 * only after the list is refreshed.
 */
package paint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of size choices shown in the paint panel. mode is the tool whose sizes are listed (1
 * brush, 2 pen, 3 marker) and selectedPosition the size drawn as chosen; the owner sets both and
 * then refreshes the list. Concrete adapters supply the rows.
 */
public abstract class PaintModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int mode;
    public int selectedPosition;

    /** The owner of the panel, which keeps the chosen size per tool. */
    public interface Listener {
    }
}
