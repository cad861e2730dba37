package com.android.launcher3;

public final class ItemLoadTask implements TaskGuard.Task {
    public final LoaderHost owner;
    public final LoadTarget item;
    public final LoadFlag flag;

    public ItemLoadTask(LoaderHost owner, LoadTarget item, LoadFlag flag) {
        this.owner = owner;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public Object run() {
        LoaderHost host = this.owner;
        LoadTarget it = this.item;
        LoadFlag lf = this.flag;
        host.scheduler.scheduleLoad(it, lf);
        host.store.update(it, 1);
        return null;
    }
}
