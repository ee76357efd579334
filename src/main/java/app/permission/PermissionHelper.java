/*
 * Checks and requests Android runtime permissions. The static checks compare each permission with
 * the app's grant state, and hasMediaPermission picks which media permission to check from the API
 * level and a type number. requestPermissions asks only for permissions that are still missing,
 * and only when given a PictureCommonFragment. It stores the callback on that fragment, which
 * receives the system result, or it calls onGranted at once when nothing is missing.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureCommonFragment;

import java.util.ArrayList;
import java.util.List;

import app.evlezo.AppContext;

public final class PermissionHelper {

    public static PermissionHelper instance;

    /**
     * Lazily creates the one shared instance. The second null check inside the lock stops two
     * threads that both passed the first check from each building an instance.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    // type: 1 = images, 2 = video, 3 = audio, anything else = images and video
    public static boolean hasMediaPermission(Context context, int type) {
        // From API 33, storage reads are split by media type; below it, one READ_EXTERNAL_STORAGE
        // check covers every type. For example, type 0 on API 34 needs both images and video to be
        // granted.
        boolean is33 = Build.VERSION.SDK_INT >= 33;
        if (is33) {
            if(type == 1) {
                return hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
            } else if(type == 2) {
                return hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_VIDEO});
            } else if(type == 3) {
                return hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_AUDIO});
            } else {
                return hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_IMAGES}) &&
                        hasAllPermissions(context, new String[]{Manifest.permission.READ_MEDIA_VIDEO});
            }
        } else {
            return hasAllPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // A null array counts as granted; an empty array also returns true because the loop never
        // runs.
        if(permissions == null) {
            return true;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

	public static void requestPermissions(Fragment fragment, String[] Permissions, final PermissionCallback callback) {
		// Returns without calling the callback when the fragment's activity is destroyed.
		if(AppContext.isDestroyed(fragment.getActivity())) {
			return;
		}
        List<String[]> permissions = new ArrayList<>();
        permissions.add(Permissions);
		// The request is made only for a PictureCommonFragment; for any other fragment the method
		// ends here without calling the callback.
		if (fragment instanceof PictureCommonFragment) {
			// 申请权限
			FragmentActivity activity = fragment.getActivity();
			List<String> need = new ArrayList<>();
			for (String[] items: permissions) {
				for (String permission: items) {
					if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
						need.add(permission);
					}
				}
			}
			// Only missing permissions are requested, so a partly granted set asks just for the
			// rest.
			if (need.size() > 0) {
				((PictureCommonFragment) fragment).mPermissionResultCallback = callback;
				String[] need1 = new String[need.size()];
				need.toArray(need1);
				// The fragment asks with request code 10086 and gets the result itself.
				fragment.requestPermissions(need1, 10086);
			} else {
				// 已有权限
				callback.onGranted();
			}
		}
	}
}
