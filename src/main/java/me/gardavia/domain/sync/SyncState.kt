/*
 * Sync progress states. A Tick holds one timestamp and a Span holds a start and an end. Range and
 * Empty are both Spans, and Empty has both bounds at zero.
 */
package me.gardavia.domain.sync

sealed class SyncState {

    open class Span(val start: Long = 0, val end: Long = 0) : SyncState()

    class Tick(val timestamp: Long) : SyncState()

    class Range(start: Long, end: Long) : Span(start, end)

    class Empty : Span()

}
