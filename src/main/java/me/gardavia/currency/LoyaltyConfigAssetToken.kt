/*
 * Gson type token for parsing loyalty programs from the bundled asset.
 */
package me.gardavia.currency

import com.google.gson.reflect.TypeToken
import me.gardavia.model.LoyaltyPrograms

class LoyaltyConfigAssetToken : TypeToken<LoyaltyPrograms>()
