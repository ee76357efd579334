/*
 * Single-method callback interface that receives breadcrumb lines as plain strings.
 */
package breadcrumbs;

/** Takes one breadcrumb line, e.g. "$A$:{...}" for an analytics event. */
public interface CrumbHandler {
    void handle(String crumb);
}
