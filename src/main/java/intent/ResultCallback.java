/*
 * A single-method callback that receives the pick result as an untyped Object, which implementers
 * cast.
 */
package intent;

/** Gets the result of an activity started to pick an image (an app.intent.ResultData). */
public interface ResultCallback {
    void onImagePicked(Object result);
}
