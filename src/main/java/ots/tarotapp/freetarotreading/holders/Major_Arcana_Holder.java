/*
 * Holds one RecyclerView row. The constructor binds cardName from the row view through
 * ButterKnife, so adapters can set its text right after the holder is created.
 */
package ots.tarotapp.freetarotreading.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class Major_Arcana_Holder extends RecyclerView.ViewHolder {

    public TextView cardName;

    public Major_Arcana_Holder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
