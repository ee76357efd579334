/*
 * One untyped get method, so the instance's type is not checked here.
 */
package providers;

/** Provides an instance (a shared singleton, or one built on demand). */
public interface InstanceProvider {
    Object get();
}
