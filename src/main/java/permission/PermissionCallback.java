package permission;

/**
 * Answer of a runtime permission request: granted is true only when every asked permission was
 * granted.
 */
public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
