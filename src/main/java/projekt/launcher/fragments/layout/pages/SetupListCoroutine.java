package projekt.launcher.fragments.layout.pages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ArrayUtils;
import com.android.launcher3.CoroutineContinuation;
import com.android.launcher3.CoroutineDebugInfo;
import com.android.launcher3.LaunchScope;
import com.android.launcher3.NullChecks;
import com.android.launcher3.SuspendBlock;
import com.android.launcher3.TwoArgFunction;
import com.android.launcher3.UnitResult;

/**
 * Main-thread step that attaches the adapter, hides the loading view and installs the save-on-back
 * listener.
 */
@CoroutineDebugInfo(
        c = "projekt.launcher.fragments.layout.pages.DrawerTabSelectFragment$onCreateView$1$1",
        f = "DrawerTabSelectFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetupListCoroutine extends SuspendBlock implements TwoArgFunction<LaunchScope, CoroutineContinuation<? super UnitResult>, Object> {

    public final LoadItemsCoroutine loadItemsCoroutine;
    public LaunchScope scope;

    public SetupListCoroutine(LoadItemsCoroutine coroutine, CoroutineContinuation cont) {
        super(2, cont);
        this.loadItemsCoroutine = coroutine;
    }

    @Override
    public final CoroutineContinuation<UnitResult> create(Object value, CoroutineContinuation<?> cont) {
        NullChecks.checkNotNullParameter(cont, "completion");

        SetupListCoroutine setupListCoroutine = new SetupListCoroutine(this.loadItemsCoroutine, cont);
        setupListCoroutine.scope = (LaunchScope) value;
        return (CoroutineContinuation<UnitResult>) (CoroutineContinuation) setupListCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((SetupListCoroutine) (CoroutineContinuation) this.create(value, (CoroutineContinuation<?>) obj)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayUtils.throwOnFailure(obj);
        DrawerTabSelectFragment fragment = this.loadItemsCoroutine.fragment;
        RecyclerView rv = this.loadItemsCoroutine.binding.recyclerView;
        NullChecks.checkNotNullExpressionValue(rv, "binding.recyclerView");
        // The rows all share one layout and the item count never changes after loading, so size
        // changes from content can be skipped.
        rv.setHasFixedSize(true);
        this.loadItemsCoroutine.fragment.requireContext();
        // vertical, not reversed
        rv.setLayoutManager(new LinearLayoutManager(1, false));

        rv.setAdapter(this.loadItemsCoroutine.fragment.adapter);
        // Stored only now, so checkItem always receives the RecyclerView that already has the
        // adapter.
        fragment.recyclerView = rv;
        View loading = this.loadItemsCoroutine.binding.loading;
        NullChecks.checkNotNullExpressionValue(loading, "binding.loading");
        // 8 is View.GONE, which also frees the loading view's space in the layout.
        loading.setVisibility(8);

        this.loadItemsCoroutine.fragment.getSettingsActivity().setNavigationIconVisible(true);
        SelectionSaveListener listener = new SelectionSaveListener(this);
        // From here on the toolbar back icon saves the selection instead of just navigating.
        this.loadItemsCoroutine.fragment.getSettingsActivity().setBackClickListener(listener);

        return UnitResult.INSTANCE;
    }
}
