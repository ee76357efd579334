/*
 * Binds a completer for opening a capture session. Under the session's lock it holds the given
 * surfaces, stores the completer once, then passes the configuration to the device's field a, and
 * returns a label naming the session.
 */
package app.dispatch2;

import java.util.List;

public final class SessionOpenCallback implements futures.CallbackHub.Resolver {
  public final SyncCaptureSession session;
  public final List surfaces;
  public final x.s_2 device;
  public final y.h_2 configuration;

  public SessionOpenCallback(SyncCaptureSession session, List surfaces, x.s_2 device, y.h_2 configuration) {
    this.session = session;
    this.surfaces = surfaces;
    this.device = device;
    this.configuration = configuration;
  }

  @Override
  public final Object bindCompleter(final futures.CallbackHub.Callback completer) throws e0.i0_2.a_2, x.f_2 {
    SyncCaptureSession session = this.session;
    List surfaces = this.surfaces;
    x.s_2 device = this.device;
    y.h_2 configuration = this.configuration;

    synchronized (session.lock) {
      session.holdSurfaces(surfaces);
      // The check passes only while no completer is stored, so a second bind fails it.
      app.evlezo.AppContext.checkState("The openCaptureSessionCompleter can only set once!", session.openCompleter == null);
      session.openCompleter = completer;
      // The completer is already stored when the device call is made, within the same locked
      // block.
      device.a.a(configuration);
      return "openCaptureSession[session=" + session + "]";
    }
  }
}
