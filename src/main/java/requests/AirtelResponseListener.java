package requests;

import com.valvalia.topup.activities.drive.fragments.Airtel;

/** Airtel's packages into its tab; its rows' taps open the purchase dialog. */
public final class AirtelResponseListener extends PackagesListener {

    public AirtelResponseListener(Airtel fragment) {
        super(fragment.items, fragment.adapter, fragment.drivePurchase);
    }
}
