package app.dialog.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.h_2;

/**
 * Binding for a dialog with a title and a message text.
 */
public abstract class DialogMessageBinding extends h_2 {
    public final TextView dialogMessage;
    public final TextView dialogTitleText;

    public DialogMessageBinding(Object obj, View view, TextView dialogMessage, TextView dialogTitleText) {
        super(0, view, obj);
        this.dialogMessage = dialogMessage;
        this.dialogTitleText = dialogTitleText;
    }
}
