/*
 * Turns the papers stored in the "profiles" tab, together with their service records, into Account
 * values, and saves account changes back through the papers repository. Streaming reads take
 * papers from papersModel, convert them with the account converter and sort them. The suggestion
 * searches instead build accounts synchronously: they block on the first emission and resolve each
 * paper's service from the settings list and custom colors. Custom service colors load once, on
 * first use, and are shared by the create, save and lookup paths.
 */
package me.gardavia.accounts

import io.reactivex.Flowable
import io.reactivex.Maybe
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.core.services.CustomServiceColor
import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences
import me.gardavia.di2.OldDataCache
import me.gardavia.di.modules.ConfigRepository
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.repository.local.db.services.ServiceRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.converters.AccountConverter
import me.gardavia.domain.sync.BlobDownloader
import me.gardavia.screens.main.accounts.all.AccountGroup
import org.json.JSONException

class AccountRepository(
    internal val configInteractor: ConfigFacade,
    private val papersModel: PapersRepository,
    private val serviceModel: ServiceRepository,
    internal val oldDataRepository: OldDataCache,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    internal val blobDownloader: BlobDownloader,
    private val accountConverter: AccountConverter,
    private val preferences: Preferences,
    internal val configResourcesRepository: ConfigRepository
) {
    /**
     * The value is computed on first access by CustomColorsLoader, given this repository. Kotlin's
     * default synchronized lazy runs the loader once per instance; if the loader throws, it runs
     * again on the next access.
     */
    private val customServiceColors: List<CustomServiceColor> by lazy(CustomColorsLoader(this))

    fun observeAllAccountCards(): Flowable<List<AccountGroup>> {
        return getAllAccountCards(false).map(ServiceGroupMapper(this))
    }

    @Throws(JSONException::class)
    fun searchLogins(value: String?): List<String> {
        // This builds every account card synchronously, so the call blocks until the papers
        // repository emits.
        return buildAccountCards().map(Account::login).filterSuggestions(value)
    }

    @Throws(JSONException::class)
    fun searchNames(value: String?): List<String> {
        return buildAccountCards().map(Account::password).filterSuggestions(value)
    }

    fun deleteAccount(account: Account) {
        papersModel.markSynced(account.paper)
    }

    @Throws(JSONException::class)
    fun saveAccountSettings(account: Account) {
        savePaper(account.toPaper(customServiceColors), account.service)
    }

    @Throws(JSONException::class)
    fun addAccount(login: String, password: String, service: Service?, source: String, created: Boolean,
                   canShowPromotions: Boolean): String {
        val paper = Account.createPaper(login, password, customServiceColors, service)
        savePaper(paper, service)
        // Analytics and the "key_card_added" flag are updated only after savePaper has been
        // called. The returned uid is the new paper's uid.
        logCardAdded(paper, service, source, created, canShowPromotions)
        preferences.putBoolean("key_card_added", true)
        return paper.uid
    }

    fun getAccountsForCategory(category: String): Maybe<List<Account>> {
        return serviceModel.observePapersByCategory(category).map(AccountsMapper(this))
    }

    // Accounts ordered by service, then login, then id.
    private fun List<Account>.sortAccountCards(): List<Account> {
        // Accounts with a service come first, because false orders before true. For example,
        // "Bank" with a null login, then "Bank" with "ann", then no service with "zed": a null
        // login sorts first within a service, and the paper uid breaks any remaining tie.
        return sortedWith(
            compareBy<Account> { it.service == null }
                .thenBy { it.service?.name }
                .thenBy(nullsFirst(naturalOrder<String>())) { it.login }
                .thenBy { it.paper.uid }
        )
    }

    @Throws(JSONException::class)
    private fun buildAccountCards(): List<Account> {
        // A paper is flagged deprecated when hasProperties matches it against these fields.
        val idsByPrefix = oldDataRepository.getOldFields("UserProfiles")
        // blockingFirst waits for the first emission and throws if the stream completes empty.
        val allPapers = papersModel.observeAllInTab("profiles", false).blockingFirst()
        val result = ArrayList<Account>(allPapers.size)
        for (paper in allPapers) {
            val service = Account.findService(paper, configInteractor.settingsList, customServiceColors, resourceManager)
            val isDeprecated = paper.hasProperties(idsByPrefix)
            result += Account.fromPaper(paper, service, isDeprecated)
        }
        return result
    }

    fun getProfilePapers(): Flowable<List<Paper>> {
        return papersModel.observeAllInTab("profiles", false).map(PapersWithServicesFilter(this))
    }

    @Throws(JSONException::class)
    fun updatePaper(paper: Paper) {
        savePaper(paper, Account.findService(paper, configInteractor.settingsList, customServiceColors, resourceManager))
    }

    /**
     * @param service идентификатор или слаг сервиса.
     */
    private fun savePaper(paper: Paper, service: Service?) {
        papersModel.savePaper(paper, SaveAccountAction(this, paper, service))
    }

    /**
     * @param service идентификатор или слаг сервиса.
     */
    internal fun updateServiceCard(uuid: String, service: Service?) {
        // If findService returns a stored service different from the given one, that stored one is
        // kept and the given one is merged into it and deleted. Otherwise the given service is
        // used. For example, if findService(B) returns A, then A is bound; if it returns B or
        // null, then B is bound.
        val savedService = service?.let { newService ->
            serviceModel.findService(newService)?.takeIf { it != newService }?.also {
                serviceModel.mergeServices(remain = it, delete = newService)
            } ?: newService
        }
        // With no service, the record for this uuid is deleted instead of bound.
        if (savedService != null) {
            serviceModel.bindService(uuid, savedService)
        } else {
            serviceModel.deletePaper(uuid)
        }
    }

    private fun logCardAdded(paper: Paper, service: Service?, source: String, created: Boolean,
                             canShowPromotions: Boolean) {
        analytics.tracker.trackPasswordAdded(service?.name, source, paper.uid, created, canShowPromotions)
        // Custom services get a second event with the service name. A null service fails the ==
        // true check and gets only the first event.
        if (service?.isCustom == true) {
            analytics.tracker.trackPasswordServiceAdded(service.name)
        }
    }

    fun getAccount(accountId: String): Flowable<Account> {
        // A new Account is emitted whenever either source changes, but only once both have
        // emitted. An empty services Maybe completes its flowable without an item, so no Account
        // is ever emitted.
        return Flowable.combineLatest<Paper, List<Service>, Account>(
            papersModel.observePaper(accountId),
            serviceModel.observeServices(accountId).toFlowable(),
            PaperServiceCombiner(this)
        )
    }

    fun getAllAccountCards(withGroups: Boolean): Flowable<List<Account>> {
        return papersModel.observeAllInTab("profiles", withGroups).map(AccountsFromPapers(this))
    }

    internal fun toAccountCards(papers: List<Paper>): List<Account> {
        // The list is converted and then sorted, so every list returned here follows the
        // sortAccountCards order.
        return accountConverter.convertAll(papers).sortAccountCards()
    }

    // Non-blank values matching the filter (all of them without a filter), most frequent first, at most five.
    private fun List<String>.filterSuggestions(filter: String?): List<String> {
        // For example, take ["ann","Ann","ann","bob",""] with filter "an". The blank entry is
        // dropped, and matching ignores case, giving the counts ann=2 and Ann=1, so the result is
        // [ann, Ann]. Counting and the exact-equality exclusion are case-sensitive.
        return filterNot(String::isBlank)
            .filter { filter == null || (it.contains(filter, ignoreCase = true) && filter != it) }
            .groupingBy { it }
            .eachCount()
            .toList()
            .sortedByDescending { it.second }
            .map { it.first }
            .take(5)
    }
}
