/*
 * Supplies the savings statement's three pages to a ViewPager2 from the owning
 * SavingsStatementActivity. The positions map to the running, matured and cancelled fragments.
 */
package com.valvalia.topup.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valvalia.topup.activities.savings.SavingsStatementActivity;
import com.valvalia.topup.fragments.savingsStatement.CancelledFragment;
import com.valvalia.topup.fragments.savingsStatement.MaturedFragment;
import com.valvalia.topup.fragments.savingsStatement.RunningFragment;

/** The statement's three pages, in tab order: running, matured, cancelled. */
public class SavingsPagerAdapter extends FragmentStateAdapter {

    public SavingsPagerAdapter(SavingsStatementActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1 gives CancelledFragment; with a count of 3, that is only
        // position 2. A fresh fragment is built on each call, and FragmentStateAdapter keeps and
        // restores it.
        return position == 0 ? new RunningFragment() : position == 1 ? new MaturedFragment() : new CancelledFragment();
    }

    @Override
    public int getItemCount() {
        // If this changes, the position chain in createFragment must change with it.
        return 3;
    }
}
