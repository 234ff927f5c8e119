/*
 * Shows MajorCardData entries in a RecyclerView as major_acrana_list_item rows wrapped in
 * Major_Arcana_Holder, each showing only the card name. onBindViewHolder casts the generic holder
 * back to Major_Arcana_Holder, and the cast holds because onCreateViewHolder only ever creates
 * that type. getItemCount follows the size of listData.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;

import java.util.List;

import ots.tarotapp.freetarotreading.holders.Major_Arcana_Holder;
import ots.tarotapp.freetarotreading.pojo.MajorCardData;

public class Major_Arcana_Adapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context _context;
    /**
     * The list is kept by reference, so changes to it appear only after the caller notifies the
     * adapter.
     */
    private List<MajorCardData> listData;

    public Major_Arcana_Adapters(Context context, List<MajorCardData> list) {
        this._context = context;
        this.listData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(_context).inflate(R.layout.major_acrana_list_item, parent, false);
        return new Major_Arcana_Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Major_Arcana_Holder) holder).cardName.setText(listData.get(position).getCardName());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
