/*
 * Supplies a single ViewPager page, a YearlyOverViewFragment whose arguments carry the key type
 * with a fixed string value. getCount returns 1, so the pager asks only for position 0, and the
 * default branch that returns null is never reached through it.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ots.tarotapp.freetarotreading.fragments.YearlyOverViewFragment;

public class YearlyPageAdapter extends FragmentStatePagerAdapter {
    public YearlyPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                YearlyOverViewFragment yearlyOverViewFragment = new YearlyOverViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type","2020");
                yearlyOverViewFragment.setArguments(bundle);
                return yearlyOverViewFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 1;
    }
}
