/*
 * Pricing callback that can also report the detected user region.
 */
package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.address.Address

interface PrePricingListener : PricingListener {

    fun onUserRegionDetected(userCity: Address)
}
