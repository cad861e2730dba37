/*
 * Picks the local or remote copy of a dynamic module. It reads both versions through the supplied
 * version source, with the remote lookup called with true, and returns them with a selection code.
 */
package com.android.launcher3;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoaderImpl implements DynamiteModule.VersionPolicy {
  @Override
  public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId,
      DynamiteModule.VersionPolicy.IVersions versionPolicy) throws DynamiteModule.LoadingException {
    DynamiteModule.VersionPolicy.SelectionResult loadResult = new DynamiteModule.VersionPolicy.SelectionResult();
    loadResult.localVersion = versionPolicy.zza(context, moduleId);
    loadResult.remoteVersion = versionPolicy.zzb(context, moduleId, true);

    // 0 when neither version exists, 1 when the remote one is at least as new, -1 otherwise
    int selection;
    // A version of zero counts as absent. For example, local 0 and remote 5 gives 1, and local 7
    // and remote 5 gives -1.
    if (loadResult.localVersion != 0 || loadResult.remoteVersion != 0) {
      // Ties go to the remote copy, so equal nonzero versions select 1.
      if (loadResult.remoteVersion >= loadResult.localVersion) {
        selection = 1;
      } else {
        selection = -1;
      }
    } else {
      selection = 0;
    }
    loadResult.selection = selection;
    return loadResult;
  }
}
