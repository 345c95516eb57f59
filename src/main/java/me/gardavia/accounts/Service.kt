package me.gardavia.accounts

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.core.services.CustomServiceColor
import me.gardavia.helpers.UidGenerator
import me.gardavia.managers.imageloader.CustomImageServiceUris
import org.json.JSONException
import org.json.JSONObject

/**
 * Класс, описывающий сервис.
 * Описывает как встроенные сервисы в приложении, так и пользовательские сервисы, заданные при добавлении сервиса.
 */
@SuppressLint("ParcelCreator") // CREATOR объявлен внутри `companion object`
data class Service(
    @SerializedName("id")
    val id: String = UidGenerator.generate(),
    // Название сервиса
    @SerializedName("name")
    val name: String,
    // Краткое описание сервиса
    @SerializedName("description")
    val description: String = "",
    // Ссылка перехода на сайт сервиса
    @SerializedName("url")
    val url: String = "",
    // Ссылка на логотип
    @SerializedName("image")
    var image: String = CustomImageServiceUris.buildUri(name).toString(),
    // Цвет фона в формате HEX
    @SerializedName("bgColor")
    var bgColor: String = "#a9203e",
    // Цвет шрифта в формате HEX
    @SerializedName("fontColor")
    val fontColor: String? = "#ffffff",
    // True, если у сервиса уникальная иконка
    @SerializedName("isUniqueIcon")
    val isUniqueIcon: Boolean = false,
    // Вес сервиса, по которому сортируется список
    @SerializedName("weight")
    val weight: Int = 0,
    // Категория сервиса
    @SerializedName("category")
    val category: String = "other",
    // True, если сервис скрыт
    @SerializedName("hidden")
    val hidden: Boolean = false,
    // Ключевые слова для поиска сервиса
    @SerializedName("words")
    val words: List<String> = emptyList(),
    // Время добавления сервиса
    var timeCreate: Long = System.currentTimeMillis(),
    // True, если сервис является пользовательским
    var isCustom: Boolean = false
) : Parcelable {

    // Адрес сервиса без схемы; вычисляется заново, если поле не заполнено
    private var urlWithoutScheme: String? = url.substringAfter("://")

    /**
     * Описание сервиса, а если оно пустое — адрес сервиса без схемы.
     */
    val fallbackDescription: String
        get() = if (description.isNotBlank()) description
                else urlWithoutScheme ?: url.substringAfter("://").also { urlWithoutScheme = it }

    /**
     * Целочисленное представление [fontColor].
     */
    val fontColorValue: Int
        get() = Color.parseColor(fontColor ?: "#ffffff")

    /**
     * Конвертирует сервис в объект [JSONObject].
     */
    @Throws(JSONException::class)
    fun toJson(customServiceColors: List<CustomServiceColor>): JSONObject {
        // Custom services are written with every field needed to rebuild them; built-in ones only
        // with their numeric type, because fromJson restores the rest from the config list.
        return JSONObject().apply {
            if (isCustom) {
                // The color is stored as the id of the matching custom color; if none matches
                // bgColor, colorId is null and JSONObject.put drops the key, so fromJson falls
                // back to other colors.
                val colorId = customServiceColors.firstOrNull { it.color == bgColor }?.id
                put("colorId", colorId)
                put("url", url)
                put("categoryId", category)
                put("name", name)
                // Type -1 is what fromJson reads as a custom service.
                put("type", -1)
            } else {
                // A built-in id such as "29" becomes type 29; a non-numeric id gives -1, which
                // fromJson reads back as a custom service.
                val type = try {
                    id.toInt()
                } catch (e: NumberFormatException) {
                    -1
                }
                put("type", type)
            }
        }
    }

    /**
     * Проверяет, принадлежит ли поисковый запрос этому сервису.
     */
    fun isSuitable(query: String) = words.any { it.contains(query, ignoreCase = true) }
            || name.contains(query, ignoreCase = true)

    companion object ServiceFactory {
        /**
         * Создает пользовательский сервис с минимально достаточным набором полей для сохранения.
         */
        fun createPlaceholder(
            serviceName: String,
            resourceManager: ResourceManager,
            backgroundColor: String?,
            categoryId: String?
        ): Service {
            // A missing category falls back to "other", and a missing color to the account color
            // derived from the name.
            val category = categoryId ?: "other"
            val bgColor = backgroundColor ?: resourceManager.buildAccountColor(serviceName)
            val defaultImage = getDefaultImageUri(serviceName, resourceManager)

            return Service(
                name = serviceName,
                bgColor = bgColor,
                image = defaultImage,
                category = category,
                isCustom = true
            )
        }

        /**
         * При наличии названия сервиса возвращаем его логотип, иначе дефолтную иконку.
         */
        fun getDefaultImageUri(serviceName: String, resourceManager: ResourceManager) =
            if (serviceName.isBlank()) {
                // A blank name has no logo to look up, so the lock placeholder drawable is used.
                resourceManager.getResourceUri(R.drawable.ic_lock_placeholder).toString()
            } else {
                CustomImageServiceUris.buildUri(serviceName).toString()
            }

        /**
         * Конструирует сервис из объекта [JSONObject] и списка встроенных сервисов.
         */
        fun fromJson(
            serviceJson: JSONObject,
            configServices: List<Service>,
            customServiceColors: List<CustomServiceColor>,
            resourceManager: ResourceManager
        ): Service? {
            // A missing type counts as -1, i.e. a custom service, matching toJson.
            val serviceType = serviceJson.optInt("type", -1)
            val name = serviceJson.optString("name", "")
            val url = serviceJson.optString("url", "")

            if (serviceType != -1) {
                // Сервис из стандартного набора; если заданы url или name, они подставляются в копию сервиса
                val definition = configServices.firstOrNull { it.id == serviceType.toString() }

                // Null when no config service has this id. If either name or url is present, both
                // replace the definition's values, so an absent one becomes empty in the copy.
                return if (name.isNotEmpty() || url.isNotEmpty()) definition?.copy(name = name, url = url) else definition
            } else {
                // Пользовательский сервис
                val defaultColor = resourceManager.buildAccountColor(name)
                // categoryId takes precedence over category; "other" is used when both are
                // missing.
                val category = serviceJson.optString("category", "other").let {
                    serviceJson.optString("categoryId", null) ?: it
                }
                val colorId = serviceJson.optString("colorId", null)
                val jsonBackgroundColor = serviceJson.optString("background_color", null)
                val backgroundColor = customServiceColors.firstOrNull { it.id == colorId }?.color
                    ?: jsonBackgroundColor
                // Background color order: the custom color matched by colorId, then
                // background_color from the JSON, then the account color for the name.
                val resolvedBgColor = backgroundColor ?: defaultColor
                val resolvedImageUri = getDefaultImageUri(name, resourceManager)
                return Service(
                    name = name,
                    url = url,
                    bgColor = resolvedBgColor,
                    image = resolvedImageUri,
                    category = category,
                    isCustom = true
                )
            }
        }

        // Android looks CREATOR up as a static field, which @JvmField provides.
        @JvmField
        val CREATOR: Parcelable.Creator<Service> = ServiceCreator()
    }

    class ServiceCreator : Parcelable.Creator<Service> {
        /**
         * Fields must be read in exactly the order writeToParcel writes them; booleans arrive as 1
         * or 0.
         */
        override fun createFromParcel(parcel: Parcel) = Service(
            id = parcel.readString(),
            name = parcel.readString(),
            description = parcel.readString(),
            url = parcel.readString(),
            image = parcel.readString(),
            bgColor = parcel.readString(),
            fontColor = parcel.readString(),
            isUniqueIcon = parcel.readInt() != 0,
            weight = parcel.readInt(),
            category = parcel.readString(),
            hidden = parcel.readInt() != 0,
            words = parcel.createStringArrayList(),
            timeCreate = parcel.readLong(),
            isCustom = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Service?>(size)
    }

    override fun describeContents() = 0

    /**
     * Keep this order in step with createFromParcel; any field change must be made in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(image)
        parcel.writeString(bgColor)
        parcel.writeString(fontColor)
        parcel.writeInt(if (isUniqueIcon) 1 else 0)
        parcel.writeInt(weight)
        parcel.writeString(category)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeStringList(words)
        parcel.writeLong(timeCreate)
        parcel.writeInt(if (isCustom) 1 else 0)
    }
}
