// Stand-in for PictureSelector's com.luck.picture.lib.widget.TitleBar (its obfuscated members are not in the Maven Central release).
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The picker's title bar; it names the album shown. */
public class TitleBar extends LinearLayout {
    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // This stub's bar holds just the title text. The library's bar also has back, album-arrow
        // and cancel views.
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }
}
