/*
 * Sign-in connection that stores the client settings, their required scopes and a SessionClient
 * builder, and relays Google API connection events: once connected it starts the session client
 * with itself as the result callback, on suspension it disconnects that client, and each
 * ConnectionResult goes to the listener.
 */
package com.android.launcher3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.SignInOptions;

import java.util.Set;

public final class SignInConnection extends BaseConnection implements ConnectionCallbacks, ResultCallback {
    public final Api.AbstractBuilder<? extends SessionClient, SignInOptions> clientBuilder;
    public final Context context;
    public final Handler handler;
    public ClientSettings settings;
    public Set<Scope> scopes;
    public ConnectionListener listener;
    /**
     * Not set by the constructor; it must be assigned before onConnected or onConnectionSuspended
     * runs, or those calls throw NullPointerException.
     */
    public SessionClient sessionClient;

    public static Api.AbstractBuilder<? extends SessionClient, SignInOptions> defaultBuilder =
            DefaultClientBuilders.builder;

    @Override
    public final void onConnectionSuspended(int cause) {
        this.sessionClient.disconnect();
    }

    /**
     * The listener must be a ConnectionManager.ResultHandler, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final void onResult(ConnectionResult connectionResult) {
        ((ConnectionManager.ResultHandler) this.listener).deliverResult(connectionResult);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.sessionClient.start(this);
    }

    public SignInConnection(Context context, Handler handler, ClientSettings clientSettings) {
        // The static default is read once here, so reassigning defaultBuilder later affects only
        // connections created afterwards.
        Api.AbstractBuilder<? extends SessionClient, SignInOptions> builder = defaultBuilder;
        this.context = context;
        this.handler = handler;
        Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.settings = clientSettings;
        this.scopes = clientSettings.getRequiredScopes();
        this.clientBuilder = builder;
    }
}
