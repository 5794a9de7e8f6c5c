/*
 * Sends one chat message per tap of the submit button. onCreate builds messageUrl from the native
 * sendMessage value via Helper.urlOf. Each click hands this activity, that URL, the code 2, the
 * field name "message" and the input's text to MessageListener.send.
 */
package com.valvalia.topup.activities.group_chat;

import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;
import forms.EditTextHelper;
import requests.MessageListener;

import com.valvalia.topup.R;
import com.valvalia.topup.extras.Helper;

/** The group chat; UiRunnable 2 shows the server's answer as a toast. */
public class GroupActivity extends AppCompatActivity {

    static { System.loadLibrary("native-lib"); }

    public static int classInitMarker;
    public String messageUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_chat);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(3));

        messageUrl = Helper.urlOf(sendMessage());
        EditText message = findViewById(R.id.message_input);
        // The EditText is read inside the click, so each tap sends what the field holds at that
        // moment, not its text when the screen was created.
        findViewById(R.id.submit).setOnClickListener(v ->
                MessageListener.send(this, messageUrl, 2, "message", EditTextHelper.textOf(message)));
    }

    private native String sendMessage();
}
