/*
 * Lets diary screens show and edit a set of DiaryMedia without knowing how the items are arranged.
 * getItemMediaLayoutList exposes the per-item views, and replaceMedia is handed one of those views
 * to find the item to change.
 */
package layout;

import android.view.View;

import java.util.List;

import app.tag.DiaryMedia;
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout;

/**
 * A layout of a diary's media items (a list, a flow or a grid). insertMedias and prependMedias
 * both put media before the existing ones; an implementation provides one of them and the other
 * falls back to it.
 */
public interface MediaLayout {
    /** Shows exactly these media, replacing the current ones. */
    void setMedias(List<DiaryMedia> medias);

    /** Adds media after the existing ones. */
    void appendMedias(List<DiaryMedia> medias);

    /** Adds media before the existing ones. */
    default void insertMedias(List<DiaryMedia> medias) {
        // Each default only forwards to the other, so an implementation must override at least one
        // of insertMedias and prependMedias. With neither overridden, a call would bounce between
        // the two until the stack overflows.
        prependMedias(medias);
    }

    /** Adds media before the existing ones. */
    default void prependMedias(List<DiaryMedia> medias) {
        insertMedias(medias);
    }

    /** Puts newMedia where the item view replaceView shows its media. */
    void replaceMedia(View replaceView, DiaryMedia newMedia);

    /** The item views, in display order. */
    List<MediaItemLayout> getItemMediaLayoutList();

    /** Aligns the items (a Gravity value). */
    void setAlign(int align);

    /** Whether items can be edited (removed, replaced). */
    void setEditEnable(boolean enable);
}
