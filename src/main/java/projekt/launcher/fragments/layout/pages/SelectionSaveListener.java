package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;
import android.view.View;

import com.android.launcher3.BundleUtils;
import com.android.launcher3.ViewPair;

import java.util.ArrayList;

/**
 * Publishes the selection to the parent as a fragment result, then navigates up.
 */
public final class SelectionSaveListener implements View.OnClickListener {

    public final SetupListCoroutine setupListCoroutine;

    public SelectionSaveListener(SetupListCoroutine setupList) {
        super();
        this.setupListCoroutine = setupList;
    }

    @Override
    public final void onClick(View view) {
        // Hands over a copy, so later changes to selectedItems do not alter the result that was
        // sent.
        ViewPair pair = new ViewPair("selected_items", new ArrayList(this.setupListCoroutine
                .loadItemsCoroutine.fragment.selectedItems));
        Bundle bundle = BundleUtils.bundleOf(new ViewPair[]{pair});
        this.setupListCoroutine.loadItemsCoroutine.fragment.getParentFragmentManager()
                .setFragmentResult("selected_items", bundle);
        this.setupListCoroutine.loadItemsCoroutine.fragment.getSettingsActivity()
                .navController.navigateUp();
    }
}
