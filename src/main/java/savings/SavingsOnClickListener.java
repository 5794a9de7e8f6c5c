/*
 * One listener class serves all three buttons of SavingsActivity. Each button gets its own
 * instance, and the kind it was built with decides in onClick whether to close the screen or start
 * another one.
 */
package savings;

import android.content.Intent;
import android.view.View;

import com.valvalia.topup.activities.savings.SavingsActivity;
import com.valvalia.topup.activities.savings.SavingsStatementActivity;
import com.valvalia.topup.activities.savings.SavingsTypeActivity;

/** SavingsActivity's buttons: 0 back, 1 new savings (types), 2 the statement. */
public final class SavingsOnClickListener implements View.OnClickListener {

    public final SavingsActivity activity;
    public final int kind;

    public SavingsOnClickListener(SavingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, SavingsTypeActivity.class));
                return;
            // Every kind other than 0 or 1 opens the statement screen.
            default:
                activity.startActivity(new Intent(activity, SavingsStatementActivity.class));
        }
    }
}
