/*
 * Declares the fields for a dialog with a top title bar: cancel and confirm image buttons, a title
 * text, the bar layout, and the outer and inner content containers. Each field is final and is set
 * once, by the implementing class passing in views it has already mapped.
 */
package app.dialog.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTitleBarBinding extends ViewDataBinding {
    public final ImageView cancelButton;
    public final ImageView confirmButton;
    public final FrameLayout contentLayout;
    public final LinearLayout dialogContentLayout;
    public final TextView titleText;
    public final RelativeLayout topTitleBarLayout;

    /**
     * This parameter order is the contract DialogTitleBarBindingImpl follows when it passes its
     * mapped views.
     */
    public DialogTitleBarBinding(Object obj, View view, ImageView cancelButton, ImageView confirmButton,
            FrameLayout contentLayout, LinearLayout dialogContentLayout, TextView titleText,
            RelativeLayout topTitleBarLayout) {
        // The base class takes the local field count (0), the root view and the binding component.
        super(0, view, obj);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.dialogContentLayout = dialogContentLayout;
        this.titleText = titleText;
        this.topTitleBarLayout = topTitleBarLayout;
    }
}
