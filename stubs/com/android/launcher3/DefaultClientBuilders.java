/* Stand-in for Play services' sign-in client: the device has no Play services, so a sign-in never connects. */
package com.android.launcher3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.signin.SignInOptions;

import java.util.Set;

/** The sign-in client builder that {@link SignInConnection} uses unless it is given another. */
public final class DefaultClientBuilders {
    public static final Api.AbstractBuilder<SessionClient, SignInOptions> builder =
            new Api.AbstractBuilder<SessionClient, SignInOptions>() {
                @Override
                public SessionClient createClient(Context context, Looper looper, ClientSettings clientSettings,
                        SignInOptions options, ConnectionCallbacks connectionCallbacks, ResultCallback resultCallback) {
                    return new MissingServiceClient();
                }
            };

    /** A sign-in client whose service is missing: connecting and signing in both fail with SERVICE_MISSING. */
    static final class MissingServiceClient implements SessionClient {
        private static ConnectionResult missing() {
            return new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        }

        @Override
        public void start(SignInConnection connection) {
            connection.onResult(missing());
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            callbacks.onReportServiceBinding(missing());
        }

        @Override
        public void registerListener(BaseGmsClient.SignOutCallbacks listener) {
            listener.onSignOutComplete();
        }

        @Override
        public void disconnect() {
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public String getName() {
            return "SignIn.API";
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return true;
        }

        @Override
        public boolean isSignInAvailable() {
            return false;
        }

        @Override
        public boolean isAutoConnect() {
            return false;
        }
    }
}
