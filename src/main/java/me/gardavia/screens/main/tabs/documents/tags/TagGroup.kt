/*
 * One browsing row: a type, a title and its tags.
 */
package me.gardavia.screens.main.tabs.documents.tags

import me.gardavia.prefill.Tag

class TagGroup(val type: String, val title: String, val items: List<Tag>)
