package me.gardavia.screens.auth

import android.util.Base64
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di.modules.AppModule
import me.gardavia.domain.auth.PasswordHasher
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.auth.signin.pinentry.PinEntryActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import org.json.JSONArray
import org.json.JSONObject
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/**
 * Issue 14, job 4: a user of the old version protected by a PIN (password type 1) types the PIN, signs up and makes
 * a new password; the old version's two notes are then on the Notes tab. A user with the old version's PIN session
 * (key_pin_session) is signed in by the PIN and makes the new password at once; the notes are imported likewise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OldVersionPinJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }

    @Test
    fun theOldNotesAreImportedAfterThePinAndTheNewPassword() {
        // What the old version left, in the form the code reads it: the PIN's hash and the password type, and the
        // data file encrypted with the PIN (Base64, as AuthInteractor.matchesPasswordHash passes it on).
        val oldPassword = Base64.encodeToString("1234".toByteArray(), Base64.NO_WRAP)
        AppModule.createPreferenceStore(Gson(), app).apply {
            putObject("gardavia:passwordHash", cipher.hashPassword(oldPassword))
            putObject("gardavia:securitySettings", mapOf("passwordType" to 1))
        }
        writeOldNotes(oldPassword)

        val main = next(NotesDriver.signUp(next(typePin()), BACKEND)) as MainActivity
        assertOldNotes(main)
    }

    @Test
    fun aPinSessionUsersNotesAreImportedAfterThePinAndTheNewPassword() {
        // The old version's sign-up and PIN on the server, made as it made them; it kept the session XORed with the
        // PIN's hash (key_pin_session) and its data file encrypted with the key the server keeps for the user.
        fun get(path: String) = JSONObject(URL(BACKEND.url() + path).readText())
        val session = get("v1/session").getString("payload")
        val ticket = get("v1/sign_up?phone=9123499999&sessionid=$session").getString("operationTicket")
        val code = get("get_sms/?sessionid=$session").getJSONArray("payload").getJSONObject(0).getString("value")
        val key = get("v1/confirm?initialOperationTicket=$ticket&initialOperation=sign_up&confirmationType=SMSBYID" +
                "&secretValue=$code").getJSONObject("payload").getString("key")
        val hash = PasswordHasher.hashPin("1234")
        get("v1/mobile_save_pin?pinHash=$hash&sessionid=$session")
        AppModule.createPreferenceStore(Gson(), app).putString("key_pin_session", Base64.encodeToString(
                PasswordHasher.xorBytes(session.toByteArray(), hash.toByteArray()), Base64.NO_WRAP))
        writeOldNotes(key)

        // no sign-up: the PIN signs the user in, and the new password is made next
        val main = next(NotesDriver.makePassword(next(typePin()))) as MainActivity
        assertOldNotes(main)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val cipher = AppModule.createDataEncoderAlt(AppModule.createJnCryptorStrict(AppModule.createSlowKeyGenerator()))

    private fun writeOldNotes(password: String) {
        val notes = listOf("Door code", "Wi-Fi").map { title ->
            JSONObject().put("uid", "old-$title").put("type", 1).put("name", title).put("notes", "from the old version")
        }
        val data = JSONObject().put("folders", JSONArray()).put("scans", JSONArray()).put("notes", JSONArray(notes))
        File(app.filesDir, "scans").apply { mkdirs() }.resolve("gardavia_data_file")
                .writeBytes(cipher.encryptData(data.toString().toByteArray(), password))
    }

    private fun typePin(): PinEntryActivity {
        val pin = StartApp.launch().activity as PinEntryActivity
        listOf(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4).forEach { pin.findViewById<View>(it).performClick() }
        return pin
    }

    private fun assertOldNotes(main: MainActivity) {
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        NotesDriver.waitFor { noteTitles(main).sorted() == listOf("Door code", "Wi-Fi") }
    }
}
