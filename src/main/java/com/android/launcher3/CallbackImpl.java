package com.android.launcher3;

/**
 * Declares no members, so all behavior comes from CallbackContainer.Callback itself.
 */
public class CallbackImpl implements CallbackContainer.Callback {
    // Implementation of Callback interface
}
