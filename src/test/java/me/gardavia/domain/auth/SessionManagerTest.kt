package me.gardavia.domain.auth

import me.gardavia.crypto.PasswordHasher
import me.gardavia.di2.BackendGraph
import me.gardavia.di2.BackendStandIn
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.PaperSyncApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    companion object {
        @ClassRule
        @JvmField
        val server = BackendStandIn("--session-timeout", "1")
    }

    @Test
    fun anExpiredSession_isRenewedWithTheSavedPinAndTheCallRepeated() {
        val app = BackendGraph()
        app.signUp("+7 900 000-00-04")
        val authApi = app.authApi()
        val papers = PaperSyncApi(app.paperApi())
        // the PIN as AuthInteractor.createSession saves it, once the storage is open, off the main thread as the app
        // does (Room refuses the main thread)
        app.storage.openStorage("storage secret")
        val pinHash = PasswordHasher().hash("1234")
        Executors.newSingleThreadExecutor().submit {
            authApi.saveMobilePin(pinHash).enqueue()
            app.sessions.savePinSession(pinHash)
            papers.createOrRestorePaper(Paper(json = """{"number":"1234 567890"}""", kindId = "RusPassport", tab = "documents"), false)
            val expired = app.sessions.getCurrentSessionId()

            Thread.sleep(1500)

            assertEquals(1, papers.fetchPrefill(null).first.papers!!.getValue("RusPassport").size)
            assertNotEquals(expired, app.sessions.getCurrentSessionId())
        }.get()
    }
}
