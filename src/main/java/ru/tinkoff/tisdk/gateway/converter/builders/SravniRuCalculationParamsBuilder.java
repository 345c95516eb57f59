/*
 * Builds the JSON body of a third-party calculation request from a Vehicle and the full-quote
 * data, formatting every date as yyyy-MM-dd. The driver section lists named drivers with their
 * licenses. For a multi-drive policy, or a null driver list, it falls back to a single entry built
 * from the owner with a passport. The insurer contact carries phone, email and registered address;
 * the owner contact carries only the registered address. Query parameters are the inherited ones,
 * unchanged.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import com.google.gson.Gson;

import java.util.Map;

import ru.tinkoff.tisdk.FullQuoteData;
import ru.tinkoff.tisdk.InsuranceConditions;
import ru.tinkoff.tisdk.Vehicle;
import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.gateway.model.thirdparty.SravniRuCarDocument;
import ru.tinkoff.tisdk.gateway.model.thirdparty.SravniRuContact;
import ru.tinkoff.tisdk.gateway.model.thirdparty.SravniRuCreateCalcModel;
import ru.tinkoff.tisdk.gateway.model.thirdparty.SravniRuDriversInfo;
import ru.tinkoff.tisdk.gateway.model.thirdparty.SravniRuLicense;
import ru.tinkoff.tisdk.gateway.model.thirdparty.SravniRuPartner;
import ru.tinkoff.tisdk.gateway.model.thirdparty.SravniRuPassport;
import ru.tinkoff.tisdk.subject.Contact;
import ru.tinkoff.tisdk.subject.Drivers;
import ru.tinkoff.tisdk.subject.FullDriverLicense;
import ru.tinkoff.tisdk.subject.Insurer;
import ru.tinkoff.tisdk.subject.Subject;
import ru.tinkoff.tisdk.utils.DateUtils;
import ru.tinkoff.tisdk.vehicle.VehicleDocument;

public class SravniRuCalculationParamsBuilder extends ParamsBuilder {
    /**
     * Pattern passed to every DateUtils.formatDate call in this builder, so all dates go out in
     * year-month-day form.
     */
    private static final String SRAVNI_RU_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Vehicle properties here are sent as ids or names: maker, model and gearbox ids, plus autobox
     * and engine names.
     */
    private final Vehicle vehicle;
    private final FullQuoteData fullQuoteData;

    public SravniRuCalculationParamsBuilder(Vehicle vehicle,
                                            FullQuoteData fullQuoteData) {
        this.vehicle = vehicle;
        this.fullQuoteData = fullQuoteData;
    }

    @Override
    public String buildBodyParams() {
        Drivers drivers = fullQuoteData.getDrivers();
        VehicleDocument vehicleDocument = fullQuoteData.getVehicleDocument();
        InsuranceConditions insuranceConditions = fullQuoteData.getConditions();
        Insurer insurer = fullQuoteData.getInsurer();
        Contact owner = fullQuoteData.getOwner();

        SravniRuDriversInfo driversInfo;
        // The named branch runs only when the policy is not multi-drive and the driver list is
        // non-null. Every other case goes to the owner-based else branch.
        if (!drivers.isMultiple() && drivers.getDrivers() != null) {
            // The contacts array is sized to the driver count, so an empty driver list sends an
            // empty array.
            SravniRuContact[] contacts = new SravniRuContact[drivers.getDrivers().length];
            for (int i = 0; i < drivers.getDrivers().length; i++) {
                Subject subject = drivers.getDrivers()[i];
                // Each driver's license is cast to FullDriverLicense, so any other license type
                // throws ClassCastException. The positional nulls leave passport, phone, email and
                // address empty, and only the license is filled.
                contacts[i] = new SravniRuContact(
                        subject.getFirstName(),
                        subject.getLastName(),
                        subject.getMiddleName(),
                        DateUtils.formatDate(subject.getBirthDate(), SRAVNI_RU_DATE_FORMAT),
                        null,
                        new SravniRuLicense(
                                ((FullDriverLicense)subject.getDriverLicense()).getSeries(),
                                ((FullDriverLicense)subject.getDriverLicense()).getNumber(),
                                DateUtils.formatDate(
                                        ((FullDriverLicense)subject.getDriverLicense()).getIssueDate(),
                                        SRAVNI_RU_DATE_FORMAT)
                        ),
                        null,
                        null,
                        null
                );


            }
            driversInfo = new SravniRuDriversInfo(contacts);
        } else {
            // Fills the passport slot from the owner and leaves the license slot null, the reverse
            // of the named-driver entries above.
            driversInfo = new SravniRuDriversInfo(new SravniRuContact(
                    owner.getFirstName(),
                    owner.getLastName(),
                    owner.getMiddleName(),
                    DateUtils.formatDate(owner.getBirthDate(), SRAVNI_RU_DATE_FORMAT),
                    new SravniRuPassport(
                            owner.getPassport().getSeries(),
                            owner.getPassport().getNumber(),
                            DateUtils.formatDate(owner.getPassport().getDateIssue(), SRAVNI_RU_DATE_FORMAT)
                    ),
                    null,
                    null,
                    null,
                    null
            ));
        }

        Gson gson = new Gson();

        // The registration document type is coded 2 for STS and 1 for any other type. The
        // insurer's phone is dereferenced, so it must be set, and the phone and email slots are
        // filled only for the insurer.
        SravniRuCreateCalcModel createCalcModel = new SravniRuCreateCalcModel(
                vehicle.getProperties().getMaker().getId(),
                vehicle.getProperties().getYear().getIntValue(),
                vehicle.getProperties().getModel().getId(),
                vehicle.getProperties().getAutobox().getName(),
                vehicle.getProperties().getGearbox().getId(),
                vehicle.getProperties().getEngine().getName(),
                vehicleDocument.getVin(),
                vehicleDocument.getLicensePlate(),
                DateUtils.formatDate(insuranceConditions.getEffectiveDate(), SRAVNI_RU_DATE_FORMAT),
                new SravniRuCarDocument(
                        vehicleDocument.getSeries(),
                        vehicleDocument.getNumber(),
                        DateUtils.formatDate(vehicleDocument.getIssueDate(), SRAVNI_RU_DATE_FORMAT),
                        vehicleDocument.getTypeDocument() == VehicleDocument.TypeDocument.STS ? 2 : 1
                        ),
                new SravniRuContact(
                        insurer.getFirstName(),
                        insurer.getLastName(),
                        insurer.getMiddleName(),
                        DateUtils.formatDate(insurer.getBirthDate(), SRAVNI_RU_DATE_FORMAT),
                        new SravniRuPassport(
                                insurer.getPassport().getSeries(),
                                insurer.getPassport().getNumber(),
                                DateUtils.formatDate(insurer.getPassport().getDateIssue(), SRAVNI_RU_DATE_FORMAT)
                        ),
                        null,
                        insurer.getPhone().getValue(),
                        insuranceConditions.getEmail(),
                        insurer.getRegisteredAddress().getAddress()
                ),
                new SravniRuContact(
                        owner.getFirstName(),
                        owner.getLastName(),
                        owner.getMiddleName(),
                        DateUtils.formatDate(owner.getBirthDate(), SRAVNI_RU_DATE_FORMAT),
                        new SravniRuPassport(
                                owner.getPassport().getSeries(),
                                owner.getPassport().getNumber(),
                                DateUtils.formatDate(owner.getPassport().getDateIssue(), SRAVNI_RU_DATE_FORMAT)
                        ),
                        null,
                        null,
                        null,
                        owner.getRegisteredAddress().getAddress()
                ),
                new SravniRuPartner(),
                driversInfo

        );

        // A single Gson instance serializes the whole model; fields left null are omitted from the
        // output, which is Gson's default.
        return gson.toJson(createCalcModel);
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        // No extra query parameters are added for this request.
        return super.buildQueryParams();
    }
}
