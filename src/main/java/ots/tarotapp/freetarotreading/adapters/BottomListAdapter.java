/*
 * Shows a list of MajorCardData entries in a RecyclerView, one row per entry showing only the card
 * name. The RecyclerView calls onCreateViewHolder to inflate bottom_list_item_view rows wrapped in
 * BottomListHolder, then onBindViewHolder to fill a row for a position, while getItemCount limits
 * the positions to the list size.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;

import java.util.ArrayList;

import ots.tarotapp.freetarotreading.holders.BottomListHolder;
import ots.tarotapp.freetarotreading.pojo.MajorCardData;

public class BottomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context _context;
    /**
     * The list is kept by reference, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    private ArrayList<MajorCardData> dataList;

    public BottomListAdapter(Context context, ArrayList<MajorCardData> list) {
        this._context = context;
        this.dataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context).inflate(R.layout.bottom_list_item_view, parent, false);
        return new BottomListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BottomListHolder) holder).cardName.setText(dataList.get(position).getCardName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
