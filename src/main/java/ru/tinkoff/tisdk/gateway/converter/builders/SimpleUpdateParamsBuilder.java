/*
 * Builds the JSON request body for a rate-only update of an insurance quote. It combines the
 * vehicle from the quick-quote data with the insurer, owner, drivers and conditions from the
 * full-quote data. buildBodyParams first puts the insurer into the contact list. It then either
 * links the owner to the insurer's subject number or adds the owner as a second contact. Named
 * drivers are merged into matching contacts or appended as new ones. Merging writes subject
 * numbers back into the owner and Driver objects, and the GQuote and the top-level model then read
 * those numbers.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.tinkoff.tisdk.FullQuoteData;
import ru.tinkoff.tisdk.InsuranceConditions;
import ru.tinkoff.tisdk.QuickQuoteData;
import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.gateway.model.GAddress;
import ru.tinkoff.tisdk.gateway.model.GContact;
import ru.tinkoff.tisdk.gateway.model.GContactPassport;
import ru.tinkoff.tisdk.gateway.model.GDriver;
import ru.tinkoff.tisdk.gateway.model.GDrivers;
import ru.tinkoff.tisdk.gateway.model.GInsuranceQuote;
import ru.tinkoff.tisdk.gateway.model.GMultidrive;
import ru.tinkoff.tisdk.gateway.model.GNamedDrivers;
import ru.tinkoff.tisdk.gateway.model.GPassport;
import ru.tinkoff.tisdk.gateway.model.GPhone;
import ru.tinkoff.tisdk.gateway.model.GQuote;
import ru.tinkoff.tisdk.gateway.model.GSetDetails;
import ru.tinkoff.tisdk.gateway.model.GSimpleUpdateModel;
import ru.tinkoff.tisdk.gateway.model.GTechInspectionInfo;
import ru.tinkoff.tisdk.gateway.model.GVehicleDetails;
import ru.tinkoff.tisdk.gateway.model.GVehicleDocument;
import ru.tinkoff.tisdk.gateway.model.GVehicleLegalInfo;
import ru.tinkoff.tisdk.gateway.model.GVehicleReferenceDetails;
import ru.tinkoff.tisdk.gateway.model.GVehicleReferenceInfo;
import ru.tinkoff.tisdk.subject.Contact;
import ru.tinkoff.tisdk.subject.Driver;
import ru.tinkoff.tisdk.subject.Drivers;
import ru.tinkoff.tisdk.subject.Insurer;
import ru.tinkoff.tisdk.subject.Subject;
import ru.tinkoff.tisdk.utils.CommonUtils;
import ru.tinkoff.tisdk.utils.DateUtils;
import ru.tinkoff.tisdk.utils.StringUtilsKt;
import ru.tinkoff.tisdk.vehicle.VehicleDocument;

public class SimpleUpdateParamsBuilder extends ParamsBuilder {
    /**
     * Query key set to "true" by buildQueryParams on top of whatever the base builder returns.
     */
    private static final String KEY_RATE_ONLY = "rateOnly";

    /**
     * Only the vehicle is read from the quick-quote data: its reference details, vehicle id, model
     * year and price.
     */
    protected QuickQuoteData data;
    protected VehicleDocument vehicleDocument;
    protected Insurer insurer;
    protected Contact owner;
    protected Drivers drivers;
    protected InsuranceConditions conditions;
    private String dealId;
    private String marketingChannel;

    /**
     * Every full-quote part is read here, so fullQuoteData must be non-null. The objects are kept
     * by reference, so the subject numbers that buildBodyParams assigns land on the caller's owner
     * and Driver objects.
     */
    public SimpleUpdateParamsBuilder(QuickQuoteData quickQuoteData, FullQuoteData fullQuoteData, String dealId, String marketingChannel) {
        this.data = quickQuoteData;
        this.vehicleDocument = fullQuoteData.getVehicleDocument();
        this.insurer = fullQuoteData.getInsurer();
        this.owner = fullQuoteData.getOwner();
        this.drivers = fullQuoteData.getDrivers();
        this.conditions = fullQuoteData.getConditions();
        this.dealId = dealId;
        this.marketingChannel = marketingChannel;
    }

    /**
     * Matches an existing gateway contact to a driver by formatted birth date and by first, last
     * and middle name only. Documents and addresses are not compared, so two people with the same
     * names and birth date count as one person.
     */
    private boolean checkSamePerson(GContact contact, Subject subject) {
        if (!StringUtilsKt.equals(contact.BirthDate, DateUtils.formatDate(subject.getBirthDate()))) {
            return false;
        }

        if (!StringUtilsKt.equals(contact.FirstName, subject.getFirstName())) {
            return false;
        }

        if (!StringUtilsKt.equals(contact.LastName, subject.getLastName())) {
            return false;
        }

        if (!StringUtilsKt.equals(contact.MiddleName, subject.getMiddleName())) {
            return false;
        }

        return true;
    }

    /**
     * The phones array holds zero or one entry depending on whether the insurer has a phone. The
     * email comes from the insurance conditions, not from the insurer.
     */
    private GContact createContact(Insurer insurer, InsuranceConditions insuranceConditions) {
        List<GPhone> phones = new ArrayList<>();

        if (insurer.getPhone() != null) {
            phones.add(new GPhone(insurer.getPhone().getValue(), insurer.getPhone().getType()));
        }

        return createContact(insurer)
                .setPhones(phones.toArray(new GPhone[phones.size()]))
                .setEmail(insuranceConditions.getEmail());
    }

    /**
     * Reads the driver's subject number as it stands at call time, so it must run after
     * mergeDriver, which may replace that number with a matched contact's.
     */
    private GDriver createDriver(Driver driver) {
        return new GDriver(driver.getSubjectNumber(), DateUtils.formatDate(driver.getDriverLicense().getFirstYearIssueDate()));
    }

    /**
     * The passport entry always comes first and is required. The category-B license entry is added
     * second, only when the contact has a license.
     */
    private GPassport[] createPassports(Contact contact) {
        List<GPassport> passports = new ArrayList<>();
        passports.add(new GContactPassport(contact.getPassport().getSeries(), contact.getPassport().getNumber(), DateUtils.formatDate(contact.getPassport().getDateIssue()), contact.getPassport().getId()));

        if (contact.getDriverLicense() != null) {
            passports.add(new GPassport("Водительское удостоверение РФ категории B", contact.getDriverLicense().getSeries(), contact.getDriverLicense().getNumber(), DateUtils.formatDate(contact.getDriverLicense().getIssueDate()), contact.getDriverLicense().getId()));
        }

        return passports.toArray(new GPassport[passports.size()]);
    }

    /**
     * Attaches a named driver's license to an existing contact, or appends a new license-only
     * contact. In either case the driver ends up with the subject number of the contact that
     * represents it.
     */
    private void mergeDriver(List<GContact> contacts, Driver driver) {
        boolean contactIsFounded = false;

        // Only the first matching contact is updated; the break below stops the search.
        for (GContact contact : contacts) {
            if (!checkSamePerson(contact, driver)) {
                continue;
            }

            List<GPassport> passports = new ArrayList<>();

            boolean licenseIsFounded = false;

            // Documents of other types are dropped
            for (GPassport passport : contact.Passports) {
                // Rebuilds the document list: citizen-passport entries are kept as they are. A
                // license entry takes its series, number and issue date from the driver but keeps
                // the contact's existing DocumentId, so the gateway updates that document in place
                // rather than creating a new one.
                switch (passport.DocumentType) {
                    case "Паспорт гражданина РФ":
                        passports.add(passport);
                        break;

                    case "Водительское удостоверение РФ категории B":
                        passports.add(new GPassport("Водительское удостоверение РФ категории B", driver.getDriverLicense().getSeries(), driver.getDriverLicense().getNumber(), DateUtils.formatDate(driver.getDriverLicense().getIssueDate()), passport.DocumentId));
                        licenseIsFounded = true;
                        break;
                }
            }

            // The contact had no license entry, so one is appended using the driver license's own
            // id.
            if (!licenseIsFounded) {
                passports.add(new GPassport("Водительское удостоверение РФ категории B", driver.getDriverLicense().getSeries(), driver.getDriverLicense().getNumber(), DateUtils.formatDate(driver.getDriverLicense().getIssueDate()), driver.getDriverLicense().getId()));
            }

            contact
                    .setDateOfFIDL(DateUtils.formatDate(driver.getDriverLicense().getFirstYearIssueDate()))
                    .setPassports(passports.toArray(new GPassport[passports.size()]));

            contactIsFounded = true;
            // Links the driver to the merged contact so that createDriver emits the same subject
            // number.
            driver.setSubjectNumber(contact.SubjectNumber);
            break;
        }

        // The new contact stays in the list, so a later driver with the same names and birth date
        // merges into it instead of being added twice.
        if (!contactIsFounded) {
            contacts.add(createContact(driver));
        }
    }


    @Override
    public String buildBodyParams() {
        List<GContact> contacts = new ArrayList<>();

        // The insurer is always the first contact, so owner and driver matching can find it.
        contacts.add(createContact(insurer, conditions));

        // On a full match the owner borrows the insurer's subject number and no second contact is
        // added. The model's owner reference then points at the insurer contact.
        if (checkSamePerson(owner, insurer)) {
            owner.setSubjectNumber(insurer.getSubjectNumber());
        } else {
            contacts.add(createContact(owner));
        }

        GDrivers gDrivers;

        // Multi-drive policies send an empty GMultidrive, and their drivers are neither merged nor
        // listed.
        if (drivers.isMultiple()) {
            gDrivers = new GMultidrive();
        } else {
            List<GDriver> gDriverList = new ArrayList<>();

            // A null driver list gives GNamedDrivers an empty array rather than failing.
            if (this.drivers.getDrivers() != null) {
                for (Driver driver : this.drivers.getDrivers()) {
                    // Merge first, then build: the order lets createDriver pick up the subject
                    // number set during the merge.
                    mergeDriver(contacts, driver);
                    gDriverList.add(createDriver(driver));
                }
            }

            gDrivers = new GNamedDrivers(gDriverList.toArray(new GDriver[gDriverList.size()]));
        }

        // The insurer and owner subject numbers appear both at the top level and inside the quote,
        // and both places read the values after any owner linking done above.
        return new Gson().toJson(new GSimpleUpdateModel(contacts.toArray(new GContact[contacts.size()]),
                insurer.getSubjectNumber(),
                owner.getSubjectNumber(),
                new GSetDetails(new GInsuranceQuote(new GQuote(gDrivers,
                        DateUtils.formatDate(conditions.getEffectiveDate()),
                        DateUtils.formatDate(conditions.getExpirationDate()),
                        insurer.getSubjectNumber(),
                        owner.getSubjectNumber(),
                        marketingChannel
                ))),
                new GVehicleDetails(
                        new GVehicleReferenceInfo(
                                new GVehicleReferenceDetails(data.getVehicle()),
                                data.getVehicle().getDetails().getVehicleId()),
                        createLegalInfo()),
                dealId));
    }

    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        // Base query parameters are kept; rateOnly overwrites any existing value under that key.
        Map<String, String> queries = super.buildQueryParams();
        queries.put(KEY_RATE_ONLY, String.valueOf(true));
        return queries;
    }

    /**
     * Always returns exactly two entries, registered address at index 0 and home address at index
     * 1. Both addresses must be non-null.
     */
    protected GAddress[] createAddresses(Contact contact) {
        GAddress[] gAddresses = new GAddress[2];
        GAddress registratedAddress = new GAddress(
                contact.getRegisteredAddress().getRegionKladr(),
                contact.getRegisteredAddress().getCity(),
                contact.getRegisteredAddress().getCityKladr(),
                contact.getRegisteredAddress().getPopulatedCenter(),
                contact.getRegisteredAddress().getPopulatedCenterKladr(),
                "Адрес регистрации",
                contact.getRegisteredAddress().getStreet(),
                contact.getRegisteredAddress().getStreetKladr(),
                contact.getRegisteredAddress().getFormattedBuilding(),
                contact.getRegisteredAddress().getFlat());
        // The address id is set after construction because the GAddress constructor takes no id.
        registratedAddress.AddressId = contact.getRegisteredAddress().getId();

        GAddress homeAddress = new GAddress(
                contact.getHomeAddress().getRegionKladr(),
                contact.getHomeAddress().getCity(),
                contact.getHomeAddress().getCityKladr(),
                contact.getHomeAddress().getPopulatedCenter(),
                contact.getHomeAddress().getPopulatedCenterKladr(),
                "Адрес фактического проживания",
                contact.getHomeAddress().getStreet(),
                contact.getHomeAddress().getStreetKladr(),
                contact.getHomeAddress().getFormattedBuilding(),
                contact.getHomeAddress().getFlat());
        homeAddress.AddressId = contact.getHomeAddress().getId();

        gAddresses[0] = registratedAddress;
        gAddresses[1] = homeAddress;

        return gAddresses;
    }

    /**
     * Combines the vehicle's model year and price from the quick quote with the VIN, plate and
     * registration document from the full quote. The region of use comes from the owner's
     * home-address region KLADR code.
     */
    protected GVehicleLegalInfo createLegalInfo() {
        GVehicleLegalInfo gVehicleLegalInfo = new GVehicleLegalInfo();
        gVehicleLegalInfo.setYear(data.getVehicle().getProperties().getYear().getIntValue())
                .setVIN(vehicleDocument.getVin());

        // Technical inspection info is attached only when its expiration date is present; the
        // inspection number is sent alongside it.
        if (conditions.getExpirationDC() != null) {
            gVehicleLegalInfo.TechInspectionInfo = new GTechInspectionInfo(conditions.getNumberDC(), DateUtils.formatDate(conditions.getExpirationDC()));
        }

        // The cost is cast to int, which drops any fractional part of the price.
        return gVehicleLegalInfo.setVehicleDocument(new GVehicleDocument[]{new GVehicleDocument(vehicleDocument.getTypeDocument().toString(),
                        vehicleDocument.getSeries(), vehicleDocument.getNumber(), DateUtils.formatDate(vehicleDocument.getIssueDate()))})
                .setVehicleCost((int) data.getVehicle().getDetails().getPrice())
                .setVehicleUseRegion(CommonUtils.getRegionFromKladr(owner.getHomeAddress().getRegionKladr()))
                .setRegistrationNumber(vehicleDocument.getLicensePlate());
    }

    /**
     * Stricter than the GContact overload: besides names and birth date, the home address,
     * registered address and passport must also be equal by equals. The owner's addresses and
     * passport must be non-null.
     */
    private boolean checkSamePerson(Contact owner, Insurer insurer) {
        if (!StringUtilsKt.equals(DateUtils.formatDate(owner.getBirthDate()), DateUtils.formatDate(insurer.getBirthDate()))) {
            return false;
        }

        if (!StringUtilsKt.equals(owner.getFirstName(), insurer.getFirstName())) {
            return false;
        }

        if (!StringUtilsKt.equals(owner.getLastName(), insurer.getLastName())) {
            return false;
        }

        if (!StringUtilsKt.equals(owner.getMiddleName(), insurer.getMiddleName())) {
            return false;
        }

        if (!owner.getHomeAddress().equals(insurer.getHomeAddress())) {
            return false;
        }

        if (!owner.getRegisteredAddress().equals(insurer.getRegisteredAddress())) {
            return false;
        }

        if (!owner.getPassport().equals(insurer.getPassport())) {
            return false;
        }

        return true;
    }

    /**
     * Owner-style contact: common subject fields plus the two addresses and the passport/license
     * list. No phones are set.
     */
    private GContact createContact(Contact contact) {
        return createContact((Subject) contact)
                .setAddresses(createAddresses(contact))
                .setPassports(createPassports(contact));
    }

    /**
     * Shared base for every contact. The subject's gender must be non-null because toString is
     * called on it.
     */
    private GContact createContact(Subject subject) {
        return new GContact()
                .setPublicId(subject.getId())
                .setSubjectNumber(subject.getSubjectNumber())
                .setFirstName(subject.getFirstName())
                .setLastName(subject.getLastName())
                .setMiddleName(subject.getMiddleName())
                .setGender(subject.getGender().toString())
                .setBirthDate(DateUtils.formatDate(subject.getBirthDate()));
    }

    /**
     * License-only contact for a driver not found among the existing contacts. It gets empty phone
     * and address arrays and one category-B license entry, and its DateOfFIDL is set from the
     * first license issue date.
     */
    private GContact createContact(Driver driver) {
        return createContact((Subject)driver)
                .setPhones(new GPhone[0])
                .setAddresses(new GAddress[0])
                .setPassports(new GPassport[]{new GPassport("Водительское удостоверение РФ категории B",
                        driver.getDriverLicense().getSeries(),
                        driver.getDriverLicense().getNumber(),
                        DateUtils.formatDate(driver.getDriverLicense().getIssueDate()),
                        driver.getDriverLicense().getId()
                )})
                .setDateOfFIDL(DateUtils.formatDate(driver.getDriverLicense().getFirstYearIssueDate()));
    }
}
