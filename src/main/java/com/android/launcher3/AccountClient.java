/*
 * Base client for a Google Play services remote service that also carries an account and a set of
 * requested scopes, both read from ClientSettings. The constructor passes the connection and
 * failure callbacks to BaseGmsClient wrapped in adapter objects. It then stores the settings'
 * account and all requested scopes in final fields, which getScopes and getAccount return
 * unchanged.
 */
package com.android.launcher3;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClientSupervisor;

import java.util.Set;

/**
 * Base class for Google Play services client backed by remote service and requiring account
 * information.
 *
 * @param <T> The type of IInterface this Client creates.
 */
public abstract class AccountClient<T extends IInterface> extends BaseGmsClient<T> implements Api.Client {

  public final Set<Scope> scopes;
  public final Account account;

  public AccountClient(Context context, Looper looper, int serviceId, ClientSettings settings,
      ConnectionCallbacks connectionCallbacks, ResultCallback failureListener) {
    // The supervisor and availability objects are the library's per-process singletons. The two
    // callbacks are never passed in directly; each is wrapped in an adapter for BaseGmsClient.
    super(context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(), serviceId,
        new ConnectionListenerAdapter(connectionCallbacks),
        new FailureListenerAdapter(failureListener), settings.zac());
    ThemeAttrs.checkNotNull(connectionCallbacks);
    ThemeAttrs.checkNotNull(failureListener);
    this.account = settings.getAccount();
    Set<Scope> scopes = settings.getAllRequestedScopes();
    for (Scope scope : scopes) {
      if (!scopes.contains(scope)) {
        throw new IllegalStateException(
            "Expanding scopes is not permitted, use implied scopes instead");
      }
    }
    // The set is kept exactly as getAllRequestedScopes returned it, so callers of getScopes see
    // that same object.
    this.scopes = scopes;
  }

  @Override
  public final Set<Scope> getScopes() {
    return this.scopes;
  }

  @Override
  public final Account getAccount() {
    return this.account;
  }
}
