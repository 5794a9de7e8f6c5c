/*
 * Checks the device lock screen against the preferences it reads and writes and the server's
 * security collection. A stored method and dot size fill the form, confirm stores the choice and
 * starts pattern setup, and cancel removes the lock on the server before clearing the stored
 * method. Preferences are seeded with commit(), which writes synchronously, so each screen opened
 * afterwards sees them.
 */
package com.valvalia.topup.activities.devicelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;
import com.valvalia.topup.extras.SharedPreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeviceLockActivityTest extends AppTest {

    /**
     * Goes through the app's own SharedPreferenceManager, so the keys the test seeds and checks
     * are the ones the screen uses.
     */
    private static SharedPreferences prefs() {
        return new SharedPreferenceManager(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    /** The device lock screen, opened from the launcher. */
    private static DeviceLockActivity open() {
        return tapOpen(launch(MainActivity.class), R.id.open_device_lock, DeviceLockActivity.class);
    }

    @Test
    public void opensWithStoredMethodAndDotSize() {
        DeviceLockActivity fresh = open();
        // With nothing stored, the dot size shows 8 and neither method is checked.
        assertEquals("8", fresh.dotSizeInput.getText().toString());
        assertFalse(fresh.patternRadio.isChecked() || fresh.pinRadio.isChecked());

        // Method 2 turns on the PIN radio. The confirm test shows that pattern is stored as 1.
        prefs().edit().putInt("auth_method", 2).putInt("dot_size", 12).commit();
        DeviceLockActivity stored = open();
        assertTrue(stored.pinRadio.isChecked());
        assertEquals("12", stored.dotSizeInput.getText().toString());
    }

    @Test
    public void confirmStoresChoiceAndOpensPatternSetup() {
        DeviceLockActivity activity = open();
        activity.patternRadio.setChecked(true);
        activity.dotSizeInput.setText("10");
        activity.confirmButton.performClick();

        // Confirm stores pattern as 1 and the typed dot size as a number, then starts pattern
        // setup.
        assertEquals(1, prefs().getInt("auth_method", 0));
        assertEquals(10, prefs().getInt("dot_size", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternSetupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyDotSizeIsRefusedOnTheField() {
        DeviceLockActivity activity = open();
        activity.pinRadio.setChecked(true);
        activity.dotSizeInput.setText("");
        activity.confirmButton.performClick();

        // An empty dot size stops confirm at the field: no method is stored and no screen is
        // started.
        assertEquals(activity.getString(R.string.required), activity.dotSizeInput.getError().toString());
        assertFalse(prefs().contains("auth_method"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelRemovesTheLockOnTheServerAndHere() throws Exception {
        // Seeds a lock on the server so the removal request succeeds. The stored method is set
        // locally to match.
        server.collection("security").put(new JSONObject().put("id", 1).put("pattern", "1235"));
        prefs().edit().putInt("auth_method", 1).commit();
        DeviceLockActivity activity = open();
        activity.cancelButton.performClick();

        assertEquals("Device lock removed", shownMessage());
        // Both sides are cleared: the server's lock entry and the local method key.
        assertEquals(0, server.collection("security").length());
        assertFalse(prefs().contains("auth_method"));
    }

    @Test
    public void cancelWithNoLockTellsTheServersError() throws Exception {
        prefs().edit().putInt("auth_method", 1).commit();
        DeviceLockActivity activity = open();
        activity.cancelButton.performClick();

        // With no lock on the server the removal fails, the server's text is shown, and the stored
        // method stays 1.
        assertEquals("No device lock is set", shownMessage());
        assertEquals(1, prefs().getInt("auth_method", 0));
    }

    @Test
    public void backCloses() {
        DeviceLockActivity activity = open();
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
        // Back only finishes the screen. The lockCode field is still set afterwards.
        assertNotNull(activity.lockCode);
    }
}
