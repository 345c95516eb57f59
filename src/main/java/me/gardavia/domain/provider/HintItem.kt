package me.gardavia.domain.provider

import me.gardavia.screens.common.adapter.items.ListItem

class HintItem(val hint: String) : ListItem
