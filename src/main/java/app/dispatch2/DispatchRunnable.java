/*
 * Runnable that uses its kind tag to cast the stored target and argument and forward one call.
 * Kinds 0 to 7 each pass the argument on to a listener, dispatcher or wrapped callback, and any
 * other kind finishes an image rotation in a RotateFragment. A kind paired with the wrong target
 * or argument types fails with a ClassCastException when run.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraDevice;
import android.util.Pair;

import com.belritro.zandroid.image.edit.handfragment.RotateFragment;

public final class DispatchRunnable implements Runnable {

  public final Object target;

  public final Object argument;

  public final int kind;

  public DispatchRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int kind = this.kind;
    Object argument = this.argument;
    Object target = this.target;
    switch (kind) {
      case 0:
        ((e0.j) target).b((e0.p_2) argument);
        return;
      case 1:
        x.s_2.b_2 callbackWrapper = (x.s_2.b_2) target;
        // The wrapper's field a receives the open event, with the device as its argument.
        callbackWrapper.a.onOpened((CameraDevice) argument);
        return;
      case 2:
        c0.j1_2.d_2 listener = (c0.j1_2.d_2) target;
        listener.a((c0.z1_2) argument);
        return;
      case 3:
        k3.v0_2.a_2 playerListener = (k3.v0_2.a_2) target;
        // The pair carries an Integer as its first value, and i0 receives both values as separate
        // arguments.
        Pair pair = (Pair) argument;
        playerListener.this$0.h.i0((Integer) pair.first, (u3.u_2.b_2) pair.second);
        return;
      case 4:
        m3.e_2.a_2 eventDispatcher = (m3.e_2.a_2) target;
        Exception exc = (Exception) argument;
        eventDispatcher.b.q(exc);
        return;
      case 5:
        b4.p_2.a_2 videoEventDispatcher = (b4.p_2.a_2) target;
        videoEventDispatcher.b.b((d3.r0_2) argument);
        return;
      case 6:
        ((bf.j0_2.b_2) target).a(((zf.b_2) argument).a);
        return;
      case 7:
        ng.d_2 transport = (ng.d_2) target;
        ng.b_2 pendingEvent = (ng.b_2) argument;
        // The pending event's two fields become the two arguments of d.
        transport.d(pendingEvent.a, pendingEvent.b);
        return;
      default:
        RotateFragment rotateFragment = (RotateFragment) target;
        Bitmap bitmap = (Bitmap) argument;
        // The progress dialog is dismissed whether or not a bitmap came back; the view is redrawn
        // only when one did.
        app.ui.util.ImageCache.dismissProgressDialog();
        if (bitmap != null) {
          rotateFragment.rotateImageView.invalidate();
        }
    }
  }
}
