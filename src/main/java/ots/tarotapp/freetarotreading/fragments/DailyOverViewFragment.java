/*
 * Shows the overview text for the user's chosen sign in one category. onCreate reads is_category,
 * category and url from the arguments. onCreateView then either parses JSON already held in
 * PrefsHelper or shows a blocking dialog and runs fetch on a new thread, which loads the feed and
 * posts the same parsing back to the UI thread. The options menu shares the shown text or returns
 * to MainActivity.
 */
package ots.tarotapp.freetarotreading.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

import ots.tarotapp.freetarotreading.Activity.MainActivity;
import ots.tarotapp.freetarotreading.NetworkCall.HttpLogin;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

public class DailyOverViewFragment extends Fragment {


    // Bound to R.id.signs_text by DailyOverViewFragment$$ViewBinder
    TextView signDescription;
    private PrefsHelper prefs;
    /**
     * Starts as an empty object and is replaced by the result of storeSignsData. It is read only
     * on the UI thread after that call returns.
     */
    private JSONObject signData = new JSONObject();
    private ProgressDialog pgDialog;
    private String url, category, iscategory;

    public DailyOverViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must be created with arguments. All three keys are read here
        // before any view exists.
        Bundle bundle = getArguments();
        iscategory = bundle.getString("is_category");
        category = bundle.getString("category");
        url = bundle.getString("url");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.daily_overview_fragments, container, false);
        ButterKnife.bind(this,rootView);
        // Without this call, onOptionsItemSelected below is never called for this fragment.
        setHasOptionsMenu(true);
        prefs = new PrefsHelper(getActivity());
        pgDialog = new ProgressDialog(getActivity());
        pgDialog.setTitle("Please Wait");
        pgDialog.setMessage("We Are Loading Data");
        // The dialog cannot be dismissed by the user. It stays until fetch's UI step dismisses it.
        pgDialog.setCancelable(false);
        // iscategory is a preference key whose boolean says whether data for this category is
        // already held. category is the key of that JSON string.
        if (prefs.getPref(iscategory, false))
        {
            try {
                // The stored string must be an object with a "SignsData" array of objects, each
                // with "SignName" and "Description". Any missing key or bad JSON ends in the catch
                // and leaves the text unchanged.
                JSONObject signDataObject = new JSONObject(prefs.getPref(category, ""));
                JSONArray dataArray = signDataObject.getJSONArray("SignsData");

                for (int i = 0; i < dataArray.length(); i++)
                {
                    JSONObject object = dataArray.getJSONObject(i);
                    String signname = object.getString("SignName");
                    // The match ignores case, so "aries" matches "Aries". Every match overwrites
                    // the text, so the last matching entry wins, and with no match the layout's
                    // text stays.
                    if(signname.equalsIgnoreCase(prefs.getPref("choose_sign","")))
                    {
                        signDescription.setText(object.getString("Description"));

                    }
                }
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            pgDialog.show();
            Thread thread = new Thread(fetch);
            // MAX_PRIORITY only hints to the scheduler. The fetch still runs separately from the
            // UI thread.
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
        }


        return rootView;
    }

    /**
     * The network fetch, run on a new thread, off the main thread, each time the view is made
     * without stored data. Results come back through runOnUiThread because views may only be
     * touched on the UI thread.
     */
    Runnable fetch = new Runnable() {
        @Override
        public void run() {
            // The feed address is the fixed base with the url argument appended.
            Document doc = new HttpLogin().getDocument("https://www.astrology.com/us/offsite/rss/"+url);
            signData =  new HttpLogin().storeSignsData(doc,iscategory,category,prefs);
            FragmentActivity activity = getActivity();
            // The page left its screen before the answer came: the answer is stored, nothing to show.
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed before parsing, so it closes even when the JSON
                    // below is missing keys.
                    pgDialog.dismiss();
                    try {

                        JSONArray dataArray = signData.getJSONArray("SignsData");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.getJSONObject(i);
                            String signname = object.getString("SignName");
                            if (signname.equalsIgnoreCase(prefs.getPref("choose_sign", ""))) {
                                signDescription.setText(object.getString("Description"));

                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.action_home:
                startActivity(new Intent(getActivity(),MainActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                break;
            case R.id.action_share:
                // Shares whatever the TextView holds at that moment, which is the layout's text if
                // no sign matched or the fetch has not finished.
                String shareBody = signDescription.getText().toString();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Choose App..."));
                break;
            default:
                break;
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }



}
