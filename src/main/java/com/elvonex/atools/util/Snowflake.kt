/*
 * Builds ids from time, worker and sequence. lastTime and sequence are shared state guarded by
 * @Synchronized, and generator is a shared instance with worker 1.
 */
package com.elvonex.atools.util

/** Snowflake ids: 41 bits of milliseconds, 10 bits of worker, 12 bits of sequence. */
class Snowflake(private val worker: Long = 1) {
    private var lastTime = -1L
    private var sequence = 0L

    @Synchronized
    fun next(): Long {
        var now = System.currentTimeMillis()
        if (now == lastTime) {
            sequence = (sequence + 1) and 0xFFF
            // After 4096 ids in one millisecond the sequence wraps to 0, so this spins until the
            // clock moves on.
            if (sequence == 0L) while (now <= lastTime) now = System.currentTimeMillis()
        } else sequence = 0
        lastTime = now
        // Example: now = EPOCH + 5, worker 1, sequence 2 gives (5 shl 22) or (1 shl 12) or 2 =
        // 20975618.
        return ((now - EPOCH) shl 22) or (worker shl 12) or sequence
    }

    companion object {
        private const val EPOCH = 1577836800000L
        @JvmStatic
        val generator = Snowflake()
    }
}
