/*
 * Holds one RecyclerView item. The constructor binds image from the item view through ButterKnife,
 * so callers can use it as soon as the holder is built.
 */
package ots.tarotapp.freetarotreading.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class HoroscopeViewHolder extends RecyclerView.ViewHolder{

    public ImageView image;

    public HoroscopeViewHolder(View view)
    {
        super(view);

        ButterKnife.bind(this,view);
    }


}
