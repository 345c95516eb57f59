/*
 * Publishes papers to the Firebase App Index and removes them from it. indexPaper converts a paper
 * through the registry according to its tab, a per-type method picks heading, description and
 * keywords, and submitIndex sends one Indexable keyed by a URI from buildUri. Removal rebuilds
 * that same URI from the stored paper.
 */
package me.gardavia.indexing

import android.net.Uri
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.accounts.Account
import me.gardavia.model.ConfigFacade
import me.gardavia.documents.Document
import me.gardavia.bankcard.BankCard
import me.gardavia.injection.download.Note
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.converters.ConverterRegistry

class AppIndexer(
	private val configInteractor: ConfigFacade,
	private val papersFactory: ConverterRegistry,
	private val resourceManager: ResourceManager,
	private val papersModel: PapersRepository
) {

	fun indexPaper(paper: Paper) {
		// Tabs other than the four listed are skipped silently; a converter result of another type
		// throws ClassCastException.
		when (paper.tab) {
			"profiles" -> indexAccount(papersFactory.convert(paper) as Account)
			"finance" -> indexBankCard(papersFactory.convert(paper) as BankCard)
			"notes" -> indexNote(papersFactory.convert(paper) as Note)
			"documents" -> indexDocument(papersFactory.convert(paper) as Document)
		}
	}

	fun indexAllPapers() {
		// Indexes every paper returned for flag false one by one; an exception from one paper
		// aborts the rest.
		papersModel.getAllPapersByFlag(false).forEach {
			indexPaper(it)
		}
	}

	private fun buildUri(paper: Paper): String {
		val authority = when (paper.tab) {
			"profiles" -> "passwords"
			"finance" -> "finance"
			"notes" -> "notes"
			"documents" -> "documents"
			else -> throw IllegalArgumentException("unknown tab = ${paper.tab}")
		}
		return Uri.Builder()
			.scheme("vkarmaneapp")
			.authority(authority)
			.appendPath(paper.uid)
			.appendQueryParameter("source", "index")
			.build()
			.toString()
	}

	// Document

	private fun indexDocument(document: Document) {
		// Unnamed documents produce no entry.
		if (document.documentName.isEmpty()) return

		submitIndex(
			document.documentName,
			document.form.title,
			document.allFieldNames,
			buildUri(document.paper)
		)
	}

	// Note

	private fun indexNote(note: Note) {
		// A missing kind leaves the description null and adds a null keyword.
		val kind = configInteractor.kindsById[note.paper.kindId]

		submitIndex(
			note.getDisplayTitle(resourceManager),
			kind?.title,
			note.getTitles() + kind?.title,
			buildUri(note.paper)
		)
	}

	// Account

	private fun indexAccount(account: Account) {
		val kind = configInteractor.kindsById[account.paper.kindId]
		val title = kind?.title

		submitIndex(
			account.resolveLogin(title),
			account.resolveName(title),
			account.searchTerms,
			buildUri(account.paper)
		)
	}

	// BankCard

	private fun indexBankCard(card: BankCard) {
		// A card without search tokens gets no entry.
		if (card.getSearchTokens().isEmpty()) return

		val kind = configInteractor.kindsById[card.paper.kindId]
		// Defaults to empty, unlike notes and accounts, so the description is always set.
		val title = kind?.title ?: ""

		submitIndex(
			card.findBrandNameByUid(title),
			title,
			card.getSearchTokens(),
			buildUri(card.paper)
		)
	}

	/**
	 * Removes the entry whose URI matches the paper loaded by uid; a paper with an unknown tab
	 * makes buildUri throw.
	 */
	fun indexPaperByUid(uid: String) {
		val uri = buildUri(papersModel.getPaper(uid))
		FirebaseAppIndex.getInstance().remove(uri)
	}

	fun clearIndex() {
		FirebaseAppIndex.getInstance().removeAll()
	}

	private fun submitIndex(
		heading: String?,
		description: String?,
		tags: List<String?>,
		uri: String
	) {
		val index = Indexable.Builder()
			.setKeywords(*tags.toTypedArray())
			.setUrl(uri)

		// Name and description are set only when non-null, so the builder's defaults apply
		// otherwise.
		heading?.let(index::setName)
		description?.let(index::setDescription)

		FirebaseAppIndex.getInstance().update(index.build())
	}
}
