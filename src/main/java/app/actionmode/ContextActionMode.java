/*
 * Implements an action mode that forwards menu events and lifecycle calls to an
 * ActionMode.Callback, while title, subtitle, title-optional and custom view are delegated to an
 * ActionBarContextView. The constructor builds a MenuBuilder on the context view's context and
 * registers itself as that builder's callback. From then on, item selections go to
 * onActionItemClicked, and menu mode changes re-run onPrepareActionMode before the overflow is
 * shown. finish is one-shot, guarded by the finished flag.
 */
package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextActionMode extends ActionMode implements MenuBuilder.Callback {
    public final ActionMode.Callback callback;
    public final ActionBarContextView contextView;
    public final Context context;
    public final MenuBuilder menu;
    /**
     * Guards finish so onDestroyActionMode runs at most once per instance; nothing here ever
     * resets it.
     */
    public boolean finished = false;
    /**
     * Held weakly so this mode does not keep the view alive; getCustomView yields null if the view
     * was never set, was cleared or has been collected.
     */
    public WeakReference<View> customViewRef = null;

    public ContextActionMode(Context context, ActionBarContextView actionBarContextView, ActionMode.Callback actionModeCallback) {
        this.context = context;
        this.contextView = actionBarContextView;
        this.callback = actionModeCallback;
        MenuBuilder menuBuilder = new MenuBuilder(actionBarContextView.getContext());
        // Items added without an explicit show-as-action flag appear as actions when space allows.
        menuBuilder.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.menu = menuBuilder;
        menuBuilder.setCallback(this);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // The callback re-prepares the menu first, so the overflow shows the updated items.
        invalidate();
        this.contextView.showOverflowMenu();
    }

    @Override
    public final void finish() {
        // Second and later calls return without notifying the callback.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is created on each call, tied to the context view's context rather than
        // the constructor's context.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Passing null clears the reference, so getCustomView then returns null.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resource ids are resolved through the constructor context, then handled by the
        // CharSequence overload.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitleOptionalHint(boolean optional) {
        // Calling super keeps the hint in the base ActionMode state as well as on the view.
        super.setTitleOptionalHint(optional);
        this.contextView.setTitleOptional(optional);
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }
}
