/*
 * Runs on the main thread after loading finishes and wires the loaded data into the UI. It gives
 * the recycler a fixed size, a vertical linear layout and the fragment's adapter, then stores the
 * recycler on the fragment for onItemClick. It hides the loading view, shows the navigation icon
 * and installs a SelectionSaveListener as the back handler. The fragment's onBackPressed clears
 * that handler again.
 */
package projekt.launcher.fragments.layout.pages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(
        c = "projekt.launcher.fragments.layout.pages.DrawerTabSelectFragment$onCreateView$1$1",
        f = "DrawerTabSelectFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetupListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The parent coroutine gives access to both the fragment and the inflated binding.
    public final LoadTabItemsCoroutine loadItemsCoroutine;
    public CoroutineScope scope;

    public SetupListCoroutine(LoadTabItemsCoroutine coroutine, Continuation cont) {
        super(2, cont);
        this.loadItemsCoroutine = coroutine;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> cont) {
        Intrinsics.checkNotNullParameter(cont, "completion");

        SetupListCoroutine setupListCoroutine = new SetupListCoroutine(this.loadItemsCoroutine, cont);
        setupListCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) setupListCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((SetupListCoroutine) (Continuation) this.create(value, (Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DrawerTabSelectFragment fragment = this.loadItemsCoroutine.fragment;
        RecyclerView rv = this.loadItemsCoroutine.binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(rv, "binding.recyclerView");
        // Lets RecyclerView skip a full relayout when only item content changes.
        rv.setHasFixedSize(true);
        this.loadItemsCoroutine.fragment.requireContext();
        // vertical, not reversed
        rv.setLayoutManager(new LinearLayoutManager(this.loadItemsCoroutine.fragment.requireContext(), 1, false));

        // The adapter was created before this coroutine was launched, so it is already set.
        rv.setAdapter(this.loadItemsCoroutine.fragment.adapter);
        // Stored after the adapter is attached. A row can only be tapped once rows exist, so
        // onItemClick then sees a non-null recycler.
        fragment.recyclerView = rv;
        View loading = this.loadItemsCoroutine.binding.loading;
        Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
        // GONE also removes the loading view from layout, so the list takes its space.
        loading.setVisibility(View.GONE);

        this.loadItemsCoroutine.fragment.getSettingsActivity().setNavigationIconVisible(true);
        SelectionSaveListener listener = new SelectionSaveListener(this);
        // From now on, a back click saves the selection and navigates up, until onBackPressed
        // clears the handler.
        this.loadItemsCoroutine.fragment.getSettingsActivity().setBackClickListener(listener);

        return Unit.INSTANCE;
    }
}
