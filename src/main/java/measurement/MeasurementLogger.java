/*
 * Gives each level a LogChannel that writes under the FA tag. The default and validator channels
 * differ from the plain ones only by the prefix put before each message.
 */
package measurement;

import android.util.Log;

/**
 * The measurement logger, one channel per level. Warnings and errors also have channels for
 * messages about the default app and about parameter validation.
 */
public class MeasurementLogger {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE, "");
    public final LogChannel debug = new LogChannel(Log.DEBUG, "");
    public final LogChannel info = new LogChannel(Log.INFO, "");
    public final LogChannel warning = new LogChannel(Log.WARN, "");
    /** The same channel as {@link #warning}. */
    public final LogChannel plainWarning = warning;
    /**
     * defaultWarning.log("x") writes "[default] x" at WARN, and it appears only when FA is
     * loggable at WARN.
     */
    public final LogChannel defaultWarning = new LogChannel(Log.WARN, "[default] ");
    public final LogChannel validatorWarning = new LogChannel(Log.WARN, "[validator] ");
    public final LogChannel plainError = new LogChannel(Log.ERROR, "");
    public final LogChannel defaultError = new LogChannel(Log.ERROR, "[default] ");
    public final LogChannel validatorError = new LogChannel(Log.ERROR, "[validator] ");
}
