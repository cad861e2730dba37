package com.android.launcher3;

public final class UpdateAction extends LambdaBase implements WidthChangeCallback<Integer, UnitResult> {
    public final Object callback;
    public final int kind;
    public final Object target;
    public final Object value;

    public UpdateAction(int kind, Object target, Object value, Object callback) {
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
                boolean condition = (Integer)this.value != null;
                UpdateActions.applyUpdate((UpdateTarget)this.target, condition, (UpdateCallback)this.callback);
                return UnitResult.INSTANCE;
            }
            case 1:{
                ((Number)updateWidth).intValue();
                boolean condition = (Integer)this.value != null;
                UpdateActions.applyUpdate((UpdateTarget)this.target, condition, (UpdateCallback)this.callback);
                return UnitResult.INSTANCE;
            }
            case 2:{
                ((Number)updateWidth).intValue();
                boolean condition = (Integer)this.value != null;
                UpdateActions.applyUpdate((UpdateTarget)this.target, condition, (UpdateCallback)this.callback);
                return UnitResult.INSTANCE;
            }
            case 3:{
                ((Number)updateWidth).intValue();
                boolean condition = (Integer)this.value != null;
                UpdateActions.applyUpdate((UpdateTarget)this.target, condition, (UpdateCallback)this.callback);
                return UnitResult.INSTANCE;
            }
            default:{
                throw null;
            }
        }
    }
}
