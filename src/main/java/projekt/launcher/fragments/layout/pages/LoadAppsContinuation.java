package projekt.launcher.fragments.layout.pages;

import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.AppListAdapter;
import com.android.launcher3.ArrayUtils;
import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.Continuation;
import com.android.launcher3.CoroutineScope;
import com.android.launcher3.DebugMetadata;
import com.android.launcher3.Dispatchers;
import com.android.launcher3.Function2;
import com.android.launcher3.Intrinsics;
import com.android.launcher3.SuspendLambda;
import com.android.launcher3.UnitResult;
import com.android.launcher3.Utilities;

import java.util.Collections;
import java.util.List;

/**
 * Loads and sorts the launcher activities for the hidden-apps page, then hands the view setup to
 * the main dispatcher.
 */
@DebugMetadata(
  c = "projekt.launcher.fragments.layout.pages.HiddenAppsFragment$onCreateView$1",
  f = "HiddenAppsFragment.kt",
  l = {},
  m = "invokeSuspend"
)
public final class LoadAppsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super UnitResult>, Object> {
  public CoroutineScope scope;
  public final HiddenAppsFragment fragment;
  public final CommonRecyclerViewBinding binding;

  public LoadAppsContinuation(HiddenAppsFragment fragment, CommonRecyclerViewBinding binding, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    ArrayUtils.throwOnFailure(object);
    CoroutineScope scope = this.scope;
    HiddenAppsFragment fragment = this.fragment;
    // This runs on the dispatcher chosen in onCreateView; views are touched only later, on the
    // main dispatcher.
    List<LauncherActivityInfo> list = Utilities.getLauncherItems(fragment.requireContext());
    Intrinsics.checkNotNullExpressionValue(list, "Utilities.getLauncherItems(requireContext())");
    // The field is set before sorting, so the fragment's list and the adapter's list are the same
    // object.
    fragment.launcherActivityInfos = list;
    List<LauncherActivityInfo> list2 = this.fragment.launcherActivityInfos;
    if (list2 != null) {
      Collections.sort(list2, new AppListAdapter.LabelComparator());
      HiddenAppsFragment fragment1 = this.fragment;
      List<LauncherActivityInfo> list3 = fragment1.launcherActivityInfos;
      if (list3 != null) {
        fragment1.adapter = new AppListAdapter(list3, fragment1);
        // Uses the scope given in create, so the view setup is cancelled along with the fragment's
        // lifecycle.
        ArrayUtils.launch(scope, Dispatchers.getMain(), null, new SetupRecyclerContinuation(this, null), 2, null);
        return UnitResult.INSTANCE;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
    throw null;
  }

  @Override
  public final Continuation<UnitResult> create(Object obj, Continuation<?> continuation) {
    Intrinsics.checkNotNullParameter(continuation, "completion");
    LoadAppsContinuation loadAppsContinuation = new LoadAppsContinuation(this.fragment, this.binding, continuation);
    // The scope is only set on the copy made here; the instance built in onCreateView keeps a null
    // scope and is never run itself.
    loadAppsContinuation.scope = (CoroutineScope) obj;
    return (Continuation<UnitResult>) (Continuation) loadAppsContinuation;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((LoadAppsContinuation) create(obj, (Continuation) obj2)).invokeSuspend(UnitResult.INSTANCE);
  }
}
