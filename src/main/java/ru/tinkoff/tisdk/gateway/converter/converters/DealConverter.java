package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.Deal;
import ru.tinkoff.tisdk.DealResult;
import ru.tinkoff.tisdk.FullQuoteData;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.gateway.model.GAddress;
import ru.tinkoff.tisdk.gateway.model.GContact;
import ru.tinkoff.tisdk.gateway.model.GDealResult;
import ru.tinkoff.tisdk.gateway.model.GPassport;
import ru.tinkoff.tisdk.gateway.model.payload.EOsagoUpdatePayload;
import ru.tinkoff.tisdk.subject.Contact;
import ru.tinkoff.tisdk.subject.Driver;
import ru.tinkoff.tisdk.subject.FullDriverLicense;
import ru.tinkoff.tisdk.subject.PartialDriverLicense;
import ru.tinkoff.tisdk.subject.Subject;
import ru.tinkoff.tisdk.utils.DateUtils;
import ru.tinkoff.tisdk.utils.Preconditions;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

/**
 * Writes server-assigned ids from the deal update response back into the FullQuoteData given here.
 * Its subjects are changed in place, and the resulting Deal is returned.
 */
public class DealConverter extends Converter<Deal, EOsagoUpdatePayload> {

    private static final String DOCUMENT_TYPE_DRIVER = "\u0412\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u0441\u043a\u043e\u0435 \u0443\u0434\u043e\u0441\u0442\u043e\u0432\u0435\u0440\u0435\u043d\u0438\u0435 \u0420\u0424 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0438 B";
    private static final String PASSPORT_TYPE_RUSSIAN = "\u041f\u0430\u0441\u043f\u043e\u0440\u0442 \u0433\u0440\u0430\u0436\u0434\u0430\u043d\u0438\u043d\u0430 \u0420\u0424";
    private static final String ADDRESS_TYPE_REGISTRATION = "\u0410\u0434\u0440\u0435\u0441 \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u0438";
    private static final String ADDRESS_TYPE_RESIDENCE = "\u0410\u0434\u0440\u0435\u0441 \u0444\u0430\u043a\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u0433\u043e \u043f\u0440\u043e\u0436\u0438\u0432\u0430\u043d\u0438\u044f";

    private final FullQuoteData fullQuoteData;

    public DealConverter(FullQuoteData fullQuoteData) {
        // Checked up front because every converted response writes into this object.
        Preconditions.checkNotNull(fullQuoteData);
        this.fullQuoteData = fullQuoteData;
    }

    @Override
    protected ServerResponse<EOsagoUpdatePayload> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<EOsagoUpdatePayload>>() {}.getType());
    }

    @Override
    protected Deal convertPayload(ServerResponse<EOsagoUpdatePayload> response) throws Exception {
        EOsagoUpdatePayload payload = response.getPayload();
        // Fails before any subject is touched, so a missing payload leaves fullQuoteData
        // unchanged.
        Preconditions.checkNotNull(payload);
        int insurerNumber = payload.Deal.InsurerNumber;
        int ownerNumber = payload.Deal.VehicleOwnerNumber;
        // Contacts are matched by subject number to the insurer or owner. Any other contact is
        // matched against drivers by name and license. Drivers with no matching contact are left
        // as they are. If several drivers match one contact, all of them receive its ids.
        for (GContact contact : payload.Deal.Contacts) {
            int subjectNumber = contact.SubjectNumber;
            if (subjectNumber == insurerNumber) {
                copyData(fullQuoteData.getInsurer(), contact);
            } else if (subjectNumber == ownerNumber) {
                copyData(fullQuoteData.getOwner(), contact);
            } else {
                // A null driver list is skipped, not treated as an error.
                if (fullQuoteData.getDrivers().getDrivers() != null) {
                    for (final Driver driver : fullQuoteData.getDrivers().getDrivers()) {
                        if (checkSamePerson(driver, contact)) {
                            // Drivers keep their own full license object; only its id is replaced
                            // from the matched document.
                            copyData(driver, contact, new DriverLicenseConverter<FullDriverLicense>() {
                                @Override
                                public FullDriverLicense convert(GPassport gPassport) throws Exception {
                                    return driver.getDriverLicense();
                                }
                            });
                        }
                    }
                }
            }
        }
        return new Deal(payload.Deal.Id, payload.Deal.SetDetails.SetNumber,
                convertResult(payload.Deal.SetDetails.OsagoQuote.Result), payload.IsRequiredDocumentsScan, payload.Deal.SetDetails.OsagoQuote.QuoteNumber);
    }

    /**
     * A driver matches only when the contact has a DOCUMENT_TYPE_DRIVER document, and the license
     * series, license number and all three names are equal. Only the first such document is
     * compared. A driver without a license throws NullPointerException here.
     */
    private boolean checkSamePerson(Driver driver, GContact contact) {
        GPassport trustedPassport = null;
        for (GPassport passport : contact.Passports != null ? contact.Passports : new GPassport[0]) {
            if (DOCUMENT_TYPE_DRIVER.equals(passport.DocumentType)) {
                trustedPassport = passport;
                break;
            }
        }
        return trustedPassport != null
                && StringUtilsKt.equals(driver.getDriverLicense().getSeries(), trustedPassport.Series)
                && StringUtilsKt.equals(driver.getDriverLicense().getNumber(), trustedPassport.Number)
                && StringUtilsKt.equals(driver.getFirstName(), contact.FirstName)
                && StringUtilsKt.equals(driver.getLastName(), contact.LastName)
                && StringUtilsKt.equals(driver.getMiddleName(), contact.MiddleName);
    }

    /**
     * Always sets the subject id. The license is replaced only when the contact has a
     * DOCUMENT_TYPE_DRIVER document; without one, the existing license stays.
     */
    private <T extends PartialDriverLicense> void copyData(Subject<T, ?> subject, GContact contact,
                                                           DriverLicenseConverter<T> driverLicenseConverter) throws Exception {
        subject.setId(contact.PublicId);
        GPassport trustedPassport = null;
        for (GPassport passport : contact.Passports != null ? contact.Passports : new GPassport[0]) {
            if (DOCUMENT_TYPE_DRIVER.equals(passport.DocumentType)) {
                trustedPassport = passport;
                break;
            }
        }
        if (trustedPassport != null) {
            // The converter decides whether a new license is built or an existing one is reused.
            // The document id is set on whichever object comes back.
            T driverLicense = driverLicenseConverter.convert(trustedPassport);
            driverLicense.setId(trustedPassport.DocumentId);
            subject.setDriverLicense(driverLicense);
        }
    }

    private DealResult convertResult(GDealResult gDealResult) {
        return new DealResult(gDealResult.PolicyStatus, gDealResult.TotalPremium);
    }

    /**
     * The insurer and owner get a new PartialDriverLicense built from the matched document, plus
     * ids for their passport and addresses.
     */
    private void copyData(Contact contact, GContact gContact) throws Exception {
        copyData(contact, gContact, new DriverLicenseConverter<PartialDriverLicense>() {
            @Override
            public PartialDriverLicense convert(GPassport trustedPassport) throws Exception {
                // A DateIssue that fails to parse propagates out of convertPayload.
                // The licence keeps series and number as one text (series first).
                return new PartialDriverLicense(
                        trustedPassport.Series + trustedPassport.Number,
                        DateUtils.parseDate(trustedPassport.DateIssue)
                );
            }
        });
        for (GPassport passport : gContact.Passports != null ? gContact.Passports : new GPassport[0]) {
            // Only the first PASSPORT_TYPE_RUSSIAN document is used. The contact must already hold
            // a passport object.
            if (PASSPORT_TYPE_RUSSIAN.equals(passport.DocumentType)) {
                contact.getPassport().setId(passport.DocumentId);
                break;
            }
        }
        for (GAddress gAddress : gContact.Addresses != null ? gContact.Addresses : new GAddress[0]) {
            // A null AddressType throws NullPointerException in this string switch, and unknown
            // types are ignored. Repeated types overwrite each other, so the last one wins.
            switch (gAddress.AddressType) {
                case ADDRESS_TYPE_REGISTRATION:
                    contact.getRegisteredAddress().setId(gAddress.AddressId);
                    break;
                case ADDRESS_TYPE_RESIDENCE:
                    contact.getHomeAddress().setId(gAddress.AddressId);
                    break;
            }
        }
    }

    /**
     * Strategy that produces the license object from the matched document.
     */
    private abstract static class DriverLicenseConverter<T extends PartialDriverLicense> {

        public abstract T convert(GPassport trustedPassport) throws Exception;

    }

}
