/*
 * Shows a list of plain strings in a RecyclerView, reusing Major_Arcana_Holder with the
 * minor_adapter_item layout. Because the adapter is typed on that holder, onBindViewHolder sets
 * each row's cardName text without a cast, and getItemCount follows the list size.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;

import java.util.List;

import ots.tarotapp.freetarotreading.holders.Major_Arcana_Holder;

public class MinorCardAdapter extends RecyclerView.Adapter<Major_Arcana_Holder> {

    private Context context;
    private List<String> list;

    public MinorCardAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Major_Arcana_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.minor_adapter_item, parent, false);
        return new Major_Arcana_Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Major_Arcana_Holder holder, int position) {
        // Each string is shown as it is, and the list is read at bind time, so edits to it appear
        // after the caller notifies the adapter.
        holder.cardName.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
