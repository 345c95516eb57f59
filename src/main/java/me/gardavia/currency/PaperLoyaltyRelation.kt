/*
 * Links a paper id to an optional loyalty design hash. The empty companion lets companion
 * extensions be declared on the type.
 */
package me.gardavia.currency

data class PaperLoyaltyRelation(val paperId: String, val designHash: String?) {
    companion object
}
