/*
 * First stage of list loading, launched on the IO dispatcher from onCreateView. It queries the
 * launchable activities, sorts them by label and stores them on the fragment. It then builds the
 * fragment's AppListAdapter over that same list, with the fragment as click listener. Finally it
 * launches BindListCoroutine on the main dispatcher in its own scope to attach the adapter to the
 * view. It keeps the fragment and the inflated binding, and the child coroutine reads both through
 * it. All work runs straight through without suspending.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.AppListAdapter.LabelComparator;
import com.android.launcher3.CommonRecyclerViewBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "projekt.launcher.fragments.layout.pages.DrawerFolderSelectFragment$onCreateView$1", f = "DrawerFolderSelectFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Inflated list layout, whose recyclerView and loading view the child coroutine uses.
    public final CommonRecyclerViewBinding $binding;
    // Scope given by create or invoke, in which the binding stage is launched.
    public CoroutineScope L$0;
    public final DrawerFolderSelectFragment this$0;

    public LoadItemsCoroutine(DrawerFolderSelectFragment drawerFolderSelectFragment, CommonRecyclerViewBinding commonRecyclerViewBinding, Continuation continuation) {
        super(2, continuation);
        this.this$0 = drawerFolderSelectFragment;
        this.$binding = commonRecyclerViewBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Each start gets its own instance carrying the same fragment and binding, bound to the
        // new continuation.
        LoadItemsCoroutine loadItemsCoroutine = new LoadItemsCoroutine(this.this$0, this.$binding, continuation);
        loadItemsCoroutine.L$0 = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) loadItemsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        LoadItemsCoroutine loadItemsCoroutine = new LoadItemsCoroutine(this.this$0, this.$binding, continuation);
        loadItemsCoroutine.L$0 = (CoroutineScope) obj;
        return loadItemsCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    // Loads and sorts the launcher items, then binds them to the list on the main dispatcher
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = this.L$0;
        DrawerFolderSelectFragment drawerFolderSelectFragment = this.this$0;
        // The activity query runs here, off the main thread. requireContext throws if the fragment
        // has detached by this point.
        List<LauncherActivityInfo> launcherItems = ActionBarHelper.getExternalActivityList(drawerFolderSelectFragment.requireContext());
        Intrinsics.checkNotNullExpressionValue(launcherItems, "Utilities.getLauncherItems(requireContext())");
        drawerFolderSelectFragment.launcherActivityInfos = launcherItems;
        List<LauncherActivityInfo> launcherActivityInfos = this.this$0.launcherActivityInfos;
        if (launcherActivityInfos != null) {
            Collections.sort(launcherActivityInfos, new LabelComparator());
            DrawerFolderSelectFragment drawerFolderSelectFragment2 = this.this$0;
            List<LauncherActivityInfo> sortedInfos = drawerFolderSelectFragment2.launcherActivityInfos;
            if (sortedInfos == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
                throw null;
            }
            // Assigned before the child is launched, so BindListCoroutine finds a non-null
            // adapter.
            drawerFolderSelectFragment2.adapter = drawerFolderSelectFragment2.new AppListAdapter(sortedInfos, drawerFolderSelectFragment2);
            // Launching in this coroutine's scope makes the binding a child of the load. The
            // switch to Dispatchers.getMain() is needed because views may only be changed on the
            // main thread.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BindListCoroutine(this, null));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
        throw null;
    }
}
