/*
 * Carries only the title that ScanGroupAdapter shows for a group header.
 */
package me.gardavia.screens.main.tabs.documents.copies

class ScanGroupItem(val title: String)
