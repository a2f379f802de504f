/*
 * Gives resource and screen helpers on Android's Resources. The name-to-id lookup and the dp
 * conversion use the Application that TPFSdk holds, so they need onAppCreate to have run first.
 * Screen size comes from whichever Context is passed in.
 */
package com.telvonix.sdk.util;

import android.app.Application;
import android.content.Context;

import com.telvonix.sdk.TPFSdk;

public class ResourceUtils {
    /**
     * Looks the resource up by name in the application's own package; 0 when it has none.
     */
    public static int getResIdByName(String type, String name) {
        Application app = TPFSdk.getInstance().getApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    public static int dip2px(int dp) {
        float density = TPFSdk.getInstance().getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 57 dp at density
        // 2.0 is 114.5, which becomes 114; at density 1.5 it is 85.5 + 0.5 = 86.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
