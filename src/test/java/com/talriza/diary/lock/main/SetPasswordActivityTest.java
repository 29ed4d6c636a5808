/*
 * Drives the lock-pattern screen through real touch events on its pad and real button clicks. It
 * then checks the stored preference, the hint, the latest toast and whether the screen finishes.
 * The tests cover a first pattern, replacing a stored pattern only after the old one is drawn, and
 * saving after a reset.
 */
package com.talriza.diary.lock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talriza.diary.lock.view.LocusPassWordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tool.notes.memo.diary.R;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    private static SetPasswordActivity open() {
        MainActivity main = MainActivityTest.launch();
        return Robolectric.buildActivity(SetPasswordActivity.class,
                MainActivityTest.click(main, R.id.update_password)).setup().get();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SetPasswordActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** A finger goes down on the first point and moves over the others in turn. */
    private static void draw(SetPasswordActivity activity, int... points) {
        View pad = activity.findViewById(R.id.mLocusPassWordView);
        // Recomputes the pad's grid from its size the same way the pad does, so each event lands
        // on a point's centre. For example, on a 300 x 300 pad the cell is 100 and point 5 sits at
        // (250, 150).
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (pad.getWidth() - 3 * cell) / 2 + cell * (points[i] % 3 + 0.5f);
            float y = (pad.getHeight() - 3 * cell) / 2 + cell * (points[i] / 3 + 0.5f);
            // Only the first event is a down, which makes the pad start a new pattern. Later
            // events are moves that add the next points.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i, action, x, y, 0));
        }
        // The up event's position doesn't matter, since the pad adds points only on down and move.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + points.length,
                MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String hint(SetPasswordActivity activity) {
        return ((TextView) activity.findViewById(R.id.set_tv)).getText().toString();
    }

    private static void save(SetPasswordActivity activity) {
        activity.findViewById(R.id.btn_Save).performClick();
    }

    @Test
    public void firstPatternIsStored() {
        SetPasswordActivity activity = open();
        // With no pattern stored, the hint asks for a new drawing and the first save is kept at
        // once.
        assertEquals(activity.getString(R.string.xml_setpassword_draw), hint(activity));
        draw(activity, 0, 1, 2, 5, 8);
        save(activity);
        assertEquals("0,1,2,5,8", prefs(activity).getString(SetPasswordActivity.PASSWORD_KEY, null));
        assertEquals(activity.getString(R.string.password_set_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changingThePatternNeedsTheOldOne() {
        // Seeds the stored pattern before opening the screen, because the activity checks for one
        // only in onCreate.
        prefs(MainActivityTest.launch()).edit().putString(SetPasswordActivity.PASSWORD_KEY, "0,1,2").commit();
        SetPasswordActivity activity = open();
        assertEquals(activity.getString(R.string.password_set_old), hint(activity));

        draw(activity, 6, 7, 8);
        save(activity);
        assertEquals(activity.getString(R.string.password_set_input_wrong), ShadowToast.getTextOfLatestToast());
        // A wrong old pattern must clear the pad, keep the stored pattern and leave the screen
        // open.
        assertEquals("", ((LocusPassWordView) activity.findViewById(R.id.mLocusPassWordView)).getPassword());
        assertEquals("0,1,2", prefs(activity).getString(SetPasswordActivity.PASSWORD_KEY, null));
        assertFalse(activity.isFinishing());

        draw(activity, 0, 1, 2);
        save(activity);
        assertEquals(activity.getString(R.string.password_set_input_correct), ShadowToast.getTextOfLatestToast());
        // After the old pattern matches, the hint changes but nothing new is stored until the next
        // save.
        assertEquals(activity.getString(R.string.password_set_input), hint(activity));
        assertEquals("0,1,2", prefs(activity).getString(SetPasswordActivity.PASSWORD_KEY, null));

        draw(activity, 2, 4, 6);
        save(activity);
        assertEquals("2,4,6", prefs(activity).getString(SetPasswordActivity.PASSWORD_KEY, null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingNothingDrawnStoresNothing() {
        SetPasswordActivity activity = open();
        draw(activity, 3, 4, 5);
        // Reset clears the pad, so the save sees an empty pattern and stores nothing.
        activity.findViewById(R.id.btn_Reset).performClick();
        save(activity);
        assertEquals(activity.getString(R.string.password_set_isnull), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs(activity).contains(SetPasswordActivity.PASSWORD_KEY));
        assertFalse(activity.isFinishing());
    }
}
