/*
 * An image view that works as a checkable toggle. Each click flips its checked flag. While
 * checked, it adds state_checked to its drawable state, so selector drawables can switch images.
 * It can also paint a red-dot drawable over its top-right corner when setRedPointVisible(true) is
 * called.
 */
package com.belritro.zandroid.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.belritro.diary.journal.R;

import androidx.core.content.res.ResourcesCompat;

public class RadioImageView extends AppCompatImageView implements Checkable {

    public boolean checked = false;

    public Drawable redDot = null;

    public boolean redPointVisible = false;

    /**
     * A one-entry state array that is merged into the drawable state while the view is checked.
     */
    public final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public RadioImageView(Context context) {
        this(context, null);
    }

    public RadioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // The dot drawable is loaded once here and reused on every draw.
        redDot = ResourcesCompat.getDrawable(getResources(), R.drawable.sy, null);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redPointVisible) {
            // 10dp dot in the top-right corner
            int diameter = (int) (10.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            // Example: at a system density of 2.0 the diameter is (int) 20.5 = 20, so on a
            // 100px-wide view the dot covers x 80 to 100 and y 0 to 20. The system density is
            // used, not this view's own resources.
            int left = getWidth() - diameter;
            redDot.setBounds(left, 0, left + diameter, diameter);
            redDot.draw(canvas);
        }
    }

    @Override
    public final boolean performClick() {
        // The state flips before super.performClick, so any click listener already sees the new
        // checked value.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, so calling setChecked again with the
        // same value does nothing.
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

    public void setRedPointVisible(boolean visible) {
        redPointVisible = visible;
        // invalidate schedules onDraw, which reads the flag to decide whether to paint the dot.
        invalidate();
    }

    public interface OnCheckedChangeListener {
    }

}
