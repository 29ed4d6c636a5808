/*
 * Stand-in for the ijoysoft ad SDK's AdvManager, which no package registry serves. It shows no
 * ads and keeps no state: it has only the members the app calls, and onExit goes straight on to
 * the app's exit callback.
 */
package com.ijoysoft.adv;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdvManager {
    private static final AdvManager INSTANCE = new AdvManager();

    public static AdvManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object config) {
    }

    public void onCreate(Activity activity, int adLayoutId, boolean showBanner) {
    }

    public void showBannerAdv(ViewGroup container) {
    }

    /** The real SDK may show an exit ad first; here the app leaves at once. */
    public void onExit(Activity activity, Runnable onExit) {
        onExit.run();
    }
}
