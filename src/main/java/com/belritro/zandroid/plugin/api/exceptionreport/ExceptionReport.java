/*
 * A single static entry point for caught exceptions: reportException counts and logs each one, and
 * getReportCount reads the counter without locking.
 */
package com.belritro.zandroid.plugin.api.exceptionreport;

import android.util.Log;

/**
 * Reports exceptions that the app caught and carried on from. There is no crash-reporting service
 * here, so a report is written to the log (tag "ExceptionReport") with its stack trace, and the
 * number of reports is counted.
 */
public final class ExceptionReport {
    private static final String TAG = "ExceptionReport";
    private static volatile int reportCount;

    private ExceptionReport() {
    }

    public static void reportException(Throwable throwable) {
        // A null throwable is neither counted nor logged.
        if (throwable == null) {
            return;
        }
        // The lock makes the increment atomic; volatile alone only makes the new value visible to
        // getReportCount.
        synchronized (ExceptionReport.class) {
            reportCount++;
        }
        Log.e(TAG, "caught: " + throwable, throwable);
    }

    /** How many exceptions were reported since the process started. */
    public static int getReportCount() {
        return reportCount;
    }
}
