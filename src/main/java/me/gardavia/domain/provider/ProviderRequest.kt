/*
 * Turns an incoming deep link into a request and validates it, reporting the first failed check as
 * a numeric status. The companion's parse takes the version and action from the first two path
 * segments and everything else from query parameters. checkStatus then runs the private checks
 * against the fixed lists in the companion. Deeplink validation needs a Context because each
 * callback link is resolved to an installed activity.
 */
package me.gardavia.domain.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import me.gardavia.api.storage.model.DocumentTypes

class ProviderRequest(
    private val version: String?,
    private val action: String?,
    val source: String?,
    val successDeeplink: String?,
    val errorDeeplink: String?,
    val cancelDeeplink: String?,
    val kinds: Set<String>,
    val multichoice: Boolean?,
    val publicKey: String?
) {

    /**
     * Fails when kinds is empty, when any kind is outside documentTypes, or when isMultichoice or
     * publicKey was missing from the query.
     */
    private val areKindsValid: Boolean
        get() = kinds.isNotEmpty()
            && kinds.all { it in documentTypes }
            && multichoice != null
            && publicKey != null

    private val isActionSupported: Boolean
        get() = action != null && action in supportedActions

    private val isVersionSupported: Boolean
        get() = version != null && version in supportedVersions

    /**
     * Each callback link must resolve to an activity through the package manager, so a link that
     * no installed app can open makes the request invalid.
     */
    private fun areDeeplinksValid(context: Context): Boolean {
        if (source.isNullOrBlank() || successDeeplink.isNullOrBlank() ||
            errorDeeplink.isNullOrBlank() || cancelDeeplink.isNullOrBlank()
        ) return false

        val packageManager = context.packageManager

        val successApp = Intent(Intent.ACTION_VIEW).let {
            it.data = Uri.parse(successDeeplink)
            it.resolveActivity(packageManager)
        } ?: return false

        val errorApp = Intent(Intent.ACTION_VIEW).let {
            it.data = Uri.parse(errorDeeplink)
            it.resolveActivity(packageManager)
        } ?: return false

        val cancelApp = Intent(Intent.ACTION_VIEW).let {
            it.data = Uri.parse(cancelDeeplink)
            it.resolveActivity(packageManager)
        } ?: return false

        // All three callbacks must land in one package, so the success, error and cancel results
        // go back to the same caller.
        if (successApp.packageName != errorApp.packageName ||
            successApp.packageName != cancelApp.packageName
        ) return false

        // Only the success link's scheme is matched against allowedSchemes; the other two links
        // are tied to it by the package check above.
        if (Uri.parse(successDeeplink).scheme !in allowedSchemes) return false
        return true
    }

    // Returns -1 for a valid request, otherwise the code of the first failed check.
    fun checkStatus(context: Context): Int {
        // The order decides the code: a request with unresolvable links and an unsupported version
        // reports 3, not 1.
        return when {
            !areDeeplinksValid(context) -> 3
            !isVersionSupported -> 1
            !isActionSupported -> 2
            !areKindsValid -> 4
            else -> -1
        }
    }

    companion object {
        private val allowedSchemes = listOf(
            "examplebank",
            "examplekids",
            "exampleinvesting",
            "com.example.sme",
            "examplemcp",
            "examplec2c",
            "goabroad",
            "examplemobile",
            "examplepartner",
            "vkarmanesdkexample"
        )

        private val documentTypes = listOf(
            "RusNationalID",
            "RusDriversLic",
            "RusDriversLicOld",
            "RusDriversLicOldest",
            "RusInternationalID",
            "RusSNILS",
            "RusINN",
            "RusBirthCert",
            "RusMedIns",
            "RusVehicleRegID",
            "RusPTS",
            "RusOSAGO",
            "RusKASKO",
            "RusMilitaryCard"
        ) + DocumentTypes.cardTypes

        private val supportedVersions = listOf("v3")

        private val supportedActions = listOf("get_documents")

        fun parse(data: String): ProviderRequest {
            val uri = Uri.parse(data)

            // Fewer than two segments throws instead of returning a status, so callers must catch
            // this before checkStatus can run.
            if (uri.pathSegments.size < 2) {
                throw IllegalStateException("Uri is wrong. Path segments count is: ${uri.pathSegments.size}")
            }

            // For kinds=RusINN,RusSNILS this gives two kinds. A missing parameter gives an empty
            // list, and an empty value gives one blank kind; both lead to status 4.
            val kinds = Uri.decode(uri.getQueryParameter("kinds"))
                ?.split(",")
                ?: emptyList()
            // Any value other than "true", ignoring case, becomes false; only a missing parameter
            // leaves null.
            val multichoice = Uri.decode(uri.getQueryParameter("isMultichoice"))?.toBoolean()
            val publicKey = Uri.decode(uri.getQueryParameter("publicKey"))

            val kindSet = kinds.toSet()

            return ProviderRequest(
                version = Uri.decode(uri.pathSegments[0]),
                action = Uri.decode(uri.pathSegments[1]),
                source = Uri.decode(uri.getQueryParameter("x-source")),
                successDeeplink = Uri.decode(uri.getQueryParameter("x-success")),
                errorDeeplink = Uri.decode(uri.getQueryParameter("x-error")),
                cancelDeeplink = Uri.decode(uri.getQueryParameter("x-cancel")),
                kinds = kindSet,
                multichoice = multichoice,
                publicKey = publicKey
            )
        }
    }
}
