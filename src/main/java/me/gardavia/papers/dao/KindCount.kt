/*
 * Pairs a kind id with a count, one row of per-kind totals.
 */
package me.gardavia.papers.dao

class KindCount(val kindId: String, val count: Int)
