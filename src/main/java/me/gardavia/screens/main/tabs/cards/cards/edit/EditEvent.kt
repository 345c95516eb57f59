/*
 * Closed set of outcomes of an edit: saved, dismissed or failed.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

sealed class EditEvent {
    object SavedEvent : EditEvent()
    object DismissedEvent : EditEvent()
    object FailedEvent : EditEvent()
}
