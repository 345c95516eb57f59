/*
 * Renders the first page of an in-memory PDF into a bitmap the size of that page as pdfium reports
 * it.
 */
package me.gardavia.helpers

import android.content.Context
import android.graphics.Bitmap
import com.github.barteksc.pdfviewer.source.ByteArraySource
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import jncryptor.CryptorException
import java.io.IOException

object PdfThumbnailRenderer {

    @Throws(IOException::class, CryptorException::class)
    fun renderPdfToBitmap(context: Context, pdfByteArray: ByteArray): Bitmap {
        val pdfiumCore = PdfiumCore(context)
        val pdfDocument: PdfDocument = ByteArraySource(pdfByteArray)
                .createDocument(context, pdfiumCore, null)
        pdfiumCore.openPage(pdfDocument, 0) // Select the first page of the document
        val width: Int = pdfiumCore.getPageWidth(pdfDocument, 0)
        val height: Int = pdfiumCore.getPageHeight(pdfDocument, 0)
        val bitmap: Bitmap
        try {
            // RGB_565 stores no alpha channel and uses two bytes per pixel.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height) // Render PDF to bitmap
        } finally {
            // The document is closed in finally even when bitmap creation or rendering throws; the
            // returned bitmap stays usable afterwards.
            pdfiumCore.closeDocument(pdfDocument)
        }

        return bitmap;
    }
}
