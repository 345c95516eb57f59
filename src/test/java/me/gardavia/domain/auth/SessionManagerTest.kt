package me.gardavia.domain.auth

import me.gardavia.App
import me.gardavia.crypto.PasswordHasher
import me.gardavia.di2.BackendStandIn
import me.gardavia.domain.papers.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SessionManagerTest {
    companion object {
        @ClassRule
        @JvmField
        val server = BackendStandIn("--session-timeout", "1")
    }

    @Test
    fun anExpiredSession_isRenewedWithTheSavedPinAndTheCallRepeated() {
        val app = App[RuntimeEnvironment.getApplication()].component
        BackendStandIn.signUp(app, "+7 900 000-00-04")
        val papers = app.paperSyncApi()
        // the PIN as AuthInteractor.createSession saves it, once the storage is open, off the main thread as the app
        // does (Room refuses the main thread)
        app.storageManager.openStorage("storage secret")
        val pinHash = PasswordHasher().hash("1234")
        Executors.newSingleThreadExecutor().submit {
            app.authApi.saveMobilePin(pinHash).enqueue()
            app.sessionManager.savePinSession(pinHash)
            papers.createOrRestorePaper(Paper(json = """{"number":"1234 567890"}""", kindId = "RusPassport", tab = "documents"), false)
            val expired = app.sessionManager.getCurrentSessionId()

            Thread.sleep(1500)

            assertEquals(1, papers.fetchPrefill(null).first.papers!!.getValue("RusPassport").size)
            assertNotEquals(expired, app.sessionManager.getCurrentSessionId())
        }.get()
    }
}
