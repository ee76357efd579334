/*
 * Shows an image and, while the view is selected, draws a border rectangle over it in the frame
 * border color. The rectangle is made from the view's size the first time it is drawn while
 * selected.
 */
package com.belritro.zandroid.image.edit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.window.layout.i_2;

import com.belritro.diary.journal.R;

public class FrameImageView extends AppCompatImageView {

    public Rect selectionRect;

    public final Paint borderPaint = new Paint();

    public FrameImageView(Context context) {
        this(context, null);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The border width is i_2.m(context, 6). A stroke straddles the rectangle's edges, so at
        // the view bounds half of it lies outside the view.
        borderPaint.setStrokeWidth(i_2.m(context,6));
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(getResources().getColor(R.color.frame_border));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (isSelected()) {
            // The rectangle is sized once from the current width and height and then kept. A later
            // resize changes it only if a caller replaces selectionRect.
            if (selectionRect == null) {
                selectionRect = new Rect(0, 0, getWidth(), getHeight());
            }
            canvas.drawRect(selectionRect, borderPaint);
        }
        canvas.restore();
    }
}
