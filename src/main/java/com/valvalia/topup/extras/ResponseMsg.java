package com.valvalia.topup.extras;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valvalia.topup.R;

/**
 * A message dialog: setMessage gives its title and text, showMessage shows it with an OK button
 * that dismisses it.
 */
public class ResponseMsg extends Dialog {

    public final TextView titleView, messageView;

    public ResponseMsg(Context context) {
        super(context);
        setContentView(R.layout.dialog_response_msg);
        titleView = findViewById(R.id.msg_title);
        messageView = findViewById(R.id.msg_text);
    }

    public void setMessage(String title, String message) {
        titleView.setText(title);
        messageView.setText(message);
    }

    public void showMessage() {
        findViewById(R.id.msg_ok).setOnClickListener(v -> dismiss());
        show();
    }
}
