/*
 * Checks InternetConnection.checkMobileInternetConn against the network table of Robolectric's
 * connectivity shadow. The test expects false when Wi-Fi and mobile entries are both absent or
 * both disconnected, and true when either one is connected.
 */
package solritro.encode.trueorfalsecalculations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import solritro.encode.frameWork.InternetConnection;

@RunWith(RobolectricTestRunner.class)
public class InternetConnectionTest {
    /**
     * Builds an entry whose detailed and coarse states agree, both CONNECTED or both DISCONNECTED.
     * Subtype 0 and the available flag stay fixed, so only the connected state differs between
     * entries.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected
                ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void connectedWhenWifiOrMobileDataIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity = shadowOf(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Null entries stand for neither network type existing at all, which must read as not
        // connected.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(InternetConnection.checkMobileInternetConn(context));
        // Each later step changes one entry and keeps the others from before. Wi-Fi down with
        // mobile up gives true, then both down gives false, then Wi-Fi up with mobile still down
        // gives true.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true));
        assertTrue(InternetConnection.checkMobileInternetConn(context));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        assertFalse(InternetConnection.checkMobileInternetConn(context));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(InternetConnection.checkMobileInternetConn(context));
    }
}
