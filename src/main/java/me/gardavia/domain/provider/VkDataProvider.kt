/*
 * Turns a request string from a VK caller into a ProviderRequest and checks its status. It then
 * streams the user's papers of the requested kinds as list items with a header and an empty state,
 * and a separate stream lists saved accounts for password autofill. The caller first gets a
 * DocumentsResult from loadProvidingData; once the user picks documents, buildProvidingUri
 * serializes them to JSON, records analytics and returns the success deeplink with the data and a
 * generated session key passed through the Encryptor. Failures go to the request's error deeplink
 * with a numeric code appended, either returned or carried inside a VkDataProviderException.
 */
package me.gardavia.domain.provider

import android.content.Context
import android.net.Uri
import android.util.Base64
import io.reactivex.Flowable
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.core.PaperSource
import me.gardavia.accounts.AccountRepository
import me.gardavia.bankcard.BankCard
import me.gardavia.model.ConfigFacade
import me.gardavia.documents.Document
import me.gardavia.documents.DocumentListInteractor
import me.gardavia.formsync.KindIdResolver
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.converters.ConverterRegistry
import me.gardavia.repository.local.documents.GarvaVioDocument
import me.gardavia.screens.common.items.CategoryTitleItem
import me.gardavia.screens.common.items.ListItem
import me.gardavia.screens.common.items.PaperItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.tinkoff.core.smartfields.format.QuestionMarkSlotParser
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.MaskFactoryImpl
import java.security.GeneralSecurityException
import java.security.InvalidKeyException

class VkDataProvider internal constructor(
    private val context: Context,
    private val documentsInteractor: DocumentListInteractor,
    private val configInteractor: ConfigFacade,
    private val getGarvaVioUseCase: KindIdResolver,
    private val resourceManager: ResourceManager,
    private val papersFactory: ConverterRegistry,
    private val analytics: AnalyticsTracker,
    private val accountsInteractor: AccountRepository) {

    /**
     * Built on the first masked field and reused for every later mask; NONE mode means that first
     * access is not synchronized.
     */
    private val markSlotParser by lazy(LazyThreadSafetyMode.NONE) { QuestionMarkSlotParser() }

    /**
     * The request is parsed inside fromCallable, so a parse or status error reaches subscribers as
     * an error signal instead of being thrown at call time. switchMap keeps only the latest item
     * stream. Each emitted list is wrapped with the request, which buildProvidingUri needs later,
     * and with the empty state shown when the list is empty.
     */
    fun loadProvidingData(data: String?): Flowable<DocumentsResult> {
        return Flowable.fromCallable { parseDocRequest(data) }
            .switchMap { request ->
                loadDocumentItems(request.kinds, request.source).map { items ->
                    DocumentsResult(request, items, EmptyState(
                        resourceManager.getString(R.string.empty_list_title), buildEmptyDescription(request)))
                }
            }
    }

    /**
     * Builds the autofill list in a fixed order: the header, then accounts whose service name or
     * any service word contains "google" ignoring case, then an "all passwords" category title
     * followed by the remaining accounts. For example, a service named "Google Mail" lands in the
     * first group. A list of Google accounts alone gets no category title.
     */
    fun loadAccounts(subtitle: String?): Flowable<AutofillAccountsData> {
        return accountsInteractor.getAllAccountCards(false)
            .map { allExistAccounts ->
                // Если пустой список, то возвращаем AutofillAccountsData только с пустым состоянием.
                if (allExistAccounts.isEmpty()) {
                    return@map AutofillAccountsData(
                        emptyState = EmptyState(
                            resourceManager.getString(R.string.empty_list_title),
                            resourceManager.getString(R.string.empty_list_subtitle)
                        )
                    )
                }

                // Достаем в отдельный список аккаунты от google.
                val googleAccounts = allExistAccounts.filter { account ->
                    (account.service?.name?.contains("google", true) == true) ||
                            (account.service?.words?.any { it.contains("google", true) } == true)
                }

                // Оставляем остальные аккаунты отдельно.
                val otherAccounts = allExistAccounts - googleAccounts

                // Добавляем хедер с надписью, что хотим автозаполнить пароль и типом сущности который хотим автозаполнить.
                val sourcesWithHeader: MutableList<ListItem> = mutableListOf(
                    TitleSubtitleItem(
                        resourceManager.getString(R.string.title_header_autofill_password),
                        subtitle ?: ""
                    )
                )

                // Добавляем аккаунты от google, если такие есть.
                sourcesWithHeader += googleAccounts.map { PaperItem(it) }

                // Добавляем аккаунты остальных сервисов, если такие есть, предварительно добавив header.
                if (otherAccounts.isNotEmpty()) {
                    sourcesWithHeader += CategoryTitleItem(resourceManager.getString(R.string.all_passwords))
                    sourcesWithHeader += otherAccounts.map { PaperItem(it) }
                }

                return@map AutofillAccountsData(sourcesWithHeader)
            }
    }

    /**
     * Kind ids go through filterKindNames before being sent as an array, the same conversion used
     * by the success report and the exceptions.
     */
    private fun sendAnalyticsEvent(source: String, kinds: List<String>, code: Int) {
        val convertedKinds = configInteractor.filterKindNames(kinds)
        analytics.tracker.trackFillFromVkError(source, convertedKinds.toTypedArray(), code)
    }

    // Every bank card type is treated as the generic "BankCard" kind
    private fun normalizeKind(kind: String): String {
        return if (DocumentTypes.cardTypes.contains(kind)) "BankCard" else kind
    }

    /**
     * Requesting "BankCard" widens the query to every specific card type, so cards stored under
     * those kinds are also returned, while the header is still built from the original kinds.
     * Because of the !! the interactor must return a non-null Flowable.
     */
    private fun loadDocumentItems(kinds: Set<String>, subtitle: String?): Flowable<List<ListItem>> {
        val kindsWithBankCard: MutableSet<String> = kinds.toMutableSet()
        if (kindsWithBankCard.contains("BankCard")) {
            kindsWithBankCard.addAll(me.gardavia.api.storage.model.DocumentTypes.cardTypes)
        }
        // No papers give an empty list (the empty state shows); otherwise the header comes first.
        return documentsInteractor.observePapersByKinds(kindsWithBankCard.toMutableList())!!
            .map { papers ->
                if (papers.isEmpty()) emptyList()
                else listOf<ListItem>(buildFillHeader(kinds, subtitle ?: "")) +
                        papers.map { PaperItem(papersFactory.convert(it)) }
            }
    }

    /**
     * Each PaperSource becomes one array element in input order. Any type other than Document or
     * BankCard stops with IllegalStateException, which buildProvidingUri turns into error code 5.
     */
    @Throws(JSONException::class)
    private fun serializeDocuments(documents: List<PaperSource>): String {
        return with(JSONArray()) {
            documents.map {
                when (it) {
                    is Document -> put(documentToJson(it))
                    is BankCard -> put(cardToJson(it))
                    else -> error("Unknown document type")
                }
            }
            toString()
        }
    }

    /**
     * Kinds missing from kindsById are dropped, and the remaining titles are joined with ", " into
     * the fill_header string.
     */
    private fun buildFillHeader(kinds: Set<String>, subtitle: String): TitleSubtitleItem {
        val kindsMap = configInteractor.kindsById
        val result = kinds.map { kindsMap[it] }
            .filterNotNull()
            .joinToString(separator = ", ") { it.title }
        return TitleSubtitleItem(
            resourceManager.getFormattedString(
                R.string.fill_header,
                result
            ), subtitle
        )
    }

    private fun reportDocumentsUsed(result: DocumentsResult, documents: List<PaperSource>) {
        val documentIds = collectDocumentIds(documents)
        val convertedKinds = configInteractor.filterKindNames(result.request.kinds.toList())
        analytics.tracker
            .trackFillFromVkSuccess(result.request.source, convertedKinds.toTypedArray(), documentIds.toTypedArray())
    }

    /**
     * Kind ids without a known title are dropped. One title uses the single-type text; any other
     * count uses the plural text. For titles "A" and "B" the fold gives "«A», «B», ", and trimming
     * trailing spaces and commas leaves "«A», «B»". With no known titles the plural text gets an
     * empty string.
     */
    private fun buildEmptyDescription(request: ProviderRequest): String {
        val emptyDescription = resourceManager.getString(R.string.fill_empty_description)
        val nameTypes = request.kinds
            .map { configInteractor.kindsById[it]?.title }
            .filterNotNull()
        return when (nameTypes.size) {
            1 -> "$emptyDescription ${
                resourceManager.getFormattedString(
                    R.string.fill_empty_description_one_type,
                    nameTypes[0]
                )
            }"
            else -> "$emptyDescription ${
                resourceManager.getFormattedString(
                    R.string.fill_empty_description_types,
                    nameTypes.fold("") { acc, title ->
                        "$acc«$title», "
                    }.trim(' ', ',')
                )
            }"
        }
    }

    /**
     * Returns null when the request has no error deeplink; otherwise it appends the code as a
     * query, so code 7 gives the error deeplink followed by "?code=7".
     */
    private fun buildCodeUri(request: ProviderRequest, code: Int) =
        request.errorDeeplink?.let {
            Uri.parse("$it?code=$code")
        }

    /**
     * Only the scheme and authority of successDeeplink are copied into the new Uri, followed by
     * the encoded data and sessionKey query parameters. Security exceptions and
     * IllegalArgumentException, which Base64.decode throws on malformed input, become the code 7
     * error deeplink and are returned normally. Any other exception, including the
     * NullPointerException from a null publicKey, is rethrown.
     */
    private fun buildSuccessUri(request: ProviderRequest, data: String): Uri {
        val successDeeplink = request.successDeeplink
            ?: throw IllegalStateException("SuccessDeeplink is null, provide valid docRequest")
        return try {
            val publicKey = request.publicKey
            val (cryptedData, keyPair) = encryptSessionKey(publicKey!!, data)
            val deeplinkUri = Uri.parse(successDeeplink)
            Uri.Builder()
                .scheme(deeplinkUri.scheme)
                .authority(deeplinkUri.authority)
                .appendQueryParameter(DATA_PARAMETER_KEY, Uri.encode(cryptedData))
                .appendQueryParameter(SESSION_KEY_PARAMETER_KEY, Uri.encode(keyPair))
                .build()
        } catch (e: Exception) {
            if (isCryptoError(e)) {
                buildCodeUri(request, ERROR_CODE_CRYPTO)!!
            } else {
                throw e
            }
        }
    }

    /**
     * The success analytics event is recorded after serialization but before the success deeplink
     * is built, so a result that ends as the code 7 deeplink has still been reported as used. Any
     * exception, including one rethrown by buildSuccessUri, is logged and rethrown as a
     * VkDataProviderException. That exception carries the code 5 error deeplink, which is null
     * when the request has no error deeplink.
     */
    @Throws(VkDataProviderException::class)
    fun buildProvidingUri(vkProvidingData: DocumentsResult, documents: List<PaperSource>): Uri {
        return try {
            val data = serializeDocuments(documents)
            reportDocumentsUsed(vkProvidingData, documents)
            buildSuccessUri(vkProvidingData.request, data)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            val errorUri = buildCodeUri(vkProvidingData.request, 5)
            throw VkDataProviderException(
                errorUri,
                vkProvidingData.request.source,
                configInteractor.filterKindNames(vkProvidingData.request.kinds.toList()),
                5
            )
        }
    }

    /**
     * Dashes and whitespace are stripped from the number, so "1234 5678-9012" becomes
     * "123456789012". A null number is written as an empty string.
     */
    @Throws(JSONException::class)
    private fun cardToJson(bankCard: BankCard): JSONObject {
        return JSONObject().also {
            val number = bankCard.number?.replace("([-\\s])".toRegex(), "") ?: ""
            it.put("number", number)
            it.put("exp_date", bankCard.validThru)
            it.put("cardholder", bankCard.holderName)
        }
    }

    /**
     * Each smart field's value is read from the stored paper JSON. A String with a mask is
     * inserted into that mask, so the exported text carries the mask's formatting. Non-String
     * values and unmasked fields are written unchanged.
     */
    @Throws(JSONException::class)
    private fun documentToJson(document: Document): JSONObject {
        // The fields of the GarvaVioDocument for this kind decide which values are exported.
        val kindName: String = getGarvaVioUseCase.resolveKindName(document.form.kindId)
        val garvaVio = GarvaVioDocument(kindName, document.form.kindId)
        val json = document.paper.json

        val documentJson = JSONObject(json)

        return JSONObject().also {
            garvaVio.smartFields.forEach { field ->
                var value = field.readValue(documentJson)
                val mask = field.mask
                if (value is String && mask != null) {
                    val maskImpl = MaskFactoryImpl(markSlotParser, MaskDescriptor.ofRawMask(mask)).createMask()
                    maskImpl.insertFront(value)
                    value = maskImpl.toString()
                }
                field.writeValue(value, it)
            }
        }
    }

    /**
     * Always produces the error deeplink with code 6. parseDocRequest may throw first if the
     * status check fails, and a request without an error deeplink ends in IllegalStateException.
     */
    fun buildDeeplink(data: String): Uri {
        return buildCodeUri(parseDocRequest(data), 6)
            ?: error("Bad deeplink format")
    }

    /**
     * Null input throws a VkDataProviderException with no deeplink. A checkStatus result of -1
     * means the request is usable. Any other value becomes the code in the thrown exception, whose
     * deeplink is built from the same request.
     */
    private fun parseDocRequest(data: String?): ProviderRequest {
        data ?: throw VkDataProviderException()
        val request = ProviderRequest.parse(data)
        val errorCode = request.checkStatus(context)
        if (errorCode != -1) {
            val convertedKinds = configInteractor.filterKindNames(request.kinds.toList())
            throw VkDataProviderException(
                buildCodeUri(request, errorCode),
                request.source,
                convertedKinds,
                errorCode
            )
        }
        return request
    }

    private fun isCryptoError(e: Exception) =
        e is GeneralSecurityException || e is InvalidKeyException || e is IllegalArgumentException

    /**
     * A key is generated on each call, and the data is passed to encryptAes with it. The key is
     * then Base64-encoded, and that text, not the raw bytes, is given to encryptRsa with the
     * decoded public key. The pair holds the encrypted data first and the encrypted key string
     * second.
     */
    private fun encryptSessionKey(publicKey: String, data: String): Pair<String, String> {
        val encryptor = Encryptor()
        val key = encryptor.generateKey()
        val cryptedData = encryptor.encryptAes(data, key)
        val publicKeyBytes: ByteArray = Base64.decode(publicKey, Base64.DEFAULT)
        val keyString = Base64.encodeToString(key, Base64.DEFAULT)
        val encryptedKeyRsa = encryptor.encryptRsa(keyString, publicKeyBytes)
        return cryptedData to encryptedKeyRsa
    }

    // at now consider PaperSource as document, can work with Document or BankCard
    private fun collectDocumentIds(documents: List<PaperSource>): List<String> {
        // Items of any other type are skipped here, whereas serializeDocuments fails on them.
        return documents.mapNotNull {
            when (it) {
                is Document -> it.paper.uid
                is BankCard -> it.uid
                else -> null
            }
        }
    }

    /**
     * Query parameter names used by buildSuccessUri, and the code returned when encryption fails.
     */
    private companion object {
        private const val DATA_PARAMETER_KEY = "data"
        private const val SESSION_KEY_PARAMETER_KEY = "sessionKey"
        private const val ERROR_CODE_CRYPTO = 7
    }
}
