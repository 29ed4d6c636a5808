/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent. Maven Central serves the SDK
 * (com.umeng.umsdk:common), but its classes are built for Android's dex alone and fail the JVM's
 * bytecode verifier, so the tests' JVM can't load them. This records and sends nothing: it has
 * only the two calls the app makes.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
