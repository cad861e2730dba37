@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE_ARGUMENT", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package com.android.launcher3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.EventLoopImplBase

abstract class UnconfinedEventLoop : CoroutineDispatcher() {
    var unconfinedQueue: ElementBuffer<DispatchedTask<*>>? = null
    var useCount = 0L
    var shutdownRequested = false

    /**
     * Adds a DispatchedTask to the queue for execution.
     *
     * @param task The task to be added to the queue.
     */
    fun enqueueUnconfined(task: DispatchedTask<*>) {
        // Create the queue if it doesn't exist yet
        @Suppress("NAME_SHADOWING")
        val unconfinedQueue = unconfinedQueue
            ?: ElementBuffer<DispatchedTask<*>>().also { this.unconfinedQueue = it }

        val buffer = unconfinedQueue.elements
        buffer[unconfinedQueue.size] = task
        // The mask wraps the write index, which requires the array length to be a power of two.
        unconfinedQueue.size = (unconfinedQueue.size.inc() and (buffer.size - 1))
        // After the write, the tail index equals head only when every slot is taken.
        if (unconfinedQueue.size == unconfinedQueue.head) { // ElementBuffer is full
            // Double the capacity, unwrapping the ring so the oldest element lands at index 0
            val capacity = buffer.size
            val grown = arrayOfNulls<Any>(capacity shl 1)
            buffer.copyInto(grown, startIndex = unconfinedQueue.head)
            val elements = unconfinedQueue.elements
            val head = unconfinedQueue.head
            // With capacity 4 and head 2, slots 2..3 go to 0..1 and slots 0..1 go to 2..3, then
            // head is 0 and the tail is 4.
            elements.copyInto(grown, destinationOffset = elements.size - head, endIndex = head)
            unconfinedQueue.elements = grown
            unconfinedQueue.head = 0
            unconfinedQueue.size = capacity
        }
    }

    /**
     * Removes and runs the next unconfined task from the queue, if available.
     *
     * @return True if a task was removed and executed, false otherwise.
     */
    fun processNextUnconfinedTask(): Boolean {
        val unconfinedQueue = unconfinedQueue ?: return false

        // Retrieve the next task from the queue, if available
        val head = unconfinedQueue.head
        val task: DispatchedTask<*>? = if (head == unconfinedQueue.size) null else {
            val buffer = unconfinedQueue.elements
            val next = buffer[head]
            // The slot is cleared so the buffer holds no reference to a task that has already run.
            buffer[head] = null
            unconfinedQueue.head = (head + 1) and (buffer.size - 1)
            next as DispatchedTask<*>
        }

        // Execute the task if available, returning true to indicate success
        return task?.run { run(); true } ?: false
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        // This flag is never reset, so any single regular use allows shutdown once the counts
        // drain.
        if (!unconfined) shutdownRequested = true
    }

    /**
     * Unconfined uses count in the upper 32 bits and regular uses in the lower, so 2 unconfined
     * and 1 regular give 0x200000001.
     */
    fun delta(unconfined: Boolean) = if (unconfined) 0x100000000L else 1L

    /**
     * Decrements the use count of the dispatcher.
     *
     * @param unconfined A boolean indicating whether decrementing the use count is for the
     * unconfined use case.
     */
    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0) return
        // Shutdown needs both counts at zero, and it requires this instance to be an
        // EventLoopImpl.
        if (shutdownRequested) (this as EventLoopImplBase).shutdown()
    }

    /**
     * Checks if the unconfined loop for the current dispatcher is active.
     *
     * @return `true` if the current dispatcher's use count for unconfined loop is greater than or
     * equal to 1 unconfined loop, `false` otherwise.
     */
    fun isUnconfinedLoopActive(): Boolean = useCount >= delta(true)
}
