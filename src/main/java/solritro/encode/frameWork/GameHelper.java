package solritro.encode.frameWork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to Play Games. The client connects when the activity starts. A failed
 * connection that offers a resolution is resolved through an activity result with RC_RESOLVE; any
 * other failure, or a resolution that does not end in RESULT_OK, ends sign-in as failed.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static final int CLIENT_GAMES = 1;
    /** Request code of the activity that resolves a failed connection. */
    public static final int RC_RESOLVE = 9001;
    private static final String TAG = "GameHelper";

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private Activity mActivity;
    private int mRequestedClients;
    private boolean mDebugLog;
    private boolean mShowErrorDialogs = true;
    // While the resolution's activity is open, a restart of this activity must not connect again.
    private boolean mExpectingResolution;
    private GoogleApiClient mGoogleApiClient;
    private GameHelperListener mListener;

    public GameHelper(Activity activity, int clientsToUse) {
        mActivity = activity;
        mRequestedClients = clientsToUse;
    }

    public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
    }

    public void setShowErrorDialogs(boolean show) {
        mShowErrorDialogs = show;
    }

    /**
     * Builds the client with the APIs of the requested clients. Call once, before onStart.
     */
    public void setup(GameHelperListener listener) {
        mListener = listener;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
        if ((mRequestedClients & CLIENT_GAMES) != 0) {
            builder.addApi(Games.API);
        }
        mGoogleApiClient = builder.build();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public void onStart(Activity activity) {
        mActivity = activity;
        if (mExpectingResolution) {
            debugLog("onStart: waiting for the resolution's result, not connecting.");
            return;
        }
        debugLog("onStart: connecting.");
        mGoogleApiClient.connect();
    }

    public void onStop() {
        debugLog("onStop: disconnecting.");
        mGoogleApiClient.disconnect();
    }

    /**
     * Only RC_RESOLVE is the helper's own; other request codes are left to the activity.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode != RC_RESOLVE) {
            return;
        }
        mExpectingResolution = false;
        if (responseCode == Activity.RESULT_OK) {
            debugLog("onActivityResult: resolved, connecting again.");
            mGoogleApiClient.connect();
        } else {
            debugLog("onActivityResult: resolution ended with " + responseCode + ".");
            signInFailed();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        debugLog("onConnected: signed in.");
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        debugLog("onConnectionFailed: error " + result.getErrorCode() + ".");
        if (!result.hasResolution()) {
            signInFailed();
            return;
        }
        mExpectingResolution = true;
        try {
            result.startResolutionForResult(mActivity, RC_RESOLVE);
        } catch (IntentSender.SendIntentException e) {
            // The resolution's activity is gone; try the connection again.
            mExpectingResolution = false;
            mGoogleApiClient.connect();
        }
    }

    private void signInFailed() {
        if (mShowErrorDialogs) {
            new AlertDialog.Builder(mActivity).setMessage("Could not sign in to Google Play Games.")
                    .setNeutralButton(android.R.string.ok, null).show();
        }
        mListener.onSignInFailed();
    }

    private void debugLog(String message) {
        if (mDebugLog) {
            Log.d(TAG, message);
        }
    }
}
