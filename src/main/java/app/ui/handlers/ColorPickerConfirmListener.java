package app.ui.handlers;

import android.content.DialogInterface;

import app.datastore.DataStoreCore;
import app.util.JsonUtils;
import com.belritro.diarybook.main.ui.dialog.ColorPickerDialog;

import java.util.ArrayList;

/**
 * Passes the chosen color to the listener, then records it at the front of the recent colors list.
 */
public final class ColorPickerConfirmListener implements DialogInterface.OnClickListener {
    public final mi.c_2 callback;
    public final ColorPickerDialog dialogHost;

    public ColorPickerConfirmListener(ColorPickerDialog colorPickerDialog, mi.a_2 envelopeListener) {
        this.dialogHost = colorPickerDialog;
        this.callback = envelopeListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        mi.c_2 listener = this.callback;
        boolean isColorListener = listener instanceof mi.b_2; // 是否为颜色值类型回调
        ColorPickerDialog dlg = dialogHost;      // 当前对话框
        if (isColorListener) {
            // 颜色值类型回调
            mi.b_2 colorListener = (mi.b_2) listener;
            dlg.colorPickerView.getColor();    // 取当前颜色，结果未使用
            colorListener.b();
        } else if (listener instanceof mi.a_2) {
            // ColorEnvelope 类型回调
            mi.a_2 envelopeListener = (mi.a_2) listener;
            envelopeListener.a(dlg.colorPickerView.getColorEnvelope());
        }

        if (dlg.colorPickerView != null) {
            // Runs even when no listener type matched.
            ni.a_2.a(dlg.getContext()).b(dlg.colorPickerView);

            // 保存到最近颜色列表
            if (dlg.colorPickerView.getColorEnvelope() != null) {
                String str = "#" + dlg.colorPickerView.getColorEnvelope().b;
                ArrayList<String> arrayList = dlg.recentColors;
                // 如果已经存在，就不添加
                if (!arrayList.contains(str)) {
                    // 如果最近颜色列表已达到20个
                    if (arrayList.size() >= 20) {
                        // 删除最后一个
                        arrayList.remove(arrayList.size() - 1);
                    }
                    arrayList.add(0, str);
                    // The list is saved only when it changed; choosing a color already in the list
                    // leaves its order unchanged.
                    DataStoreCore.getInstance().putString("recently_color_picker_list", JsonUtils.toJson(arrayList));
                }
            }
        }
    }
}
