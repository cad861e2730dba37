package com.android.launcher3;

import java.util.List;

public final class ComponentRegistry {

  public final List<ViewPair<Mapper<? extends Object, ?>, Class<? extends Object>>> mappers;

  public final List<ViewPair<Fetcher<? extends Object>, Class<? extends Object>>> fetchers;

  public final List<Interceptor> interceptors;

  public final List<Decoder> decoders;

  /**
   * All four fields share one EmptyListImpl.INSTANCE object.
   */
  public ComponentRegistry() {
    EmptyListImpl emptyList = EmptyListImpl.INSTANCE;
    decoders = (List) emptyList;
    mappers = (List) decoders;
    fetchers = (List) mappers;
    interceptors = (List) fetchers;
  }

  /**
   * The argument order differs from the field order: list fills decoders, list2 mappers, list3
   * fetchers and list4 interceptors.
   */
  public ComponentRegistry(List list, List list2, List list3, List list4, Defaults defaults) {
    decoders = list;
    mappers = list2;
    fetchers = list3;
    interceptors = list4;
  }

  public final static class Builder {

    public final List<Decoder> decoders;

    public final List<ViewPair<Mapper<? extends Object, ?>, Class<? extends Object>>> mappers;

    public final List<ViewPair<Fetcher<? extends Object>, Class<? extends Object>>> fetchers;

    public final List<Interceptor> interceptors;

    /**
     * Each builder list starts from the matching registry list via CollectionUtils.copyOf.
     */
    public Builder(ComponentRegistry componentRegistry) {
      Preconditions.checkNotNull(componentRegistry, "registry");
      decoders = CollectionUtils.copyOf(componentRegistry.decoders);
      mappers = CollectionUtils.copyOf(componentRegistry.mappers);
      fetchers = CollectionUtils.copyOf(componentRegistry.fetchers);
      interceptors = CollectionUtils.copyOf(componentRegistry.interceptors);
    }

    /**
     * Each fetcher is stored with its class in a ViewPair, appended in call order. Returns this
     * for chaining.
     */
    public final <T> Builder addFetcher(Fetcher<T> fetcher, Class<T> cls) {
      Preconditions.checkNotNull(fetcher, "fetcher");
      Preconditions.checkNotNull(cls, "type");
      fetchers.add(new ViewPair<>(fetcher, cls));
      return this;
    }

    /**
     * Same as addFetcher, but for mappers paired with their input class.
     */
    public final <T> Builder addMapper(Mapper<T, ?> mapper, Class<T> cls) {
      Preconditions.checkNotNull(mapper, "mapper");
      Preconditions.checkNotNull(cls, "type");
      mappers.add(new ViewPair<>(mapper, cls));
      return this;
    }
  }
}
