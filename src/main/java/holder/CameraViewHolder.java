/*
 * The camera cell passes a null config, so the inherited bind stores the item and position but
 * never loads an image.
 */
package holder;

import android.view.View;

/** The camera cell at the start of the "all media" grid; it shows no media. */
public final class CameraViewHolder extends MediaViewHolder {
    public CameraViewHolder(View itemView) {
        // A null config makes MediaViewHolder.bind return before loading.
        super(itemView, null);
    }
}
