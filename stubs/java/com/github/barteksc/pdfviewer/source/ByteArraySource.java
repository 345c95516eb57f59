// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer, not served): a PDF held in memory, opened
// with Pdfium.
package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public class ByteArraySource implements DocumentSource {
    private final byte[] data;

    public ByteArraySource(byte[] data) {
        this.data = data;
    }

    @Override
    public PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        return core.newDocument(data, password);
    }
}
