package me.gardavia.domain.settings.backup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The metadata list of a storage, read from its JSON array and written back with the entries added.
 */
internal class BackupInfoList(json: String, private val gson: Gson) {

    private val infos: MutableList<BackupMetaInfo> =
        gson.fromJson<MutableList<BackupMetaInfo>>(json, object : TypeToken<MutableList<BackupMetaInfo>>() {}.type)
            ?: mutableListOf()

    fun addInfo(info: BackupMetaInfo) {
        infos.add(info)
    }

    fun toJson(): String = gson.toJson(infos)
}
