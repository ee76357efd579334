// Stand-in for media3's androidx.media3.ui.DefaultTimeBar (media3 is not on Maven Central).
package androidx.media3.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A seek bar: the played part up to the position, and a scrubber circle scaled by b0 (hidden at
 * 0). a is the seek bounds; a0 animates the scrubber; c0 is true while the scrubber is hidden.
 */
public class DefaultTimeBar extends View {
    /** The seek bounds. */
    public final Rect a = new Rect();
    /** The same rectangle, by the name the listener uses. */
    public final Rect seekBounds = a;
    /** Animates the scrubber scale. */
    public final ValueAnimator a0 = new ValueAnimator();
    /** Scale of the scrubber, 0 to 1. */
    public float b0 = 1f;
    /** Scale set by the scrubber animation. */
    public float scrubberScale = 1f;
    /** Whether the scrubber is hidden. */
    public boolean c0;

    private long duration;
    private long position;
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unplayedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        playedPaint.setColor(Color.WHITE);
        unplayedPaint.setColor(0x33FFFFFF);
    }

    public void setDuration(long durationMs) {
        duration = durationMs;
        invalidate(a);
    }

    public void setPosition(long positionMs) {
        position = positionMs;
        invalidate(a);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        a.set(getPaddingLeft(), 0, w - getPaddingRight(), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is 4 pixels tall whatever the density, where media3 uses a height in dp.
        float barTop = a.centerY() - 2f;
        float barBottom = a.centerY() + 2f;
        // No buffered part or ad markers are drawn, unlike media3's time bar.
        canvas.drawRect(a.left, barTop, a.right, barBottom, unplayedPaint);
        float fraction = duration > 0 ? Math.min(1f, position / (float) duration) : 0f;
        float playedRight = a.left + a.width() * fraction;
        canvas.drawRect(a.left, barTop, playedRight, barBottom, playedPaint);
        float scale = c0 ? 0f : Math.min(b0, scrubberScale);
        if (scale > 0f) {
            canvas.drawCircle(playedRight, a.centerY(), a.height() / 4f * scale, playedPaint);
        }
    }
}
