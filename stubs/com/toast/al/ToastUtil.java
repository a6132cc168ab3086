// Plain stand-in for an outside SDK (not served): its start-of-screen hook does nothing.
package com.toast.al;

import android.app.Activity;

public class ToastUtil {
    public static void toast(Activity activity) {
    }
}
