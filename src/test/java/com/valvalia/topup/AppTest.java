package com.valvalia.topup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.ApiServer;

/** Starts the stub API server for each test, launches screens and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        System.setProperty("TOPUP_API", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps viewId on from and sets up the screen that the tap starts, which must be screen. */
    protected static <T extends Activity> T tapOpen(Activity from, int viewId, Class<T> screen) {
        return tapOpen(from, from.findViewById(viewId), screen);
    }

    /** Taps view on from and sets up the screen that the tap starts, which must be screen. */
    protected static <T extends Activity> T tapOpen(Activity from, View view, Class<T> screen) {
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Volley delivers on the main looper, which the test runs until done holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The row at position of from's list (R.id.recycler_view), once it is shown. */
    protected static View row(Activity from, int position) throws InterruptedException {
        RecyclerView list = from.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** Waits for the message dialog (extras.ResponseMsg) and returns its text. */
    protected static String shownMessage() throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg_text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.msg_text)).getText().toString();
    }
}
