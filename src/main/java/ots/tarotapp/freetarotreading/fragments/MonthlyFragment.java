/*
 * Builds the monthly screen by passing MonthlyPagerAdapter and four tab titles to
 * WeeklyFragment.tabbedPager. The titles must match the adapter's pages in number and order.
 */
package ots.tarotapp.freetarotreading.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ots.tarotapp.freetarotreading.adapters.MonthlyPagerAdapter;

/**
 * Hosts the four monthly tabs and their pager.
 */
public class MonthlyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getChildFragmentManager nests the page fragments under this fragment.
        return WeeklyFragment.tabbedPager(inflater, container, new MonthlyPagerAdapter(getChildFragmentManager()),
                "OverView", "Romantic", "Business", "Fitness");
    }
}
