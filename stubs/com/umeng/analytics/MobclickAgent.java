/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which no package registry serves. It
 * records and sends nothing: it has only the two calls the app makes.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
