/*
 * Handles the confirm button of ColorPickerDialog: it sends the current picker color to the
 * callback, then saves the picker state and records the color in the dialog's recent list. A
 * ColorListener gets an int color and a ColorEnvelopeListener gets a ColorEnvelope; any other
 * listener type gets nothing. The recent list holds at most 20 hex strings, newest first, and is
 * stored as JSON after each change.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.datastore.DataStoreCore;
import json.JsonUtils;
import com.belritro.diarybook.main.ui.dialog.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.skydoves.colorpickerview.listeners.ColorPickerViewListener;
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager;

import java.util.ArrayList;

public final class ColorPickerConfirmListener implements DialogInterface.OnClickListener {
    public final ColorPickerViewListener callback;
    public final ColorPickerDialog dialogHost;

    public ColorPickerConfirmListener(ColorPickerDialog colorPickerDialog, ColorPickerViewListener envelopeListener) {
        this.dialogHost = colorPickerDialog;
        this.callback = envelopeListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so any dialog button wired to this listener acts as
        // confirm.
        ColorPickerViewListener listener = this.callback;
        boolean isColorListener = listener instanceof ColorListener; // 是否为颜色值类型回调
        ColorPickerDialog dlg = dialogHost;      // 当前对话框
        if (isColorListener) {
            // 颜色值类型回调
            ColorListener colorListener = (ColorListener) listener;
            colorListener.onColorSelected(dlg.colorPickerView.getColor(), true);
        } else if (listener instanceof ColorEnvelopeListener) {
            // ColorEnvelope 类型回调
            ColorEnvelopeListener envelopeListener = (ColorEnvelopeListener) listener;
            envelopeListener.onColorSelected(dlg.colorPickerView.getColorEnvelope(), true);
        }

        if (dlg.colorPickerView != null) {
            // The picker state is saved through ColorPickerPreferenceManager for the dialog's
            // context.
            ColorPickerPreferenceManager.getInstance(dlg.getContext()).saveColorPickerData(dlg.colorPickerView);

            // 保存到最近颜色列表
            if (dlg.colorPickerView.getColorEnvelope() != null) {
                String str = "#" + dlg.colorPickerView.getColorEnvelope().getHexCode();
                // The dialog's own list is changed in place, so the dialog sees the new entry
                // without reloading it.
                ArrayList<String> arrayList = dlg.recentColors;
                // 如果已经存在，就不添加
                if (!arrayList.contains(str)) {
                    // 如果最近颜色列表已达到20个
                    if (arrayList.size() >= 20) {
                        // 删除最后一个
                        arrayList.remove(arrayList.size() - 1);
                    }
                    // Example: with 20 entries, the last one is removed first and the new color
                    // then goes to index 0, so the list stays at 20.
                    arrayList.add(0, str);
                    // The whole list is rewritten as JSON under "recently_color_picker_list". A
                    // color already in the list is neither moved nor saved again.
                    DataStoreCore.getInstance().putString("recently_color_picker_list", JsonUtils.toJson(arrayList));
                }
            }
        }
    }
}
