/*
 * Parses a JSON string into smart-field lists and a flat list of display blocks. The parse runs
 * once, on first access of any public list, through a Gson instance that builds every
 * BaseSmartField element with SmartFieldPropertyDeserializer(kindId); all three lists share that
 * one parsed DTO tree, so malformed JSON fails at that first access, not in the constructor.
 * Blocks are collected from every step, and each block's row groups are flattened into rows. JSON
 * arrays that are absent come back as empty lists, not null.
 */
package me.gardavia.repository.local.documents

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

class GarvaVioDocument(jsonString: String, val kindId: String) {

    /**
     * Built on first use; the adapter is registered for BaseSmartField, so every element of
     * "smartfields" and "unused_fields" is created by it with this document's kindId.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(BaseSmartField::class.java, SmartFieldPropertyDeserializer(kindId))
            .create()
    }

    private val garvaVioProperties: GarvaVioPropertiesDto by lazy {
        gson.fromJson(jsonString, GarvaVioPropertiesDto::class.java)
    }

    val smartFields: List<SmartFieldProperty> by lazy {
        // Each element is cast, so an element of any other subtype makes the first read of this
        // list throw ClassCastException.
        garvaVioProperties.smartFields.orEmpty().map { it as SmartFieldProperty }
    }

    val unusedFields: List<SmartFieldProperty> by lazy {
        garvaVioProperties.unusedFields.orEmpty().map { it as SmartFieldProperty }
    }

    /**
     * Blocks keep step order: steps holding 1 and 2 blocks give three blocks, the first step's
     * first.
     */
    val blockProperties: List<GarvaVioBlock> by lazy {
        garvaVioProperties.steps.orEmpty()
            .flatMap { it.blocks.orEmpty() }
            .map {
                it.toBlock()
            }
    }


    class GarvaVioBlock(
        val title: String?,
        val rows: List<GarvaVioRow>,
        val basicFields: Boolean
    )

    /**
     * Built only by toBlock, which turns a missing title into "" and missing identifiers into an
     * empty list.
     */
    class GarvaVioRow(
        val title: String,
        val joiner: String?,
        // Идентификаторы
        val smartFields: List<String>
    )

    private class GarvaVioPropertiesDto {
        @SerializedName("smartfields")
        var smartFields: List<BaseSmartField>? = null
        @SerializedName("unused_fields")
        var unusedFields: List<BaseSmartField>? = null
        @SerializedName("steps")
        var steps: List<GarvaVioStep>? = null
    }

    private class GarvaVioStep {
        @SerializedName("blocks")
        var blocks: List<GarvaVioBlockDto>? = null
    }

    private class GarvaVioBlockDto {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("rows")
        var rows: List<GarvaVioRowGroup>? = null

        @SerializedName("basic_fields")
        var basicFields: Boolean? = null

        /**
         * A missing "rows" gives an empty row list, and "basic_fields" that is absent or false
         * gives false. Two row groups with 2 and 1 containers give three rows.
         */
        fun toBlock(): GarvaVioBlock = GarvaVioBlock(
            title,
            rows?.flatMap { it.containers.orEmpty() }?.map {
                GarvaVioRow(it.title.orEmpty(), it.joiner, it.smartFields.orEmpty())
            }.orEmpty(),
            basicFields == true
        )
    }

    private class GarvaVioRowGroup {
        @SerializedName("containers")
        var containers: List<GarvaVioContainer>? = null
    }

    private class GarvaVioContainer {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("joiner")
        var joiner: String? = null

        @SerializedName("smartfields")
        var smartFields: List<String>? = null
    }
}
