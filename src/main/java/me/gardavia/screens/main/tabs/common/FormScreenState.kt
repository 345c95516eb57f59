/*
 * Holds the form screen's enabled, visibility and draft flags, plus its titles.
 */
package me.gardavia.screens.main.tabs.common

class FormScreenState(
  val enabled: Boolean,
  val title: String,
  val saveButtonTitle: String,
  val saveVisible: Boolean,
  val addVisible: Boolean,
  val draft: Boolean
)
