/*
 * Stand-in for Google Play services, which no registry serves here: the client that signs the
 * player in. It connects when the device has a Google account; without one the connection fails
 * with a result whose resolution is Android's account chooser, to pick or add an account.
 */
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private final Context mContext;
    private final ConnectionCallbacks mConnectionCallbacks;
    private final OnConnectionFailedListener mOnConnectionFailedListener;
    private boolean mConnected;

    private GoogleApiClient(Context context, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener onConnectionFailedListener) {
        mContext = context;
        mConnectionCallbacks = connectionCallbacks;
        mOnConnectionFailedListener = onConnectionFailedListener;
    }

    public void connect() {
        if (AccountManager.get(mContext).getAccountsByType(GOOGLE_ACCOUNT_TYPE).length > 0) {
            mConnected = true;
            // Here onConnected runs synchronously inside connect(), whereas the real client
            // connects asynchronously and calls back later.
            mConnectionCallbacks.onConnected(null);
        } else {
            Intent chooseAccount = AccountManager.newChooseAccountIntent(null, null,
                    new String[] {GOOGLE_ACCOUNT_TYPE}, null, null, null, null);
            mOnConnectionFailedListener.onConnectionFailed(
                    new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, chooseAccount));
        }
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context mContext;
        private final ConnectionCallbacks mConnectionCallbacks;
        private final OnConnectionFailedListener mOnConnectionFailedListener;

        public Builder(Context context, ConnectionCallbacks connectionCallbacks,
                OnConnectionFailedListener onConnectionFailedListener) {
            mContext = context;
            mConnectionCallbacks = connectionCallbacks;
            mOnConnectionFailedListener = onConnectionFailedListener;
        }

        /**
         * The API is ignored here; the real builder records each added API for the client to
         * connect to.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mContext, mConnectionCallbacks, mOnConnectionFailedListener);
        }
    }
}
