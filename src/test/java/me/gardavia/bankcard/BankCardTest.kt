package me.gardavia.bankcard

import org.robolectric.RuntimeEnvironment
import android.graphics.Color
import me.gardavia.currency.BankBrand
import me.gardavia.currency.ColorScheme
import me.gardavia.di.modules.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A card saved from the edit screen is shown back by the finance tab and the card screen: the paper
 * the editor builds is read by BankCard, and the brand lookup and the number mask follow its number.
 */
@RunWith(RobolectricTestRunner::class)
class BankCardTest {

    private val resources = ResourceManager(RuntimeEnvironment.getApplication())
    private val scheme = ColorScheme.createDefaultScheme(resources)

    @Test
    fun aSavedCardReadsBackAsEntered() {
        val paper = BankCard.buildPaper("card-1", null, "Salary", "4276 1234 5678 9012", "123", "0000",
                "3/25", "IVAN PETROV", listOf("USD", "EUR"), false)
        val card = BankCard(paper = paper, colorScheme = scheme, bankBrand = null)

        assertEquals("finance", paper.tab)
        assertEquals("4276123456789012", card.number)
        assertEquals("03/25", card.validThru)
        assertEquals("IVAN PETROV", card.holderName)
        assertEquals("Salary", card.name)
        assertEquals(listOf("USD", "EUR"), card.currencies)
        // PIN and CVC stay out of the synced json unless asked for.
        assertEquals("0000", card.pin)
        assertEquals("123", card.cvc)
        assertFalse(paper.json.contains("\"pin\""))
        assertEquals("427612", BankCard.FACTORY.getBin(paper))
        assertEquals(PaymentSystem.VISA, card.paymentSystem)
    }

    @Test
    fun theBrandLookupAndTheMaskFollowTheNumber() {
        assertNull(BankCard.FACTORY.getBin(BankCard.buildPaper("c", null, null, "4276", null, null, null, null,
                listOf(), false)))
        assertEquals(PaymentSystem.MIR, PaymentSystem.detect("2201000000000000"))
        assertEquals(PaymentSystem.MASTERCARD, PaymentSystem.detect("2221000000000000"))
        assertEquals(PaymentSystem.DEFAULT, PaymentSystem.detect("4"))
        assertEquals(PaymentSystem.DEFAULT, PaymentSystem.detect("3530111333300000"))
        assertEquals(PaymentSystem.MAESTRO, PaymentSystem.detect("6762000000000000"))
    }

    @Test
    fun aCardsColoursFollowItsBankBrandAndStayReadable() {
        val dark = BankBrand("1", 0L, "Dark Bank", "logo", "#102030", "Dark Bank")
        val light = BankBrand("2", 0L, "Light Bank", "logo", "F0F0E0", "Light Bank")

        val onDark = ColorScheme.fromBankBrand(dark, resources, null)
        assertEquals(Color.parseColor("#102030"), onDark.backgroundColor)
        assertEquals(Color.WHITE, onDark.foregroundColor)
        // A colour without '#' is accepted; light cards get dark text.
        val onLight = ColorScheme.fromBankBrand(light, resources, null)
        assertEquals(Color.parseColor("#F0F0E0"), onLight.backgroundColor)
        assertEquals(false, onLight.foregroundColor == Color.WHITE)
        // A loyalty programme's colour wins over the brand's; no brand gives the red scheme.
        assertEquals(Color.parseColor("#102030"), ColorScheme.fromBankBrand(light, resources, "#102030").backgroundColor)
        assertEquals(ColorScheme.createRougeScheme(resources), ColorScheme.fromBankBrand(null, resources, null))
    }
}
