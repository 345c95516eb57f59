/*
 * Holds the driver list and the driver-amount mode, which depends on which constructor is used.
 */
package ru.tinkoff.tisdk.gateway.model.thirdparty;

@SuppressWarnings("unused")
public class SravniRuDriversInfo {
    private static final int DRIVERS_AMOUNT_LIMITED = 0;
    private static final int DRIVERS_AMOUNT_UNLIMITED = 1;

    private final SravniRuContact[] Drivers;
    private final int DriverAmount;

    /**
     * A single driver sets the mode to unlimited.
     */
    public SravniRuDriversInfo(final SravniRuContact driver) {
        this.Drivers = new SravniRuContact[]{driver};
        DriverAmount = DRIVERS_AMOUNT_UNLIMITED;
    }

    /**
     * An array sets the mode to limited; the array reference is stored as passed.
     */
    public SravniRuDriversInfo(final SravniRuContact[] drivers) {
        this.Drivers = drivers;
        DriverAmount = DRIVERS_AMOUNT_LIMITED;
    }
}
