package com.valvalia.topup.activities.live_chat;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.handlers.CallbackDispatcher;

import com.valvalia.topup.R;

/** The live chat; UiRunnable 3 shows the server's answer as a toast. */
public class LiveChatActivity extends AppCompatActivity {

    public static int classInitMarker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_live_chat);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CallbackDispatcher(4));
    }
}
