/*
 * Creates document papers from the user's active insurance policies. importInsurances skips any
 * policy whose number was already imported, either in the attribute store or in the preference
 * list, or that already appears in an existing paper of the same kind. For each remaining policy
 * it fetches the details and converts them into paper JSON with PaperJsonExtractor, using the
 * mapping from the config. It then attaches the downloaded attachments, saves and syncs the paper,
 * and records the policy number. The config entry for the policy type must hold "paper_mapping"
 * with a "kind" and "paper_number_path", or the policy is skipped.
 */
package me.gardavia.importer

import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.f.a.a.policy.PolicyApi
import me.gardavia.services.factory.StatsStore
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.PaperSyncManager
import me.gardavia.domain.sync.Synchronizer
import me.gardavia.helpers.UidGenerator
import me.gardavia.helpers.getNestedValue
import me.gardavia.model.ConfigFacade
import me.gardavia.documents.DocumentTypesInteractor
import me.gardavia.documents.PaperTagsSaver
import me.gardavia.orders.Preferences
import timber.log.Timber
import org.json.JSONObject

class InsuranceImporter(
    private val insuranceApi: PolicyApi,
    private val paperJsonExtractor: PaperJsonExtractor,
    private val configInteractor: ConfigFacade,
    private val saveDocumentUseCase: PaperTagsSaver,
    private val papersModel: PapersRepository,
    private val loadPolicyAttachmentsUseCase: AttachmentLoader,
    private val syncDataInteractor: PaperSyncManager,
    private val syncBlobsInteractor: Synchronizer,
    private val attributesRepository: StatsStore,
    private val preferences: Preferences,
    private val formsInteractor: DocumentTypesInteractor,
    private val analytics: AnalyticsTracker
) {

    fun importInsurances() {
        // Errors here are not caught, and they end the whole import.
        val policies = insuranceApi.getActivePolicies().execute()
        val config = configInteractor.rawJson
        val attributeInsurances = attributesRepository.getImportedDocs().insurance
        val preferenceInsurances = preferences.getObject<List<String>>(
            "key_imported_insurances",
            ImportedInsurancesListToken()
        ).orEmpty()
        val importedInsurances = attributeInsurances + preferenceInsurances

        val papers = papersModel.getAllPapersByFlag(false)
        // The list starts from the preference entries only, so rewriting the key keeps the earlier
        // entries and adds the new ones, which ImportedInsurancesMigration moves into the
        // attribute store.
        val importedPapers = preferenceInsurances.toMutableList()

        policies.filter {
            importedInsurances.none {
                    insurance -> insurance == it.policyNumber
            }
        }.mapNotNull { policy ->
            val policyObj = config[policy.type]
            val details = policyObj?.asJsonObject
            val mapping = details?.get("paper_mapping") ?: return@mapNotNull null
            val paperNumberPath = details?.get("paper_number_path")?.asString ?: return@mapNotNull null
            val kindId = mapping.asJsonObject.get("kind").asString

            // A paper counts as a duplicate when its kind matches and the value at paperNumberPath
            // in its JSON equals the policy number.
            if (papers.none { paper ->
                    kindId == paper.kindId && getNestedValue(JSONObject(paper.json), paperNumberPath) == policy.policyNumber
                }) {

                val detailsJson = try {
                    val responseBody =
                        insuranceApi.getPolicyDetails(policy.termNumber.orEmpty(), policy.policyNumber.orEmpty())
                    responseBody.execute().toString()
                } catch (t: Exception) {
                    // A failed detail request skips only this policy.
                    Timber.e(t)
                    return@mapNotNull null
                }

                val mappingJson = mapping.toString()
                paperJsonExtractor.extract(kindId, detailsJson, mappingJson)?.let { json ->
                    val paper = Paper(
                        uid = UidGenerator.generate(),
                        json = json,
                        kindId = kindId,
                        tab = "documents"
                    ).apply {
                        // uid here is the new paper's uid, so each attachment is converted with
                        // the id of this paper.
                        blobs = loadPolicyAttachmentsUseCase.loadAttachments(policy)
                            .map {
                                it.toPaper(uid)
                            }
                            .toMutableList()
                    }
                    savePaper(paper)
                    importedPapers.add(policy.policyNumber.orEmpty())
                    // The list is written after every imported policy, so the progress is kept if
                    // a later policy throws.
                    preferences.putObject("key_imported_insurances", importedPapers)
                    trackImport(kindId)
                }
            } else null
        }
    }

    private fun savePaper(paper: Paper) {
        saveDocumentUseCase.saveTags(paper, listOf(), true)
        // Blob creations are queued only when the sync returns a paper.
        val issuedPaper = syncDataInteractor.syncPaper(paper)
        if (issuedPaper != null)
            syncBlobsInteractor.queueBlobCreations(issuedPaper)
    }

    private fun trackImport(kindId: String) {
        val kind = formsInteractor.findKindById(kindId)
        // An unknown kind passes an empty analytics type.
        val analyticsType = kind?.analyticsType ?: ""
        analytics.tracker.trackInsuranceSync(AnalyticsLabels.docTypeOrOther(analyticsType))
    }
}
