/*
 * Holds five views of one layout, four RoundFrameLayouts and a TextView, each received through the
 * constructor and stored in a public final field for direct access.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belritro.diarybook.main.widget.RoundFrameLayout;

public abstract class ExportOptionsBinding extends ViewDataBinding {

    public final RoundFrameLayout exportCsvBtn;

    public final RoundFrameLayout exportPdfBtn;

    public final RoundFrameLayout exportTxtBtn;

    public final RoundFrameLayout selectExportPeriodLayout;

    public final TextView selectExportPeriodText;

    /**
     * The four RoundFrameLayout parameters share one type, so their order alone decides which
     * field gets which view; a swap compiles without complaint.
     */
    public ExportOptionsBinding(Object obj, View view, RoundFrameLayout exportCsvBtn, RoundFrameLayout exportPdfBtn, RoundFrameLayout exportTxtBtn, RoundFrameLayout selectExportPeriodLayout, TextView selectExportPeriodText) {
        super(0, view, obj);
        this.exportCsvBtn = exportCsvBtn;
        this.exportPdfBtn = exportPdfBtn;
        this.exportTxtBtn = exportTxtBtn;
        this.selectExportPeriodLayout = selectExportPeriodLayout;
        this.selectExportPeriodText = selectExportPeriodText;
    }
}
