/*
 * Creates the weekly screen and supplies tabbedPager, which the monthly and yearly fragments also
 * call. tabbedPager inflates fragment_daily, adds one tab per title and links the ViewPager and
 * the TabLayout, so a swipe selects the tab and a tap on a tab turns the page.
 */
package ots.tarotapp.freetarotreading.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.freetarotreading.R;
import com.google.android.material.tabs.TabLayout;

import ots.tarotapp.freetarotreading.adapters.WeeklyPagerAdapter;

/**
 * Hosts the five weekly tabs and their pager, kept in step in both directions.
 */
public class WeeklyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return tabbedPager(inflater, container, new WeeklyPagerAdapter(getChildFragmentManager()),
                "OverView", "Romantic", "Business", "Travel", "Flirt");
    }

    /**
     * The fragment_daily layout with one tab per title, in the adapter's page order.
     */
    static View tabbedPager(LayoutInflater inflater, ViewGroup container, PagerAdapter adapter, String... titles) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_daily, container, false);
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        for (String title : titles) {
            // Tabs get their titles only from these arguments, not from the adapter, so the caller
            // must keep the two counts equal.
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        ViewPager viewPager = rootView.findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // A page change moves the tab selection and indicator.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A tab selection sets the pager's current item, linking the other direction.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        return rootView;
    }
}
