/*
 * Gson type token so parseAttributes reads each stats value as a CountHolder.
 */
package me.gardavia.services.factory

import com.google.gson.reflect.TypeToken
import me.gardavia.widget.CountHolder

internal class StatsTypeToken : TypeToken<CountHolder>()
