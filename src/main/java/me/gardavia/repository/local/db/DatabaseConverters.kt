/*
 * Converts string sets, string lists, tag lists and LightBlob lists to JSON text and back, using
 * one Gson instance. Each parse uses a generic Type that the matching provider lambda builds once,
 * on first use.
 */
package me.gardavia.repository.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.lang.reflect.Type
import me.gardavia.prefill.Tag
import me.gardavia.domain.sync.LightBlob

class DatabaseConverters {
    private val gson = Gson()
    /**
     * lazy with a provider lambda delays building the TypeToken until the first conversion that
     * needs it and then reuses the Type.
     */
    private val stringSetType: Type by lazy(StringSetTypeProvider)

    private val stringListType: Type by lazy(StringListTypeProvider)

    private val tagListType: Type by lazy(TagListTypeProvider)

    private val serverBlobListType: Type by lazy(ServerBlobListTypeProvider)

    /**
     * Gson writes a null set as the text null, which parseStringSet turns into an empty set, so a
     * stored null comes back empty.
     */
    @TypeConverter
    fun serializeStringSet(set: Set<String>?): String =
            gson.toJson(set)

    // Falls back to an empty collection when the stored JSON is "null"
    @TypeConverter
    fun parseStringSet(value: String): Set<String> =
            gson.fromJson<Set<String>>(value, stringSetType) ?: emptySet()


    @TypeConverter
    fun parseStringList(value: String): List<String> =
            value.let { gson.fromJson<List<String>>(value, stringListType) }
                    ?: arrayListOf()

    @TypeConverter
    fun serializeStringList(list: List<String>?): String =
            gson.toJson(list)


    @TypeConverter
    fun parseTagList(value: String): List<Tag> =
            value.let { gson.fromJson<List<Tag>>(value, tagListType) }
                    ?: arrayListOf()

    @TypeConverter
    fun serializeTagList(list: List<Tag>?): String =
            gson.toJson(list)

    @TypeConverter
    fun parseServerBlobList(value: String): List<LightBlob> =
            value.let { gson.fromJson<List<LightBlob>>(value, serverBlobListType) }
                    ?: arrayListOf()

    @TypeConverter
    fun serializeServerBlobList(list: List<LightBlob>?): String =
            gson.toJson(list)

}
