/*
 * Sends one message in group chat and one in live chat, waits for the server's answer to arrive as
 * a toast, and checks what each server collection stored.
 */
package com.valvalia.topup.activities.group_chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.valvalia.topup.AppTest;
import com.valvalia.topup.MainActivity;
import com.valvalia.topup.R;
import com.valvalia.topup.activities.live_chat.LiveChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Group and live chat: a message sent, the server's answer shown as a toast. */
public class ChatTest extends AppTest {

    private static void send(Activity chat, String message, String answer) throws Exception {
        ((EditText) chat.findViewById(R.id.message_input)).setText(message);
        chat.findViewById(R.id.submit).performClick();
        // Waits for this exact answer rather than any toast, because the second chat runs after
        // the first chat's toast already exists.
        idleUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatAnswersAsToast() throws Exception {
        send(tapOpen(launch(MainActivity.class), R.id.open_group_chat, GroupActivity.class), "Hello all", "Message received");
        assertEquals("Hello all", server.collection("group_messages").getJSONObject(0).get("message"));

        // A message of a single space gets the server's refusal as a toast, and nothing is stored
        // in live messages.
        send(tapOpen(launch(MainActivity.class), R.id.open_live_chat, LiveChatActivity.class), " ", "The message is required");
        assertEquals(0, server.collection("live_messages").length());
    }
}
