/*
 * The interface has one untyped provide method, so the component's type is not checked here.
 */
package playcore;

/** Provides the shared instance of a component, creating it on first use. */
public interface InstanceProvider {
    Object provide();
}
