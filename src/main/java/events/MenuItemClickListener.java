/*
 * One listener per button, each holding its fragment and a fixed tool id that a click passes on.
 */
package events;

import android.view.View;

import com.belritro.zandroid.image.edit.handfragment.MenuFragment;

/** A tool button of the image editor's menu: opens tool id (0 crop, 1 rotate, 2 filter, 3 adjust, 4 paint). */
public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuFragment fragment;
    public final int toolId;

    public MenuItemClickListener(MenuFragment fragment, int toolId) {
        this.fragment = fragment;
        this.toolId = toolId;
    }

    @Override
    public void onClick(View view) {
        // Without an attached editor there is nothing to open.
        if (fragment.editor != null) {
            // fragment.editor is read at click time, so an editor attached after the listener was
            // made is still reached.
            fragment.editor.openTool(toolId);
        }
    }
}
