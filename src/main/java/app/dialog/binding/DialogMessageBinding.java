/*
 * Exposes the message and title text views of a dialog layout as fields, filled once by the
 * implementing class from its mapped views.
 */
package app.dialog.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogMessageBinding extends ViewDataBinding {
    public final TextView dialogMessage;
    public final TextView dialogTitleText;

    public DialogMessageBinding(Object obj, View view, TextView dialogMessage, TextView dialogTitleText) {
        super(0, view, obj);
        this.dialogMessage = dialogMessage;
        this.dialogTitleText = dialogTitleText;
    }
}
