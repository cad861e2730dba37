/*
 * Back-click listener installed by BindListCoroutine that publishes the fragment's selected
 * component names as a fragment result and then navigates up.
 */
package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import java.util.ArrayList;

public final class SaveSelectionClickListener implements View.OnClickListener {
    public final BindListCoroutine coroutine;

    public SaveSelectionClickListener(BindListCoroutine bindListCoroutine) {
        this.coroutine = bindListCoroutine;
    }

    // Hands the current selection back as a fragment result and navigates up
    @Override
    public final void onClick(View view) {
        Bundle bundle;
        // Copies the selection into a new ArrayList so the bundle does not reflect later changes
        // to selectedItems. The bundle key and the result request key are both "selected_items".
        bundle = BundleKt.bundleOf(new Pair("selected_items", new ArrayList(this.coroutine.parent.this$0.selectedItems)));
        this.coroutine.parent.this$0.getParentFragmentManager().setFragmentResult("selected_items", bundle);
        // The result is set before navigating up so it is already in place when this page is left.
        this.coroutine.parent.this$0.getSettingsActivity().navController.navigateUp();
    }
}
