/*
 * Loads the activity list off the main thread as a Kotlin suspend lambda. invokeSuspend fetches
 * the activities for the fragment's context, stores and sorts them on the fragment, and builds the
 * adapter. It then launches SetupListCoroutine on the main dispatcher, in the same scope, for the
 * view work. create copies fragment and binding into a fresh instance and records the scope;
 * invoke calls create and then runs the body.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.AppListAdapter;
import com.android.launcher3.CommonRecyclerViewBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.android.launcher3.ActionBarHelper;

import java.util.Collections;
import java.util.List;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(
        c = "projekt.launcher.fragments.layout.pages.DrawerTabSelectFragment$onCreateView$1",
        f = "DrawerTabSelectFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadTabItemsCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

    // Never read here; SetupListCoroutine reaches it through loadItemsCoroutine.
    public final CommonRecyclerViewBinding binding;
    public final DrawerTabSelectFragment fragment;
    // Set only in create, and used as the parent scope for the main-thread child launch.
    public CoroutineScope scope;

    public LoadTabItemsCoroutine(DrawerTabSelectFragment fragment, CommonRecyclerViewBinding b,
                              Continuation cont) {
        super(2, cont);
        this.fragment = fragment;
        this.binding = b;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> cont) {
        Intrinsics.checkNotNullParameter(cont, "completion");
        LoadTabItemsCoroutine loadItemsCoroutine = new LoadTabItemsCoroutine(this.fragment, this.binding, cont);
        loadItemsCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) loadItemsCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((LoadTabItemsCoroutine) (Continuation) create(value, (Continuation<?>) obj))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = this.scope;

        List<LauncherActivityInfo> fullList = ActionBarHelper.getExternalActivityList(this.fragment.requireContext());
        Intrinsics.checkNotNullExpressionValue(fullList,
                "Utilities.getLauncherItems(requireContext())");
        this.fragment.launcherActivityInfos = fullList;

        // Sorts in place so the fragment and the adapter share one ordering.
        Collections.sort(this.fragment.launcherActivityInfos, new AppListAdapter.LabelComparator());
        this.fragment.adapter =
                this.fragment.new ActivityInfoAdapter(this.fragment.launcherActivityInfos, this.fragment);

        // Views may only be touched on the main thread, so the recycler setup is moved to a child
        // coroutine.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SetupListCoroutine(this, null));

        return Unit.INSTANCE;
    }
}
