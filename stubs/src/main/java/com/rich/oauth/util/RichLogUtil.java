// Stand-in for the carrier one-key login SDK (outside sign-in service, not rebuilt): log helper.
package com.rich.oauth.util;

import android.util.Log;

public class RichLogUtil {
    public static void e(String message) {
        Log.e("RichLogUtil", message);
    }
}
