/*
 * Holds sixteen views of one layout in public final fields: six TextViews, four LinearLayouts, two
 * ImageViews, a plain View, a RecyclerView, an EditText and a FlexboxLayout. The constructor
 * stores each argument once and unchanged, so the references cannot be replaced later.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class SearchBinding extends ViewDataBinding {

    public final ImageView backBtn;

    public final TextView mediaAudio;

    public final LinearLayout mediaContentLayout;

    public final TextView mediaImage;

    public final TextView mediaTitle;

    public final TextView mediaVideo;

    public final LinearLayout moodContent2Layout;

    public final LinearLayout moodContentLayout;

    public final TextView moodTitle;

    public final View searchBottomLine;

    public final ImageView searchClearBtn;

    public final RecyclerView searchDiaryListView;

    public final EditText searchEditView;

    public final LinearLayout searchMoodTagLayout;

    /**
     * A FlexboxLayout from the flexbox library, which wraps its children onto new lines as room
     * runs out.
     */
    public final FlexboxLayout tagListLayout;

    public final TextView tagTitle;

    /**
     * TextView and LinearLayout parameters are interleaved in alphabetical order of name
     * (moodContent2Layout comes before moodContentLayout), so swapping two of the same type
     * compiles but binds each name to the wrong view.
     */
    public SearchBinding(Object obj, View view, ImageView backBtn, TextView mediaAudio, LinearLayout mediaContentLayout, TextView mediaImage, TextView mediaTitle, TextView mediaVideo, LinearLayout moodContent2Layout, LinearLayout moodContentLayout, TextView moodTitle, View searchBottomLine, ImageView searchClearBtn, RecyclerView searchDiaryListView, EditText searchEditView, LinearLayout searchMoodTagLayout, FlexboxLayout tagListLayout, TextView tagTitle) {
        super(0, view, obj);
        this.backBtn = backBtn;
        this.mediaAudio = mediaAudio;
        this.mediaContentLayout = mediaContentLayout;
        this.mediaImage = mediaImage;
        this.mediaTitle = mediaTitle;
        this.mediaVideo = mediaVideo;
        this.moodContent2Layout = moodContent2Layout;
        this.moodContentLayout = moodContentLayout;
        this.moodTitle = moodTitle;
        this.searchBottomLine = searchBottomLine;
        this.searchClearBtn = searchClearBtn;
        this.searchDiaryListView = searchDiaryListView;
        this.searchEditView = searchEditView;
        this.searchMoodTagLayout = searchMoodTagLayout;
        this.tagListLayout = tagListLayout;
        this.tagTitle = tagTitle;
    }
}
