package ru.tinkoff.core.nfc;

import java.io.IOException;

/**
 * Operations see the tag connection only through this single transceive method.
 */
public interface CardChannel {

    /**
     * Выполнить transceive на заданную {@link ApduCommand}, получить в ответ {@link ApduResponse}
     */
    ApduResponse transceive(ApduCommand apduCommand)
            throws IOException, MalformedDataException;

}
