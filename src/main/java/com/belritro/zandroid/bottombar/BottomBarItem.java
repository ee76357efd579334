/*
 * Describes a checkable bottom-bar entry with an int id and a settable checked-change listener.
 */
package com.belritro.zandroid.bottombar;

import android.widget.Checkable;

public interface BottomBarItem extends Checkable {

    int getId();

    void setOnCheckedChangeWidgetListener(OnCheckedChangeWidgetListener listener);

    interface Callback {
        void invoke();
    }

    interface OnCheckedChangeWidgetListener {
    }

}
