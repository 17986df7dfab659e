package com.android.billingclient.api;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import permission.PermissionCallback;

/**
 * Runtime permission request of a fragment: i() names the permissions, e() asks for the ones not
 * yet granted and tells the callback whether all of them are granted. The request runs through a
 * small fragment without a view added to the caller's child fragments.
 */
public final class o_2 {

    public static final String TAG = "PermissionRequest";

    public final Fragment fragment;
    public final int requestCode;
    public String[] permissions = new String[0];

    public o_2(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public o_2 i(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void e(PermissionCallback callback) {
        if (allGranted()) {
            callback.onPermissionResult(true);
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        RequestFragment request = new RequestFragment();
        request.permissions = permissions;
        request.callback = callback;
        fm.beginTransaction().add(request, TAG + requestCode).commitAllowingStateLoss();
    }

    public boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks once when created, answers the callback and removes itself. */
    public static final class RequestFragment extends Fragment {
        public String[] permissions;
        public PermissionCallback callback;

        public final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> onAnswer(result));

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its caller: nothing to ask or answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        public void onAnswer(Map<String, Boolean> result) {
            boolean granted = !result.isEmpty();
            for (Boolean value : result.values()) {
                granted &= Boolean.TRUE.equals(value);
            }
            if (callback != null) {
                callback.onPermissionResult(granted);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
