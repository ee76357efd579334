/*
 * Fills four callback roles, reading first and second as a different pair of types in each. As a
 * registry event, mode 0 reports onLoadStarted and any other mode reports onLoadFinished. As a
 * pending handler it forwards each value source to two handlers in turn. As a candidate factory it
 * builds one labeled candidate per format in a group. As an item click listener it passes the
 * clicked sticker to the dialog's listener.
 */
package app.dispatch;

import android.view.View;

import app.diary.listeners.DiaryAdapter;
import app.ui.handlers.StickerAdapter;

import clicks.ItemClickListener;

import collect.FixedList;
import collect.RegularFixedList;
import collect.SortOrder;

import com.belritro.diarybook.main.ui.dialog.DiaryStickerDialog;

import events.ListenerRegistry;

import deferred.Pending;
import deferred.ValueSource;

import kotlin.jvm.internal.Intrinsics;

import player.FormatGroup;

import selection.TrackChooser;

public final class ItemCallback implements ListenerRegistry.Event, TrackChooser.Candidate.Factory, Pending.Handler,
        ItemClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public ItemCallback(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        switch (mode) {
            case 0:
                ((PlayerEventListener) listener).onLoadStarted();
                return;
            default:
                ((PlayerEventListener) listener).onLoadFinished();
                return;
        }
    }

    @Override
    public final void dispatch(ValueSource source) {
        Pending.Handler firstHandler = (Pending.Handler) this.first;
        Pending.Handler secondHandler = (Pending.Handler) this.second;
        // The first handler always runs before the second; if the first throws, the second is
        // never called.
        firstHandler.dispatch(source);
        secondHandler.dispatch(source);
    }

    @Override
    public final RegularFixedList buildSelections(int index, FormatGroup group, int[] support) {
        TrackChooser.Options options = (TrackChooser.Options) this.first;
        String label = (String) this.second;
        SortOrder<Integer> order = TrackChooser.FORMAT_ORDER;
        FixedList.Itr emptyItr = FixedList.EMPTY_ITR;
        FixedList.Builder builder = new FixedList.Builder<>();

        // support[i] is read for every format, so the support array must be at least group.length
        // long. For example, a group of 3 yields 3 candidates at track indices 0, 1 and 2, all
        // sharing the same options and label.
        for (int i = 0; i < group.length; i++) {
            builder.add(new TrackChooser.LabeledCandidate(index, group, i, options, support[i], label));
        }

        return builder.build();
    }

    @Override
    public final void onItemClick(DiaryAdapter adapter, View view, int position) {
        DiaryStickerDialog dialog = (DiaryStickerDialog) this.first;
        DiaryAdapter recyclerAdapter = (StickerAdapter) this.second;
        int defaultValue = DiaryStickerDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(recyclerAdapter, "$recyclerAdapter");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        DiaryStickerDialog.StickerDialogListener listener = dialog.getListener();
        // With no listener set, the click is ignored.
        if (listener != null) {
            listener.onStickerSelected((String) recyclerAdapter.getItem(position));
        }

    }
}
