/*
 * Streams a local file as an OkHttp request body. Its length is the file size, and its media type
 * comes from the file name's extension through FileType. writeTo opens a fresh input stream on
 * each call, so the body can be written more than once.
 */
package ru.tinkoff.tisdk.gateway.model;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import ru.tinkoff.tisdk.utils.Preconditions;

public class FileRequestBody extends RequestBody {
    private final File file;

    public FileRequestBody(File file) {
        Preconditions.checkNotNull(file);

        this.file = file;
    }

    /**
     * The extension is everything after the last dot: "scan.pdf" and "scan.v2.pdf" both give
     * "pdf", which maps to PDF.
     */
    private FileType getFileType(File file) {
        String fileName = file.getName();
        int indexOfDot = fileName.lastIndexOf('.');

        // A name with no dot gives null, and "notes." gives the empty string. Neither matches any
        // FileType, so contentType returns null for both.
        String fileType = indexOfDot == -1 ? null : fileName.substring(indexOfDot + 1);
        return FileType.parse(fileType);
    }

    @Override public long contentLength() {
        return file.length();
    }

    @Override public MediaType contentType() {
        FileType fileType = getFileType(file);
        return fileType == null ? null : fileType.getMediaType();
    }

    public String getFileName() {
        return file.getName();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(new FileInputStream(file));
            sink.writeAll(source);
        } finally {
            // Runs whether the copy finishes or throws. source is still null here if the
            // FileInputStream constructor threw.
            Util.closeQuietly(source);
        }
    }
}
