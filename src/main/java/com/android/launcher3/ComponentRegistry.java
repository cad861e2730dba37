/*
 * Holds the coil image-loading components as four lists: decoders, interceptors, and mappers and
 * fetchers each paired with the input class they handle. A Builder copies an existing registry's
 * lists into mutable ones and appends mapper or fetcher pairs, returning itself so calls can be
 * chained.
 */
package com.android.launcher3;

import java.util.List;

import coil.decode.Decoder;
import coil.fetch.Fetcher;
import coil.intercept.Interceptor;
import coil.map.Mapper;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentRegistry {

  public final List<Pair<Mapper<? extends Object, ?>, Class<? extends Object>>> mappers;

  public final List<Pair<Fetcher<? extends Object>, Class<? extends Object>>> fetchers;

  public final List<Interceptor> interceptors;

  public final List<Decoder> decoders;

  public ComponentRegistry() {
    // The no-argument registry points all four fields at the one shared, immutable Kotlin
    // EmptyList; the chained casts only pass that same instance from field to field.
    EmptyList emptyList = EmptyList.INSTANCE;
    decoders = (List) emptyList;
    mappers = (List) decoders;
    fetchers = (List) mappers;
    interceptors = (List) fetchers;
  }

  /**
   * Takes the lists positionally in the order decoders, mappers, fetchers, interceptors; the
   * marker argument is never read.
   */
  public ComponentRegistry(List list, List list2, List list3, List list4, DefaultConstructorMarker defaults) {
    decoders = list;
    mappers = list2;
    fetchers = list3;
    interceptors = list4;
  }

  public final static class Builder {

    public final List<Decoder> decoders;

    public final List<Pair<Mapper<? extends Object, ?>, Class<? extends Object>>> mappers;

    public final List<Pair<Fetcher<? extends Object>, Class<? extends Object>>> fetchers;

    public final List<Interceptor> interceptors;

    /**
     * The registry is null-checked first, and each toMutableList call makes a new list, so
     * appending through the builder leaves the source registry's lists unchanged.
     */
    public Builder(ComponentRegistry componentRegistry) {
      Intrinsics.checkNotNullParameter(componentRegistry, "registry");
      decoders = CollectionsKt.toMutableList(componentRegistry.decoders);
      mappers = CollectionsKt.toMutableList(componentRegistry.mappers);
      fetchers = CollectionsKt.toMutableList(componentRegistry.fetchers);
      interceptors = CollectionsKt.toMutableList(componentRegistry.interceptors);
    }

    /**
     * Both arguments are null-checked before the pair is appended after any fetchers already
     * present, so insertion order is kept.
     */
    public final <T> Builder addFetcher(Fetcher<T> fetcher, Class<T> cls) {
      Intrinsics.checkNotNullParameter(fetcher, "fetcher");
      Intrinsics.checkNotNullParameter(cls, "type");
      fetchers.add(new Pair<>(fetcher, cls));
      return this;
    }

    public final <T> Builder addMapper(Mapper<T, ?> mapper, Class<T> cls) {
      Intrinsics.checkNotNullParameter(mapper, "mapper");
      Intrinsics.checkNotNullParameter(cls, "type");
      mappers.add(new Pair<>(mapper, cls));
      return this;
    }
  }
}
