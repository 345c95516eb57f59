/*
 * Holds only a title string for one document group entry.
 */
package me.gardavia.screens.main.tabs.documents.copies

class DocumentGroupItem(val title: String)
