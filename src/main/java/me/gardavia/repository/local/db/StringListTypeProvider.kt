/*
 * Returns the ArrayList<String> type that parseStringList passes to Gson.
 */
package me.gardavia.repository.local.db

import java.lang.reflect.Type

internal val StringListTypeProvider: () -> Type = {
    StringListTypeToken().type
}
