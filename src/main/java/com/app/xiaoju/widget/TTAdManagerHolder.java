/*
 * Holds one app-wide TTAdManager. get returns null until init has run, and MyApplication calls
 * init at startup.
 */
package com.app.xiaoju.widget;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {

    private static TTAdManager manager;

    public static void init() {
        manager = new TTAdManager();
    }

    public static TTAdManager get() {
        return manager;
    }
}
