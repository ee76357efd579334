/*
 * Serves as one object for several callback interfaces. It holds a kind tag plus an untyped target
 * and argument, which each interface method casts to the types it needs. onEntry pushes a native
 * ad into a home list adapter, and bindCompleter hands a completer to a capture callback or stores
 * it in a surface entry. h registers a listener through a provider, and invoke forwards to a
 * listener. Only bindCompleter reads kind; the other methods assume the fields were built for
 * them.
 */
package app.dispatch2;

import android.util.Size;

import com.belritro.diarybook.main.ui.home.HomeFragment;

import java.util.concurrent.ExecutorService;

public final class CallbackDispatcher implements futures.CallbackHub.Resolver, g3.m_2.a_2, uf.a_2.a_3, app.upload.UploadQueue.UploadListener {
  public final int kind;
  public final Object target;
  public final Object argument;

  public CallbackDispatcher(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onEntry(app.model.TimedEntry entry) {
    HomeFragment homeFragment = (HomeFragment) target;
    app.home.DiaryListAdapter adapter = (app.home.DiaryListAdapter) argument;

    // The update is dropped when the fragment is null, detached from its activity or past saved
    // state, so the list is not touched after that point.
    if (homeFragment != null) {
      if (homeFragment.getActivity() != null) {
        if (!homeFragment.isStateSaved()) {
          // A null entry clears the ad, while an entry whose pending ad is null leaves the adapter
          // as it is and skips the refresh.
          if (entry == null) {
            adapter.setNativeAd(null);
            adapter.notifyDataSetChanged();
          } else {
            com.google.android.gms.ads.nativead.NativeAd nativeAd = entry.pending;
            if (nativeAd != null) {
              adapter.setNativeAd(nativeAd);
              adapter.notifyDataSetChanged();
            }
          }
        }
      }
    }
  }

  @Override
  public final Object bindCompleter(futures.CallbackHub.Callback completer) {
    int kind = this.kind;
    Object argument = this.argument;
    Object target = this.target;
    switch (kind) {
      // Kind 0 wraps the completer for the capture callback and returns a fixed tag. Every other
      // kind stores the completer in the target's field m and returns text naming the size and the
      // entry's hash code.
      case 0: {
        e0.e0_2.a_2 captureCallback = (e0.e0_2.a_2) argument;
        captureCallback.b(new CompleterCallback(completer));
        return "submitStillCapture";
      }
      default: {
        n0.b_2 surfaceEntry = (n0.b_2) target;
        Size size = (Size) argument;
        surfaceEntry.m = completer;
        StringBuilder builder = new StringBuilder();
        String description = builder.append("SettableFuture size: ").append(size).append(" hashCode: ").append(surfaceEntry.hashCode()).toString();
        return description;
      }
    }
  }

  @Override
  public final void h(uf.b_2 provider) {
    ExecutorService executor = (ExecutorService) target;
    bf.j0_2.b_2 listener = (bf.j0_2.b_2) argument;
    ((ge.b_2) provider.get()).a(new xe.b_2(executor, listener));
  }

  @Override
  public final void invoke(Object listener) {
    l3.b_2 analyticsListener = (l3.b_2) listener;
    analyticsListener.n0();
  }
}
