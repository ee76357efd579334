/*
 * A RecyclerView adapter that shows one of three kinds of picker list, chosen by itemType: image
 * resources in ImageViews (1), colour swatches drawn by PaintModeView at a fixed 10dp stroke (2 or
 * 4), or stroke-width samples drawn in white (3). The caller fills the list that matches the mode,
 * sets itemType and selectedPosition, then notifies the adapter. Only types 1 and 3 show which
 * item is selected. Every click passes the bound position to the listener.
 */
package com.belritro.diarybook.main.ui.diary.paint;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import density.DensityUtils;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.widget.PaintModeView;

import java.util.ArrayList;

public final class PaintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index that is highlighted. Type 1 marks it with the view's selected state and type 3 with a
     * colour from resources. Types 2 and 4 ignore it.
     */
    public int                selectedPosition = 0;
    // 1：图片资源；2、4：颜色；3：画笔粗细
    public       int                          itemType     = 1;
    /**
     * Read only when itemType is 1. Each entry is passed to setImageResource.
     */
    public final ArrayList<Integer> imageResIds  = new ArrayList<>();
    /**
     * Read when itemType is 2 or 4. Each entry is a colour int used as the swatch stroke colour.
     */
    public final ArrayList<Integer> colors       = new ArrayList<>();
    /**
     * Read when itemType is 3. Each entry is passed unchanged to setPaintStrokeWidth.
     */
    public final ArrayList<Integer> strokeWidths = new ArrayList<>();

    /**
     * May be null, in which case clicks do nothing.
     */
    public final PaintAdapter.OnItemClickListener listener;

    public PaintAdapter(final PaintAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The count comes only from the list that matches the current mode, and any other itemType
     * gives 0. After changing itemType, the adapter must be notified so that the new count is
     * read.
     */
    @Override
    public final int getItemCount() {
        if (1 == itemType)
            return imageResIds.size();
        if (2 == itemType || 4 == itemType)
            return colors.size();
        if (3 == itemType)
            return strokeWidths.size();
        return 0;
    }

    /**
     * All positions share one view type, the current mode. Holders are therefore pooled per mode,
     * and an ImageView holder is never bound in a PaintModeView mode.
     */
    @Override
    public final int getItemViewType(final int position) {
        return itemType;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecyclerView.LayoutParams newParams = null;
        if (1 == itemType) {
            ((ImageView) holder.itemView).setImageResource(imageResIds.get(position));

            // Image items wrap their content, with a 25dp right margin and 10dp top and bottom
            // margins.
            newParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
              .LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams) newParams).rightMargin = DensityUtils.dpToPx(25F);

            ((ViewGroup.MarginLayoutParams) newParams).topMargin =
              ((ViewGroup.MarginLayoutParams) newParams).bottomMargin = DensityUtils.dpToPx(10F);

            // Both branches are needed because holders are reused, so a recycled view must not
            // keep an old selected state.
            if (position == selectedPosition) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
        } else if (2 == itemType || 4 == itemType) {
            ((PaintModeView) holder.itemView).setPaintStrokeWidth(DensityUtils.dpToPx(10F));
            ((PaintModeView) holder.itemView).setPaintStrokeColor(colors.get(position));

            // Swatches are fixed 40dp squares, for example 120px at a density of 3.
            int paintAdapterSize = DensityUtils.dpToPx(40F);
            newParams = new RecyclerView.LayoutParams(paintAdapterSize, paintAdapterSize);
        } else if (3 == itemType) {
            ((PaintModeView) holder.itemView).setPaintStrokeWidth(strokeWidths.get(position));
            ((PaintModeView) holder.itemView).setPaintStrokeColor(Color.WHITE);

            int paintAdapterSize = DensityUtils.dpToPx(40F);
            newParams = new RecyclerView.LayoutParams(paintAdapterSize, paintAdapterSize);

            // This replaces the white colour set just above for the selected width only. Every
            // other width stays white.
            if (selectedPosition == position) {
                ((PaintModeView) holder.itemView).setPaintStrokeColor(holder.itemView.getContext()
                  .getResources().getColor(R.color.ab));
            } else {
                ((PaintModeView) holder.itemView).setPaintStrokeColor(Color.WHITE);
            }
        }
        holder.itemView.setLayoutParams(newParams);
        // A fresh listener is made on every bind, so it reports the position that was captured
        // when this holder was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Only the first branch tests viewType. The others test the itemType field, which is the same
     * value because getItemViewType returns itemType.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = null;
        if (viewType == 1) {
            itemView = new ImageView(parent.getContext());
        } else if (2 == itemType || 4 == itemType) {
            itemView = new PaintModeView(parent.getContext());
        } else if (3 == itemType) {
            itemView = new PaintModeView(parent.getContext());
        }
        return new PaintAdapter.PaintViewHolder(itemView);
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Holds nothing beyond the item view; binding casts itemView directly to ImageView or
     * PaintModeView.
     */
    public final class PaintViewHolder extends RecyclerView.ViewHolder {

        protected PaintViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
