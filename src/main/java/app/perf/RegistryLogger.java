/*
 * Singleton logger that writes to logcat under the FirebasePerformance tag, but only while the
 * public enabled flag is true, and that flag starts false. getInstance uses double-checked locking
 * on the volatile instance. Construction creates or reuses the shared MultiTypeCodec.instance as
 * its delegate.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

/** Logger used for debug logging purposes. */
public final class RegistryLogger {

  private static final String TAG = "FirebasePerformance";
  /**
   * Volatile, so a thread that sees a non-null instance also sees it fully constructed.
   */
  public static volatile RegistryLogger instance;
  public boolean enabled = false;
  public final MultiTypeCodec delegate;

  public static RegistryLogger getInstance() {
    // The first check skips locking once the instance exists; the second check, inside the lock,
    // stops two threads that both saw null from each creating one.
    if (instance == null) {
      synchronized (RegistryLogger.class) {
        if (instance == null) {
          instance = new RegistryLogger();
        }
      }
    }
    return instance;
  }

  public RegistryLogger() {
    MultiTypeCodec codec;
    // The class lock keeps two constructors from each creating a codec.
    synchronized (MultiTypeCodec.class) {
      if (MultiTypeCodec.instance == null) {
        MultiTypeCodec.instance = new MultiTypeCodec(0);
      }
      codec = MultiTypeCodec.instance;
    }
    delegate = codec;
  }


  /** Debug logging. */
  public final void debug(String msg) {
    if (enabled) {
      Log.d(TAG, msg);
    }
  }

  /** Warning message logging. */
  public final void warning(String msg) {
    if (enabled) {
      Log.w(TAG, msg);
    }
  }

  /** Info message logging. */
  public final void infoFormat(String message, Object... messageArgs) {
    // The flag is checked before formatting, so with logging off the format string and arguments
    // are never processed; Locale.ENGLISH keeps output the same whatever the device locale.
    if (enabled) {
      Log.i(TAG, String.format(Locale.ENGLISH, message, messageArgs));
    }
  }

  /** Debug message logging. */
  public final void debugFormat(String message, Object... messageArgs) {
    if (enabled) {
      Log.d(TAG, String.format(Locale.ENGLISH, message, messageArgs));
    }
  }

  /** Warning message logging. */
  public final void warningFormat(String message, Object... messageArgs) {
    if (enabled) {
      Log.w(TAG, String.format(Locale.ENGLISH, message, messageArgs));
    }
  }
  /** Error message logging. */
  public final void errorFormat(String message, Object... messageArgs) {
    if (enabled) {
      Log.e(TAG, String.format(Locale.ENGLISH, message, messageArgs));
    }
  }
}
