/*
 * Names the two insurance products an offer can start buying through the insurance SDK.
 */
package me.gardavia.g.insurance

enum class InsuranceType {
    OSAGO,
    KASKO
}
