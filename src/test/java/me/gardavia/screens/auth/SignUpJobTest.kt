package me.gardavia.screens.auth

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.auth.signup.countries.CountriesActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.more.MoreDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Sign-up from the greeting with another country picked in the picker (the phone's mask follows
 * it); a short phone keeps "Get the code" off; the full one, the SMS code and a password open Main. The
 * licence link opens the agreement's PDF that the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignUpJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun aPickedCountrysPhoneSignsUpAndOpensMain() {
        val signUp = NotesDriver.openSignUp() as SignUpActivity
        val title = signUp.findViewById<TextView>(R.id.signUpCountryTitle)
        waitFor { title.text.isNotEmpty() } // the config's default country
        val eula = signUp.findViewById<TextView>(R.id.signUpEula)
        // single() fails the test unless the licence text carries exactly one clickable span.
        val link = (eula.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        assertArrayEquals(URL(BACKEND.url() + "eula.pdf").readBytes(), MoreDriver.viewedPdf(signUp) { link.onClick(eula) })
        signUp.findViewById<View>(R.id.signUpCountry).performClick()
        val picker = next(signUp) as CountriesActivity
        val list = picker.findViewById<ListView>(R.id.countriesList)
        waitFor { list.childCount > 1 }
        // Takes the first laid-out row whose name differs from the current title, so the pick
        // really changes the country; this is why more than one row must be shown first.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.country_name).text != title.text }
        val name = row.findViewById<TextView>(R.id.country_name).text.toString()
        val code = row.findViewById<TextView>(R.id.country_phone_code).text.toString()
        // Passes the row, its adapter position and an id of 0, as the list's item click listener
        // would receive them.
        list.performItemClick(row, list.getPositionForView(row), 0)
        waitFor { picker.isFinishing }
        // Delivers the picker's result to the sign-up screen; without it the title and input keep
        // the old country.
        NotesDriver.returnTo(signUp, picker)
        val input = signUp.findViewById<EditText>(R.id.signUpInput)
        assertEquals(name, title.text.toString())
        assertTrue("${input.text} starts with $code", input.text.startsWith(code))

        // A two-digit phone is expected to leave the submit button disabled.
        input.setText("29")
        assertFalse(signUp.findViewById<View>(R.id.signUpSubmitBtn).isEnabled)
        assertEquals(MainActivity::class.java, next(NotesDriver.signUp(signUp, BACKEND)).javaClass)
    }
}
