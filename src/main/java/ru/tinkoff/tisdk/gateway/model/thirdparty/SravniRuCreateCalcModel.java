/*
 * Request model for creating a calculation: vehicle data, policy start date, car document, insurer
 * and owner contacts, partner data and drivers, all set once by the constructor.
 */
package ru.tinkoff.tisdk.gateway.model.thirdparty;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class SravniRuCreateCalcModel {
    private final String BrandId;
    private final int Year;
    private final String ModelId;
    private final String BodyName;

    // Fixed at 10 for every instance; the constructor offers no way to change it.
    private final int UsageMonthsPerYear = 10;//default value
    private final String Transmission;

    private final String EngineSp;
    private final String Vin;
    private final String CarNumber;

    private final String PolicyStartDate;

    private final SravniRuCarDocument CarDocument;
    private final SravniRuContact Insurer, Owner;
    private final SravniRuPartner Partner;
    private final SravniRuDriversInfo DriversInfo;

    // Insurer and Owner are separate arguments and may refer to the same contact object.
    public SravniRuCreateCalcModel(final String BrandId, final int Year, final String ModelId, final String BodyName, final String Transmission,
                                   final String EngineSp, final String Vin, final String StateNumber, final String PolicyStartDate,
                                   final SravniRuCarDocument CarDocument, final SravniRuContact Insurer, final SravniRuContact Owner,
                                   final SravniRuPartner Partner, final SravniRuDriversInfo DriversInfo) {
        this.BrandId = BrandId;
        this.Year = Year;
        this.ModelId = ModelId;
        this.BodyName = BodyName;
        this.Transmission = Transmission;
        this.EngineSp = EngineSp;
        this.Vin = Vin;
        // The StateNumber argument is stored under the CarNumber field.
        this.CarNumber = StateNumber;
        this.PolicyStartDate = PolicyStartDate;
        this.CarDocument = CarDocument;
        this.Insurer = Insurer;
        this.Owner = Owner;
        this.Partner = Partner;
        this.DriversInfo = DriversInfo;
    }
}
