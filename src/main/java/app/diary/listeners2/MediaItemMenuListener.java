/*
 * Handles clicks in a popup menu for a single media item and sends the chosen action to the diary
 * layout's child-click callback. Position 0 removes the item, 1 inserts with the index of its
 * media content block inside the layout's mContentLayout, and 2 shares it; this menu has no edit
 * entry. The popup is dismissed after each click that does not throw, including clicks on
 * positions with no action.
 */
package app.diary.listeners2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.belritro.diarybook.main.widget.diary.DiaryContentLayout;
import com.belritro.diarybook.main.widget.mediaLayout.MediaContentLayout;
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemMenuListener implements AdapterView.OnItemClickListener {
    public final DiaryContentLayout contentLayout;
    public final MediaContentLayout mediaContentLayout;
    public final MediaItemLayout itemLayout;
    public final ListPopupWindow popupWindow;

    public MediaItemMenuListener(DiaryContentLayout diaryContentLayout, MediaContentLayout mediaContentLayout, int i, MediaItemLayout mediaItemLayout, ListPopupWindow popupWindow) {
        this.contentLayout = diaryContentLayout;
        this.mediaContentLayout = mediaContentLayout;
        this.itemLayout = mediaItemLayout;
        this.popupWindow = popupWindow;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        DiaryContentLayout diaryContentLayout = this.contentLayout;
        // All four stored references are null-checked first, so a null one throws before any
        // callback runs and before the popup is dismissed.
        Intrinsics.checkNotNullParameter(diaryContentLayout, "this$0");
        MediaContentLayout mediaContentLayout = this.mediaContentLayout;
        Intrinsics.checkNotNullParameter(mediaContentLayout, "$mediaContentLayout");
        MediaItemLayout mediaItemLayout = this.itemLayout;
        Intrinsics.checkNotNullParameter(mediaItemLayout, "$itemLayout");
        ListPopupWindow popupWindow = this.popupWindow;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        // Position 0 is remove, 1 insert and 2 share; positions 3 and above fall through to the
        // dismiss without calling anything.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // With no callback registered the click only closes the popup.
                    DiaryContentLayout.OnChildClickListener mOnChildClickListener = diaryContentLayout.getMOnChildClickListener();
                    if (mOnChildClickListener != null) {
                        ViewGroup viewGroup = diaryContentLayout.mContentLayout;
                        if (viewGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContentLayout");
                            throw null;
                        }
                        viewGroup.indexOfChild(mediaContentLayout);
                        mOnChildClickListener.onItemShare(mediaItemLayout);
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
                    // Insert is the only action that receives a position: the media content
                    // block's index among mContentLayout's direct children, or -1 if it is not one
                    // of them.
                    mOnChildClickListener.onItemInsert(mediaItemLayout, viewGroup2.indexOfChild(mediaContentLayout));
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
                viewGroup3.indexOfChild(mediaContentLayout);
                mOnChildClickListener.onItemRemove(mediaItemLayout);
            }
        }
        // Closes the menu for every position once a branch has finished without throwing.
        popupWindow.dismiss();
    }
}
