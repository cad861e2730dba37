/*
 * Horizontal scroll view that also acts as an item-selection listener, with both selection
 * callbacks left empty, so selection changes have no effect here.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public class HorizontalScrollPager extends HorizontalScrollView implements
        AdapterView.OnItemSelectedListener {
    protected HorizontalScrollPager() {
        super(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
