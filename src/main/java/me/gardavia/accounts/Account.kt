/*
 * Models one account card backed by a Paper whose JSON holds login, password, an optional name and
 * a service object. fromPaper and findService read that JSON, while toPaper and createPaper write
 * it. The Parcelable pair writeToParcel and CREATOR must handle fields in the same order.
 * resolveName and resolveLogin supply display fallbacks, and searchTerms gathers the strings used
 * for search.
 */
package me.gardavia.accounts

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import me.gardavia.core.PaperSource
import me.gardavia.core.services.CustomServiceColor
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.Paper
import org.json.JSONArray
import org.json.JSONObject

/** Аккаунт, карточка из списка карточек */
@SuppressLint("ParcelCreator") // we have Parcelable.Creator in companion object
data class Account(
  val login: String,
  val password: String,
  override val paper: Paper,
  val name: String?,
  val service: Service?,
  val isOldDataAvailable: Boolean
) : PaperSource, Parcelable {

  /**
   * Same kind string that buildJson stores under "kind" and createPaper passes as kindId.
   * searchTerms below may contain nulls when there is no service or no name.
   */
  override val kindId: String
    get() = "UserProfiles"

  /** Данные для поиска. */
  val searchTerms: List<String?>
    get() = listOf(
      service?.name,
      name,
      login
    )

  companion object {

    /** См [Parcelable]. */
    @JvmField
    val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
      // Reads fields in exactly the order writeToParcel writes them. The int before the service
      // says whether a Service body follows, so swapping or skipping a read shifts every later
      // field.
      override fun createFromParcel(parcel: Parcel) = Account(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Account::class.java.classLoader),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) Service.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt() != 0
      )

      override fun newArray(size: Int) = arrayOfNulls<Account>(size)
    }

    /**
     * Найти сервис для аккаунта.
     */
    fun findService(
      paper: Paper,
      configServices: List<Service>,
      customServiceColors: List<CustomServiceColor>,
      resourceManager: ResourceManager
    ) = JSONObject(paper.json).optJSONObject("service")
      ?.let { Service.fromJson(it, configServices, customServiceColors, resourceManager) }

    /**
     * Преобразование [Paper] и [Service] в [Account].
     */
    fun fromPaper(paper: Paper, service: Service?, isOldDataAvailable: Boolean): Account {
      // The JSONObject constructor throws JSONException on malformed paper.json. findService
      // parses the same JSON, where optJSONObject gives null when "service" is missing or not an
      // object.
      JSONObject(paper.json).apply {
        // optString without a fallback gives "" for a missing key, so login and password are never
        // null here.
        val login = optString("login")
        val password = optString("password")
        // With a null fallback a missing "name" yields null, which then falls back to the service
        // name. For example, no name and service "Mail" gives "Mail".
        val name = optString("name", null) ?: service?.name
        // Returns from fromPaper itself, not only from the apply block.
        return Account(login, password, paper, name, service, isOldDataAvailable)
      }
    }

    // Builds JSON from scratch with empty labels, and with an empty object under "service" when
    // there is no service.
    private fun buildJson(
      login: String,
      password: String,
      customServiceColors: List<CustomServiceColor>,
      service: Service?
    ): String {
      return JSONObject()
        .put("kind", "UserProfiles")
        .put("labels", JSONArray())
        .put("login", login)
        .put("password", password)
        .put("service", service?.toJson(customServiceColors) ?: JSONObject())
        .toString()
    }

    /**
     * Build new paper for the account.
     */
    fun createPaper(
      login: String,
      password: String,
      customServiceColors: List<CustomServiceColor>,
      service: Service?
    ) = Paper(
      json = buildJson(login, password, customServiceColors, service),
      kindId = "UserProfiles",
      tab = "profiles"
    )
  }

  /**
   * Starts from the stored JSON, so keys other than the four written below keep their values.
   */
  fun toPaper(customServiceColors: List<CustomServiceColor>): Paper {
    val json = JSONObject(paper.json)
    json.put("login", login)
    json.put("password", password)
    // Labels are reset to an empty array on every save.
    json.put("labels", JSONArray())
    json.put("service", service?.toJson(customServiceColors) ?: JSONObject())
    // isModified stays true once set, and otherwise becomes true when the new JSON string differs
    // from the stored one. blobs is assigned from the original paper onto the copy.
    return json.toString().let { content -> paper.copy(
      json = content,
      isModified = paper.isModified || content != paper.json
    ).also { it.blobs = paper.blobs } }
  }

  /**
   * Подставить имя или сервис в случае [name] пустое.
   */
  fun resolveName(default: String?) = when {
    // A non-empty own name wins. Otherwise a non-empty service name is used, and else default. For
    // example, name "" with service "Mail" gives "Mail". resolveLogin below treats a blank login
    // such as "  " as absent.
    !name.isNullOrEmpty() -> name
    service?.name.isNullOrEmpty() -> default
    else -> service?.name
  }

  /**
   * Подставить [fallback] в случае если поле отсутствует
   */
  fun resolveLogin(fallback: String?) = if (login.isNotBlank()) login else fallback

  /** См [Parcelable]. */
  override fun describeContents() = 0

  /** См [Parcelable]. */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Write order must match createFromParcel's read order.
    dest.writeString(login)
    dest.writeString(password)
    dest.writeParcelable(paper, flags)
    dest.writeString(name)
    // Presence flag: 1 means the Service body follows and 0 means it is omitted.
    dest.writeInt(if (service != null) 1 else 0)
    service?.writeToParcel(dest, 0)
    dest.writeInt(if (isOldDataAvailable) 1 else 0)
  }
}
