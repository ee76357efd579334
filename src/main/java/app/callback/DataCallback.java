/*
 * Callback contract that receives a single Outcome through deliver.
 */
package app.callback;

import ki.Outcome;

public interface DataCallback extends BaseCallback {

    void deliver(Outcome outcome);
}
