/* Stand-in for the synthetic constructor marker of protobuf's ByteString and LazyField pieces. */
package com.android.launcher3;

/**
 * The marker parameter of the constructors that protobuf's ByteString and LazyField pieces keep
 * for their own file; it carries nothing and is always passed as null.
 */
public final class Options {
}
