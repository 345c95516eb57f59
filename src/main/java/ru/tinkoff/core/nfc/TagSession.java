/*
 * Runs a tag operation over an IsoDep connection. Execute connects to the tag, passes the
 * connection to the operation as its card channel and always closes it afterwards. Close errors
 * are swallowed, so the operation's own result or exception wins. One connection object is created
 * per session and reused across calls.
 */
package ru.tinkoff.core.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

public class TagSession {

    public static class IsoDepTagConnection implements TagConnection {
        IsoDep isoDep;

        @Override
        public void connect(Tag tag) throws IOException {
            isoDep = IsoDep.get(tag);
            // IsoDep.get returns null for tags without ISO-DEP support, and this is reported as an
            // IOException.
            if (isoDep == null) throw new IOException("tag not supported");
            // Sets a 500 ms transceive timeout before connecting.
            isoDep.setTimeout(500);
            isoDep.connect();
        }

        @Override
        public void close() throws IOException {
            if (isoDep != null) {
                isoDep.close();
            }
        }

        @Override
        public ApduResponse transceive(ApduCommand apduCommand) throws IOException, MalformedDataException {
            return ApduResponse.parse(isoDep.transceive(apduCommand.toBytes()), apduCommand.responseType);
        }
    }

    /**
     * Выполняет заданную операцию над заданным пассивным Nfc тэгом
     */
    public <T> T execute(Tag tag, TagOperation<T> op)
            throws MalformedDataException, IOException, ImperfectAlgorithmException {
        TagConnection connection = getConnection();

        try {
            connection.connect(tag);
            return op.perform(connection);
        } finally {
            try {
                connection.close();
            } catch (IOException ignore) {
            }
        }
    }

    public TagConnection getConnection() {
        return connection;
    }

    private TagConnection connection = new IsoDepTagConnection();
}
