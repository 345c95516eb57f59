/*
 * Turns deeplink strings into NavigationCommand values and turns Android share intents into an
 * internal import URI. screenForDeeplink reads the auth state, parses the link and picks a branch
 * from the URI host and its first path segments. Callback links go to screenForAuth, and document
 * filter links go through documentFromUri. uriFromShare resolves shared files and joins them into
 * an import_attachment URI with shareUriForFiles. That URI carries the same comma-separated
 * attachments_uris query that the import_attachment branch of screenForDeeplink splits back into a
 * list.
 */
package me.gardavia.g.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import me.gardavia.data.files.UriFileResolver
import me.gardavia.domain.auth.AuthStateResolver
import me.gardavia.domain.provider.VkDataProvider
import me.gardavia.prefill.Tag
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.fill.FillFromVkActivity
import me.gardavia.screens.import_attachment.ChooseDocumentActivity
import me.gardavia.screens.main.MainActivity

class DeeplinkIntentBuilder(
        private val provideDocsInteractor: VkDataProvider,
        private val intentFactory: StoreIntentFactory,
        private val encryptionInteractor: AuthStateResolver,
        private val fileFromUriFetcher: UriFileResolver
) {

    /**
     * Branch order matters: the "filter" and "choose_kind" checks must come before the plain
     * "documents" branch, or that branch would catch them. For example,
     * documents/filter/user/passport?version=2 gives a Tag named "passport" with version 2.
     */
    fun screenForDeeplink(deeplink: String): NavigationCommand {
        // The auth state is resolved on every call, though only the x-callback-url branch uses it.
        val encryptionState = encryptionInteractor.resolveState()

        val uri = Uri.parse(deeplink)
        return when {
            uri.host == "x-callback-url" -> screenForAuth(deeplink, encryptionState)

            uri.host == "documents" && uri.pathSegments.getOrNull(0) == "filter" -> {
                MainActivity.FACTORY.createIntent("document", codePoint = documentFromUri(uri))
            }

            uri.host == "documents" && uri.pathSegments.getOrNull(0) == "choose_kind" -> {
                MainActivity.FACTORY.createIntent("document", openPapersScreenDirectly = true)
            }

            // The first path segment becomes the item id, so documents/42?source=push opens item
            // "42" with source "push". The finance, notes and passwords branches below follow the
            // same pattern.
            uri.host == "documents" -> MainActivity.FACTORY.createIntent(
                    "document",
                    itemId = uri.pathSegments.getOrNull(0),
                    source = uri.getQueryParameter("source"))

            uri.host == "finance" -> MainActivity.FACTORY.createIntent(
                    "finance",
                    itemId = uri.pathSegments.getOrNull(0),
                    source = uri.getQueryParameter("source"))

            uri.host == "notes" -> MainActivity.FACTORY.createIntent(
                    "note",
                    itemId = uri.pathSegments.getOrNull(0),
                    source = uri.getQueryParameter("source"))

            uri.host == "passwords" -> MainActivity.FACTORY.createIntent(
                    "password",
                    itemId = uri.pathSegments.getOrNull(0),
                    source = uri.getQueryParameter("source"))

            uri.host == "import_attachment" -> {
                val attachmentsUrisString = uri.getQueryParameter("attachments_uris")
                // Splitting on commas mirrors the join in shareUriForFiles, and a missing
                // parameter gives an empty list.
                val attachmentsUris = if (attachmentsUrisString != null) attachmentsUrisString.split(",") else listOf()
                val sourcePackage = uri.getQueryParameter("source_package")
                ChooseDocumentActivity.createIntent(attachmentsUris, sourcePackage)
            }

            else -> MainActivity.FACTORY.createIntent()
        }
    }

    /**
     * SEND wraps its single stream URI, and a SEND without one yields null. SEND_MULTIPLE wraps
     * every stream URI. Any other action returns the intent's own data URI unchanged.
     */
    fun uriFromShare(context: Context, intent: Intent, packageName: String?) = when (intent.action) {
        Intent.ACTION_SEND -> {
            val fileUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            if (fileUri != null) shareUriForFiles(context, listOf(fileUri), packageName)
            else null
        }

        Intent.ACTION_SEND_MULTIPLE -> {
            val fileUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            shareUriForFiles(context, fileUris, packageName)
        }

        else -> intent.data
    }

    /**
     * When the state is AuthorizedState, the fill screen gets the raw deeplink. In every other
     * state, the provider re-encodes the link and the store intent factory wraps the result.
     */
    private fun screenForAuth(deeplink: String, encryptionState: AuthStateResolver.AuthState): NavigationCommand {
        return when (encryptionState) {
            AuthStateResolver.AuthState.AuthorizedState -> FillFromVkActivity.buildArgs(deeplink)
            else -> {
                val encodedData = provideDocsInteractor.buildDeeplink(deeplink)
                intentFactory.deepLinkIntent(deepLink = encodedData)
            }
        }
    }

    /**
     * Returns null unless the second segment is "user" and a third segment exists. The third
     * segment becomes the tag name, always with tag type "person".
     */
    private fun documentFromUri(uri: Uri): Tag? {
        if (uri.pathSegments.getOrNull(1) != "user") {
            return null
        }

        val type = uri.pathSegments.getOrNull(2) ?: return null
        // With no "version", or a non-numeric one, the default is 1.
        val version = uri.getQueryParameter("version")?.toIntOrNull() ?: 1
        val country = uri.getQueryParameter("country")

        return Tag(
                name = type,
                tagType = "person",
                version = version,
                country = country
        )
    }

    /**
     * Files that the resolver cannot resolve are dropped by mapNotNull, so the import URI may list
     * fewer entries than were shared, or none.
     */
    private fun shareUriForFiles(context: Context, list: List<Uri>, packageName: String?): Uri {
        val files = list.mapNotNull { fileFromUriFetcher.resolveFile(it, context) }
        return Uri.Builder()
                .scheme("vkarmaneapp").authority("import_attachment")
                .appendQueryParameter("attachments_uris", files.joinToString(","))
                .appendQueryParameter("source_package", packageName)
                .build()
    }
}
