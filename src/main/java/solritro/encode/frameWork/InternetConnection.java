/*
 * Reports whether the device has a connected Wi-Fi or mobile data network, and returns false when
 * the connectivity service is unavailable or neither type is connected.
 */
package solritro.encode.frameWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {
    public static boolean checkMobileInternetConn(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo networkInfoWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfoMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A missing NetworkInfo for a type counts as not connected.
            if ((networkInfoWifi != null && networkInfoWifi.isConnected())
                    || (networkInfoMobile != null && networkInfoMobile.isConnected())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
