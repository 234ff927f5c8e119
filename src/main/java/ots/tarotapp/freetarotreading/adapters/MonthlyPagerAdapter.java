/*
 * Supplies four ViewPager pages, each a DailyOverViewFragment given is_category, category and url
 * arguments for one monthly topic. getCount returns 4, which matches the four cases in getItem,
 * and getItem returns null for any other position. The daily and weekly pagers use the same
 * fragment class, so the pages differ only in these arguments.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ots.tarotapp.freetarotreading.fragments.DailyOverViewFragment;

public class MonthlyPagerAdapter extends FragmentStatePagerAdapter {
    public MonthlyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A new fragment and a new bundle are made on every call, and url carries only the page name.
     * Case 0 uses its own bundle, with the same effect as args.
     */
    @Override
    public Fragment getItem(int position) {
        DailyOverViewFragment dailyOverViewFragment = null;
        Bundle args = new Bundle();
        // Positions follow tab order, as the category values show: 0 overview, 1 romantic, 2
        // business and 3 fitness.
        switch (position) {
            case 0:
                dailyOverViewFragment = new DailyOverViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("is_category", "is_monthly_overview");
                bundle.putString("category", "monthly_overview");
                bundle.putString("url", "monthly-overview.aspx");
                dailyOverViewFragment.setArguments(bundle);
                return dailyOverViewFragment;
            case 1:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_monthly_romantic");
                args.putString("category", "monthly_romantic");
                args.putString("url", "monthly-romantic.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 2:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_monthly_business");
                args.putString("category", "monthly_business");
                args.putString("url", "monthly-business.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 3:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_monthly_fitness");
                args.putString("category", "monthly_fitness");
                args.putString("url", "monthly-fitness.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
        }
        // This is returned only for positions outside 0 to 3, which the pager does not ask for
        // while getCount returns 4.
        return null;
    }

    @Override
    public int getCount() {
        // This must equal the number of cases in getItem, because a higher count with no matching
        // case makes getItem return null for the extra position.
        return 4;
    }
}
