/*
 * Holds a paper's JSON, its form JSON and the paper kind id, all as strings.
 */
package me.gardavia.screens.main.tabs.common

class PaperDraft(
  val paperJson: String,
  val formJson: String,
  val paperKindId: String
)
