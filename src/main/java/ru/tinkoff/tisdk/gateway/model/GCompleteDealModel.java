/*
 * Mutable holder for the values used to complete a deal: plate, sts, license, region, set and deal
 * ids, VIN, phone, premium, KBM and duration. The constructor copies each argument into the
 * matching public field, and any field can still be reassigned afterwards.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GCompleteDealModel {
    public String licencePlate;
    public String sts;
    public String license;

    public String region;
    public String SetNumber;
    public String DealId;

    public String VIN;
    public String Phone;
    public double premium;
    public double KBM;
    public int duration;


    public GCompleteDealModel(String licencePlate, String sts, String license, String region, String setNumber, String dealId, String VIN, String phone, double premium, double KBM, int duration) {
        this.licencePlate = licencePlate;
        this.sts = sts;
        this.license = license;
        this.region = region;
        SetNumber = setNumber;
        DealId = dealId;
        this.VIN = VIN;
        Phone = phone;
        this.premium = premium;
        this.KBM = KBM;
        this.duration = duration;
    }
}
