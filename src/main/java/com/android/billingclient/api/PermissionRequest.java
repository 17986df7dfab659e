/*
 * Checks each permission against the fragment's context and answers the callback at once when all
 * are held; otherwise it adds a ResultFragment carrying the callback, permissions and request code
 * as a child of the fragment. That child asks the system in onStart and, when the answer arrives,
 * removes itself and reports a single granted flag for the whole set.
 */
package com.android.billingclient.api;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import permission.PermissionCallback;

/**
 * Asks for runtime permissions on behalf of a fragment: new PermissionRequest(fragment, requestCode)
 * .i(permissions...).e(callback). Granted ones answer at once; the rest go through the system
 * dialog, whose answer a small headless child fragment receives.
 */
public final class PermissionRequest {

    private final Fragment fragment;
    private final int requestCode;
    private String[] permissions = new String[0];

    public PermissionRequest(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    /**
     * Replaces any earlier set; without this call the empty array makes e answer true at once.
     */
    public PermissionRequest i(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void e(PermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            // requireContext needs the fragment attached, so e must run while it is. One refused
            // permission is enough to send the whole set, held ones included, through the system
            // dialog.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onPermissionResult(true);
            return;
        }
        ResultFragment result = new ResultFragment();
        result.callback = callback;
        result.permissions = permissions;
        result.requestCode = requestCode;
        // commitNow adds the child synchronously, so it is in place before e returns.
        fragment.getChildFragmentManager().beginTransaction().add(result, "permission_request").commitNow();
    }

    /** Receives the system dialog's answer and removes itself. */
    public static final class ResultFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;
        int requestCode;

        @Override
        public void onStart() {
            super.onStart();
            // Clearing permissions after asking stops a later onStart, such as one after coming
            // back from the background, from asking a second time.
            if (permissions != null) {
                requestPermissions(permissions, requestCode);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] results) {
            // An empty result array, as when the request is interrupted, counts as refused;
            // otherwise every entry must be granted.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // commitAllowingStateLoss lets the removal go through even when the answer arrives
            // after the state was saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // callback is set only by e, so an instance whose fields were never set reports
            // nothing.
            if (callback != null) {
                callback.onPermissionResult(granted);
            }
        }
    }
}
