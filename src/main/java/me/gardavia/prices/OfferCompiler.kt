/*
 * Fills in the display fields of a selected offer. The icon URL is always resolved from the
 * configured icons path. Insurance offers also get a quick price quote built from the vehicle
 * fields in the paper JSON. The quote's premiums are spliced into two composite label templates,
 * whose rendered text is stored in thumbnailUrl and actionUrl. The offer object is changed in
 * place and returned.
 */
package me.gardavia.prices

import me.gardavia.api2.PathTemplate
import me.gardavia.domain.papers.Paper
import me.gardavia.helpers.getNestedValue
import me.gardavia.models.offers.CompositeLabelPart
import me.gardavia.models.offers.InsuranceOffer
import me.gardavia.models.offers.Offer
import me.gardavia.models.offers.OffersConfig
import org.json.JSONObject
import ru.tinkoff.tisdk.InsuranceRate

class OfferCompiler(private val calculateQuickQuoteUseCase: VehicleQuoteUseCase) {

    companion object {

    }

    fun compileOffer(offer: Offer, paper: Paper, offersConfig: OffersConfig): Offer {
        offer.iconUrl = PathTemplate.resolve(offersConfig.offersIconsPath.orEmpty(), offer.icon)
        if (offer is InsuranceOffer) applyQuickQuote(offer, paper)
        return offer
    }

    private fun applyQuickQuote(insuranceOffer: InsuranceOffer, paper: Paper): InsuranceOffer {
        // Any exception while reading the paper JSON or quoting gives a null price, so the offer
        // keeps its previous thumbnail and action values.
        val price = try {
            val makeAndModel =
                getNestedValue(JSONObject(paper.json), "vehicle.makeAndModel") as? String
            // A year that is not stored as an Int reads as null, and the quote then takes a year
            // from the gateway instead.
            val year = getNestedValue(JSONObject(paper.json), "vehicle.year") as? Int

            calculateQuickQuoteUseCase.quotePrice(makeAndModel, year)
        } catch (_: Exception) {
            null
        }
        if (price != null) {
            insuranceOffer.thumbnailUrl = renderTemplate(
                insuranceOffer.titleLabelComposite.orEmpty(),
                price,
                paper
            )
            insuranceOffer.actionUrl = renderTemplate(
                insuranceOffer.descriptionLabelComposite.orEmpty(),
                price,
                paper
            )
        }
        return insuranceOffer
    }

    private fun renderTemplate(
        template: Map<Int, CompositeLabelPart>,
        rate: InsuranceRate,
        paper: Paper
    ): String? {
        // Parts are joined in ascending key order. A part that resolves to null drops out, so the
        // size check fails and the whole result is null rather than partial text. That happens
        // with an unknown rate field, a missing doc field or a null literal: three parts with one
        // missing give 2 != 3.
        return template.toSortedMap().values.mapNotNull { labelPart ->
            when {
                labelPart.isResponse -> resolveRateField(rate, labelPart.value.orEmpty())
                labelPart.isDocField -> getNestedValue(JSONObject(paper.json), labelPart.value.orEmpty()) as? String
                else -> labelPart.value
            }
        }.let {
            if (it.size == template.size) it.joinToString("") else null
        }
    }

    private fun resolveRateField(rate: InsuranceRate, field: String): String? {
        return when(field) {
            "OsagoPremium" -> PriceFormatter.formatPrice(rate.osagoPremium)
            "KaskoPremium" -> PriceFormatter.formatPrice(rate.kaskoPremium)
            "TotalPremium" -> PriceFormatter.formatPrice(rate.osagoPremium + rate.kaskoPremium)
            else -> null
        }
    }
}
