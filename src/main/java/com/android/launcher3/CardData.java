package com.android.launcher3;

/** The launcher-side data of the feed's cards, kept with the theme hooks that made it. */
public final class CardData {
    public final Launcher launcher;
    public final ThemeCallbacks callbacks;

    public CardData(Launcher launcher, ThemeCallbacks callbacks) {
        this.launcher = launcher;
        this.callbacks = callbacks;
    }
}
