/*
 * Saves the selection when the back control is clicked. It copies selectedItems into an ArrayList
 * under "selected_items" and publishes it as a fragment result, then navigates up.
 */
package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import java.util.ArrayList;

public final class SelectionSaveListener implements View.OnClickListener {

    public final SetupListCoroutine setupListCoroutine;

    public SelectionSaveListener(SetupListCoroutine setupList) {
        super();
        this.setupListCoroutine = setupList;
    }

    @Override
    public final void onClick(View view) {
        // The copy keeps the published list separate from later edits to selectedItems.
        Pair pair = new Pair("selected_items", new ArrayList(this.setupListCoroutine
                .loadItemsCoroutine.fragment.selectedItems));
        Bundle bundle = BundleKt.bundleOf(new Pair[]{pair});
        // The receiver must listen on the parent fragment manager with this same "selected_items"
        // key.
        this.setupListCoroutine.loadItemsCoroutine.fragment.getParentFragmentManager()
                .setFragmentResult("selected_items", bundle);
        this.setupListCoroutine.loadItemsCoroutine.fragment.getSettingsActivity()
                .navController.navigateUp();
    }
}
