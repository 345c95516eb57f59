/*
 * Gson type token that selectOffer uses to parse the bundled settings asset.
 */
package me.gardavia.prices

import com.google.gson.reflect.TypeToken
import me.gardavia.models.offers.OffersConfig

class OfferSettingsAssetType : TypeToken<OffersConfig>()
