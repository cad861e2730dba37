package com.android.launcher3;

public final class ThemeAttrSupplier extends Lambda implements Function0<Integer> {

    public final LauncherContext context;

    public ThemeAttrSupplier(LauncherContext context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Resolves the theme attribute against the context each time it is invoked, with 5 as the
        // last argument.
        return Themes.getAttrInteger(context, null, projekt.launcher.R.attr.e2, null, 5);
    }
}
