/*
 * Makes the views of the voice record screen reachable as typed fields and tracks a single
 * pending-rebind flag. The seven views run from the bottom bar, through the elapsed-time and tip
 * texts, to the SoundWaveView. They are mapped by id into slots 1 to 7 and then cast in slot order
 * for the superclass. The flag starts at -1, becomes 1 once the constructor invalidates, and drops
 * to 0 after each pass.
 */
package com.belritro.diarybook.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.widget.voice.SoundWaveView;

/**
 * Binding the data binding mapper makes for R.layout.au, whose root is tagged
 * "layout/activity_voice_record_layout_0". It finds the views of that layout by id and hands them to
 * {@link VoiceRecordBinding}.
 */
public final class ActivityVoiceRecordLayoutBinding extends VoiceRecordBinding {
    /**
     * View id to slot in the array that mapBindings fills; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_layout, 1);
        // g6, wu and zm take slots 2 to 4, which the constructor casts to ImageView. A view of
        // another type under one of these ids would fail that cast.
        sViewsWithIds.put(R.id.g6, 2);
        sViewsWithIds.put(R.id.wu, 3);
        sViewsWithIds.put(R.id.zm, 4);
        sViewsWithIds.put(R.id.record_during_time, 5);
        sViewsWithIds.put(R.id.start_tip_text, 6);
        sViewsWithIds.put(R.id.voice_wave_view, 7);
    }

    /**
     * Bit 0: the views need a rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityVoiceRecordLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 8 covers the root at slot 0 and the seven views at slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityVoiceRecordLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 must hold a SoundWaveView and slots 5 and 6 TextViews, matching the ids mapped to
        // them above.
        super(bindingComponent, root,
                (LinearLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (SoundWaveView) bindings[7]);
        // The layout tag has served its purpose once the binding exists.
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The views are left as they are; the pass only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The flag is set before requestRebind, so the pass it schedules sees work to do.
        requestRebind();
    }
}
