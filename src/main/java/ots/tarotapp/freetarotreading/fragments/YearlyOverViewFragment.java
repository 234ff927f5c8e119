/*
 * Inflates the overview layout and parses the stored JSON array for the year argument. The text
 * view is set to the Description of an entry whose SignName equals the chosen sign, ignoring case.
 */
package ots.tarotapp.freetarotreading.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.freetarotreading.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

/**
 * The chosen sign's yearly text for the year in the "type" argument, from the data TimerService
 * stores as "yearly_overview_<year>".
 */
public class YearlyOverViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.daily_overview_fragments, container, false);
        TextView signDescription = rootView.findViewById(R.id.signs_text);
        PrefsHelper prefs = new PrefsHelper(getActivity());
        try {
            // A year never stored reads as "[]", an empty array, so the text stays as the layout
            // left it. The arguments must carry "type", because a null getArguments throws outside
            // the JSONException catch.
            JSONArray dataArray = new JSONArray(prefs.getPref("yearly_overview_" + getArguments().getString("type"), "[]"));
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);
                // The loop does not break, so if two entries share a sign the later text wins.
                // Example: a choose_sign of "leo" matches a SignName of "Leo".
                if (object.getString("SignName").equalsIgnoreCase(prefs.getPref("choose_sign", ""))) {
                    signDescription.setText(object.getString("Description"));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, or an entry lacking SignName or Description, ends the loop here and
            // keeps any text already set.
            e.printStackTrace();
        }
        return rootView;
    }
}
