/*
 * Feeds one RecyclerView with the paint tool's options: tool icons in mode 1, colour swatches in
 * mode 2 and stroke widths in mode 3, each drawn from a list built once in the constructor. The
 * inherited mode decides the item count, the view type and which branch binds a row. A tap goes
 * back to the PaintFragment, which applies the choice to its paint view according to its own
 * currentMode, records the position and hides the editor container.
 */
package app.paint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.i_2;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.handfragment.PaintFragment;
import com.belritro.zandroid.image.edit.widget.PaintModeView;

import java.util.ArrayList;

import paint.PaintModeAdapter;

public final class PaintOptionAdapter extends PaintModeAdapter {

    /**
     * Holds the fragment passed to the constructor; the click handler casts it back to
     * PaintFragment, so no other listener type will work.
     */
    public final PaintModeAdapter.Listener clickListener;
    // mode and selectedPosition are inherited from PaintModeAdapter; selectedPosition highlights a
    // row only in modes 1 and 3, mode 2 ignores it.
    public final ArrayList<Integer> drawables = new ArrayList<>();
    public final ArrayList<Integer> colors = new ArrayList<>();
    public final ArrayList<Integer> widths = new ArrayList<>();

    public interface OptionClickListener {}

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        protected OptionViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The fragment must be attached, since requireContext throws otherwise; the widths are worked
     * out once with that context and not recalculated later.
     */
    public PaintOptionAdapter(PaintFragment paintFragment) {
        this.clickListener = paintFragment;
        this.mode = 1;
        // Mode 1: pen, line, arrow, rectangle, oval (paint view modes 2 to 6).
        drawables.add(R.drawable.oa);
        drawables.add(R.drawable.ob);
        drawables.add(R.drawable.o9);
        drawables.add(R.drawable.oc);
        drawables.add(R.drawable.o_);
        // Mode 2: the pen colours, the first one in use at the start.
        for (int color : new int[]{0xFFFF0000, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3,
                0xFF9C27B0, 0xFF000000, 0xFFFFFFFF}) {
            colors.add(color);
        }
        // Mode 3: stroke widths in pixels.
        Context context = paintFragment.requireContext();
        for (float dp : new float[]{2f, 4f, 8f, 12f, 16f}) {
            widths.add(i_2.m(context, dp));
        }
    }

    /**
     * Any mode outside 1 to 3 yields no rows.
     */
    @Override
    public final int getItemCount() {
        int currentMode = mode;
        if (1 == currentMode) {
            return drawables.size();
        }
        if (2 == currentMode) {
            return colors.size();
        }
        if (3 == currentMode) {
            return widths.size();
        }
        return 0;
    }

    /**
     * With the mode as the view type, views built for one mode are never recycled into another.
     */
    @Override
    public final int getItemViewType(int i) {
        return mode;
    }

    /**
     * Each branch casts itemView to the view onCreateViewHolder made for that mode, builds fresh
     * layout params and applies them after the branch.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.LayoutParams params = null;
        int currentMode = mode;
        if (1 == currentMode) {
            int resId = drawables.get(position).intValue();
            ((ImageView) holder.itemView).setImageResource(resId);

            // -2 is WRAP_CONTENT for both sides, so each icon keeps its own size; the right margin
            // separates neighbouring icons.
            RecyclerView.LayoutParams paramsCandidate = new RecyclerView.LayoutParams(-2, -2);
            Context context = holder.itemView.getContext();
            paramsCandidate.rightMargin = i_2.m(context, 25.0f);

            Context context2 = holder.itemView.getContext();
            int topMargin = i_2.m(context2, 10.0f);
            paramsCandidate.topMargin = topMargin;
            paramsCandidate.bottomMargin = topMargin;

            // Only modes 1 and 3 mark the selected row.
            if (position == selectedPosition) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }

            params = paramsCandidate;
        } else if (2 == currentMode) {
            PaintModeView colorView = (PaintModeView) holder.itemView;
            Context context = colorView.getContext();
            int dpToPx = i_2.m(context, 10.0f);
            // Every colour cell uses the same stroke width and differs only by colour.
            colorView.setPaintStrokeWidth(dpToPx);

            PaintModeView colorView2 = (PaintModeView) holder.itemView;
            int intValue = colors.get(position).intValue();
            colorView2.setPaintStrokeColor(intValue);

            Context context2 = holder.itemView.getContext();
            int dpToPx2 = i_2.m(context2, 40.0f);

            // Square cells, the same size as the width cells.
            RecyclerView.LayoutParams paramsCandidate = new RecyclerView.LayoutParams(dpToPx2, dpToPx2);
            params = paramsCandidate;
        } else if (3 == currentMode) {
            PaintModeView widthView = (PaintModeView) holder.itemView;
            int intValue = widths.get(position).intValue();
            widthView.setPaintStrokeWidth(intValue);

            PaintModeView widthView2 = (PaintModeView) holder.itemView;
            // -1 is 0xFFFFFFFF, opaque white, the colour of every width cell that is not selected.
            widthView2.setPaintStrokeColor(-1);

            Context context3 = holder.itemView.getContext();
            int dpToPx3 = i_2.m(context3, 40.0f);

            RecyclerView.LayoutParams paramsCandidate = new RecyclerView.LayoutParams(dpToPx3, dpToPx3);

            // The selected width is drawn in the R.color.b4 colour instead of white, so the chosen
            // size stands out.
            if (selectedPosition == position) {
                PaintModeView widthView3 = (PaintModeView) holder.itemView;
                View view = holder.itemView;
                int color = view.getContext().getResources().getColor(R.color.b4) ;
                widthView3.setPaintStrokeColor(color);
            } else {
                ((PaintModeView) holder.itemView).setPaintStrokeColor(-1);
            }

            params = paramsCandidate;
        }

        holder.itemView.setLayoutParams(params);
        // A new listener is set on every bind, replacing the one from the view's previous
        // position; the position it uses is the one from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The branch follows the fragment's currentMode, not this adapter's mode, so the
                // two must agree for position to index the right list.
                PaintModeAdapter.Listener clickListener = PaintOptionAdapter.this.clickListener;
                if (clickListener != null) {
                    PaintFragment paintFragment = (PaintFragment) clickListener;
                    int currentMode = paintFragment.currentMode;
                    if (1 == currentMode) {
                        paintFragment.paintView.setEraser(false);
                        // Positions 0 to 4 follow the order of drawables and switch the paint view
                        // to modes 2 to 6, with the preview showing the same icon. Example:
                        // tapping position 3 sets mode 5 and the oc icon.
                        if (position == 0) {
                            paintFragment.previewImage.setImageResource(R.drawable.oa);
                            paintFragment.paintView.setCurrentMode(2);
                        } else if (position == 1) {
                            paintFragment.previewImage.setImageResource(R.drawable.ob);
                            paintFragment.paintView.setCurrentMode(3);
                        } else if (position == 2) {
                            paintFragment.previewImage.setImageResource(R.drawable.o9);
                            paintFragment.paintView.setCurrentMode(4);
                        } else if (position == 3) {
                            paintFragment.previewImage.setImageResource(R.drawable.oc);
                            paintFragment.paintView.setCurrentMode(5);
                        } else if (position == 4) {
                            paintFragment.previewImage.setImageResource(R.drawable.o_);
                            paintFragment.paintView.setCurrentMode(6);
                        }
                        // The chosen position is kept per mode on the fragment: savedSizeSmall
                        // here, savedSizeMedium for colours, savedSizeLarge for widths.
                        paintFragment.savedSizeSmall = position;
                        paintFragment.deselectAll();

                    } else if (2 == currentMode) {
                        paintFragment.paintView.setEraser(false);
                        // The colour is read through the fragment's modeAdapter cast to
                        // PaintOptionAdapter, so the fragment's adapter must be of this class.
                        int intValue = ((PaintOptionAdapter) paintFragment.modeAdapter).colors.get(position).intValue();
                        paintFragment.paintView.setColor(intValue);

                        PaintOptionAdapter adapter = (PaintOptionAdapter) paintFragment.modeAdapter;
                        int intValue2 = adapter.colors.get(position).intValue();
                        paintFragment.modeView.setPaintStrokeColor(intValue2);

                        paintFragment.savedSizeMedium = position;
                        paintFragment.deselectAll();

                    } else if (3 == currentMode) {
                        // Choosing a width leaves the eraser state as it is; with eraserEnabled
                        // set, selectButton(3) runs instead of deselectAll.
                        int intValue = ((PaintOptionAdapter) paintFragment.modeAdapter).widths.get(position).intValue();
                        paintFragment.paintView.setWidth(intValue);

                        paintFragment.savedSizeLarge = position;
                        if (paintFragment.eraserEnabled) {
                            paintFragment.selectButton(3);
                        } else {
                            paintFragment.deselectAll();
                        }
                    }

                    // Every tap that reaches the fragment ends by hiding the editor container,
                    // whatever the mode.
                    View container = paintFragment.editor.container;
                    int goneVisibility = View.GONE;
                    container.setVisibility(goneVisibility);
                }
            }
        });
    }

    /**
     * Type 1 gets a plain ImageView; otherwise the choice follows the current mode rather than
     * viewType, and modes 2 and 3 both get a PaintModeView.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        if (viewType == 1) {
            Context context = viewGroup.getContext();
            itemView = new ImageView(context);
        } else {
            int currentMode = mode;
            if (2 == currentMode) {
                Context context = viewGroup.getContext();
                itemView = new PaintModeView(context);
            } else if (3 == currentMode) {
                Context context = viewGroup.getContext();
                itemView = new PaintModeView(context);
            } else {
                itemView = null;
            }
        }

        return new OptionViewHolder(itemView);
    }
}
