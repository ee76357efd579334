/*
 * Bundles the views of one large editing layout into public final fields so screen code reaches
 * each by field access. No view is read or changed here. The constructor only copies each argument
 * into its same-named field and hands the root view and component object to ViewDataBinding.
 * Fields fall into prefixed groups: diary*, editDiaryTool*, head*, textTool* and tool*. Two
 * members are typed as other binding classes rather than as View subclasses.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.belritro.diarybook.main.widget.diary.DiaryBgView;
import com.belritro.diarybook.main.widget.diary.DiaryContentLayout;
import com.belritro.diarybook.main.widget.diary.DiaryLinearLayout;
import com.belritro.diarybook.main.widget.sticker.StickerView;
import com.belritro.zandroid.commonwidget.RoundImageView;

public abstract class DiaryEditBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final FrameLayout diaryBottomLayout;

    /**
     * Held as a BulletListBinding, not a View, so code that needs a widget here goes through that
     * type's own members.
     */
    @NonNull
    public final BulletListBinding diaryBulletLayout;

    /**
     * diaryContentBg and diaryContentBgInner share the DiaryBgView type, so confusing them
     * compiles; only argument position keeps them apart in the constructor.
     */
    @NonNull
    public final DiaryBgView diaryContentBg;

    @NonNull
    public final DiaryBgView diaryContentBgInner;

    @NonNull
    public final LinearLayout diaryEditBottomLayout;

    @NonNull
    public final FrameLayout diaryEditContentFramelayout;

    /**
     * diaryEditContentLayout, diaryEditContentLinearlayout and diaryEditContentFramelayout differ
     * mainly by suffix and case; their declared types (DiaryContentLayout, DiaryLinearLayout,
     * FrameLayout) are the reliable way to tell them apart.
     */
    @NonNull
    public final DiaryContentLayout diaryEditContentLayout;

    @NonNull
    public final DiaryLinearLayout diaryEditContentLinearlayout;

    @NonNull
    public final FrameLayout diaryEditContentLoadingLayout;

    @NonNull
    public final ScrollView diaryEditContentScrollView;

    @NonNull
    public final FrameLayout diaryEditHeadLayout;

    @NonNull
    public final Toolbar diaryEditToolbar;

    /**
     * Like diaryBulletLayout, this is a binding type (EmojiPanelBinding), not a View.
     */
    @NonNull
    public final EmojiPanelBinding diaryEmojiLayout;

    /**
     * Declared as plain View, so only View members are available without a cast.
     */
    @NonNull
    public final View diaryKeyboardArea;

    @NonNull
    public final StickerView diaryStickerView;

    @NonNull
    public final LinearLayout editDiaryToolMainLayout;

    @NonNull
    public final FrameLayout editDiaryToolMainParentLayout;

    @NonNull
    public final LinearLayout editDiaryToolMainRootLayout;

    /**
     * The editDiaryToolTextColor* group mixes two ImageView buttons, a RoundImageView from the
     * commonwidget package and two LinearLayouts.
     */
    @NonNull
    public final ImageView editDiaryToolTextColorBackBtn;

    @NonNull
    public final LinearLayout editDiaryToolTextColorColorsLayout;

    @NonNull
    public final ImageView editDiaryToolTextColorDeleteBtn;

    @NonNull
    public final LinearLayout editDiaryToolTextColorLayout;

    @NonNull
    public final RoundImageView editDiaryToolTextColorSelectBtn;

    @NonNull
    public final LinearLayout editDiaryToolTextLayout;

    @NonNull
    public final ImageView headDateArrow;

    @NonNull
    public final LinearLayout headDateLayout;

    @NonNull
    public final TextView headDateTime;

    @NonNull
    public final ImageView headMood;

    @NonNull
    public final FlexboxLayout tagListLayout;

    @NonNull
    public final ImageView textToolBold;

    @NonNull
    public final ImageView textToolItalic;

    @NonNull
    public final ImageView textToolStrikeThrough;

    @NonNull
    public final FrameLayout textToolTextBgColor;

    /**
     * textToolTextBgColorColor and textToolTextColorColor are declared as plain View, unlike their
     * FrameLayout and LinearLayout namesakes without the extra Color, so only View methods apply
     * to them without a cast.
     */
    @NonNull
    public final View textToolTextBgColorColor;

    @NonNull
    public final LinearLayout textToolTextColor;

    @NonNull
    public final View textToolTextColorColor;

    @NonNull
    public final ImageView textToolTextsizeBig;

    @NonNull
    public final ImageView textToolTextsizeSmall;

    @NonNull
    public final ImageView textToolUnderline;

    /**
     * The tool* fields all share the ImageView type, so the compiler cannot catch two of them
     * passed in swapped positions.
     */
    @NonNull
    public final ImageView toolBg;

    @NonNull
    public final ImageView toolBullet;

    @NonNull
    public final ImageView toolEmoji;

    @NonNull
    public final ImageView toolFont;

    @NonNull
    public final ImageView toolImage;

    @NonNull
    public final ImageView toolPan;

    @NonNull
    public final ImageView toolSticker;

    @NonNull
    public final ImageView toolTag;

    @NonNull
    public final ImageView toolVoice;

    public DiaryEditBinding(Object obj, View view, FrameLayout adViewContainer, FrameLayout diaryBottomLayout, BulletListBinding diaryBulletLayout, DiaryBgView diaryContentBg, DiaryBgView diaryContentBgInner, LinearLayout diaryEditBottomLayout, FrameLayout diaryEditContentFramelayout, DiaryContentLayout diaryEditContentLayout, DiaryLinearLayout diaryEditContentLinearlayout, FrameLayout diaryEditContentLoadingLayout, ScrollView diaryEditContentScrollView, FrameLayout diaryEditHeadLayout, Toolbar diaryEditToolbar, EmojiPanelBinding diaryEmojiLayout, View diaryKeyboardArea, StickerView diaryStickerView, LinearLayout editDiaryToolMainLayout, FrameLayout editDiaryToolMainParentLayout, LinearLayout editDiaryToolMainRootLayout, ImageView editDiaryToolTextColorBackBtn, LinearLayout editDiaryToolTextColorColorsLayout, ImageView editDiaryToolTextColorDeleteBtn, LinearLayout editDiaryToolTextColorLayout, RoundImageView editDiaryToolTextColorSelectBtn, LinearLayout editDiaryToolTextLayout, ImageView headDateArrow, LinearLayout headDateLayout, TextView headDateTime, ImageView headMood, FlexboxLayout tagListLayout, ImageView textToolBold, ImageView textToolItalic, ImageView textToolStrikeThrough, FrameLayout textToolTextBgColor, View textToolTextBgColorColor, LinearLayout textToolTextColor, View textToolTextColorColor, ImageView textToolTextsizeBig, ImageView textToolTextsizeSmall, ImageView textToolUnderline, ImageView toolBg, ImageView toolBullet, ImageView toolEmoji, ImageView toolFont, ImageView toolImage, ImageView toolPan, ImageView toolSticker, ImageView toolTag, ImageView toolVoice) {
        // Passes 2 where the other bindings in this package pass 0, along with the root view and
        // the component object.
        super(2, view, obj);
        // The fields are final, so these assignments are the only place each view reference is
        // set.
        this.adViewContainer = adViewContainer;
        this.diaryBottomLayout = diaryBottomLayout;
        this.diaryBulletLayout = diaryBulletLayout;
        this.diaryContentBg = diaryContentBg;
        this.diaryContentBgInner = diaryContentBgInner;
        this.diaryEditBottomLayout = diaryEditBottomLayout;
        this.diaryEditContentFramelayout = diaryEditContentFramelayout;
        this.diaryEditContentLayout = diaryEditContentLayout;
        this.diaryEditContentLinearlayout = diaryEditContentLinearlayout;
        this.diaryEditContentLoadingLayout = diaryEditContentLoadingLayout;
        this.diaryEditContentScrollView = diaryEditContentScrollView;
        this.diaryEditHeadLayout = diaryEditHeadLayout;
        this.diaryEditToolbar = diaryEditToolbar;
        this.diaryEmojiLayout = diaryEmojiLayout;
        this.diaryKeyboardArea = diaryKeyboardArea;
        this.diaryStickerView = diaryStickerView;
        this.editDiaryToolMainLayout = editDiaryToolMainLayout;
        this.editDiaryToolMainParentLayout = editDiaryToolMainParentLayout;
        this.editDiaryToolMainRootLayout = editDiaryToolMainRootLayout;
        this.editDiaryToolTextColorBackBtn = editDiaryToolTextColorBackBtn;
        this.editDiaryToolTextColorColorsLayout = editDiaryToolTextColorColorsLayout;
        this.editDiaryToolTextColorDeleteBtn = editDiaryToolTextColorDeleteBtn;
        this.editDiaryToolTextColorLayout = editDiaryToolTextColorLayout;
        this.editDiaryToolTextColorSelectBtn = editDiaryToolTextColorSelectBtn;
        this.editDiaryToolTextLayout = editDiaryToolTextLayout;
        this.headDateArrow = headDateArrow;
        this.headDateLayout = headDateLayout;
        this.headDateTime = headDateTime;
        this.headMood = headMood;
        this.tagListLayout = tagListLayout;
        this.textToolBold = textToolBold;
        this.textToolItalic = textToolItalic;
        this.textToolStrikeThrough = textToolStrikeThrough;
        this.textToolTextBgColor = textToolTextBgColor;
        this.textToolTextBgColorColor = textToolTextBgColorColor;
        this.textToolTextColor = textToolTextColor;
        this.textToolTextColorColor = textToolTextColorColor;
        this.textToolTextsizeBig = textToolTextsizeBig;
        this.textToolTextsizeSmall = textToolTextsizeSmall;
        this.textToolUnderline = textToolUnderline;
        this.toolBg = toolBg;
        this.toolBullet = toolBullet;
        this.toolEmoji = toolEmoji;
        this.toolFont = toolFont;
        this.toolImage = toolImage;
        this.toolPan = toolPan;
        this.toolSticker = toolSticker;
        this.toolTag = toolTag;
        this.toolVoice = toolVoice;
    }

}
