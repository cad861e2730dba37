/*
 * Second stage of list loading, run on the main dispatcher after LoadItemsCoroutine has built the
 * adapter. It reaches the fragment and the inflated binding through that parent coroutine, gives
 * the RecyclerView a vertical linear layout and attaches the adapter. It then stores the
 * RecyclerView on the fragment, hides the loading view and shows the navigation icon. It also
 * installs a back listener that publishes the selection. Both create and invoke copy the parent
 * into a fresh instance tied to the given continuation and scope.
 */
package projekt.launcher.fragments.layout.pages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "projekt.launcher.fragments.layout.pages.DrawerFolderSelectFragment$onCreateView$1$1", f = "DrawerFolderSelectFragment.kt", l = {}, m = "invokeSuspend")
public final class BindListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope this coroutine was started in, assigned by create or invoke before the body runs.
    public CoroutineScope L$0;
    // Gives access to the fragment through this$0 and to the view binding through $binding.
    public final LoadItemsCoroutine parent;

    public BindListCoroutine(LoadItemsCoroutine loadItemsCoroutine, Continuation continuation) {
        super(2, continuation);
        this.parent = loadItemsCoroutine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        BindListCoroutine bindListCoroutine = new BindListCoroutine(this.parent, continuation);
        bindListCoroutine.L$0 = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) bindListCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        BindListCoroutine bindListCoroutine = new BindListCoroutine(this.parent, continuation);
        bindListCoroutine.L$0 = (CoroutineScope) obj;
        // The body never suspends, so this either returns Unit.INSTANCE or throws.
        return bindListCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    // Attaches the adapter, hides the loading view and installs the back handler
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resume value before any view is touched.
        ResultKt.throwOnFailure(obj);
        DrawerFolderSelectFragment drawerFolderSelectFragment = this.parent.this$0;
        RecyclerView recyclerView = this.parent.$binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setHasFixedSize(true);
        this.parent.this$0.requireContext();
        // Orientation 1 is RecyclerView.VERTICAL, and false means the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.parent.this$0.requireContext(), 1, false));
        DrawerFolderSelectFragment.AppListAdapter adapter = this.parent.this$0.adapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // onItemClick needs this field to find the clicked row's view holder.
            drawerFolderSelectFragment.recyclerView = recyclerView;
            View loading = this.parent.$binding.loading;
            Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
            loading.setVisibility(View.GONE);
            this.parent.this$0.getSettingsActivity().setNavigationIconVisible(true);
            // Pressing the back arrow runs SaveSelectionClickListener, which reads the fragment's
            // selection through this coroutine.
            this.parent.this$0.getSettingsActivity().setBackClickListener(new SaveSelectionClickListener(this));
            return Unit.INSTANCE;
        }
        // Reached only when the fragment's adapter is still null, and throws an
        // UninitializedPropertyAccessException instead of binding an empty list.
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
