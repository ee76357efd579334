/*
 * Registration point through which a crumb source receives its handler.
 */
package breadcrumbs;

/** A source of breadcrumbs; it passes each one to the handler registered last. */
public interface CrumbSource {
    void registerHandler(CrumbHandler handler);
}
