/*
 * Fills the drawer menu's rows from DrawerListPojo items and gives each row a click action chosen
 * by its position. getView reuses a recycled row when it is given one, reading the row's cached
 * TextView and ImageView from its tag instead of searching again. It then sets the title and
 * background image and attaches a listener: position 0 opens HoroScopeReminder, 1 opens
 * Feedback_Page, 2 offers a plain-text share through a chooser, and 3 shows the dialog built by
 * privacyDialog. mContext starts the activities, while getContext(), the same context handed to
 * the superclass, is used for inflation and the dialog.
 */
package ots.tarotapp.freetarotreading.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.freetarotreading.R;

import java.util.ArrayList;

import ots.tarotapp.freetarotreading.Activity.Feedback_Page;
import ots.tarotapp.freetarotreading.Activity.HoroScopeReminder;
import ots.tarotapp.freetarotreading.pojo.DrawerListPojo;

public class CustomAdapter extends ArrayAdapter<DrawerListPojo> {

    /**
     * This is the same list handed to the superclass, and getItem reads it through the superclass.
     */
    private ArrayList<DrawerListPojo> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Both views are found once, when a row is inflated, and stored as the row's tag, so a
         * recycled row skips the findViewById lookups.
         */
        TextView txtName;
        ImageView fab;
    }

    public CustomAdapter(ArrayList<DrawerListPojo> data, Context context) {
        super(context, R.layout.list_item_drawer, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        DrawerListPojo dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag
        // convertView is null only when the list has no recycled row to offer, and then a new row
        // and holder are made.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_drawer, parent, false);
            viewHolder.txtName = convertView.findViewById(R.id.title);
            viewHolder.fab = convertView.findViewById(R.id.copy_button_fab);

            // The tag carries the holder to later calls that receive this row as convertView, so
            // the else branch can read it back.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Text and image are set on every call because a recycled row still shows the previous
        // item's values.
        viewHolder.txtName.setText(dataModel.getTitle());
        viewHolder.fab.setBackgroundResource(dataModel.getDrawable());

        // Positions follow the drawer's fixed menu order, and each of positions 0 to 3 replaces
        // the row's listener on every bind because a recycled row may carry a listener from
        // another position.
        switch (position) {
            case 0:
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, HoroScopeReminder.class));
                    }
                });
                break;
            case 1:
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, Feedback_Page.class));
                    }
                });
                break;
            case 2:
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The implicit ACTION_SEND with type text/plain is wrapped in
                        // createChooser, so the system lists matching apps each time instead of
                        // using a default.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "I am using the Tarot Reading app and it is so accurate! you can download it too and check your Tarot Reading.\n\nhttps://play.google.com/store/apps/details?id=com.app.freetarotreading&hl=en");
                        sendIntent.setType("text/plain");
                        mContext.startActivity(Intent.createChooser(sendIntent, "Choose App..."));
                    }
                });
                break;
            case 3:
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        privacyDialog();
                    }
                });
                break;
        }

        return convertView;
    }


    /**
     * A new Dialog is built on each call, and requestFeature has to come before setContentView
     * because Android refuses window features once content has been added.
     */
    public void privacyDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy_policy);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // btnOk is looked up in the privacy_policy layout, so this lookup only works after
        // setContentView.
        final Button btnCheck = dialog.findViewById(R.id.btnOk);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
