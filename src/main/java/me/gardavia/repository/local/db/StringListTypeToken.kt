/*
 * Subclassing TypeToken keeps ArrayList<String> available at runtime despite type erasure.
 */
package me.gardavia.repository.local.db

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class StringListTypeToken : TypeToken<ArrayList<String>>()
