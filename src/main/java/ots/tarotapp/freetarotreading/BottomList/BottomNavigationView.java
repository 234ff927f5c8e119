package ots.tarotapp.freetarotreading.BottomList;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horoscope screen's bottom navigation (Daily, Weekly, Monthly, Yearly), Material's view.
 */
public class BottomNavigationView extends com.google.android.material.bottomnavigation.BottomNavigationView {

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
