/*
 * Gson type token for parsing loyalty programs from the stored config file.
 */
package me.gardavia.currency

import com.google.gson.reflect.TypeToken
import me.gardavia.model.LoyaltyPrograms

class LoyaltyConfigFileToken : TypeToken<LoyaltyPrograms>()
