/*
 * Gson type token that refreshUsageCounters uses to parse the downloaded settings file.
 */
package me.gardavia.prices

import com.google.gson.reflect.TypeToken
import me.gardavia.models.offers.OffersConfig

class RefreshFileSettingsType : TypeToken<OffersConfig>()
