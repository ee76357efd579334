/*
 * A FrameLayout that clips its own drawing and its children to a rounded rectangle of its current
 * size. The radii are read once from styled attributes. A positive uniform radius wins; otherwise
 * four per-corner radii are used. onSizeChanged keeps rect at the view bounds, and draw and
 * dispatchDraw rebuild the clip path from rect on every pass.
 */
package com.belritro.diarybook.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.theme.attr.ThemeAttributeIds;

/**
 * 圆角的{@link FrameLayout}
 */
public class RoundFrameLayout extends FrameLayout {

    /**
     * 四个角落的半径设置为相同大小
     */
    public final float cornerRadius;

    /**
     * 四个角落的半径设置为不同大小
     */
    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final float bottomLeftRadius;

    /**
     * 用于圆角裁剪的Path对象
     */
    public final Path   path;
    /**
     * Kept in local coordinates (0, 0, w, h) by onSizeChanged.
     */
    public final RectF  rect;

    public RoundFrameLayout(final Context context) {
        this(context, null);
    }

    public RoundFrameLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // 获取自定义属性的值
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttributeIds.roundFrameLayout);
        // 获取圆角半径
        cornerRadius = typedArray.getDimension(0, 0);
        // Attribute indices are: 0 uniform, 1 bottom-left, 2 top-left, 3 bottom-right, 4
        // top-right. getDimension returns pixels, and a missing value gives 0, which means a
        // square corner.
        topLeftRadius = typedArray.getDimension(2, 0);
        topRightRadius = typedArray.getDimension(4, 0);
        bottomRightRadius = typedArray.getDimension(3, 0);
        bottomLeftRadius = typedArray.getDimension(1, 0);
        // -回收TypedArray
        typedArray.recycle();

        path = new Path();
        rect = new RectF();
    }

    /**
     * 构建圆角裁剪路径
     *
     * @return Path，绘制圆角路径
     */
    public final Path buildClipPath() {
        // The path is reused every frame, so it must be cleared first, or the shapes would pile
        // up.
        path.reset();
        // --相同半径
        if (cornerRadius > 0) {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {// --不同半径
            // addRoundRect takes an x,y radius pair per corner, clockwise from top-left. Equal
            // pairs give circular corners.
            float[] radii = { topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                              bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius };
            path.addRoundRect(rect, radii, Path.Direction.CCW);
        }
        return path;
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        // -设置绘制的裁剪区域
        canvas.save();
        // Clipping here covers the children; draw below covers background and foreground.
        canvas.clipPath(buildClipPath());
        // -绘制子控件
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void draw(final Canvas canvas) {
        // -设置绘制的裁剪区域
        canvas.save();
        // save and restore keep this clip from affecting anything drawn after this view.
        canvas.clipPath(buildClipPath());
        // -调用父类方法进行绘制
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect is built from the new size, so the clip follows every resize.
        rect.set(0, 0, w, h);
    }
}
