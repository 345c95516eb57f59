package me.gardavia.papers.dao

/**
 * Paper count for one tab. getTabCounts keys these by tab.
 */
class TabCount(val tab: String, val count: Int)
