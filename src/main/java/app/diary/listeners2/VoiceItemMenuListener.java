/*
 * Handles clicks in a popup menu for a voice recording item and forwards the chosen action to the
 * diary layout's child-click callback. Position 0 removes the voice item, 1 shares it and 2
 * renames it; none of these actions receives a position. The same voice item is passed to each
 * callback. The popup is dismissed at the end of every click that does not throw.
 */
package app.diary.listeners2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.belritro.diarybook.main.widget.diary.DiaryContentLayout;
import com.belritro.diarybook.main.widget.mediaLayout.VoiceItemLayout;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceItemMenuListener implements AdapterView.OnItemClickListener {
    public final DiaryContentLayout contentLayout;
    public final VoiceItemLayout voiceItemLayout;
    public final ListPopupWindow popupWindow;

    public VoiceItemMenuListener(DiaryContentLayout diaryContentLayout, VoiceItemLayout voiceItemLayout, ListPopupWindow popupWindow) {
        this.contentLayout = diaryContentLayout;
        this.voiceItemLayout = voiceItemLayout;
        this.popupWindow = popupWindow;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        DiaryContentLayout diaryContentLayout = this.contentLayout;
        // The layout, voice item and popup are null-checked before anything else, so a null one
        // throws and leaves the popup open.
        Intrinsics.checkNotNullParameter(diaryContentLayout, "this$0");
        VoiceItemLayout voiceItemLayout = this.voiceItemLayout;
        Intrinsics.checkNotNullParameter(voiceItemLayout, "$mediaItemLayout");
        ListPopupWindow popupWindow = this.popupWindow;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        // Position 0 is remove, 1 share and 2 rename; any other position performs no action but
        // still dismisses the popup.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // When no callback is registered this branch does nothing; if the layout's
                    // mContentLayout is unassigned it throws instead.
                    DiaryContentLayout.OnChildClickListener mOnChildClickListener = diaryContentLayout.getMOnChildClickListener();
                    if (mOnChildClickListener != null) {
                        ViewGroup viewGroup = diaryContentLayout.mContentLayout;
                        if (viewGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContentLayout");
                            throw null;
                        }
                        viewGroup.indexOfChild(voiceItemLayout);
                        mOnChildClickListener.onItemRename(voiceItemLayout);
                    }
                }
            } else {
                DiaryContentLayout.OnChildClickListener mOnChildClickListener = diaryContentLayout.getMOnChildClickListener();
                if (mOnChildClickListener != null) {
                    ViewGroup viewGroup2 = diaryContentLayout.mContentLayout;
                    if (viewGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContentLayout");
                        throw null;
                    }
                    viewGroup2.indexOfChild(voiceItemLayout);
                    mOnChildClickListener.onItemShare(voiceItemLayout);
                }
            }
        } else {
            DiaryContentLayout.OnChildClickListener mOnChildClickListener = diaryContentLayout.getMOnChildClickListener();
            if (mOnChildClickListener != null) {
                ViewGroup viewGroup3 = diaryContentLayout.mContentLayout;
                if (viewGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContentLayout");
                    throw null;
                }
                viewGroup3.indexOfChild(voiceItemLayout);
                mOnChildClickListener.onItemRemove(voiceItemLayout);
            }
        }
        // Reached after every branch that does not throw, so the menu always closes after a
        // handled or ignored choice.
        popupWindow.dismiss();
    }
}
