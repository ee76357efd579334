/*
 * Builds the typed view set for a home diary card and passes binding work on to six nested
 * bindings: two ad layouts and four media tiles. mapBindings fills 20 slots, and the private
 * constructor casts them, with slots 1, 3 and 14 to 17 becoming binding objects rather than views.
 * mDirtyFlags uses bit 0 for a full rebind and bit 1 for a new diary from bindDiaryWithMedia.
 * executeBindings clears both bits and then flushes every child, hasPendingBindings asks the
 * children only when this binding is clean, and invalidateAll marks all six children before
 * requesting its own rebind.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.widget.diary.DiaryItemCardLayout;

import app.tag.DiaryWithMedia;

/**
 * Binding the data binding mapper makes for R.layout.dn, whose root is tagged
 * "layout/item_home_diary_layout_0". It finds the views of that layout by id and hands them to
 * {@link DiaryItemBinding}.
 * Included binding layouts: ad2Layout, adLayout, itemDiaryImage1, itemDiaryImage2, itemDiaryImage3, itemDiaryImage4.
 */
public final class ItemHomeDiaryLayoutBinding extends DiaryItemBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1 to 19 in order; ad2_layout, ad_layout and the four item_diary_image ids
        // give the slots that the constructor casts to bindings.
        sViewsWithIds.put(R.id.ad2_layout, 1);
        sViewsWithIds.put(R.id.ad_content_layout, 2);
        sViewsWithIds.put(R.id.ad_layout, 3);
        sViewsWithIds.put(R.id.diary_card_view, 4);
        sViewsWithIds.put(R.id.diary_content_layout, 5);
        sViewsWithIds.put(R.id.diary_content_text, 6);
        sViewsWithIds.put(R.id.diary_date, 7);
        sViewsWithIds.put(R.id.diary_mood, 8);
        sViewsWithIds.put(R.id.diary_time_year, 9);
        sViewsWithIds.put(R.id.diary_title_text, 10);
        sViewsWithIds.put(R.id.diary_top_layout, 11);
        sViewsWithIds.put(R.id.diary_voice_layout, 12);
        sViewsWithIds.put(R.id.image_layout, 13);
        sViewsWithIds.put(R.id.item_diary_image1, 14);
        sViewsWithIds.put(R.id.item_diary_image2, 15);
        sViewsWithIds.put(R.id.item_diary_image3, 16);
        sViewsWithIds.put(R.id.item_diary_image4, 17);
        sViewsWithIds.put(R.id.voice_duration, 18);
        sViewsWithIds.put(R.id.voice_playing_icon, 19);
    }

    /**
     * Bit 0: the views need a rebind. Bit 1: the diary changed.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeDiaryLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 20 slots: the root plus 19 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ItemHomeDiaryLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to NativeAdBinding2 and slot 3 to NativeAdBinding3, while slots 14 to 17 all
        // become DiaryMediaItemBinding. The remaining slots must match their view classes, or
        // construction throws ClassCastException.
        super(bindingComponent, root,
                (NativeAdBinding2) bindings[1],
                (CardView) bindings[2],
                (NativeAdBinding3) bindings[3],
                (DiaryItemCardLayout) bindings[4],
                (LinearLayout) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (ImageView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (RelativeLayout) bindings[11],
                (CardView) bindings[12],
                (LinearLayout) bindings[13],
                (DiaryMediaItemBinding) bindings[14],
                (DiaryMediaItemBinding) bindings[15],
                (DiaryMediaItemBinding) bindings[16],
                (DiaryMediaItemBinding) bindings[17],
                (TextView) bindings[18],
                (ImageView) bindings[19]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // Also invalidates the six children, so every nested binding starts out pending too.
        invalidateAll();
    }

    @Override
    public void bindDiaryWithMedia(DiaryWithMedia diaryWithMedia) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.mDiaryWithMedia = diaryWithMedia;
        synchronized (this) {
            // OR keeps any pending full rebind: a value of 1 becomes 3, and a clean 0 becomes 2.
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children run, so a bindDiaryWithMedia call that
            // arrives during the child flushes leaves bit 1 set for the next pass.
            mDirtyFlags = 0L;
        }
        // Each nested binding is executed at once rather than left to its own scheduled rebind, so
        // one call brings the whole card up to date.
        ad2Layout.executePendingBindings();
        adLayout.executePendingBindings();
        itemDiaryImage1.executePendingBindings();
        itemDiaryImage2.executePendingBindings();
        itemDiaryImage3.executePendingBindings();
        itemDiaryImage4.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Short-circuits: the first child with work makes the result true without asking the rest.
        return ad2Layout.hasPendingBindings()
                || adLayout.hasPendingBindings()
                || itemDiaryImage1.hasPendingBindings()
                || itemDiaryImage2.hasPendingBindings()
                || itemDiaryImage3.hasPendingBindings()
                || itemDiaryImage4.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so bit 1 from an earlier bindDiaryWithMedia is dropped; bit 0
            // already means everything rebinds.
            mDirtyFlags = 1L;
        }
        // Children are invalidated first, so they are dirty when this binding's rebind reaches
        // executeBindings and flushes them.
        ad2Layout.invalidateAll();
        adLayout.invalidateAll();
        itemDiaryImage1.invalidateAll();
        itemDiaryImage2.invalidateAll();
        itemDiaryImage3.invalidateAll();
        itemDiaryImage4.invalidateAll();
        requestRebind();
    }
}
