/*
 * Gives ViewPager2 a new operator fragment for each page position, with four pages in all.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valvalia.topup.activities.drive.DriveActivity;
import com.valvalia.topup.activities.drive.fragments.Airtel;
import com.valvalia.topup.activities.drive.fragments.Banglalink;
import com.valvalia.topup.activities.drive.fragments.Grameen;
import com.valvalia.topup.activities.drive.fragments.Robi;

/** The drive screen's four operator pages, in tab order. */
public class DrivePagerAdapter extends FragmentStateAdapter {

    public DrivePagerAdapter(DriveActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 0 to 2 map to Airtel, Banglalink and Grameen. Position 3 falls to the default
        // and gets Robi, and so would any other index.
        switch (position) {
            case 0:
                return new Airtel();
            case 1:
                return new Banglalink();
            case 2:
                return new Grameen();
            default:
                return new Robi();
        }
    }

    @Override
    public int getItemCount() {
        // Must stay at 4 to match the switch above; a larger count would fill the extra pages with
        // Robi as well.
        return 4;
    }
}
