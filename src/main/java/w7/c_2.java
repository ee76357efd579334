package w7;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded resource to a(Object) and a cleared load to
 * i(Drawable); subclasses implement those two.
 */
public abstract class c_2<T> extends CustomTarget<T> {
    /** The loaded resource. */
    public abstract void a(Object resource);

    /** The load was cleared; placeholder is what to show instead (may be null). */
    public abstract void i(Drawable placeholder);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        a(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }
}
