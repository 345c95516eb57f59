/*
 * A contract that reports result codes for the OK and custom-action outcomes, whether a connector
 * is scanning, and which field to show next after it.
 */
package ru.tinkoff.tisdk.scan;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.input.InputServiceConnector;

public interface ScanResult {

    int resultCodeOK();

    int resultCodeCustomAction();

    boolean isScanning(InputServiceConnector connector);

    SmartField getNextShowField(InputServiceConnector connector);
}
