package com.android.launcher3;

import android.view.View;

/** A tap on an icon of the icon settings' preview shows other apps in it. */
public final class PreviewClickListener implements View.OnClickListener {
    public final BaseIconFragment fragment;

    public PreviewClickListener(BaseIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shufflePreviewIcons();
    }
}
