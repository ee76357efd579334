/*
 * Tracks camera sessions in pending, closing and active sets, all guarded by one lock, and reacts
 * to device state changes through an inner CameraDevice.StateCallback. Readers get copies taken
 * under the lock, so they can iterate and close sessions without holding it. When the device
 * closes, disconnects or errors, the callback snapshots the sessions, empties every set, then
 * closes the snapshot outside the lock. On disconnect and error it first hands the active and
 * pending sessions to the executor.
 */
package app.dispatch2;

import android.hardware.camera2.CameraDevice;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class CameraSessionTracker {
  public final Executor executor;
  public final Object lock = new Object();
  public final LinkedHashSet pendingSessions = new LinkedHashSet();
  public final LinkedHashSet closingSessions = new LinkedHashSet();
  public final LinkedHashSet activeSessions = new LinkedHashSet();
  public final SessionStateCallback stateCallback = new SessionStateCallback();

  public CameraSessionTracker(Executor executor) {
    this.executor = executor;
  }

  // Closes every tracked session that comes before the given one.
  public final void closeSessionsBefore(TrackedSession stopAt) {
    // The snapshot lists pending sessions, then active ones, and closing stops at stopAt without
    // closing it. If stopAt is absent, every session in the snapshot is closed. The outer loop
    // runs only once.
    Iterator iterator = this.getAllSessions().iterator();

    while(true) {
      while(iterator.hasNext()) {
        TrackedSession session = (TrackedSession)iterator.next();
        if (session == stopAt) {
          break;
        }

        session.close();
      }

      return;
    }
  }

  public final ArrayList getPendingSessions() {
    synchronized(this.lock) {
      ArrayList sessions = new ArrayList(this.pendingSessions);
      return sessions;
    }
  }

  public final ArrayList getClosingSessions() {
    synchronized(this.lock) {
      ArrayList sessions = new ArrayList(this.closingSessions);
      return sessions;
    }
  }

  public final ArrayList getActiveSessions() {
    synchronized(this.lock) {
      ArrayList sessions = new ArrayList(this.activeSessions);
      return sessions;
    }
  }

  /**
   * Closing sessions are left out. The nested getters take the same lock again, which Java's
   * reentrant monitors allow.
   */
  public final ArrayList getAllSessions() {
    synchronized(this.lock) {
      ArrayList sessions = new ArrayList();
      sessions.addAll(this.getPendingSessions());
      sessions.addAll(this.getActiveSessions());
      return sessions;
    }
  }

  public final void addActiveSession(TrackedSession session) {
    synchronized(this.lock) {
      LinkedHashSet sessions = this.activeSessions;
      // A session that is already present is not added twice, and insertion order is kept.
      sessions.add(session);
    }
  }

  public final class SessionStateCallback extends CameraDevice.StateCallback {
    public static final int NONE = 0;

    public SessionStateCallback() {
    }

    public final void closeAll() {
      ArrayList list;
      synchronized (CameraSessionTracker.this.lock) {
        // The snapshot leaves out closing sessions, so those are dropped from tracking without
        // being closed here.
        list = CameraSessionTracker.this.getAllSessions();
        CameraSessionTracker.this.activeSessions.clear();
        CameraSessionTracker.this.pendingSessions.clear();
        CameraSessionTracker.this.closingSessions.clear();
      }
      for (TrackedSession session : (ArrayList<TrackedSession>) list) {
        session.close();
      }
    }

    public final void dispatchToSessions() {
      // A LinkedHashSet keeps active sessions before pending ones and keeps one copy of a session
      // found in both sets. The copy is made under the lock, but the task runs later on the
      // executor.
      AbstractCollection collection = new LinkedHashSet();
      synchronized (CameraSessionTracker.this.lock) {
        collection.addAll(CameraSessionTracker.this.activeSessions);
        collection.addAll(CameraSessionTracker.this.pendingSessions);
      }
      CameraSessionTracker.this.executor.execute(new androidx.activity.m_2(collection, 2));
    }

    @Override
    public final void onClosed(CameraDevice device) {
      closeAll();
    }

    @Override
    public final void onDisconnected(CameraDevice device) {
      // Dispatch runs first so that its copy is taken before closeAll empties the sets; onError
      // relies on the same order.
      dispatchToSessions();
      closeAll();
    }

    @Override
    public final void onError(CameraDevice device, int error) {
      dispatchToSessions();
      closeAll();
    }

    @Override
    public final void onOpened(CameraDevice device) {
    }
  }
}
