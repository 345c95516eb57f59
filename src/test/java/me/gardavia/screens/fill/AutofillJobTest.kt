package me.gardavia.screens.fill

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.gardavia.PasswordAutofillService
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.main.tabs.accounts.AccountsDriver
import me.gardavia.screens.main.tabs.accounts.AccountsDriver.shownTexts
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.start.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Another app's login form asks the autofill service to fill it: the service answers with an authentication,
 * which opens the picker (FillFromVkActivity); it lists the logins, and the one tapped comes back as the dataset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AutofillJobTest {

    /**
     * Runs the shared flow with the login field hinted as a username.
     */
    @Test
    fun aLoginFormOfAnotherAppIsFilledWithThePickedLogin() = fillLoginForm(View.AUTOFILL_HINT_USERNAME)

    /** The form's login field may be hinted as an e-mail address instead. */
    @Test
    fun aLoginFormWithAnEmailFieldIsFilledWithThePickedLogin() = fillLoginForm(View.AUTOFILL_HINT_EMAIL_ADDRESS)

    /**
     * Both saved logins are listed, and the second is tapped, so the dataset must hold its login
     * and password and not the first one's.
     */
    private fun fillLoginForm(loginHint: String) {
        val main = AccountsDriver.signInToPasswords(BACKEND)
        AccountsDriver.addLogin(main, "Mail", "anna@mail.example", "Anna-Mail-2024")
        AccountsDriver.addLogin(main, "Social", "anna.social", "Anna-Social-2024")

        // Another app's login form, as the platform hands it to the service.
        val form = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The hints are all the service learns about the fields; login comes first and password
        // second, the order the dataset's field ids are checked in.
        val login = EditText(form).apply { setAutofillHints(loginHint) }
        val password = EditText(form).apply { setAutofillHints(View.AUTOFILL_HINT_PASSWORD) }
        form.setContentView(LinearLayout(form).apply { addView(login); addView(password) })
        // The structure is read from the activity's views; the component name makes the form look
        // as if it came from another package.
        val structure = AssistStructure(form, true, 0).apply { setActivityComponent(ComponentName("com.example.shop", "com.example.shop.Login")) }
        var response: FillResponse? = null
        // Only onSuccess is recorded; a failure, or no call at all, leaves response null, and the
        // !! below then fails the test.
        val callback = object : IFillCallback.Stub() {
            override fun onCancellable(cancellation: ICancellationSignal?) {}
            override fun onSuccess(fill: FillResponse) { response = fill }
            override fun onFailure(requestId: Int, message: CharSequence?) {}
        }
        // The request and the callback both use id 1, and the request's single fill context is
        // focused on the login field.
        Robolectric.setupService(PasswordAutofillService::class.java).onFillRequest(
                FillRequest(1, listOf(FillContext(1, structure, login.autofillId)), emptyList(), null, 0, null, null),
                CancellationSignal(), FillCallback(callback, 1))

        // The platform starts the authentication with the form's structure added.
        response!!.authentication.sendIntent(RuntimeEnvironment.getApplication(), 0,
                Intent().putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, structure), null, null)
        // sendIntent starts the activity through the application, so the application's shadow, not
        // an activity's, holds the started intent.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FillFromVkActivity::class.java.name, started.component!!.className)
        // Building the picker from the started intent gives it the assist structure extra added
        // above.
        val picker = Robolectric.buildActivity(FillFromVkActivity::class.java, started).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.fillFromVkList)
        // Waits until both saved logins are shown, since the list may fill only after setup.
        waitFor { shownTexts(list).containsAll(listOf("anna@mail.example", "anna.social")) }
        AccountsDriver.tap(list, "anna.social")

        // The picker's result must carry a FillResponse as the authentication result, holding
        // exactly one dataset.
        val dataset = shadowOf(picker).resultIntent.getParcelableExtra<FillResponse>(AutofillManager.EXTRA_AUTHENTICATION_RESULT)!!.datasets.single()
        assertEquals(listOf(login.autofillId, password.autofillId), dataset.fieldIds)
        assertEquals(listOf("anna.social", "Anna-Social-2024"), dataset.fieldValues.map { it.textValue.toString() })
    }

    /**
     * A partner app's x-callback request whose answer links no installed app opens: the picker (from the app's start with
     * the deep link) shows the wrong-callback error, set on the main thread from the request's failed check.
     */
    @Test
    fun aPartnerRequestWithoutAnAppForItsLinksShowsTheWrongCallbackError() {
        // The deep link is handled for a signed-in user, so sign-in comes first.
        AccountsDriver.signInToPasswords(BACKEND)
        // The x-success, x-error and x-cancel links are URL-encoded inside the query and share one
        // scheme.
        val request = "vkarmaneapp://x-callback-url/v3/get_documents?x-source=Bank&x-success=examplebank%3A%2F%2Fok" +
                "&x-error=examplebank%3A%2F%2Ferror&x-cancel=examplebank%3A%2F%2Fcancel&kinds=RusNationalID&isMultichoice=false&publicKey=key"
        // Started as an ACTION_VIEW intent with the link, the way another app would open it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(request))).setup().get()
        val picker = next(splash)
        assertTrue(picker is FillFromVkActivity)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(picker.getString(R.string.fill_error_wrong_callback_message),
                ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
