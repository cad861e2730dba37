/*
 * Runs the background half of the list loading as a coroutine body on the IO dispatcher. It
 * fetches the launchable activities, sorts them by label and stores them in the fragment. It then
 * builds an AppListAdapter with the fragment as click listener and launches
 * SetupRecyclerContinuation on the main dispatcher for the view work. create makes a fresh
 * instance bound to the receiving scope, and invoke runs it.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.AppListAdapter;
import com.android.launcher3.CommonRecyclerViewBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.android.launcher3.ActionBarHelper;

import java.util.Collections;
import java.util.List;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(
  c = "projekt.launcher.fragments.layout.pages.HiddenAppsFragment$onCreateView$1",
  f = "HiddenAppsFragment.kt",
  l = {},
  m = "invokeSuspend"
)
public final class LoadAppsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
    // If the resumed result holds a failure, it is rethrown before any work starts.
    ResultKt.throwOnFailure(object);
    CoroutineScope scope = this.scope;
    HiddenAppsFragment fragment = this.fragment;
    // This query runs on the IO dispatcher chosen in onCreateView, which keeps it off the main
    // thread.
    List<LauncherActivityInfo> list = ActionBarHelper.getExternalActivityList(fragment.requireContext());
    Intrinsics.checkNotNullExpressionValue(list, "Utilities.getLauncherItems(requireContext())");
    fragment.launcherActivityInfos = list;
    List<LauncherActivityInfo> list2 = this.fragment.launcherActivityInfos;
    if (list2 != null) {
      // The sort happens in place, so the list stored in the fragment keeps the label order that
      // onItemClick relies on.
      Collections.sort(list2, new AppListAdapter.LabelComparator());
      HiddenAppsFragment fragment1 = this.fragment;
      List<LauncherActivityInfo> list3 = fragment1.launcherActivityInfos;
      if (list3 != null) {
        // The adapter must be assigned before the UI step is launched, because
        // SetupRecyclerContinuation reads it from the fragment.
        fragment1.adapter = new AppListAdapter(list3, fragment1);
        // The launch uses the scope saved in create, so the UI step becomes a child of this
        // coroutine but runs on the main thread, where views may be touched.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SetupRecyclerContinuation(this, null));
        return Unit.INSTANCE;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
    throw null;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    Intrinsics.checkNotNullParameter(continuation, "completion");
    LoadAppsContinuation loadAppsContinuation = new LoadAppsContinuation(this.fragment, this.binding, continuation);
    loadAppsContinuation.scope = (CoroutineScope) obj;
    return (Continuation<Unit>) (Continuation) loadAppsContinuation;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // invoke builds a fresh instance and runs its body once with Unit as the initial result.
    return ((LoadAppsContinuation) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }
}
