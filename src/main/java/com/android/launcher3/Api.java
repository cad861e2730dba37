/*
 * Describes a named API that holds the builder used to create its client. The constructor checks
 * that both the builder and the client key are non-null, then stores only the name and the
 * builder. The builder's createClient receives a context, looper, client settings, options and
 * callbacks, and returns a Client. A Client is then driven through connect, getRemoteService and
 * disconnect.
 */
package com.android.launcher3;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {
    public final String name;
    /**
     * The wildcard is needed because the client type C belongs to the constructor, not to the
     * class.
     */
    public final AbstractBuilder<?, O> clientBuilder;

    public <C extends Client> Api(String name, AbstractBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        // Both checks run before any field is assigned, so a null builder or key fails
        // construction; name is not checked and may be null.
        Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public interface Client extends AnyClient {
        Feature[] getRequiredFeatures();

        int getMinApkVersion();

        void connect(BaseGmsClient.ConnectionProgressReportCallbacks connectionListener);

        void registerListener(BaseGmsClient.SignOutCallbacks listener);
        void disconnect();

        String getName();

        void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes);

        boolean isConnected();

        boolean requiresGooglePlayServices();

        boolean isSignInAvailable();

        boolean isAutoConnect();
    }

    public interface AnyClient {
    }

    public interface ApiOptions {
        /**
         * Options that carry an Android Account for the client to act on.
         */
        interface HasAccountOptions extends ApiOptions {
            Account getAccount();
        }

        interface HasGoogleSignInAccountOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    /**
     * Narrows AnyClientKey to full Client types, matching the C bound of the constructor.
     */
    public static final class ClientKey<C extends Client> extends AnyClientKey<C> {
    }

    public static class AnyClientKey<C extends AnyClient> {
    }

    public static abstract class AbstractBuilder<T extends Client, O> extends BaseBuilder<T, O> {
        public abstract T createClient(Context context, Looper looper, ClientSettings clientSettings, O options, ConnectionCallbacks connectionCallbacks, ResultCallback resultCallback);
    }

    public static class BaseBuilder<T extends AnyClient, O> {
    }
}
