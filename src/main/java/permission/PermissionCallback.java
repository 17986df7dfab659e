/*
 * Single callback giving one combined yes or no for a permission request.
 */
package permission;

/**
 * Told whether every permission that was asked for is granted.
 */
public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
