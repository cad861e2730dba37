/*
 * Second stage of the app list load: on the main dispatcher it gives the fragment's RecyclerView a
 * vertical LinearLayoutManager and the adapter the loader built, stores the view on the fragment,
 * then hides the loading indicator. It reaches the fragment and binding only through the loader
 * that launched it, so it depends on that loader having already assigned fragment.adapter.
 */
package projekt.launcher.fragments.layout.pages;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "projekt.launcher.fragments.layout.pages.BiometricsFragment$onCreateView$1$1", f = "BiometricsFragment.kt", l = {}, m = "invokeSuspend")
@SuppressWarnings("unused")
public final class BiometricsFragment$AppListLoader$RecyclerBinder extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BiometricsFragment$AppListLoader loader;
    public CoroutineScope scope;

    // The continuation may be null when an instance is built only to be passed to launch; the
    // instance that actually runs is the one made by create.
    public BiometricsFragment$AppListLoader$RecyclerBinder(final BiometricsFragment$AppListLoader loader, final Continuation continuation) {
        super(2, continuation);
        this.loader = loader;
    }

    public final Object invoke(final CoroutineScope coroutineScope, final Continuation<? super Unit> continuation) {
        // Makes a fresh instance bound to the given scope and runs its body at once, passing Unit
        // as a successful result.
        return ((BiometricsFragment$AppListLoader$RecyclerBinder) (Continuation) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    public final Continuation<Unit> create(final Object obj, @NonNull final Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        var recyclerBinder = new BiometricsFragment$AppListLoader$RecyclerBinder(loader, (Continuation<? super BiometricsFragment$AppListLoader$RecyclerBinder>) continuation);
        recyclerBinder.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) recyclerBinder;
    }

    public final Object invokeSuspend(@NonNull final Object obj) {
        ResultKt.throwOnFailure(obj);
        final BiometricsFragment fragment = loader.fragment;
        final var recyclerView = loader.binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setHasFixedSize(true);
        loader.fragment.requireContext();
        // Orientation 1 is vertical and false keeps items in normal, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(loader.fragment.requireContext(), 1, false));
        recyclerView.setAdapter(loader.fragment.adapter);
        // Publishing the view lets onItemClick find the row's view holder and refresh its toggle.
        fragment.recyclerView = recyclerView;
        final var loading = loader.binding.loading;
        Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
        // 8 is View.GONE, so the indicator stops taking layout space once the list is attached.
        loading.setVisibility(8);
        return Unit.INSTANCE;
    }
}
