/*
 * A Gson TypeToken for Set<AppVersion>, used when reading the stored shown-updates set.
 */
package me.gardavia.whatsnew

import com.google.gson.reflect.TypeToken

class VersionSetReadType : TypeToken<Set<AppVersion>>() {}
