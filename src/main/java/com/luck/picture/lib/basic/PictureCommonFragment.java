// Stand-in for PictureSelector's com.luck.picture.lib.basic.PictureCommonFragment (its obfuscated members are not in the Maven Central release).
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.media.MediaItem;
import app.permission.PermissionCallback;

/**
 * Base of the picker screens: it answers permission requests through the pending callback and
 * hands the chosen media back to the host in the result intent (extra {@link #EXTRA_RESULT}).
 */
public class PictureCommonFragment extends Fragment {
    /** Extra of the result intent holding the chosen media. */
    public static final String EXTRA_RESULT = "extra_result_media";
    /** Request code of the picker's permission requests. */
    public static final int PERMISSION_REQUEST_CODE = 10086;

    /** Waits for the answer to the last permission request. */
    public PermissionCallback mPermissionResultCallback;

    /**
     * Only the picker's own request code is handled here; answers to other requests, or answers
     * that arrive with no pending callback, go only to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || mPermissionResultCallback == null) {
            return;
        }
        // The callback is cleared before it is called, so each request is answered once, and a
        // callback that asks again can set a new one without it being wiped.
        PermissionCallback callback = mPermissionResultCallback;
        mPermissionResultCallback = null;
        // An empty result array counts as denied, because no permission was confirmed.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // A single result other than PERMISSION_GRANTED makes the whole answer a denial; e.g.
            // {GRANTED, DENIED} gives false and calls onDenied.
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /** Returns the chosen media to the host activity and closes it. */
    public void onResult(ArrayList<MediaItem> result) {
        Activity activity = getActivity();
        // Once the fragment is detached from its activity there is nobody to answer, so the result
        // is dropped.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        // Stored under EXTRA_RESULT, the same key obtainResult reads back.
        data.putParcelableArrayListExtra(EXTRA_RESULT, result);
        activity.setResult(Activity.RESULT_OK, data);
        // Finishing right after setResult delivers RESULT_OK with the media to the activity that
        // started the picker.
        activity.finish();
    }

    /** Closes the picker without a choice. */
    public void onCancel() {
        Activity activity = getActivity();
        if (activity != null) {
            // RESULT_CANCELED carries no intent; obtainResult turns that null intent into an empty
            // list.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /** The media an earlier picker returned in its result intent, or an empty list. */
    public static ArrayList<MediaItem> obtainResult(Intent data) {
        // A null intent and an intent without the extra both give a new, modifiable empty list, so
        // callers never need a null check.
        ArrayList<MediaItem> result = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<>() : result;
    }
}
