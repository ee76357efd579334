/*
 * One callback carrying a ReviewTask, whose flag and exception describe the outcome.
 */
package review;

/** Told when an in-app review ("comment") flow has finished. */
public interface ReviewListener {
    void onCommentResult(ReviewTask task);
}
