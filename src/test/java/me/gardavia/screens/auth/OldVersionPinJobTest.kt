package me.gardavia.screens.auth

import android.app.Activity
import android.content.DialogInterface
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import me.gardavia.R
import me.gardavia.StartApp
import me.gardavia.di.modules.AppModule
import me.gardavia.di2.BackendStandIn
import me.gardavia.domain.auth.PasswordHasher
import me.gardavia.screens.auth.signin.pinentry.PinEntryActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.tabs.accounts.AccountsDriver
import me.gardavia.screens.main.tabs.cards.CardsDriver
import me.gardavia.screens.main.tabs.cards.cards.BankCardView
import me.gardavia.screens.main.tabs.documents.DocumentsDriver
import me.gardavia.screens.main.tabs.documents.copies.DocumentCopiesActivity
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.next
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.returnTo
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import me.gardavia.screens.olddata.OldDataActivity
import me.gardavia.screens.photos.fullscreen.FullscreenImageActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/**
 * A user of the old version protected by a PIN (password type 1) types the PIN, signs up and makes
 * a new password; the old version's two notes are then on the Notes tab. A user with the old version's PIN session
 * (key_pin_session) is signed in by the PIN and makes the new password at once; the notes are imported likewise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class OldVersionPinJobTest {
    companion object {
        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()

        /** The old card's user, in the test that removes its old fields and in that user's fresh install after it. */
        const val OLD_CARD_PHONE = "9123488888"
    }

    @Test
    fun theOldNotesAreImportedAfterThePinAndTheNewPassword() {
        writeOldNotes(oldPin())
        val main = next(NotesDriver.signUp(next(typePin()), BACKEND)) as MainActivity
        assertOldNotes(main)
    }

    /**
     * A card, a login and a passport with fields the current forms lack, and one item of each old type that
     * has no current form of its own, are all imported; the passport's screen shows "Old data", the card's lists its
     * old fields, and their removal lasts through the sync that follows.
     */
    @Test
    fun aCardsOldFieldsAreListedAndRemoved() {
        fun item(type: Int, vararg fields: Pair<String, Any>) = JSONArray().put(JSONObject(mapOf("uid" to "old-$type",
                "type" to type, "number" to "N$type") + fields))
        val oldTypes = mapOf(106 to "ruMedicalInsurancePolicyOlds", 107 to "ruMedicalInsurancePolicyNewPapers",
                112 to "ruMarriageCertificates", 113 to "ruDiplomas", 114 to "ruDrivingLicenseNews", 115 to "ruDrivingLicenseOlds")
        writeOldData(oldPin(), JSONObject(oldTypes.map { (type, list) -> list to item(type) }.toMap())
                .put("bankCards", item(0, "number" to "4111111111111111", "notes" to "old card notes",
                        "bank" to JSONObject().put("name", "Old Bank")))
                .put("logins", item(2, "login" to "ivan", "password" to "secret", "notes" to "old login notes"))
                .put("ruPassports", item(110, "serial" to "4509", "person" to JSONObject().put("lastName", "Petrov"))))

        val main = next(NotesDriver.signUp(next(typePin()), BACKEND, OLD_CARD_PHONE)) as MainActivity
        DocumentsDriver.showTab(main)
        waitFor { DocumentsDriver.shownTexts(main).containsAll(listOf("Passport", "Medical insurance policy (before 2011)",
                "Medical insurance policy (paper)", "Marriage certificate", "Diploma", "Driver's licence", "Driver's licence (before 1999)")) }
        val passportOldData = DocumentsDriver.openDocument(main, "Passport").findViewById<View>(R.id.oldDataBtn)
        waitFor { passportOldData.isShown }
        NotesDriver.waitForSync()
        val card = openCard(CardsDriver.showTab(main))
        val oldDataButton = card.findViewById<View>(R.id.oldDataBtn)
        waitFor { oldDataButton.isShown }
        oldDataButton.performClick()
        val oldData = next(card) as OldDataActivity
        waitFor { AccountsDriver.shownTexts(oldData.window.decorView).containsAll(listOf("Notes", "old card notes", "Bank", "Old Bank")) }
        oldData.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_remove, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { oldData.isFinishing }
        waitFor { !oldDataButton.isShown }
        NotesDriver.waitForSync()
    }

    /** That user's fresh install (a new app and storage; the stand-in stays) gets the card without them. */
    @Test
    fun aCardsOldFieldsStayRemovedOnAFreshInstall() {
        val card = openCard(CardsDriver.signInToCards(BACKEND, OLD_CARD_PHONE))
        waitFor { card.findViewById<BankCardView>(R.id.bankCard).cardNumber.startsWith("4111") }
        assertFalse(card.findViewById<View>(R.id.oldDataBtn).isShown)
    }

    /** The Documents tab's copies lists an old passport's two photos; one deleted full screen is gone there. */
    @Test
    fun anOldPhotoDeletedOnTheCopiesScreenIsGone() {
        writeOldData(oldPin(), JSONObject().put("ruPassports", JSONArray().put(JSONObject(mapOf("uid" to "old-110", "type" to 110,
                "scans" to JSONArray(listOf("front", "back").map { JSONObject().put("uid", it) }))))), "front", "back")
        val main = DocumentsDriver.showTab(next(NotesDriver.signUp(next(typePin()), BACKEND)) as MainActivity)
        waitFor { DocumentsDriver.shownTexts(main).contains("Passport") }
        CardsDriver.tapMenu(DocumentsDriver.documents(main).findViewById(R.id.toolbar), R.id.action_copies)
        val copies = next(main) as DocumentCopiesActivity
        val photos = copies.findViewById<RecyclerView>(R.id.userGroupScansList) // group, the passport, its photos
        waitFor { photos.adapter!!.itemCount == 4 && photos.findViewHolderForAdapterPosition(2) != null }
        photos.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val fullscreen = next(copies) as FullscreenImageActivity
        waitFor { fullscreen.findViewById<View>(R.id.gallery_view_pager)?.isShown == true }
        CardsDriver.tapMenu(fullscreen.findViewById(R.id.gallery_view_toolbar), R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        fullscreen.onBackPressed()
        waitFor { fullscreen.isFinishing }
        returnTo(copies, fullscreen)
        waitFor { photos.adapter!!.itemCount == 3 }
    }

    /** Waits for the Finance tab's one card and opens it: its screen. */
    private fun openCard(main: MainActivity): Activity {
        waitFor { CardsDriver.cardNumbers(main).size == 1 }
        return CardsDriver.openFirst(main)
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
    private val cipher = AppModule.createLegacyDataEncoder(AppModule.createJnCryptorStrict(AppModule.createSlowKeyGenerator()))

    /**
     * What the old version left for a user protected by a PIN, in the form the code reads it: the PIN's hash and the
     * password type; the data file is to be encrypted with the returned PIN (Base64, as
     * AuthInteractor.matchesPasswordHash passes it on).
     */
    private fun oldPin(): String {
        val oldPassword = Base64.encodeToString("1234".toByteArray(), Base64.NO_WRAP)
        AppModule.createPreferenceStore(Gson(), app).apply {
            putObject("gardavia:passwordHash", cipher.hashPassword(oldPassword))
            putObject("gardavia:securitySettings", mapOf("passwordType" to 1))
        }
        return oldPassword
    }

    private fun writeOldNotes(password: String) {
        val notes = listOf("Door code", "Wi-Fi").map { title ->
            JSONObject().put("uid", "old-$title").put("type", 1).put("name", title).put("notes", "from the old version")
        }
        writeOldData(password, JSONObject().put("notes", JSONArray(notes)))
    }

    /**
     * The old version's data file of the item lists in [data] and of the scans [photos] (an item lists a scan's uid in
     * its "scans"), and each scan's picture (`img-<uid>.jpeg`), encrypted with [password].
     */
    private fun writeOldData(password: String, data: JSONObject, vararg photos: String) {
        val dir = File(app.filesDir, "scans").apply { mkdirs() }
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        val scans = photos.map { uid ->
            dir.resolve("img-$uid.jpeg").writeBytes(cipher.encryptData(jpeg, password))
            JSONObject().put("uid", uid).put("image", JSONObject().put("uid", "img-$uid"))
        }
        data.put("folders", JSONArray()).put("scans", JSONArray(scans))
        dir.resolve("gardavia_data_file").writeBytes(cipher.encryptData(data.toString().toByteArray(), password))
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
