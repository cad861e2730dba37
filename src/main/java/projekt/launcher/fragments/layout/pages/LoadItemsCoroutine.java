package projekt.launcher.fragments.layout.pages;

import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.AppListUtils.LabelComparator;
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

import java.util.Collections;
import java.util.List;

/**
 * Background work for onCreateView. It fetches launcher activities, sorts them, builds the adapter
 * and then starts BindListCoroutine on the main dispatcher.
 */
@DebugMetadata(c = "projekt.launcher.fragments.layout.pages.DrawerFolderSelectFragment$onCreateView$1", f = "DrawerFolderSelectFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadItemsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super UnitResult>, Object> {
    public final CommonRecyclerViewBinding $binding;
    public CoroutineScope L$0;
    public final DrawerFolderSelectFragment this$0;

    public LoadItemsCoroutine(DrawerFolderSelectFragment drawerFolderSelectFragment, CommonRecyclerViewBinding commonRecyclerViewBinding, Continuation continuation) {
        super(2, continuation);
        this.this$0 = drawerFolderSelectFragment;
        this.$binding = commonRecyclerViewBinding;
    }

    @Override
    public final Continuation<UnitResult> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        LoadItemsCoroutine loadItemsCoroutine = new LoadItemsCoroutine(this.this$0, this.$binding, continuation);
        // Keeps the launching scope so the main-thread bind runs as a child of it and is cancelled
        // along with the fragment's lifecycle scope.
        loadItemsCoroutine.L$0 = (CoroutineScope) obj;
        return (Continuation<UnitResult>) (Continuation) loadItemsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        LoadItemsCoroutine loadItemsCoroutine = new LoadItemsCoroutine(this.this$0, this.$binding, continuation);
        loadItemsCoroutine.L$0 = (CoroutineScope) obj;
        return loadItemsCoroutine.invokeSuspend(UnitResult.INSTANCE);
    }

    // Loads and sorts the launcher items, then binds them to the list on the main dispatcher
    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = this.L$0;
        DrawerFolderSelectFragment drawerFolderSelectFragment = this.this$0;
        // requireContext throws if the fragment is detached by the time this runs on the IO
        // thread.
        List<LauncherActivityInfo> launcherItems = ActionBarHelper.getLauncherItems(drawerFolderSelectFragment.requireContext());
        Intrinsics.checkNotNullExpressionValue(launcherItems, "Utilities.getLauncherItems(requireContext())");
        drawerFolderSelectFragment.launcherActivityInfos = launcherItems;
        List<LauncherActivityInfo> launcherActivityInfos = this.this$0.launcherActivityInfos;
        if (launcherActivityInfos != null) {
            // This sort and the adapter's constructor sort use the same list and the same label
            // ordering. Dropping either keeps the order, as long as the other still runs before
            // binding.
            Collections.sort(launcherActivityInfos, new LabelComparator());
            DrawerFolderSelectFragment drawerFolderSelectFragment2 = this.this$0;
            List<LauncherActivityInfo> sortedInfos = drawerFolderSelectFragment2.launcherActivityInfos;
            if (sortedInfos == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
                throw null;
            }
            drawerFolderSelectFragment2.adapter = drawerFolderSelectFragment2.new AppListAdapter(sortedInfos, drawerFolderSelectFragment2);
            // Adapter and view changes must happen on the main thread, so binding is handed to the
            // main dispatcher.
            ArrayUtils.launch$default(coroutineScope, Dispatchers.getMain(), null, new BindListCoroutine(this, null), 2, null);
            return UnitResult.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLauncherActivityInfos");
        throw null;
    }
}
