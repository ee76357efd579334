/*
 * A callback with one method, so it can be written as a lambda.
 */
package tasks;

/** Receives the result of a task; null when the task has no value to give. */
public interface ResultSink {
    void deliver(Object result);
}
