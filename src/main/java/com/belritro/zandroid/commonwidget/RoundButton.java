/*
 * A button built on ShadowViewCard. It reads corner, text, font, fill and stroke attributes once,
 * then hosts a single centered one-line TextView that fills the card. The card's look is pushed to
 * the superclass on every measure pass. That means zero shadow heights and offsets, a transparent
 * shadow color, the stored fill and stroke, and a corner radius that is half the measured height
 * in circle mode. A font resource, when one is given, is loaded through ResourcesCompat and
 * applied to the text once it arrives.
 */
package com.belritro.zandroid.commonwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import density.DensityUtils;

import com.belritro.diary.journal.R;

import androidx.core.content.res.ResourcesCompat;

import attrs.CardStyleable;

public class RoundButton extends ShadowViewCard {

    public final boolean circle;
    public final float cornerRadius;
    public Typeface typeface = Typeface.DEFAULT_BOLD;
    public final float textSize;
    public int textColor;
    public final int cardColor2;
    public CharSequence text;
    public TextView textView;
    public final float strokeWidth2;
    public int strokeColor2;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indexes into CardStyleable.RoundButtonStyleable are: 0 font, 1 card color, 2 text, 3
        // circle, 4 corner radius, 5 stroke color, 6 stroke width, 7 text color and 8 text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CardStyleable.RoundButtonStyleable, defStyle, 0);
        cornerRadius = typedArray.getDimension(4, 0);
        circle = typedArray.getBoolean(3, false);
        // The text size is kept in pixels, with a default of 15dp converted. It is later applied
        // with COMPLEX_UNIT_PX so that it is not scaled a second time.
        textSize = typedArray.getDimensionPixelSize(8, (int) (DensityUtils.dp2px(context, 15.0F)));
        textColor = typedArray.getColor(7, getResources().getColor(android.R.color.white));

        try {
            int tf = typedArray.getResourceId(0, 0);
            if (tf != 0) {
                // If the font is delivered before textView exists, only the typeface field is set.
                // The typeface is then applied when the TextView is created below.
                ResourcesCompat.getFont(context, tf, new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrievalFailed(int reason) {
                    }

                    @Override
                    public void onFontRetrieved(Typeface typeface) {
                        RoundButton.this.typeface = typeface;
                        if (textView != null) {
                            textView.setTypeface(typeface);
                        }
                    }
                }, null);
            }
        } catch (Exception e) {
            // A failed font lookup is only logged, and the bold default typeface stays in place.
            e.printStackTrace();
        }
        cardColor2 = typedArray.getColor(1, getResources().getColor(R.color.f3));
        text = typedArray.getText(2);
        strokeWidth2 = typedArray.getDimension(6, 0);
        strokeColor2 = typedArray.getColor(5, getResources().getColor(android.R.color.white));

        // Padding is cleared so the MATCH_PARENT text view is not inset inside the card.
        setPadding(0, 0, 0, 0);
        typedArray.recycle();

        // The TextView is created after the typed array is recycled, because it only needs the
        // values already copied into fields.
        textView = new TextView(getContext());
        textView.setTypeface(typeface);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that getMeasuredHeight is valid for the circle radius.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int cornerR;
        // Example: a measured height of 48px in circle mode gives a radius of 24, which rounds the
        // ends fully. Otherwise the attribute radius is used as given.
        if (circle) cornerR = getMeasuredHeight() / 2;
        else cornerR = (int) cornerRadius;
        setShadowRound(cornerR);

        // These values are set again on every measure, so the button's settings are what the card
        // draws with.
        setShadowTopHeight(0);
        setShadowBottomHeight(0);
        setShadowLeftHeight(0);
        setShadowRightHeight(0);
        setShadowOffsetX(0);
        setShadowOffsetY(0);
        setShadowColor(getResources().getColor(android.R.color.transparent));
        setShadowCardColor(cardColor2);
        setStrokeWidth(strokeWidth2);
        setStrokeColor(strokeColor2);
    }

    public void setText(CharSequence s) {
        this.text = s;
        textView.setText(s);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        textView.setTypeface(typeface);
    }

    public void setRoundTextColor(int color) {
        this.textColor = color;
    }

    public void setRoundStrokeColor(int color) {
        // The new stroke color reaches the card at the next measure pass, when onMeasure hands it
        // to setStrokeColor.
        this.strokeColor2 = color;
    }
}
