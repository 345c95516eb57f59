/*
 * The result of getState: notes alone, notes with the target version, or nothing to show.
 */
package me.gardavia.whatsnew

sealed class WhatsNewState(val notes: String?) {
    class Notes(notes: String) : WhatsNewState(notes)
    class Update(notes: String, val version: AppVersion) : WhatsNewState(notes)
    object None : WhatsNewState(null)
}
