/*
 * Looks up field descriptions for a kind id in a bundled oldData.json asset. The asset is parsed
 * with Gson on the first lookup and kept in memory for later ones.
 */
package me.gardavia.di2

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import me.gardavia.di.modules.ResourceManager

class OldDataCache(private val resorceManager: ResourceManager) {

    companion object {}

    private var cachedKinds: List<OldKind>? = null

    fun getOldFields(kindId: String): List<OldField> {
        if (cachedKinds == null) {
            cachedKinds = loadOldData()
        }
        return findFields(kindId, cachedKinds!!)
    }

    private fun loadOldData(): List<OldKind> {
        val content = resorceManager.readAsset("oldData.json")
        val type = object : TypeToken<List<OldKind>>() {}.type
        return Gson().fromJson<List<OldKind>>(content, type)
    }

    /**
     * The first kind with a matching id wins. No match, or a match with null oldFields, gives an
     * empty list, so an unknown id such as "x" returns emptyList().
     */
    private fun findFields(kindId: String, kinds: List<OldKind>): List<OldField> {
        return kinds.firstOrNull { it.kindId == kindId }?.oldFields ?: emptyList()
    }

    /**
     * All properties are nullable with null defaults, so keys missing from the JSON stay null.
     */
    class OldKind(
        @SerializedName("kindId")
        val kindId: String? = null,
        @SerializedName("oldFields")
        val oldFields: List<OldField>? = null
    )

    class OldField(
        @SerializedName("path")
        val path: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String? = null
    )
}
