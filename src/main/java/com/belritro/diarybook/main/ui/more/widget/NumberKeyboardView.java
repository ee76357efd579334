/*
 * Builds a phone-style number pad in code when the view is constructed: a 4-row, 3-column
 * GridLayout of inflated key views whose size comes from the screen width. Digits 1–9 fill the top
 * three rows, and 0 and a delete key sit in the bottom row. Digit keys get a
 * NumberKeyboardClickListener with their index in keys, and the delete icon gets a
 * SwitchClickListener with code 6. Both are given this view, whose public listener field is set
 * through setIOnKeyboardListener.
 */
package com.belritro.diarybook.main.ui.more.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import density.DensityUtils;

import com.belritro.diary.journal.R;

import app.ui.listeners.SwitchClickListener;

import app.keyboard.click.NumberKeyboardClickListener;

import app.display.ScreenUtils2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 构建数字部分键盘，并实现相关功能逻辑
 */
public class NumberKeyboardView extends FrameLayout {

    /**
     * A key's position in this list sets its row (i / 3) and, for 1–9, its column (i % 3). 0 and
     * -1 get fixed columns, and -1 marks the delete key.
     */
    public final List<Integer> keys = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 0, -1);
    /**
     * Null until setIOnKeyboardListener is called.
     */
    public KeyboardListener listener;

    public interface KeyboardListener {
        void onDeleteClick();

        void onNumberInput(final String input);
    }

    public NumberKeyboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        buildKeyboard(context);
    }

    public NumberKeyboardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        buildKeyboard(context);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void buildKeyboard(final Context ctx) {
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        final GridLayout gridLayout = new GridLayout(ctx);
        gridLayout.setRowCount(4);
        gridLayout.setColumnCount(3);

        // --从下往上添加
        for (int i = keys.size() - 1; i >= 0; i--) {
            GridLayout.Spec columnSpec, rowSpec;
            // Worked through: 7 is at index 6, giving row 2, column 0. 0 is at index 9, giving row
            // 3, column 1. -1 is at index 10, giving row 3, column 2. Row 3, column 0 stays empty.
            if (keys.get(i) == 0) {
                columnSpec = GridLayout.spec(1);// 零键的位置在第1列
            } else if (keys.get(i) == -1) {
                columnSpec = GridLayout.spec(2);// 删除键的位置在第2列
            } else {
                columnSpec = GridLayout.spec(i % 3);// 其他键按1-9排序
            }
            rowSpec = GridLayout.spec(i / 3);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec,
                                                                               columnSpec);

            // 设置每个按钮的宽度为屏幕宽度的三分之一，高度为按钮宽度的2.8/5
            int nWidth = (int) (ScreenUtils2.getScreenWidth() / 3f);
            // For a 1080px screen, nWidth = 360 and nHeight = 360 / 5 * 2.8 = 201.6, truncated to
            // 201.
            int nHeight = (int) (nWidth / 5f * 2.8f);
            layoutParams.width = nWidth;
            layoutParams.height = nHeight;

            // -初始化每个按钮
            View view = inflater.inflate(R.layout.dt, gridLayout, false);
            final TextView number = view.findViewById(R.id.a83);
            final ImageView delete = view.findViewById(R.id.qr);

            // -按钮中的图形大小与按钮的比例
            final int iconSize = (int) (nHeight / 10f * 7.8f);
            // iconSize is 78% of the key height, for example 201 gives 156. Both the text and the
            // image get this size because either one may be the visible child.
            number.getLayoutParams().width = iconSize;
            number.getLayoutParams().height = iconSize;
            delete.getLayoutParams().width = iconSize;
            delete.getLayoutParams().height = iconSize;

            if (keys.get(i) == -1) {// 如果是删除按键，按键处容纳的删除图标的图片
                number.setVisibility(GONE);
                delete.setVisibility(VISIBLE);

                // 用内边距把删除图标缩到25dp大小
                int margin = (iconSize - DensityUtils.dpToPx(25F)) / 2;
                // With iconSize 156 and 25dp = 75px, margin is (156 - 75) / 2 = 40. When the icon
                // box is already 25dp or smaller, no padding is applied.
                if (margin > 0) {
                    delete.setPadding(margin, margin, margin, margin);
                }
                // For delete, only the icon image is clickable. Digit keys attach their listener
                // to the whole key view.
                delete.setOnClickListener(new SwitchClickListener(this, 6));
            } else {
                number.setVisibility(VISIBLE);
                // Formatting with the default locale lets %d show the locale's digits.
                number.setText(String.format(Locale.getDefault(), "%d", keys.get(i)));
                delete.setVisibility(GONE);

                // This is the key's index, not its digit; the 0 key passes 9.
                final int index = i;
                view.setOnClickListener(new NumberKeyboardClickListener(this, index));
            }
            gridLayout.addView(view, layoutParams);
        }
        // The grid fills the width and takes the height its rows need.
        addView(gridLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置按键监听
     */
    public void setIOnKeyboardListener( final KeyboardListener listener) {
        // Replaces any earlier listener; null is stored as given.
        this.listener = listener;
    }
}
