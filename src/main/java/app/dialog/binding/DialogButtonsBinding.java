/*
 * Holds direct references to a dialog layout's cancel button, confirm button and content frame, so
 * callers reach these views without lookups; DialogButtonsBindingImpl fills them from its mapped
 * view array.
 */
package app.dialog.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.belritro.zandroid.commonwidget.RoundButton;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final RoundButton cancelBtn;
    public final RoundButton confirmBtn;
    public final FrameLayout contentLayout;

    public DialogButtonsBinding(Object obj, View view, RoundButton cancelBtn, RoundButton confirmBtn,
            FrameLayout contentLayout) {
        super(0, view, obj);
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.contentLayout = contentLayout;
    }
}
