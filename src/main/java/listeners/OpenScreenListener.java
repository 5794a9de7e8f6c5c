/*
 * A click starts the activity class given at construction, using the stored context.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** A click opens the given screen. */
public final class OpenScreenListener implements View.OnClickListener {

    public final Context context;
    public final Class<?> screen;

    public OpenScreenListener(Context context, Class<?> screen) {
        this.context = context;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // No intent flags are added, so context must be able to start activities as an Activity
        // can.
        context.startActivity(new Intent(context, screen));
    }
}
