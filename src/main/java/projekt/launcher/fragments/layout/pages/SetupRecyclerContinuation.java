/*
 * Runs the main-thread half of the list loading as a coroutine body. It reads the fragment and
 * binding through the parent LoadAppsContinuation and sets up the RecyclerView with a vertical
 * layout and the adapter already built. It then records the RecyclerView in the fragment and hides
 * the loading indicator. create and invoke follow the same pattern as the parent: a fresh instance
 * per start, then one run of invokeSuspend.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppListAdapter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(
  c = "projekt.launcher.fragments.layout.pages.HiddenAppsFragment$onCreateView$1$1",
  f = "HiddenAppsFragment.kt",
  l = {},
  m = "invokeSuspend"
)
public final class SetupRecyclerContinuation extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final LoadAppsContinuation loadAppsContinuation;

  public SetupRecyclerContinuation(LoadAppsContinuation loadAppsContinuation, Continuation completion) {
    super(2, completion);
    this.loadAppsContinuation = loadAppsContinuation;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    Intrinsics.checkNotNullParameter(continuation, "completion");
    // The new instance shares the parent continuation, and obj is kept as its scope.
    SetupRecyclerContinuation continuation2 = new SetupRecyclerContinuation(this.loadAppsContinuation, continuation);
    continuation2.scope = (CoroutineScope) obj;
    return (Continuation<Unit>) (Continuation) continuation2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Runs the body once with Unit as the starting result.
    return ((SetupRecyclerContinuation) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    LoadAppsContinuation loadAppsContinuation = this.loadAppsContinuation;
    HiddenAppsFragment fragment = loadAppsContinuation.fragment;
    RecyclerView recyclerView = loadAppsContinuation.binding.recyclerView;
    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
    // The list's own size does not depend on how many items the adapter holds.
    recyclerView.setHasFixedSize(true);
    Context context = loadAppsContinuation.fragment.requireContext();
    // Vertical list
    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    AppListAdapter adapter = loadAppsContinuation.fragment.adapter;
    // The adapter is normally set by LoadAppsContinuation before this step is launched, so this
    // throw only fires if that order is broken.
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }
    recyclerView.setAdapter(adapter);
    // The fragment's recyclerView is stored only now, so onItemClick can look up view holders only
    // after this point.
    fragment.recyclerView = recyclerView;
    View view = loadAppsContinuation.binding.loading;
    Intrinsics.checkNotNullExpressionValue(view, "binding.loading");
    // The loading view also stops taking up layout space once the list is shown.
    view.setVisibility(View.GONE);
    return Unit.INSTANCE;
  }
}
