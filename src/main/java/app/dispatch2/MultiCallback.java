/*
 * Acts as both a list item click listener and a toolbar menu listener; type decides which of the
 * two acts and what target is cast to. Type 16 opens a clicked calendar diary in the detail
 * screen, through the fragment's result launcher when it has one. Type 18 saves the home image
 * settings, returns RESULT_OK and finishes the editor. Every other pairing of type and callback
 * does nothing.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belritro.diarybook.main.ui.calendar.CalendarFragment;
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity;
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity;

import android.os.Parcelable;

import app.diary.listeners.DiaryAdapter;
import listener.ItemClickListener;

/**
 * One callback class for two screens; type picks the role and the target's type.
 * Type 16: a diary row clicked in the calendar screen (target CalendarFragment) opens the diary.
 * Type 18: a menu item of the home top image editor (target HomeTopImageEditActivity) saves the
 * settings and closes the screen.
 */
public final class MultiCallback implements ItemClickListener, Toolbar.OnMenuItemClickListener {

    public final Object target;
    public final int type;

    public MultiCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onItemClick(DiaryAdapter adapter, View view, int position) {
        if (type != 16) {
            return;
        }
        CalendarFragment fragment = (CalendarFragment) target;
        // A fragment with no context is not attached, and no Intent can be built without a
        // context, so the click is dropped. Positions outside the list are dropped too.
        if (fragment.getContext() == null || position < 0 || position >= adapter.data.size()) {
            return;
        }
        Object item = adapter.getItem(position);
        Intent intent = new Intent(fragment.getContext(), DiaryDetailActivity.class);
        // The detail screen reads the diary from the "data" extra.
        intent.putExtra("data", (Parcelable) item);
        // Launching through the result launcher lets the fragment receive the detail screen's
        // result. Without a launcher the screen still opens, but returns nothing.
        if (fragment.getResultLauncher() != null) {
            fragment.getResultLauncher().launch(intent);
        } else {
            fragment.startActivity(intent);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (type != 18) {
            return false;
        }
        HomeTopImageEditActivity activity = (HomeTopImageEditActivity) target;
        // Settings are saved before the result is set and the screen closes, so the caller already
        // has them when it receives RESULT_OK.
        activity.saveCustomSettings();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return true;
    }
}
