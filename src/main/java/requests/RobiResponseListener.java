package requests;

import com.valvalia.topup.activities.drive.fragments.Robi;

/** Robi's packages into its tab; its rows' taps open the purchase dialog. */
public final class RobiResponseListener extends PackagesListener {

    public RobiResponseListener(Robi fragment) {
        super(fragment.items, fragment.adapter, fragment.drivePurchase);
    }
}
