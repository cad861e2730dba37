/* Stand-in for okio 2's Kotlin file functions (the build has okio 1, whose methods declare IOException). */
package com.android.launcher3

import java.io.File
import okio.BufferedSource
import okio.Okio
import okio.Sink
import okio.Source

/**
 * okio's file source and drain as Kotlin code calls them: an IOException passes through
 * undeclared, so Java pieces that implement coil's Kotlin interfaces can use them.
 */
object OkioFiles {
    @JvmStatic
    fun source(file: File): Source = Okio.source(file)

    @JvmStatic
    fun readAll(source: BufferedSource, sink: Sink): Long = source.readAll(sink)
}
