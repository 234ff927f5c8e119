/*
 * Reports through ConnectivityManager whether the device has an active network that is connected.
 */
package ots.tarotapp.freetarotreading.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network, netInfo is null and the result is false. A network that is still
        // connecting also gives false.
        return netInfo != null && netInfo.isConnected();
    }
}
