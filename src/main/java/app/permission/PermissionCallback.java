/*
 * Receives the outcome of a permission request as either granted or denied.
 */
package app.permission;

public interface PermissionCallback {

    void onGranted();
    void onDenied();
}
