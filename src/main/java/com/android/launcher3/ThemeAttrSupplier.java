package com.android.launcher3;

import android.content.Context;

import com.afollestad.materialdialogs.utils.MDUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeAttrSupplier extends Lambda implements Function0 {

    public final Context context;

    public ThemeAttrSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Resolves the theme attribute against the context each time it is invoked.
        return MDUtil.INSTANCE.resolveColor(context, null, projekt.launcher.R.attr.colorBackgroundFloating, null);
    }
}
