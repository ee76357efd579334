/*
 * Implementers supply the two short callbacks. The default methods receive Glide's full callbacks,
 * drop the model, target, data source and first-resource flag, and forward what remains.
 */
package request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener reduced to what image callers need: the failure and the loaded
 * resource. Glide's callbacks are passed on to the two short forms.
 */
public interface ResultListener<R> extends RequestListener<R> {
    /** The load failed (e may be null); true when the failure was handled here. */
    boolean onLoadFailed(GlideException e);

    /** The resource was loaded. */
    void onResourceReady(Object resource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target,
            boolean isFirstResource) {
        // The short form's return value goes back to Glide: true tells Glide the failure was
        // handled, so the target's own failure handling is skipped.
        return onLoadFailed(e);
    }

    /** Returns false, so Glide still puts the resource into its target. */
    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target,
            DataSource dataSource, boolean isFirstResource) {
        onResourceReady((Object) resource);
        return false;
    }
}
