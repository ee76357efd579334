/*
 * Holds an activity result as an immutable pair of result code and intent.
 */
package app.intent;

import android.content.Intent;

/**
 * What a started activity handed back: its result code (-1 is Activity.RESULT_OK) and the intent
 * it set, which may be null.
 */
public final class ResultData {

    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public String toString() {
        // The intent is printed with its own toString and appears as "null" when absent.
        return "ResultData{resultCode=" + resultCode + ", data=" + data + "}";
    }
}
