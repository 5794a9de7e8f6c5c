package requests;

import com.valvalia.topup.activities.drive.fragments.Grameen;

/** Grameen's packages into its tab; its rows' taps open the purchase dialog. */
public final class GrameenResponseListener extends PackagesListener {

    public GrameenResponseListener(Grameen fragment) {
        super(fragment.items, fragment.adapter, fragment.drivePurchase);
    }
}
