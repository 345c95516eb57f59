/*
 * Gson type token that refreshUsageCounters uses to parse the bundled settings asset.
 */
package me.gardavia.prices

import com.google.gson.reflect.TypeToken
import me.gardavia.models.offers.OffersConfig

class RefreshAssetSettingsType : TypeToken<OffersConfig>()
