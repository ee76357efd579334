/*
 * Binds the 49 id-bearing views of one inflated layout and drives two nested bindings. The public
 * constructor gathers the views through mapBindings. The private one casts them in slot order,
 * including the entries cast to BulletListBinding and EmojiPanelBinding, and hands them to
 * DiaryEditBinding. Every binding operation here also runs on the children diaryBulletLayout and
 * diaryEmojiLayout: invalidating dirties all three, executing flushes all three, and pending work
 * in any one makes the parent report pending. mDirtyFlags holds only the parent's own state.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.widget.diary.DiaryBgView;
import com.belritro.diarybook.main.widget.diary.DiaryContentLayout;
import com.belritro.diarybook.main.widget.diary.DiaryLinearLayout;
import com.belritro.diarybook.main.widget.sticker.StickerView;
import com.belritro.zandroid.commonwidget.RoundImageView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding the data binding mapper makes for R.layout.a7, whose root is tagged
 * "layout/activity_diary_edit_layout_0". It finds the views of that layout by id and hands them to
 * {@link DiaryEditBinding}.
 * Included binding layouts: diaryBulletLayout, diaryEmojiLayout.
 */
public final class ActivityDiaryEditLayoutBinding extends DiaryEditBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot. Several ids, such as tag_list_layout, also appear in other
        // layouts' tables, but slots are local to this class.
        sViewsWithIds.put(R.id.ad_view_container, 1);
        sViewsWithIds.put(R.id.diary_bottom_layout, 2);
        sViewsWithIds.put(R.id.diary_bullet_layout, 3);
        sViewsWithIds.put(R.id.diary_content_bg, 4);
        sViewsWithIds.put(R.id.diary_content_bg_inner, 5);
        sViewsWithIds.put(R.id.diary_edit_bottom_layout, 6);
        sViewsWithIds.put(R.id.diary_edit_content_framelayout, 7);
        sViewsWithIds.put(R.id.diary_edit_content_layout, 8);
        sViewsWithIds.put(R.id.diary_edit_content_linearlayout, 9);
        sViewsWithIds.put(R.id.diary_edit_content_loading_layout, 10);
        sViewsWithIds.put(R.id.diary_edit_content_scroll_view, 11);
        sViewsWithIds.put(R.id.diary_edit_head_layout, 12);
        sViewsWithIds.put(R.id.diary_edit_toolbar, 13);
        sViewsWithIds.put(R.id.diary_emoji_layout, 14);
        sViewsWithIds.put(R.id.diary_keyboard_area, 15);
        sViewsWithIds.put(R.id.diary_sticker_view, 16);
        sViewsWithIds.put(R.id.edit_diary_tool_main_layout, 17);
        sViewsWithIds.put(R.id.edit_diary_tool_main_parent_layout, 18);
        sViewsWithIds.put(R.id.edit_diary_tool_main_root_layout, 19);
        sViewsWithIds.put(R.id.edit_diary_tool_text_color_back_btn, 20);
        sViewsWithIds.put(R.id.edit_diary_tool_text_color_colors_layout, 21);
        sViewsWithIds.put(R.id.edit_diary_tool_text_color_delete_btn, 22);
        sViewsWithIds.put(R.id.edit_diary_tool_text_color_layout, 23);
        sViewsWithIds.put(R.id.edit_diary_tool_text_color_select_btn, 24);
        sViewsWithIds.put(R.id.edit_diary_tool_text_layout, 25);
        sViewsWithIds.put(R.id.head_date_arrow, 26);
        sViewsWithIds.put(R.id.head_date_layout, 27);
        sViewsWithIds.put(R.id.head_date_time, 28);
        sViewsWithIds.put(R.id.head_mood, 29);
        sViewsWithIds.put(R.id.tag_list_layout, 30);
        sViewsWithIds.put(R.id.text_tool_bold, 31);
        sViewsWithIds.put(R.id.text_tool_italic, 32);
        sViewsWithIds.put(R.id.text_tool_strike_through, 33);
        sViewsWithIds.put(R.id.text_tool_text_bg_color, 34);
        sViewsWithIds.put(R.id.text_tool_text_bg_color_color, 35);
        sViewsWithIds.put(R.id.text_tool_text_color, 36);
        sViewsWithIds.put(R.id.text_tool_text_color_color, 37);
        sViewsWithIds.put(R.id.text_tool_textsize_big, 38);
        sViewsWithIds.put(R.id.text_tool_textsize_small, 39);
        sViewsWithIds.put(R.id.text_tool_underline, 40);
        sViewsWithIds.put(R.id.tool_bg, 41);
        sViewsWithIds.put(R.id.tool_bullet, 42);
        sViewsWithIds.put(R.id.tool_emoji, 43);
        sViewsWithIds.put(R.id.tool_font, 44);
        sViewsWithIds.put(R.id.tool_image, 45);
        sViewsWithIds.put(R.id.tool_pan, 46);
        sViewsWithIds.put(R.id.tool_sticker, 47);
        sViewsWithIds.put(R.id.tool_tag, 48);
        sViewsWithIds.put(R.id.tool_voice, 49);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityDiaryEditLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 50 slots: the root in slot 0 and the 49 ids registered above in slots 1 to 49.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, null, sViewsWithIds));
    }

    /**
     * Casts follow slot numbers exactly. For example, R.id.diary_emoji_layout is registered at
     * slot 14, so bindings[14] is cast to EmojiPanelBinding and passed as the fourteenth view
     * argument, and R.id.tag_list_layout at slot 30 becomes the FlexboxLayout argument. Inserting
     * an id in the middle of the table shifts every later slot, so every later cast must shift
     * with it.
     */
    private ActivityDiaryEditLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[2],
                (BulletListBinding) bindings[3],
                (DiaryBgView) bindings[4],
                (DiaryBgView) bindings[5],
                (LinearLayout) bindings[6],
                (FrameLayout) bindings[7],
                (DiaryContentLayout) bindings[8],
                (DiaryLinearLayout) bindings[9],
                (FrameLayout) bindings[10],
                (ScrollView) bindings[11],
                (FrameLayout) bindings[12],
                (Toolbar) bindings[13],
                (EmojiPanelBinding) bindings[14],
                (View) bindings[15],
                (StickerView) bindings[16],
                (LinearLayout) bindings[17],
                (FrameLayout) bindings[18],
                (LinearLayout) bindings[19],
                (ImageView) bindings[20],
                (LinearLayout) bindings[21],
                (ImageView) bindings[22],
                (LinearLayout) bindings[23],
                (RoundImageView) bindings[24],
                (LinearLayout) bindings[25],
                (ImageView) bindings[26],
                (LinearLayout) bindings[27],
                (TextView) bindings[28],
                (ImageView) bindings[29],
                (FlexboxLayout) bindings[30],
                (ImageView) bindings[31],
                (ImageView) bindings[32],
                (ImageView) bindings[33],
                (FrameLayout) bindings[34],
                (View) bindings[35],
                (LinearLayout) bindings[36],
                (View) bindings[37],
                (ImageView) bindings[38],
                (ImageView) bindings[39],
                (ImageView) bindings[40],
                (ImageView) bindings[41],
                (ImageView) bindings[42],
                (ImageView) bindings[43],
                (ImageView) bindings[44],
                (ImageView) bindings[45],
                (ImageView) bindings[46],
                (ImageView) bindings[47],
                (ImageView) bindings[48],
                (ImageView) bindings[49]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        // invalidateAll reaches diaryBulletLayout and diaryEmojiLayout, so it must come after the
        // super call that receives those bindings and after the root tag is cleared.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The parent binds no variables, so its own work ends with clearing the flag; the rest
            // of the pass goes to the children.
            mDirtyFlags = 0L;
        }
        // Flushing the children inside the parent's pass means a single executePendingBindings on
        // this binding also updates both nested layouts.
        diaryBulletLayout.executePendingBindings();
        diaryEmojiLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The parent flag is tested first and returns early; the children are asked only when
            // the parent itself is clean.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Short-circuit order: diaryEmojiLayout is queried only when diaryBulletLayout has nothing
        // pending.
        return diaryBulletLayout.hasPendingBindings()
                || diaryEmojiLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock covers only the parent's flag; the children are invalidated after it is
            // released.
            mDirtyFlags = 1L;
        }
        // Both children are marked dirty before the parent's rebind is requested.
        diaryBulletLayout.invalidateAll();
        diaryEmojiLayout.invalidateAll();
        requestRebind();
    }
}
