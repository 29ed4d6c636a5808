/*
 * Shared entry points for the Robolectric tests. launch starts the main screen from the package's
 * launcher intent. click presses a button and returns the intent it started, failing if the
 * manifest declares no matching activity. Other test classes build their screens from these
 * intents, so a routing change shows up here first.
 */
package com.talriza.diary.lock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.talriza.diary.first.activity.DiaryListInfo;
import com.talriza.diary.first.activity.EditDiaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tool.notes.memo.diary.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android does: the manifest's launcher activity. */
    public static MainActivity launch() {
        // The component check confirms the manifest's launcher entry is MainActivity itself and
        // not another screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("tool.notes.memo.diary");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Clicks a button and returns the screen it starts, after checking the manifest declares it. */
    public static Intent click(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // resolveActivity returns null for an intent that no declared activity matches, so an
        // undeclared screen fails here instead of later in buildActivity.
        assertNotNull(activity.getPackageManager().resolveActivity(next, 0));
        return next;
    }

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity main = launch();
        assertEquals(EditDiaryActivity.class.getName(),
                click(main, R.id.add_btn).getComponent().getClassName());
        assertEquals(DiaryListInfo.class.getName(),
                click(main, R.id.query_btn).getComponent().getClassName());
        assertEquals(SetPasswordActivity.class.getName(),
                click(main, R.id.update_password).getComponent().getClassName());
    }

    @Test
    public void backLeavesThroughTheExitCallback() {
        MainActivity main = launch();
        // Only a down event is sent, so the screen must finish on that event alone, without a
        // matching up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
