package ru.tinkoff.core.nfc;

/**
 * Преобразует строку, полученную при считывании.
 */
public interface TextTransformer {

    /**
     * May be absent: NfcLifecycleReader's short constructor passes null instead of a transformer.
     */
    String transform(String lastResult);

}
