/*
 * Supplies five ViewPager pages, each a DailyOverViewFragment whose arguments tell it which weekly
 * topic to show. getItem makes a new fragment and a new bundle on every call and fills
 * is_category, category and url, with url holding only a page name. getCount returns 5, which
 * matches cases 0 to 4, and any other position gets null.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ots.tarotapp.freetarotreading.fragments.DailyOverViewFragment;

public class WeeklyPagerAdapter extends FragmentStatePagerAdapter {
    public WeeklyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        DailyOverViewFragment dailyOverViewFragment = null;
        // Cases 1 to 4 use this bundle, while case 0 fills its own. The effect is the same,
        // because both bundles are new on every call.
        Bundle args = new Bundle();
        // Positions follow tab order, as the category values show: 0 overview, 1 romantic, 2
        // business, 3 travel and 4 flirt.
        switch (position) {
            case 0:
                dailyOverViewFragment = new DailyOverViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("is_category", "is_weekly_overview");
                bundle.putString("category", "weekly_overview");
                bundle.putString("url", "weekly-overview.aspx");
                dailyOverViewFragment.setArguments(bundle);
                return dailyOverViewFragment;
            case 1:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_weekly_romantic");
                args.putString("category", "weekly_romantic");
                args.putString("url", "weekly-romantic.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 2:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_weekly_business");
                args.putString("category", "weekly_business");
                args.putString("url", "weekly-business.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 3:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_weekly_travel");
                args.putString("category", "weekly_travel");
                args.putString("url", "weekly-travel.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 4:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_weekly_flirt");
                args.putString("category", "weekly_flirt");
                args.putString("url", "weekly-flirt.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // This must stay equal to the number of cases in getItem, because otherwise the pager asks
        // for a position that getItem answers with null.
        return 5;
    }
}
