/*
 * Lets the user draw a lock pattern on the pad and stores it as a string under one key of a
 * private preferences file. The save button drives a small state machine on oldChecked. While a
 * pattern is stored and not yet drawn again, saves only compare against it. Once it matches, or if
 * none was stored, the next non-empty save writes the pattern and finishes. Reset only clears the
 * pad.
 */
package com.talriza.diary.lock.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talriza.diary.lock.view.LocusPassWordView;

import tool.notes.memo.diary.R;

/**
 * Sets the lock pattern, kept in the app's SharedPreferences. Once one is stored, the old pattern
 * must be drawn before a new one is taken.
 */
public class SetPasswordActivity extends Activity implements View.OnClickListener {
    public static final String PREFS_NAME = "lock";
    public static final String PASSWORD_KEY = "password";

    private LocusPassWordView lpwv;
    private TextView set_tv;
    private SharedPreferences myPrefs;
    // True once no old pattern stands in the way: none is stored, or the old one was drawn.
    private boolean oldChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpassword_activity);
        lpwv = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        set_tv = (TextView) findViewById(R.id.set_tv);
        myPrefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Read once at creation, so a pattern stored elsewhere while this screen is open is not
        // noticed.
        oldChecked = !myPrefs.contains(PASSWORD_KEY);
        set_tv.setText(oldChecked ? R.string.xml_setpassword_draw : R.string.password_set_old);

        Button btn_Save = (Button) findViewById(R.id.btn_Save);
        Button btn_Reset = (Button) findViewById(R.id.btn_Reset);
        btn_Save.setOnClickListener(this);
        btn_Reset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Save:
                save(lpwv.getPassword());
                break;
            case R.id.btn_Reset:
                lpwv.clearPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Example with "0,1,2" stored: drawing 6,7,8 toasts wrong and clears the pad, drawing 0,1,2
     * sets oldChecked and asks for the new pattern, and drawing 2,4,6 then overwrites the key and
     * finishes. An empty drawing never reaches the comparison.
     */
    private void save(String drawn) {
        if (drawn.length() == 0) {
            toast(R.string.password_set_isnull);
        } else if (oldChecked) {
            // commit writes synchronously, so the value is saved before finish is called.
            myPrefs.edit().putString(PASSWORD_KEY, drawn).commit();
            toast(R.string.password_set_success);
            finish();
        } else if (drawn.equals(myPrefs.getString(PASSWORD_KEY, null))) {
            oldChecked = true;
            toast(R.string.password_set_input_correct);
            set_tv.setText(R.string.password_set_input);
            lpwv.clearPassword();
        } else {
            toast(R.string.password_set_input_wrong);
            lpwv.clearPassword();
        }
    }

    private void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
