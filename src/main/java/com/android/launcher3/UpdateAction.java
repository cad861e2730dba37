/*
 * One-argument Kotlin function that, when invoked, passes the stored MaterialDialog, a flag for
 * whether the stored value is non-null, and the stored two-argument callback to
 * UpdateActions.applyUpdate, then returns Unit. The kind chosen at construction picks the switch
 * branch. Kinds 0 to 3 do the same work, and any other kind throws a NullPointerException.
 */
package com.android.launcher3;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UpdateAction extends Lambda implements Function1 {
    public final Object callback;
    public final int kind;
    public final Object target;
    public final Object value;

    public UpdateAction(int kind, Object target, Object value, Object callback) {
        // The 1 passed to Lambda is the function's arity.
        super(1);
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object updateWidth) {
        switch (this.kind) {
            case 0:{
                ((Number)updateWidth).intValue();
                // value must be an Integer or null, or the cast throws; only its nullness decides
                // the flag.
                boolean condition = (Integer)this.value != null;
                // target must be a MaterialDialog and callback a Function2, or these casts throw
                // ClassCastException.
                UpdateActions.applyUpdate((MaterialDialog)this.target, condition, (Function2)this.callback);
                return Unit.INSTANCE;
            }
            case 1:{
                ((Number)updateWidth).intValue();
                boolean condition = (Integer)this.value != null;
                UpdateActions.applyUpdate((MaterialDialog)this.target, condition, (Function2)this.callback);
                return Unit.INSTANCE;
            }
            case 2:{
                ((Number)updateWidth).intValue();
                boolean condition = (Integer)this.value != null;
                UpdateActions.applyUpdate((MaterialDialog)this.target, condition, (Function2)this.callback);
                return Unit.INSTANCE;
            }
            case 3:{
                ((Number)updateWidth).intValue();
                boolean condition = (Integer)this.value != null;
                UpdateActions.applyUpdate((MaterialDialog)this.target, condition, (Function2)this.callback);
                return Unit.INSTANCE;
            }
            default:{
                throw null;
            }
        }
    }
}
