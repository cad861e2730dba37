/* Stand-in for Play services measurement's config (not served). */
package com.android.launcher3;

import java.util.EnumSet;
import java.util.Set;

/** Measurement settings: which {@link ConfigFlags} are on. */
public class Config {
    public final Set<ConfigFlags> enabled = EnumSet.noneOf(ConfigFlags.class);

    public boolean isEnabled(ConfigFlags flag) {
        return enabled.contains(flag);
    }
}
