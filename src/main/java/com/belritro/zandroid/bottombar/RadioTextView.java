/*
 * A text view that works as a checkable toggle. Each click flips its checked flag, and while
 * checked it adds state_checked to its drawable state so color or background selectors can show
 * the selection.
 */
package com.belritro.zandroid.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

public class RadioTextView extends AppCompatTextView implements Checkable {

    public boolean checked = false;

    public final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public RadioTextView(Context context) {
        this(context, null);
    }

    public RadioTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // The extra slot holds state_checked when it is merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public final boolean performClick() {
        // Toggling before super.performClick lets click listeners read the updated state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again skips refreshDrawableState.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    }

    public interface OnCheckedChangeListener {
    }

}
