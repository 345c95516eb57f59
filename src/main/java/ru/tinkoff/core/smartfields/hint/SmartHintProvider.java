package ru.tinkoff.core.smartfields.hint;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Callers must handle null, which is returned whenever no clipboard text fits.
 */
public interface SmartHintProvider {

    /**
     * Implementation should search in clipboard for any applicable text for the smart field to turn into a hint
     *
     * @return Valid text for the smart field or null if none found
     */
    String getHintText(SmartField smartField);

}
