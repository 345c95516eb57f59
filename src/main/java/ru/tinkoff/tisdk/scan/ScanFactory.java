/*
 * A contract for a scanning feature: whether it is enabled, the ScanResult, ScanningHandler and
 * InsuranceInputServiceInfo it supplies, and the creation of an InputServiceConnector for an
 * activity and its service info.
 */
package ru.tinkoff.tisdk.scan;

import android.app.Activity;

import ru.tinkoff.core.smartfields.input.InputServiceConnector;
import ru.tinkoff.core.smartfields.input.InputServiceInfo;

public interface ScanFactory {

    boolean isEnabled();

    ScanResult scanResult();

    ScanningHandler scanningHandler();

    InsuranceInputServiceInfo insuranceInputServiceInfo();

    InputServiceConnector create(final Activity activity, final InputServiceInfo info);
}
