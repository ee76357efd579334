/*
 * Holds sixteen views of one layout in public final fields: twelve MoreItemView entries, an
 * ImageView and three LinearLayouts. The constructor receives every view once and stores it
 * unchanged, so the set of references is fixed for the life of the object.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belritro.diarybook.main.ui.more.widget.MoreItemView;

/**
 * Abstract, so it is only ever instantiated through a concrete subclass that supplies the views.
 */
public abstract class MoreSettingsBinding extends ViewDataBinding {

    public final MoreItemView moreAboutUs;

    public final MoreItemView moreBackupRestore;

    public final MoreItemView moreColorTheme;

    public final MoreItemView moreExport;

    public final MoreItemView moreFaq;

    public final ImageView moreHeaderImage;

    public final MoreItemView moreLanguage;

    public final MoreItemView moreNotification;

    /**
     * The three LinearLayout fields differ only by the digit in their names, and their parameters
     * are interchangeable to the compiler.
     */
    public final LinearLayout morePart1Layout;

    public final LinearLayout morePart2Layout;

    public final LinearLayout morePart3Layout;

    public final MoreItemView morePin;

    public final MoreItemView moreRecommendedApp;

    public final MoreItemView moreRemoveAd;

    public final MoreItemView moreSettings;

    public final MoreItemView moreTagEdit;

    /**
     * With twelve MoreItemView parameters, the compiler cannot catch two of them swapped;
     * parameters and fields run in alphabetical order of name, which is the order a caller must
     * match.
     */
    public MoreSettingsBinding(Object obj, View view, MoreItemView moreAboutUs, MoreItemView moreBackupRestore, MoreItemView moreColorTheme, MoreItemView moreExport, MoreItemView moreFaq, ImageView moreHeaderImage, MoreItemView moreLanguage, MoreItemView moreNotification, LinearLayout morePart1Layout, LinearLayout morePart2Layout, LinearLayout morePart3Layout, MoreItemView morePin, MoreItemView moreRecommendedApp, MoreItemView moreRemoveAd, MoreItemView moreSettings, MoreItemView moreTagEdit) {
        super(0, view, obj);
        this.moreAboutUs = moreAboutUs;
        this.moreBackupRestore = moreBackupRestore;
        this.moreColorTheme = moreColorTheme;
        this.moreExport = moreExport;
        this.moreFaq = moreFaq;
        this.moreHeaderImage = moreHeaderImage;
        this.moreLanguage = moreLanguage;
        this.moreNotification = moreNotification;
        this.morePart1Layout = morePart1Layout;
        this.morePart2Layout = morePart2Layout;
        this.morePart3Layout = morePart3Layout;
        this.morePin = morePin;
        this.moreRecommendedApp = moreRecommendedApp;
        this.moreRemoveAd = moreRemoveAd;
        this.moreSettings = moreSettings;
        this.moreTagEdit = moreTagEdit;
    }
}
