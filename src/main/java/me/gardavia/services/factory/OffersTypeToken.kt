/*
 * Gson type token so parseAttributes reads each offers value as a UsageCounter.
 */
package me.gardavia.services.factory

import com.google.gson.reflect.TypeToken
import me.gardavia.models.offers.UsageCounter

internal class OffersTypeToken : TypeToken<UsageCounter>()
