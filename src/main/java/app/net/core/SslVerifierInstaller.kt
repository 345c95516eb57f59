/*
 * Installs pin checking into an OkHttp client and attaches the issue fragment to an activity.
 * installInterceptors copies the client, puts the header interceptor first and adds one shared
 * PinsInterceptor as a network interceptor. It then raises the global isInstalled flag.
 * obtainNotifier finds or adds the fragment by tag and wires in the notifier and router on every
 * call.
 */
package app.net.core

import androidx.fragment.app.FragmentActivity
import n.a.b.k.interceptors.PinsInterceptor
import n.a.b.k.interceptors.SslIssueHeaderInterceptor
import app.net.lifecycle.PinsProvider
import app.net.model.AppRouter
import app.net.model.SslIssueFragment
import app.net.model.SslIssueNotifier
import okhttp3.OkHttpClient

class SslVerifierInstaller internal constructor(
    private val connectionVerifier: ConnectionVerifier,
    private val issueStatus: SslIssueStatus,
    private val notifier: SslIssueNotifier,
    private val router: AppRouter,
    private val pinsProvider: PinsProvider
) {
    private val interceptor by lazy(LazyThreadSafetyMode.NONE) {
        // Created lazily once and reused by every client this instance installs into.
        PinsInterceptor(connectionVerifier, pinsProvider)
    }

    fun resetVerifier() {
        connectionVerifier.reset()
    }

    fun installInterceptors(okHttpClient: OkHttpClient): OkHttpClient {
        val clientBuilder = okHttpClient.newBuilder()
        // Index 0 puts it ahead of any interceptors the client already had.
        clientBuilder.interceptors().add(0, SslIssueHeaderInterceptor(issueStatus, pinsProvider))
        clientBuilder.addNetworkInterceptor(interceptor)
        isInstalled = true
        return clientBuilder.build()
    }

    fun obtainNotifier(
        activity: FragmentActivity,
        logoutEnabled: Boolean = true
    ): SslIssueFragment {
        val fm = activity.supportFragmentManager
        // Reuses the fragment found under this tag, so logoutEnabled applies only when a new
        // fragment is created.
        var notifier = fm.findFragmentByTag("core_ssl_issue_notifier") as SslIssueFragment?
        if (null == notifier) {
            notifier = SslIssueFragment.newInstance(logoutEnabled)
            fm.beginTransaction()
                .add(notifier, "core_ssl_issue_notifier")
                .commit()
        }
        return notifier.let {
            it.notifier = this.notifier
            it.router = router
            it
        }
    }

    companion object {
        /**
         * Never reset to false; ConnectionVerifier reads it to decide whether to print stack
         * traces.
         */
        var isInstalled = false
            private set
    }
}
