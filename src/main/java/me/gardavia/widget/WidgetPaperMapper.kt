/*
 * Converts each kind of PaperSource into a WidgetPaper for the widget. toWidgetPaper picks a
 * mapper by runtime type. Apart from Document, which carries its own form, each type needs the
 * DocumentForm for its kindId from the config's lazily built map. Titles fall back to string
 * resources from resourceManager. Color strings are parsed with Color.parseColor.
 */
package me.gardavia.widget

import android.graphics.Color
import me.gardavia.R
import me.gardavia.core.PaperSource
import me.gardavia.accounts.Account
import me.gardavia.currency.PaperView
import me.gardavia.bankcard.BankCard
import me.gardavia.documents.Document
import me.gardavia.model.ConfigFacade
import me.gardavia.model.DocumentForm
import me.gardavia.injection.download.Note
import me.gardavia.di.modules.ResourceManager

class WidgetPaperMapper(
        configInteractor: ConfigFacade,
        private val resourceManager: ResourceManager
) {

    //todo this can be a case of crash
    private val formsMap: Map<String, DocumentForm> by lazy(LazyThreadSafetyMode.NONE) {
        // Read from configInteractor on the first lookup and then reused. The NONE mode adds no
        // synchronization.
        configInteractor.kindsById
    }

    fun toWidgetPaper(paper: PaperSource): WidgetPaper {
        // For PaperView, Account and Note, `!!` throws NullPointerException when the config has no
        // form for the paper's kindId. Any other PaperSource type throws IllegalStateException.
        return when (paper) {
            is Document -> mapFormPaper(paper)
            is PaperView -> {
                val form = formsMap[paper.paper.kindId]!!
                mapHistoryPaper(paper, form)
            }
            is Account -> {
                val form = formsMap[paper.paper.kindId]!!
                mapAccountPaper(paper, form)
            }
            is Note -> {
                val form = formsMap[paper.paper.kindId]!!
                mapNotePaper(paper, form)
            }
            else -> throw IllegalStateException("Unknown type ${paper.javaClass.canonicalName}")
        }
    }

    private fun mapFormPaper(document: Document): WidgetPaper {
        // A blank or whitespace-only document name falls back to the generic document title
        // resource.
        val title = if (document.documentName.isNotBlank()) {
            document.documentName
        } else {
            resourceManager.getString(R.string.widget_doc_title)
        }
        // Color.parseColor throws IllegalArgumentException when bgStartColor or bgEndColor is not
        // a valid color string.
        return WidgetPaper(
                id = document.paper.uid,
                kindId = document.paper.kindId,
                timestampCreated = document.paper.timeCreated,
                title = title,
                subTitle = document.form.title,
                paperId = document.paper.paperId,
                endColor = Color.parseColor(document.bgEndColor),
                startColor = Color.parseColor(document.bgStartColor),
                imageUrl = document.iconUrl,
                isUniqueIcon = document.isUniqueIcon,
                countHolder = CountHolder(),
                countSyncedHolder = CountHolder()
        )
    }

    private fun mapHistoryPaper(paperView: PaperView, form: DocumentForm): WidgetPaper {
        // Only a BankCard supplies a card number as info and a payment system name. Other
        // PaperView types leave both null.
        val (info, paymentSystem) = if (paperView is BankCard) {
            paperView.number to paperView.paymentSystem.name
        } else {
            null to null
        }
        val imageUrl = paperView.bankBrand?.getCurrentLogoFile()
        // startColor and endColor both take the scheme's background color, so the widget draws a
        // single solid color, not a gradient.
        return WidgetPaper(
                id = paperView.paper.uid,
                kindId = paperView.paper.kindId,
                timestampCreated = paperView.paper.timeCreated,
                title = paperView.findBrandNameByUid(form.title),
                subTitle = resolveCardTitle(form.title),
                paperId = paperView.paper.paperId,
                info = info,
                paymentSystem = paymentSystem,
                startColor = paperView.colorScheme.backgroundColor,
                endColor = paperView.colorScheme.backgroundColor,
                imageUrl = imageUrl,
                countHolder = CountHolder(),
                countSyncedHolder = CountHolder()
        )
    }

    /**
     * Swaps in the short bank card title only when the form title equals the full bank card title
     * resource exactly. Otherwise the title passes through unchanged.
     */
    private fun resolveCardTitle(cardTitle: String) =
            if (cardTitle == resourceManager.getString(R.string.bank_card_title)) {
                resourceManager.getString(R.string.bank_card_title_short)
            } else cardTitle


    private fun mapAccountPaper(account: Account, form: DocumentForm): WidgetPaper {
        // Uses defaultColorHex when the account has no service or the service has no bgColor.
        // endColor stays null, so getEndColorInt returns the default color.
        val serviceBgColor = account.service?.bgColor ?: defaultColorHex
        // The `!!` on resolveLogin and resolveName throws NullPointerException if either returns
        // null for this form title.
        return WidgetPaper(
                id = account.paper.uid,
                kindId = account.paper.kindId,
                timestampCreated = account.paper.timeCreated,
                title = account.resolveLogin(form.title)!!,
                subTitle = account.resolveName(form.title)!!,
                info = account.service?.name,
                imageUrl = account.service?.image,
                isUniqueIcon = account.service?.isUniqueIcon ?: false,
                paperId = account.paper.paperId,
                startColor = Color.parseColor(serviceBgColor),
                countHolder = CountHolder(),
                countSyncedHolder = CountHolder()
        )
    }

    private fun mapNotePaper(note: Note, form: DocumentForm): WidgetPaper {
        // Falls back to the note title resource when getDisplayTitle returns null. The color and
        // icon come from the form, not from the note.
        return WidgetPaper(
                id = note.paper.uid,
                kindId = note.paper.kindId,
                timestampCreated = note.paper.timeCreated,
                title = note.getDisplayTitle(resourceManager)
                        ?: resourceManager.getString(R.string.widget_note_title),
                subTitle = form.title,
                startColor = Color.parseColor(form.effectiveBaseColor),
                imageUrl = form.iconUrl,
                paperId = note.paper.paperId,
                countHolder = CountHolder(),
                countSyncedHolder = CountHolder()
        )
    }
}
