/*
 * Two display states: a progress indicator or the loaded content.
 */
package me.gardavia.screens.main.tabs.documents.show

enum class ContentState {
  PROGRESS, CONTENT
}
