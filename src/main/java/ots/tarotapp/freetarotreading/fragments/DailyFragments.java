/*
 * Builds the daily screen: a TabLayout with nine fixed titles above a ViewPager whose pages come
 * from DailyPagerAdapter. Tabs and pager stay in step both ways: a swipe updates the selected tab
 * through TabLayoutOnPageChangeListener, and a tap on a tab moves the pager to the same index.
 */
package ots.tarotapp.freetarotreading.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.freetarotreading.R;
import com.google.android.material.tabs.TabLayout;

import ots.tarotapp.freetarotreading.adapters.DailyPagerAdapter;

public class DailyFragments extends Fragment {

    private ViewPager viewPager;

    public DailyFragments() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_daily, container, false);
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("OverView"));
        tabLayout.addTab(tabLayout.newTab().setText("Daily Horoscope"));
        tabLayout.addTab(tabLayout.newTab().setText("Single Love"));
        tabLayout.addTab(tabLayout.newTab().setText("Couple Love"));
        tabLayout.addTab(tabLayout.newTab().setText("Finance"));
        tabLayout.addTab(tabLayout.newTab().setText("Career"));
        tabLayout.addTab(tabLayout.newTab().setText("Beauty"));
        tabLayout.addTab(tabLayout.newTab().setText("teenScope"));
        tabLayout.addTab(tabLayout.newTab().setText("Flirt"));
        viewPager = rootView.findViewById(R.id.pager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment, so their lifecycle follows this fragment's.
        DailyPagerAdapter adapter = new DailyPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the page index, so the tab order above must
                // match the adapter's page order; tapping "Finance" (position 4) shows page 4.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return rootView;
    }

}
