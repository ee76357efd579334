/*
 * Draws a rounded card with a drop shadow behind its children and can add a border ring around the
 * card. The constructor reads styled attributes by index into public fields. It then pads the
 * layout by the four side heights, so children sit inside the card rectangle. dispatchDraw
 * rebuilds the paint and rectangles from the current fields on every pass. The setters only assign
 * fields: nothing here calls invalidate or re-applies padding, so new values appear on the next
 * draw and the padding stays as the constructor set it.
 */
package com.belritro.zandroid.commonwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import styleable.CardStyleable;

public class ShadowViewCard extends FrameLayout {
    public static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#f5f2f4");
    public static final int DEFAULT_CARD_COLOR = Color.parseColor("#ffffff");

    // 圆角
    public int round;
    // 阴影的颜色
    public int shadowColor;
    //阴影的半径
    public int radius;
    // 卡片的颜色  the fill color of this shape.
    public int cardColor;

    // 四个边外部阴影的宽度
    public int topHeight;
    public int leftHeight;
    public int rightHeight;
    public int bottomHeight;

    /**
     * Fills the outer ring when strokeWidth is above zero; otherwise it is never drawn.
     */
    public int strokeColor;
    public float strokeWidth;

    /**
     * Shadow displacement in pixels, passed directly to setShadowLayer together with offsetY.
     */
    public int offsetX;
    public int offsetY;

    public ShadowViewCard(Context context) {
        this(context, null);
    }

    public ShadowViewCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowViewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
      // Values are fetched by position in the CardStyleable.shadowViewCard array, so each index
      // below must match that array's order.
      TypedArray a= context.obtainStyledAttributes(attrs,CardStyleable.shadowViewCard);
      round=a.getDimensionPixelSize(8,0);
      shadowColor = a.getColor(2, DEFAULT_SHADOW_COLOR);
      cardColor = a.getColor(1,DEFAULT_CARD_COLOR);

      // Each side defaults to 5dp; at density 2.0 that is 10px of room for the shadow.
      topHeight = a.getDimensionPixelSize(9, dp2px(getContext(),5));
      rightHeight = a.getDimensionPixelSize(7, dp2px(getContext(),5));
      leftHeight = a.getDimensionPixelSize(3, dp2px(getContext(),5));
      bottomHeight = a.getDimensionPixelSize(0, dp2px(getContext(),5));

      offsetY=a.getDimensionPixelSize(5, dp2px(getContext(),0));
      // By default the shadow shifts 1dp right and 0dp down.
      offsetX=a.getDimensionPixelSize(4, dp2px(getContext(),1));
      // Read as a plain integer rather than a dimension, so the blur radius is raw pixels with no
      // density scaling.
      radius=a.getInteger(6,15);

      strokeWidth=a.getDimension(11,0f);
      strokeColor=a.getColor(10,getResources().getColor(android.R.color.white));
      a.recycle();
      // Padding equal to the side heights keeps children inside the card rectangle that
      // dispatchDraw computes from the same values.
      setPadding(leftHeight,topHeight,rightHeight,bottomHeight);
      // Shadow layers on shapes are rendered by the software pipeline, which keeps the shadow
      // visible when the window is hardware accelerated.
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    /**
     * 设置中间卡片的圆角
     */
    public void setShadowRound(int round) {
        this.round = round;
    }
    /**
     * 设置阴影模糊化的半径
     */
    public void setShadowRadius(int radius) {
        this.radius = radius;
    }
    /**
     * 设置中间卡片部分的背景色
     */
    public void setShadowCardColor(int color) {
        this.cardColor = color;
    }
    /**
     * 设置阴影颜色
     */
    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public void setShadowTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }
    public void setShadowRightHeight(int rightHeight) {
        this.rightHeight = rightHeight;
    }
    public void setShadowLeftHeight(int leftHeight) {
        this.leftHeight = leftHeight;
    }
    public void setShadowBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    /**
     * Sets the horizontal offset of the shadow.
     *
     * @param dx The offsetX of the shadow
     */
    public void setShadowOffsetX(int dx) {
        this.offsetX = dx;
    }

    /**
     * Sets the vertical offset of the shadow.
     *
     * @param dy The offsetY of the shadow
     */
    public void setShadowOffsetY(int dy) {
        this.offsetY = dy;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 5dp at density
     * 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Drawing happens here rather than in onDraw because a ViewGroup without a background skips
     * onDraw, while dispatchDraw always runs. The card is painted before the super call so
     * children land on top of it.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(cardColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);

        // The card is the view bounds inset by each side height; a 200x100 view with 5px sides
        // gives (5, 5, 195, 95).
        float l = leftHeight + 0;
        float t = topHeight + 0;
        float r = getWidth() - rightHeight + 0;
        float b = getHeight() - bottomHeight + 0;
        //阴影
        shadowPaint.setShadowLayer(radius, offsetX, offsetY, shadowColor);
        RectF rectF = new RectF(l,t,r,b);//背景区域
        // With a border, the outer rectangle is filled with strokeColor and then an inner one,
        // inset by strokeWidth, is filled with cardColor. This leaves a strokeWidth-wide ring, and
        // both fills use the same corner radius.
        if(strokeWidth > 0){//画边框
            shadowPaint.setColor(strokeColor);
            canvas.drawRoundRect(rectF,round,round,shadowPaint);
            RectF cardRect = new RectF(l + strokeWidth, t + strokeWidth, r - strokeWidth, b - strokeWidth);//内层卡片区域大小
            shadowPaint.setColor(cardColor);
            canvas.drawRoundRect(cardRect, round, round, shadowPaint);
        }else{
            canvas.drawRoundRect(rectF, round, round, shadowPaint);
        }
        canvas.save();
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
