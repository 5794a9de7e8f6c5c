/*
 * Draws patterns on the setup screen with synthetic touch events, after reaching it the way a user
 * does. The first drawing asks for a repeat. A matching second drawing is saved on the server as
 * the dot numbers in order, and a mismatch is refused and cleared.
 */
package com.valvalia.topup.activities.devicelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PatternSetupActivityTest extends AppTest {

    /** Drags a finger over the given dots (1 to 9, row by row) of the pattern view. */
    private static void draw(View view, int... dots) {
        // Runs pending main-thread work first, so the view has been laid out and its width and
        // height are set.
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot d sits in column (d-1)%3 and row (d-1)/3 and is touched at its cell's centre.
            // For example, dot 6 is column 2, row 1, so x is 2.5 thirds of the width and y is 1.5
            // thirds of the height.
            float x = view.getWidth() / 3f * ((dots[i] - 1) % 3 + 0.5f);
            float y = view.getHeight() / 3f * ((dots[i] - 1) / 3 + 0.5f);
            // The first dot is a press and later dots are moves, all with one timestamp.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // Lifts the finger at the last dot, which ends the gesture.
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Pattern setup, opened as the user does: launcher, device lock, pattern, confirm. */
    private static PatternSetupActivity open() {
        DeviceLockActivity lock = tapOpen(launch(MainActivity.class), R.id.open_device_lock, DeviceLockActivity.class);
        lock.patternRadio.setChecked(true);
        return tapOpen(lock, R.id.confirmButton, PatternSetupActivity.class);
    }

    @Test
    public void matchingPatternIsSavedOnTheServer() throws Exception {
        PatternSetupActivity activity = open();
        draw(activity.patternView, 1, 2, 3, 6);
        assertEquals(activity.getString(R.string.draw_pattern_again), ShadowToast.getTextOfLatestToast());
        draw(activity.patternView, 1, 2, 3, 6);

        assertEquals("Pattern saved", shownMessage());
        // Drawing dots 1, 2, 3, 6 is stored as "1236".
        assertEquals("1236", server.collection("security").getJSONObject(0).getString("pattern"));
    }

    @Test
    public void mismatchIsToldAndStartsOver() throws Exception {
        PatternSetupActivity activity = open();
        draw(activity.patternView, 1, 2, 3);
        draw(activity.patternView, 7, 8, 9);

        assertEquals(activity.getString(R.string.patterns_do_not_match), ShadowToast.getTextOfLatestToast());
        // The pending first drawing is cleared, so the next drawing starts over, and nothing is
        // saved.
        assertNull(activity.pendingPattern);
        assertEquals(0, server.collection("security").length());
    }
}
