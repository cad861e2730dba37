/*
 * Base for coroutine lambda objects: a ContinuationImpl that also reports a fixed parameter count
 * through FunctionBase, with a toString that depends on whether a completion is set.
 */
package com.android.launcher3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    public SuspendLambda(int arity, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Without a completion continuation, Reflection renders the lambda's signature text; once
        // a completion exists, the inherited continuation text is used.
        if (getCompletion() == null) {
            String rendered = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(rendered, "Reflection.renderLambdaToString(this)");
            return rendered;
        }
        return super.toString();
    }
}
