/*
 * Shows the home screen, whose three buttons open the diary editor, the diary list and the
 * password screen, and also hosts an ad banner and usage analytics. onCreate requests the custom
 * title, sets the layout and makes this activity the listener for all three buttons. onClick then
 * picks the screen to open from the view id. The ad manager is set up in onCreate, and when Back
 * is pressed its exit flow decides when finish() runs. Analytics sessions open in onResume and
 * close in onPause.
 */
package com.talriza.diary.lock.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.talriza.diary.first.activity.DiaryListInfo;
import com.talriza.diary.first.activity.EditDiaryActivity;
import com.ijoysoft.adv.AdvManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import tool.notes.memo.diary.R;

public class MainActivity extends Activity implements View.OnClickListener {
    private Button add_btn;
    private Button query_btn;
    private Button update_password;
    private ImageView handle = null;
    public boolean hasPreferences;
    public SharedPreferences myPrefs;
    public SharedPreferences myPrefsRate;
    public boolean haverating;
    final String RATING_RECORD = "rate_diary";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform accepts window features only before setContentView, so this request comes
        // first; the title layout is applied only after the content view exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.main_activity);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        add_btn = (Button) findViewById(R.id.add_btn);
        query_btn = (Button) findViewById(R.id.query_btn);
        update_password = (Button) findViewById(R.id.update_password);
        add_btn.setOnClickListener(this);
        query_btn.setOnClickListener(this);
        update_password.setOnClickListener(this);

        // The ad manager is first initialised with the application context and then bound to this
        // activity, which places its banner into the adlayout container.
        AdvManager.getInstance().init(getApplicationContext(), null);
        AdvManager.getInstance().onCreate(this, R.id.adlayout, true);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                Intent intent = new Intent(this, EditDiaryActivity.class);
                startActivity(intent);
                break;
            case R.id.query_btn:
                Intent it = new Intent(this, DiaryListInfo.class);
                startActivity(it);
                break;
            case R.id.update_password:
                Intent update = new Intent(this, SetPasswordActivity.class);
                startActivity(update);
                break;
            default:
                break;
        }
    }

    private static Boolean isExit = false;
    Timer tExit;
    TimerTask task;
    private static Boolean hasTask = false;

    {
        tExit = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                isExit = false;
                hasTask = true;
            }
        };
    }

    /**
     * When the drawer opens, the handle arrow points right; the close listener below switches it
     * back to the left-pointing image.
     */
    private class OnDrawerOpenListenerImpl implements SlidingDrawer.OnDrawerOpenListener {
        @Override
        public void onDrawerOpened() {
            handle.setImageResource(R.drawable.ico_right);
        }
    }

    private class OnDrawerCloseListenerImpl implements SlidingDrawer.OnDrawerCloseListener {
        @Override
        public void onDrawerClosed() {
            handle.setImageResource(R.drawable.ico_left);
        }
    }

    private class OnDrawerScrollListenerImpl implements SlidingDrawer.OnDrawerScrollListener {
        @Override
        public void onScrollEnded() {

        }

        @Override
        public void onScrollStarted() {

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: let the ad manager show its exit flow before finishing
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handed to the ad manager, which runs this Runnable, and so finish(), once
            // its exit flow completes; the activity is not closed directly here.
            AdvManager.getInstance().onExit(this, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each call here pairs with the onPause call below, so the analytics library can time how
        // long this screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
