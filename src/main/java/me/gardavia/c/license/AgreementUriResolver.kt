package me.gardavia.c.license

import android.net.Uri
import android.os.Build
import io.reactivex.exceptions.CompositeException
import me.gardavia.model.ConfigFacade
import java.io.File

/**
 * The class is responsible for resolving uri of license agreement file
 */
class AgreementUriResolver(
    private val configInteractor: ConfigFacade,
    private val downloadInteractor: AgreementDownloader
) {

    /**
     *  Return uri of agreement file if file exists on disk, otherwise load it and save to disk
     * @throws Throwable onError if some error occurred while downloading agreement file
     */
    fun resolveUri(): Uri {
        val pdfUrl = configInteractor.locale

        return try {
            // Blocks the calling thread until the file is found on disk or has been downloaded and
            // saved.
            toUri(downloadInteractor.loadAgreement(pdfUrl).blockingGet())
        } catch (e: CompositeException) {
            // When errors were combined into a CompositeException, the first one is rethrown so
            // the caller sees the underlying cause instead of the wrapper.
            throw e.exceptions[0] ?: e
        }
    }

    /**
     * Content uri on Nougat and above, file uri below.
     */
    private fun toUri(agreement: Pair<Uri, File>) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        agreement.first
    } else {
        Uri.fromFile(agreement.second)
    }
}
