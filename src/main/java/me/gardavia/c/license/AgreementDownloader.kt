/*
 * Returns the license agreement PDF as a Uri and File pair, downloading it once and reusing the
 * saved file afterwards. loadAgreement checks the fixed local file. When the file is absent, it
 * downloads the URL, writes the bytes and emits the same pair, and it turns write failures into
 * UnknownException.
 */
package me.gardavia.c.license

import android.content.Context
import android.net.Uri
import io.reactivex.Single
import me.gardavia.R
import me.gardavia.helpers.FileStorage
import me.gardavia.repository.backend.exceptions.UnknownException
import me.gardavia.repository.backend.services.auth.FileDownloadApi
import java.io.File
import java.io.IOException

/**
 * Responsible for downloading and saving license agreement file
 */
class AgreementDownloader(
    private val licenseAgreementApi: FileDownloadApi,
    private val context: Context
) {

    private val agreementFile: Pair<Uri, File>
        get() {
            return FileStorage.createFileUri(context, PDF_AGREEMENT_FILE_NAME)
        }

    /**
     * Loads license agreement file unless it is already saved
     */
    fun loadAgreement(pdfUrl: String): Single<Pair<Uri, File>> {
        // Read once so the same pair is checked, written and emitted.
        val agreementFile = agreementFile

        // Any file already at this path is returned without a network call, whatever its contents.
        return if (agreementFile.second.exists()) {
            Single.just(agreementFile)
        } else {
            licenseAgreementApi.downloadFile(pdfUrl)
                .flatMap { response ->
                    val body = response.body()

                    try {
                        // A null body throws NullPointerException, which this catch does not
                        // handle, so RxJava delivers it to the subscriber as the error.
                        agreementFile.second.saveFile(body!!.bytes())
                    } catch (e: IOException) {
                        return@flatMap Single.error<Pair<Uri, File>>(
                            UnknownException(context.getString(R.string.error_unknown))
                        )
                    }
                    Single.just(agreementFile)
                }
        }
    }

    private fun File.saveFile(bytes: ByteArray) {
        writeBytes(bytes)
    }

    private companion object {
        private const val PDF_AGREEMENT_FILE_NAME = "gardavia_agreement_file"
    }
}
