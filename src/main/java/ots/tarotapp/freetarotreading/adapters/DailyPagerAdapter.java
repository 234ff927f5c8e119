/*
 * Supplies nine ViewPager pages, each a DailyOverViewFragment that differs only by its arguments.
 * getItem builds a new fragment for a position and puts three strings in its argument bundle:
 * is_category, category and url, where url holds only a page name. getCount fixes the page count
 * at 9, which matches getItem, since positions 0 to 8 each have a case and any other position
 * returns null. As a FragmentStatePagerAdapter, it can destroy pages far from the current one and
 * save their state, so getItem may be called again for the same position.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ots.tarotapp.freetarotreading.fragments.DailyOverViewFragment;

public class DailyPagerAdapter extends FragmentStatePagerAdapter {

    public DailyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each case assigns this variable and returns it at once.
        DailyOverViewFragment dailyOverViewFragment = null;
        // A single bundle is made per call, and only one of cases 1 to 8 fills it, because one
        // case runs per call.
        Bundle args = new Bundle();
        switch (position) {
            case 0:
                dailyOverViewFragment = new DailyOverViewFragment();
                // Case 0 fills its own bundle instead of args. Both are new on each call, so the
                // result is the same.
                Bundle bundle = new Bundle();
                // The three key names repeat unchanged in every case and only their values differ,
                // so a new page needs both a new case here and a higher count in getCount.
                bundle.putString("is_category", "is_daily_overview");
                bundle.putString("category", "daily_overview");
                bundle.putString("url", "daily-horoscope.aspx");
                dailyOverViewFragment.setArguments(bundle);
                return dailyOverViewFragment;
            case 1:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_daily_horoscope");
                args.putString("category", "daily_horoscope");
                args.putString("url", "daily-extended.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 2:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_daily_single_love");
                args.putString("category", "daily_single_love");
                args.putString("url", "daily-singles.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 3:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_daily_couple_love");
                args.putString("category", "daily_couple_love");
                args.putString("url", "daily-couples.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 4:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_daily_finance");
                args.putString("category", "daily_finance");
                args.putString("url", "daily-finance.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 5:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_daily_career");
                args.putString("category", "daily_career");
                args.putString("url", "daily-work.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 6:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_daily_beauty");
                args.putString("category", "daily_beauty");
                args.putString("url", "daily-beauty.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 7:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_daily_teen");
                args.putString("category", "daily_teen");
                args.putString("url", "daily-teen.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
            case 8:
                dailyOverViewFragment = new DailyOverViewFragment();
                args.putString("is_category", "is_daily_flirt");
                args.putString("category", "daily_flirt");
                args.putString("url", "daily-flirt.aspx");
                dailyOverViewFragment.setArguments(args);
                return dailyOverViewFragment;
        }
        // This is reached only for positions outside 0 to 8, which the pager does not ask for
        // while getCount returns 9.
        return null;
    }

    @Override
    public int getCount() {
        // This must equal the number of cases in getItem, because a higher count with no matching
        // case makes getItem return null for the extra position.
        return 9;
    }
}
