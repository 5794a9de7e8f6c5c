/*
 * Launcher checks against the stub server. Tapping the balance line shows the server's balance and
 * restores the hint after five seconds. Each Button beside the status text must start a screen
 * that also sets up without failing.
 */
package com.valvalia.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void balanceTapShowsTheServersBalanceForFiveSeconds() throws Exception {
        // These status values are static and outlive any one activity, so they are cleared first;
        // the wait below then only passes on this launch's fetch.
        MainActivity.statusPrefix = MainActivity.statusValue = null;
        MainActivity activity = launch(MainActivity.class);
        idleUntil(() -> MainActivity.statusValue != null);
        String hint = activity.statusText.getText().toString();

        activity.statusText.performClick();
        // The balance appears at once because the fetch has already finished.
        assertEquals("BDT 1500.00", activity.statusText.getText().toString());
        assertFalse(activity.canShowStatus);

        // Advancing the main looper's clock by five seconds runs the delayed restore of the hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(hint, activity.statusText.getText().toString());
        assertTrue(activity.canShowStatus);
    }

    @Test
    public void everyButtonOpensItsScreen() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        ViewGroup buttons = (ViewGroup) activity.statusText.getParent();
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            // Only buttons are tapped; the status text and any other child views are skipped.
            if (!(child instanceof Button)) continue;
            child.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), next).setup();
            opened.add(screen.getName());
        }
        // The set counts distinct screens, so two buttons opening the same screen count once; 17
        // different screens must open.
        assertEquals(17, opened.size());
    }
}
