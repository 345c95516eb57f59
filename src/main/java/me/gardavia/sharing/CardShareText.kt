package me.gardavia.sharing

import me.gardavia.R
import me.gardavia.bankcard.BankCard
import me.gardavia.currency.ColorScheme
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.Paper

/**
 * What sharing a card sends: its name, number, valid-thru and holder, one per line (blank ones
 * left out), with the card's name as the subject.
 */
fun BankCard.FACTORY.buildShareData(paper: Paper, resourceManager: ResourceManager): PaperShareData {
    val card = BankCard(paper = paper, colorScheme = ColorScheme(0, 0, 0, 0), bankBrand = null)
    val text = listOf(card.name, card.number, card.validThru, card.holderName)
        .filterNot { it.isNullOrBlank() }
        .joinToString("\n")
    val subject = card.name?.takeIf { it.isNotBlank() } ?: resourceManager.getString(R.string.bank_card_title)
    return PaperShareData(paper, text, subject)
}
