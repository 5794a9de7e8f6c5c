package requests;

import com.valvalia.topup.activities.drive.fragments.Banglalink;

/** Banglalink's packages into its tab; its rows' taps open the purchase dialog. */
public final class BanglalinkResponseListener extends PackagesListener {

    public BanglalinkResponseListener(Banglalink fragment) {
        super(fragment.items, fragment.adapter, fragment.drivePurchase);
    }
}
