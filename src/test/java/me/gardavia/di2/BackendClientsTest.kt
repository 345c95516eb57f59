package me.gardavia.di2

import me.gardavia.App
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.repository.backend.network.PathNotFoundException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import okhttp3.OkHttpClient
import ru.tinkoff.tisdk.SessionProvider
import ru.tinkoff.tisdk.gateway.ApiGatewayImpl
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The app's backend clients, taken from the component App builds, against the backend stand-in: a round trip
 * each for the session, papers, blobs and config. Each test signs up its own phone number: the stand-in keeps its
 * accounts while the class runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class BackendClientsTest {
    companion object {
        /**
         * This is a class rule, so the server starts before any test instance exists and its
         * address is set before the component is read.
         */
        @ClassRule
        @JvmField
        val server = BackendStandIn("--resources", File(BackendClientsTest::class.java.getResource("/standin")!!.toURI()).path)
    }

    /**
     * Read per test instance, after the rule has started the server.
     */
    private val app = App[RuntimeEnvironment.getApplication()].component

    private fun passport(number: String) = Paper(json = """{"number":"$number"}""", kindId = "RusPassport", tab = "documents")

    @Test
    fun session_signingUpAgainBySms_reachesTheSameAccount() {
        BackendStandIn.signUp(app, "+7 900 000-00-01")
        app.paperSyncApi().createOrRestorePaper(passport("1234 567890"), false)
        val first = app.sessionManager.getCurrentSessionId()

        BackendStandIn.signUp(app, "+7 900 000-00-01")

        // A fresh sign-up yields a new session id, but the single paper created under the first
        // session is still listed, so both sessions reach one account.
        assertNotEquals(first, app.sessionManager.getCurrentSessionId())
        assertEquals(1, app.paperSyncApi().fetchPrefill(null).first.papers!!.getValue("RusPassport").size)
    }

    @Test
    fun papers_createdListedUpdatedAndDeleted() {
        BackendStandIn.signUp(app, "+7 900 000-00-02")
        val papers = app.paperSyncApi()

        val created = papers.createOrRestorePaper(passport("1234 567890"), false).paper!!
        val listed = papers.fetchPrefill(null).first.papers!!.getValue("RusPassport").single().paper!!
        assertEquals(created.paperId, listed.paperId)
        assertTrue(listed.json, listed.json.contains("1234 567890"))

        val changed = papers.updatePaper(listed.copy(json = """{"number":"4321 098765"}""")).paper!!
        assertTrue(changed.json, changed.json.contains("4321 098765"))

        papers.deletePaper(changed)
        val after = papers.fetchPrefill(null).first
        // After the delete, the papers map has no kinds left, and the deleted map names the
        // paper's id under its kind.
        assertEquals(0, after.papers!!.size)
        assertEquals(created.paperId, after.deleted!!.getValue("RusPassport").single().id)
    }

    @Test
    fun blobs_uploadedDownloadedAndDeleted() {
        BackendStandIn.signUp(app, "+7 900 000-00-03")
        val papers = app.paperSyncApi()
        val paper = papers.createOrRestorePaper(passport("1234 567890"), false).paper!!
        val scan = "not really a jpeg".toByteArray()
        // BigInteger(1, …) reads the digest as positive. The %032x format pads with leading zeros,
        // so a digest starting with a zero nibble still gives 32 hex digits.
        val md5 = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(scan)))

        // The blob is first declared with its size and MD5, then its bytes are sent. The upload
        // reports completion only when these match the declaration.
        val created = papers.createBlob("RusPassport", paper.paperId!!, scan.size.toLong(), "scans", md5, "image/jpeg")
        val uploaded = papers.uploadBlob("RusPassport", paper.paperId!!, created.id!!, "scan.jpg", scan, "scans", "image/jpeg")
        assertEquals(true, uploaded.isCompleted)

        val blob = LocalBlob(ownerUid = paper.uid, serverUid = created.id, size = scan.size.toLong(), contentType = "image/jpeg")
        // The stream is closed by use after it is read in full.
        assertArrayEquals(scan, papers.downloadBlob("RusPassport", paper.paperId!!, blob).use { it.readBytes() })

        papers.deleteBlob("RusPassport", paper.paperId!!, created.id!!, "scans")
        try {
            papers.downloadBlob("RusPassport", paper.paperId!!, blob)
            // AssertionError is not a PathNotFoundException, so it escapes the catch and fails the
            // test.
            throw AssertionError("a deleted blob was downloaded")
        } catch (expected: PathNotFoundException) {
            // PrefillVkCallExecutor turns the server's PathNotFound into this
        }
    }

    @Test
    fun config_isFetchedWithIconsForTheScreen() {
        val repository = app.configRepository()

        val config = repository.load()

        val passport = config.getFormsByName().getValue("RusPassport")
        // The xxhdpi in the expected URL follows the class's @Config qualifiers.
        assertEquals("https://acdn.vendor.example/forms/android/xxhdpi/passport.png", passport.iconUrl)
        assertEquals("https://acdn.vendor.example/forms/android/xxhdpi/identity.png",
            config.countries.single().formGroups.single().groupKey)
        assertTrue(repository.isLoaded())
    }

    @Test
    fun insuranceSdk_secondHostFollowsTheSettingAfterAnEarlierOne() {
        // an earlier stand-in's address (gone), as the SDK, set up once a process, kept it from an earlier test class
        ru.tinkoff.tisdk.gateway.Config.setBaseUrlTcs("https://127.0.0.1:1/")
        val session = object : SessionProvider { override fun getSessionId() = "" }
        val gateway = ApiGatewayImpl(OkHttpClient(), session)

        ServiceLocatorFactory.provideServiceLocator(RuntimeEnvironment.getApplication(), session, DefaultStringProvider())

        assertEquals("Москва", gateway.regionByIp())
    }
}
