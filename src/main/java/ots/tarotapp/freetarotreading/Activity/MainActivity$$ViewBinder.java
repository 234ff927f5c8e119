/*
 * Fills MainActivity's drawer layout, drawer list, banner ad and grid fields from views found by
 * id. Each lookup is required, so a layout lacking any of the four ids stops binding with an error
 * naming the field. unbind sets all four fields back to null.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.widget.GridView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the field's declared type, so an id placed on a view
        // of another class fails here rather than later.
        target.mDrawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerList = finder.castView(finder.findRequiredView(source, R.id.drawer_list, "field 'mDrawerList'"), R.id.drawer_list, "field 'mDrawerList'");
        target.adview = finder.castView(finder.findRequiredView(source, R.id.adView, "field 'adview'"), R.id.adView, "field 'adview'");
        target.gridview = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    }

    @Override
    public void unbind(T target) {
        target.mDrawerLayout = null;
        target.mDrawerList = null;
        target.adview = null;
        target.gridview = null;
    }
}
