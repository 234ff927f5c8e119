/*
 * Shows a list of SignPojo entries in a RecyclerView as images only. onCreateViewHolder inflates
 * horoscope_itemview into a HoroscopeViewHolder, onBindViewHolder sets that holder's image for the
 * position, and getItemCount follows the list size.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;

import java.util.ArrayList;

import ots.tarotapp.freetarotreading.holders.HoroscopeViewHolder;
import ots.tarotapp.freetarotreading.pojo.SignPojo;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeViewHolder> {

    private Context _context;
    private ArrayList<SignPojo> dataList;

    public HoroscopeAdapter(Context context, ArrayList<SignPojo> list) {
        this._context = context;
        this.dataList = list;
    }

    @Override
    public HoroscopeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context).inflate(R.layout.horoscope_itemview, parent, false);
        return new HoroscopeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HoroscopeViewHolder holder, int position) {
        // getSignImage must return a drawable resource id, because setImageResource expects one.
        holder.image.setImageResource(dataList.get(position).getSignImage());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
