/*
 * Carries the phone, vehicle, driver-document and pricing values of a user check as one object,
 * filled in a single constructor call. Every field is private and final, and the class has no
 * getters.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GCheckUserModel {
    private final String Phone;

    private final String EffectiveDate;
    private final int Year;
    private final String MarkModel;
    private final String Vin;
    private final String LicensePlate;
    private final String Sts;
    private final String License;
    private final String Region;
    /**
     * Kbm and Premium are doubles and Duration is an int. The constructor stores them without
     * checks, so no range is enforced here.
     */
    private final double Kbm;
    private final int Duration;
    private final double Premium;


    public GCheckUserModel(String Phone,  String EffectiveDate, int Year, String MarkModel, String Vin, String LicensePlate, String Sts, String License, String Region, double Kbm, int Duration, double Premium) {
        this.Phone = Phone;

        this.EffectiveDate = EffectiveDate;
        this.Year = Year;
        this.MarkModel = MarkModel;
        this.Vin = Vin;
        this.LicensePlate = LicensePlate;
        this.Sts = Sts;
        this.License = License;
        this.Region = Region;
        this.Kbm = Kbm;
        this.Duration = Duration;
        this.Premium = Premium;
    }
}
