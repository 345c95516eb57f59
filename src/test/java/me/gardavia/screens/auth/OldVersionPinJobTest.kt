package me.gardavia.screens.auth

import android.util.Base64
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di.modules.AppModule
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

/**
 * Issue 14, job 4: a user of the old version protected by a PIN (password type 1) types the PIN, signs up and makes
 * a new password; the old version's two notes are then on the Notes tab.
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
        val app = RuntimeEnvironment.getApplication()
        val oldPassword = Base64.encodeToString("1234".toByteArray(), Base64.NO_WRAP)
        val cipher = AppModule.createDataEncoderAlt(AppModule.createJnCryptorStrict(AppModule.createSlowKeyGenerator()))
        AppModule.createPreferenceStore(Gson(), app).apply {
            putObject("gardavia:passwordHash", cipher.hashPassword(oldPassword))
            putObject("gardavia:securitySettings", mapOf("passwordType" to 1))
        }
        val notes = listOf("Door code", "Wi-Fi").map { title ->
            JSONObject().put("uid", "old-$title").put("type", 1).put("name", title).put("notes", "from the old version")
        }
        val data = JSONObject().put("folders", JSONArray()).put("scans", JSONArray()).put("notes", JSONArray(notes))
        File(app.filesDir, "scans").apply { mkdirs() }.resolve("gardavia_data_file")
                .writeBytes(cipher.encryptData(data.toString().toByteArray(), oldPassword))

        val pin = StartApp.launch().activity as PinEntryActivity
        listOf(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4).forEach { pin.findViewById<View>(it).performClick() }
        val main = next(NotesDriver.signUp(next(pin), BACKEND)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        NotesDriver.waitFor { noteTitles(main).sorted() == listOf("Door code", "Wi-Fi") }
    }
}
