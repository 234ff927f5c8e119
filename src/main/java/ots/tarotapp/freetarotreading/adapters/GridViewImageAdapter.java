/*
 * Feeds a grid view with twelve fixed drawable images, one per cell, in the order of mThumbIds.
 * getCount takes its value from the array length, and getView builds or reuses an ImageView and
 * sets the image for that position, while getItem and getItemId return fixed values.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.freetarotreading.R;

public class GridViewImageAdapter extends BaseAdapter {

    private Context mContext;

    // Keep all Images in array
    public Integer[] mThumbIds = {
            R.drawable.card_of_the_day, R.drawable.daily_horoscope,
            R.drawable.tarot_card_menainng, R.drawable.one_card_reading_img,
            R.drawable.three_card_reading, R.drawable.love_tarot,
            R.drawable.career_tarot_reading, R.drawable.money_tarot_reading,
            R.drawable.health_tarot_reading, R.drawable.state_of_mind_reading,
            R.drawable.monthly_tarot_reading, R.drawable.yearly_tarot_reading,
    };

    // Constructor
    public GridViewImageAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Styling is applied only when a view is first created, so recycled views keep it and only
        // their image changes.
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(3, 3, 3, 3);
            imageView.setBackground(mContext.getResources().getDrawable(R.drawable.background_tiles));
        } else {
            imageView = (ImageView) convertView;
        }
        // The position always falls in 0 to length minus 1 because getCount returns the array
        // length.
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
