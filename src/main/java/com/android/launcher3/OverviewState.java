/*
 * Defines six launcher states, each an instance whose boolean and integer properties are unpacked
 * from a bit-flag word. Each state also has hooks that compute scale, translation, scrim, system
 * UI flags and page visibility. Every instance stores itself in VALUES at its index while being
 * constructed, so the static initializer must allocate VALUES first, and indices must be distinct
 * and below six. Three of the states pick a V2 or legacy subclass from ActionBarHelper.isAtLeastP.
 * getPageInterpolator and resetOverview special-case states by identity.
 */
package com.android.launcher3;

import android.graphics.Rect;
import android.view.animation.Interpolator;

import com.android.quickstep.OverviewCallbacks;

public class OverviewState
{
    /**
     * Maps a page number to a value, paired with the interpolator used to animate toward it.
     */
    public static abstract class StateInterpolator
    {
        public final Interpolator interpolator;
        
        public StateInterpolator(final Interpolator interpolator) {
            this.interpolator = interpolator;
        }
        
        public abstract float getValue(final int p0);
    }
    
    public static final StateInterpolator DEFAULT_STATE;
    public static final OverviewState[] VALUES;
    public static final OverviewState OVERVIEW_STATE;
    public static final OverviewState OVERVIEW_PEEK_STATE;
    public static final OverviewState ALL_APPS_STATE;
    public static final OverviewState OVERVIEW_MODAL_STATE;
    public static final OverviewState SECONDARY_STATE;
    public static final OverviewState SPRING_LOADED_STATE;
    public static final Rect TEMP_RECT;
    public final boolean hasDimmedBackground;
    public final boolean hasOverviewActions;
    public final int index;
    public final boolean isHomeVisible;
    public final boolean isHotseatVisible;
    public final boolean isNavBarHidden;
    public final boolean isOverviewModal;
    public final boolean isScaleEnabled;
    public final boolean isWorkspaceVisible;
    public final int scrollOffset;
    public final boolean sendsAccessibilityEvent;
    public final int stateDirection;
    public final int transitionType;
    
    static {
        // Gives 1 for every page, so all pages stay fully visible; every state except two-panel
        // overview uses it.
        DEFAULT_STATE = new StateInterpolator(Interpolators.ACCELERATE_2) {
            @Override
            public float getValue(final int page) {
                return 1.0f;
            }
        };
        // Must exist before any state is constructed, since each constructor registers itself here
        VALUES = new OverviewState[6];
        // Flags 780 are 0x30C, meaning bits 0x4, 0x8, 0x100 and 0x200. Workspace, home and hotseat
        // are therefore visible and the nav bar is hidden, while scale, scroll offset, dimming,
        // actions, accessibility and modal stay off.
        OVERVIEW_STATE = new OverviewState(0, 1, 0, 780);
        OVERVIEW_PEEK_STATE = new OverviewPeekState(1);
        // The V2 or legacy variant is chosen once, when the class initializes.
        ALL_APPS_STATE = (ActionBarHelper.isAtLeastP ? new AllAppsStateV2(2) : new AllAppsStateLegacy(2));
        OVERVIEW_MODAL_STATE = (ActionBarHelper.isAtLeastP ? new OverviewModalStateV2(3) : new OverviewModalStateLegacy(3));
        SECONDARY_STATE = (ActionBarHelper.isAtLeastP ? new SecondaryStateV2(4) : new SecondaryStateLegacy(4));
        SPRING_LOADED_STATE = new SpringConfig(5);
        TEMP_RECT = new Rect();
    }
    
    // Each bit of flags switches one property of the state on
    public OverviewState(final int index, final int transitionType, final int stateDirection, final int flags) {
        this.transitionType = transitionType;
        this.stateDirection = stateDirection;
        final boolean navBarHiddenDefault = false;
        // Bit meanings: 0x1 scale, 0x2 scroll offset 4, 0x4 workspace, 0x8 home, 0x10 actions,
        // 0x20 dimmed background, 0x40 accessibility event, 0x80 modal, 0x100 hotseat, 0x200 nav
        // bar hidden. Higher bits are ignored.
        this.hasDimmedBackground = ((flags & 0x20) != 0x0);
        this.isScaleEnabled = ((flags & 0x1) != 0x0);
        int scrollOffset;
        if ((flags & 0x2) != 0x0) {
            scrollOffset = 4;
        }
        else {
            scrollOffset = 0;
        }
        this.scrollOffset = scrollOffset;
        this.isWorkspaceVisible = ((flags & 0x4) != 0x0);
        boolean isHomeVisible;
        if ((flags & 0x8) != 0x0) {
            isHomeVisible = true;
        }
        else {
            isHomeVisible = false;
        }
        this.isHomeVisible = isHomeVisible;
        this.hasOverviewActions = ((flags & 0x10) != 0x0);
        this.sendsAccessibilityEvent = ((flags & 0x40) != 0x0);
        this.isOverviewModal = ((flags & 0x80) != 0x0);
        this.isHotseatVisible = ((flags & 0x100) != 0x0);
        boolean isNavBarHidden = navBarHiddenDefault;
        if ((flags & 0x200) != 0x0) {
            isNavBarHidden = true;
        }
        this.isNavBarHidden = isNavBarHidden;
        this.index = index;
        // The index must be 0 to 5, since a larger one throws ArrayIndexOutOfBoundsException, and
        // a repeated index replaces the earlier state in VALUES.
        OverviewState.VALUES[index] = this;
    }
    
    public float getOverviewScale(final Launcher launcher) {
        return 1.0f;
    }
    
    public StateInterpolator getPageInterpolator(final Launcher launcher) {
        // This is an identity check, so every other state gets DEFAULT_STATE from this method.
        if (this == OverviewState.OVERVIEW_STATE) {
            if (launcher.getDeviceProfile().hasTwoPanels()) {
                // The current page is captured once. For example, current page 2 gives 1 for page
                // 2 and 0 for pages 1 and 3, even if the page later changes.
                final int currentPage = launcher.stateManager.getCurrentPage();
                // Only the current page stays fully visible
                return new StateInterpolator(Interpolators.ACCELERATE_2) {
                    @Override
                    public float getValue(final int page) {
                        float value;
                        if (page != currentPage) {
                            value = 0.0f;
                        }
                        else {
                            value = 1.0f;
                        }
                        return value;
                    }
                };
            }
        }
        return OverviewState.DEFAULT_STATE;
    }
    
    public float getScrimAlpha(final Launcher launcher) {
        return 0.0f;
    }
    
    public float[] getScaleValues(final Launcher launcher) {
        return new float[] { 1.1f, 0.0f };
    }
    
    public int getSystemUiFlags(final Launcher launcher) {
        int flags;
        if (launcher.getDeviceProfile().isVerticalBarLayout()) {
            // 33 and 35 differ only in bit 0x2, which is set unless the device uses the vertical
            // bar layout.
            flags = 33;
        }
        else {
            flags = 35;
        }
        return flags;
    }
    
    public float[] getTranslationValues(final Launcher launcher) {
        return new float[] { 1.0f, 0.0f, 0.0f };
    }
    
    public void onStateEntered(final Launcher launcher) {
    }
    
    public void sendAccessibilityEvent2(final Launcher launcher) {
        launcher.getWindow().getDecorView().sendAccessibilityEvent(32);
    }
    
    public String getDebugName(final Launcher launcher) {
        return launcher.stateManager.getStateName();
    }

    public OverviewState getNextState(final OverviewState overviewState) {
        // In this class the argument is ignored and the result is always OVERVIEW_STATE.
        return OVERVIEW_STATE;
    }

    public void resetOverview(final Launcher launcher) {
        // Only the two overview states reset the panel, and only on P or later. The current page
        // is cleared to -1 and peeking is turned off before resetPanel, then page 0 is selected
        // and the overview callbacks are notified.
        if ((this == OverviewState.OVERVIEW_STATE || this == OverviewState.OVERVIEW_PEEK_STATE) && ActionBarHelper.isAtLeastP) {
            final OverviewPanel overviewPanel = (OverviewPanel) launcher.getOverviewPanel();
            overviewPanel.currentPage = -1;
            overviewPanel.isPeeking = false;
            overviewPanel.resetPanel();
            overviewPanel.setCurrentPageIndex(0);
            OverviewCallbacks.get(overviewPanel.getContext()).onResetOverview();
        }
        if (this == OverviewState.OVERVIEW_STATE) {
            // This check is independent of the version test above, so OVERVIEW_STATE sets the
            // controller's visibility to 0 on any version.
            launcher.overviewController.setVisibility(0);
        }
    }
}
