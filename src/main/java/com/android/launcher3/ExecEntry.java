package com.android.launcher3;

/** One exec tag of an XML resource, as LauncherUtils.parseExecXml reads it. */
public final class ExecEntry {
    public final int type;
    public final int valueType;
    public final int method;
    public final int channel;
    public final int valueMethod;
    public final int typeExtra;
    public final float value;

    public ExecEntry(int type, int valueType, int method, int channel, int valueMethod, int typeExtra,
            float value) {
        this.type = type;
        this.valueType = valueType;
        this.method = method;
        this.channel = channel;
        this.valueMethod = valueMethod;
        this.typeExtra = typeExtra;
        this.value = value;
    }
}
