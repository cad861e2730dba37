/*
 * First stage of filling the biometrics page: on the IO dispatcher it fetches the external
 * launcher activities, sorts them by label, wraps them in an AppsAdapter and stores both on the
 * fragment. It then launches a main-dispatcher coroutine that attaches them to the views. That
 * second stage reads fragment and binding through this object's fields and expects
 * fragment.adapter to be set, which the order of steps in invokeSuspend ensures.
 */
package projekt.launcher.fragments.layout.pages;

import androidx.annotation.NonNull;

import com.android.launcher3.AppListAdapter;
import com.android.launcher3.AppsAdapter;
import com.android.launcher3.CommonRecyclerViewBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.android.launcher3.ActionBarHelper;

import java.util.Collections;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "projekt.launcher.fragments.layout.pages.BiometricsFragment$onCreateView$1", f = "BiometricsFragment.kt", l = {}, m = "invokeSuspend")
@SuppressWarnings("unused")
public final class BiometricsFragment$AppListLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final BiometricsFragment fragment;
    public final CommonRecyclerViewBinding binding;

    public BiometricsFragment$AppListLoader(final BiometricsFragment fragment,
                                            final CommonRecyclerViewBinding binding,
                                            final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation<? super Unit> continuation) {
        return ((BiometricsFragment$AppListLoader) (Continuation) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final @NonNull Continuation<Unit> create(final Object obj, @NonNull final Continuation<?> continuation) {
        var appListLoader = new BiometricsFragment$AppListLoader(fragment, binding, (Continuation<? super BiometricsFragment$AppListLoader>) continuation);
        // The scope is only known here, so the running body is this copy, not the instance built
        // in onCreateView with a null continuation.
        appListLoader.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) appListLoader;
    }

    /** Loads and sorts the launcher apps, then binds the list on the main dispatcher. */
    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        // Captured so the binding stage is launched in the same lifecycle-bound scope and is
        // cancelled along with it.
        final CoroutineScope coroutineScope = scope;
        fragment.launcherActivityInfos = ActionBarHelper.getExternalActivityList(fragment.requireContext());
        // Sorting happens before the adapter is created, so the adapter receives the list already
        // in label order.
        Collections.sort(fragment.launcherActivityInfos, new AppListAdapter.LabelComparator());
        fragment.adapter = new AppsAdapter(fragment.launcherActivityInfos, fragment);
        // Views may only be touched on the main thread, hence the switch of dispatcher; passing
        // this gives the binder access to fragment and binding.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BiometricsFragment$AppListLoader$RecyclerBinder(this, null));
        return Unit.INSTANCE;
    }

}
