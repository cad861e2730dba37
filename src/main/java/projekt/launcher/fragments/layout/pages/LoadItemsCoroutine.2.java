package projekt.launcher.fragments.layout.pages;

import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.AppListAdapter;
import com.android.launcher3.ArrayUtils;
import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.CoroutineContinuation;
import com.android.launcher3.CoroutineDebugInfo;
import com.android.launcher3.CoroutineDispatchers;
import com.android.launcher3.LaunchScope;
import com.android.launcher3.NullChecks;
import com.android.launcher3.SuspendBlock;
import com.android.launcher3.TwoArgFunction;
import com.android.launcher3.UnitResult;
import com.android.launcher3.Utilities;

import java.util.Collections;
import java.util.List;

/**
 * Background step started from onCreateView. It fills the fragment's list and adapter, then starts
 * SetupListCoroutine on the main thread.
 */
@CoroutineDebugInfo(
        c = "projekt.launcher.fragments.layout.pages.DrawerTabSelectFragment$onCreateView$1",
        f = "DrawerTabSelectFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadItemsCoroutine extends SuspendBlock
        implements TwoArgFunction<LaunchScope, CoroutineContinuation<? super UnitResult>, Object> {

    public final CommonRecyclerViewBinding binding;
    public final DrawerTabSelectFragment fragment;
    public LaunchScope scope;

    public LoadItemsCoroutine(DrawerTabSelectFragment fragment, CommonRecyclerViewBinding b,
                              CoroutineContinuation cont) {
        super(2, cont);
        this.fragment = fragment;
        this.binding = b;
    }

    @Override
    public final CoroutineContinuation<UnitResult> create(Object value, CoroutineContinuation<?> cont) {
        NullChecks.checkNotNullParameter(cont, "completion");
        LoadItemsCoroutine loadItemsCoroutine = new LoadItemsCoroutine(this.fragment, this.binding, cont);
        // Keeps the launching scope so the main-thread follow-up can be started within the same
        // scope and cancelled with it.
        loadItemsCoroutine.scope = (LaunchScope) value;
        return (CoroutineContinuation<UnitResult>) (CoroutineContinuation) loadItemsCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((LoadItemsCoroutine) (CoroutineContinuation) create(value, (CoroutineContinuation<?>) obj))
                .invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, so no work runs after a failed start.
        ArrayUtils.throwOnFailure(obj);
        LaunchScope scope = this.scope;

        List<LauncherActivityInfo> fullList = Utilities.getLauncherItems(this.fragment.requireContext());
        NullChecks.checkNotNullExpressionValue(fullList,
                "Utilities.getLauncherItems(requireContext())");
        // The fragment keeps this exact list. The sort below and the adapter's own sort both
        // reorder it in place, and onItemClick indexes into it.
        this.fragment.launcherActivityInfos = fullList;

        Collections.sort(this.fragment.launcherActivityInfos, new AppListAdapter.LabelComparator());
        // The adapter is created off the main thread but attached only in SetupListCoroutine.
        // onItemClick therefore cannot fire before it exists.
        this.fragment.adapter =
                this.fragment.new ActivityInfoAdapter(this.fragment.launcherActivityInfos, this.fragment);

        ArrayUtils.launch(scope, CoroutineDispatchers.getMain(), null,
                new SetupListCoroutine(this, null), 2, null);

        return UnitResult.INSTANCE;
    }
}
