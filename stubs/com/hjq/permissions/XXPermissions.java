// Stand-in for XXPermissions (not served by the registry): checks and requests runtime permissions,
// and the all-files access of MANAGE_EXTERNAL_STORAGE through its settings screen.
package com.hjq.permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String MANAGE_EXTERNAL_STORAGE_OP = "android:manage_external_storage";
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean granted(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
            return appOps.unsafeCheckOpNoThrow(MANAGE_EXTERNAL_STORAGE_OP, Process.myUid(), context.getPackageName())
                    == AppOpsManager.MODE_ALLOWED;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        ComponentActivity activity = (ComponentActivity) context;
        List<String> runtime = new ArrayList<>(permissions);
        // Only MANAGE_EXTERNAL_STORAGE goes through a settings screen here; XXPermissions also
        // sends other special permissions, such as SYSTEM_ALERT_WINDOW, to their settings pages,
        // while this stub passes them to the runtime dialog.
        boolean special = runtime.remove(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !granted(context, MANAGE_EXTERNAL_STORAGE);
        ActivityResultLauncher<String[]> runtimeLauncher = activity.getActivityResultRegistry().register(
                "XXPermissions.runtime." + System.identityHashCode(this),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> report(callback));
        if (special) {
            ActivityResultLauncher<Intent> settingsLauncher = activity.getActivityResultRegistry().register(
                    "XXPermissions.special." + System.identityHashCode(this),
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> runtimeLauncher.launch(runtime.toArray(new String[0])));
            settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
        } else {
            runtimeLauncher.launch(runtime.toArray(new String[0]));
        }
    }

    private void report(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (granted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // doNotAskAgain is always false in this stub, unlike XXPermissions, which sets it when
            // a denied permission can no longer be asked for in the system dialog.
            callback.onDenied(denied, false);
        }
    }
}
