/*
 * Handles clicks in a popup menu shown for a media block of a diary entry and turns the clicked
 * position into a call on the diary layout's child-click callback. Position 0 removes, 1 inserts,
 * 2 edits and 3 shares the stored media item. Only the insert call also gets a position: the index
 * of the media content block among the children of the layout's mContentLayout. Every path that
 * does not throw ends by dismissing the popup, so the menu closes after one choice.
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

public final class MediaContentMenuListener implements AdapterView.OnItemClickListener {
    public final DiaryContentLayout contentLayout;
    public final MediaContentLayout mediaContentLayout;
    public final MediaItemLayout itemLayout;
    /**
     * The popup whose list sent the click; it is closed at the end of onItemClick once the chosen
     * action has been handed off.
     */
    public final ListPopupWindow popupWindow;

    public MediaContentMenuListener(DiaryContentLayout diaryContentLayout, MediaContentLayout mediaContentLayout, int i, MediaItemLayout mediaItemLayout, ListPopupWindow popupWindow) {
        this.contentLayout = diaryContentLayout;
        this.mediaContentLayout = mediaContentLayout;
        this.itemLayout = mediaItemLayout;
        this.popupWindow = popupWindow;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        DiaryContentLayout diaryContentLayout = this.contentLayout;
        // Each of the four stored references is null-checked before any action, so a missing one
        // throws before a callback can run or the popup can close.
        Intrinsics.checkNotNullParameter(diaryContentLayout, "this$0");
        MediaContentLayout mediaContentLayout = this.mediaContentLayout;
        Intrinsics.checkNotNullParameter(mediaContentLayout, "$mediaContentLayout");
        MediaItemLayout mediaItemLayout = this.itemLayout;
        Intrinsics.checkNotNullParameter(mediaItemLayout, "$itemLayout");
        ListPopupWindow popupWindow = this.popupWindow;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        // The nested checks map position 0 to remove, 1 to insert, 2 to edit and 3 to share; any
        // other position runs no action and only dismisses the popup.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        // The callback is read at click time, so one set or cleared after the menu
                        // opened is honoured; when it is null the branch does nothing.
                        DiaryContentLayout.OnChildClickListener mOnChildClickListener = diaryContentLayout.getMOnChildClickListener();
                        if (mOnChildClickListener != null) {
                            ViewGroup viewGroup = diaryContentLayout.mContentLayout;
                            if (viewGroup == null) {
                                // If the layout's mContentLayout has not been assigned, this
                                // throws, which also skips the dismiss at the end and leaves the
                                // popup open.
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
                        viewGroup2.indexOfChild(mediaContentLayout);
                        mOnChildClickListener.onItemEdit(mediaItemLayout);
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
                    // The index is where the media content block sits among mContentLayout's
                    // direct children, for example 2 when it is the third child;
                    // ViewGroup.indexOfChild gives -1 when the block is not a direct child.
                    mOnChildClickListener.onItemInsert(mediaItemLayout, viewGroup3.indexOfChild(mediaContentLayout));
                }
            }
        } else {
            DiaryContentLayout.OnChildClickListener mOnChildClickListener = diaryContentLayout.getMOnChildClickListener();
            if (mOnChildClickListener != null) {
                ViewGroup viewGroup4 = diaryContentLayout.mContentLayout;
                if (viewGroup4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContentLayout");
                    throw null;
                }
                viewGroup4.indexOfChild(mediaContentLayout);
                mOnChildClickListener.onItemRemove(mediaItemLayout);
            }
        }
        // Runs after any branch that did not throw, including positions with no matching action.
        popupWindow.dismiss();
    }
}
