/*
 * Maps each known app-side Document class to an integer SDK type code and to a Converter that
 * turns it into an SDK BaseDocument. Both methods test the same 25 classes in the same order by
 * exact runtime class, so a class is recognized by both or by neither, and adding a class means
 * adding a branch to each. Several classes share one type code while getting distinct converters,
 * and the three bank card classes share both a code and a converter class.
 */
package me.gardavia.legacy.sdk;

import me.gardavia.legacy.main.data.BankCard;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuBirthSertificate;
import me.gardavia.legacy.main.data.RuDrivingLicense;
import me.gardavia.legacy.main.data.RuDrivingLicenseNew;
import me.gardavia.legacy.main.data.RuForeignPassport;
import me.gardavia.legacy.main.data.RuInnSertificate;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewCard;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewPaper;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyOld;
import me.gardavia.legacy.main.data.RuMilitaryId;
import me.gardavia.legacy.main.data.RuPassport;
import me.gardavia.legacy.main.data.RuPensionInsuranceCertificate;
import me.gardavia.legacy.main.data.RuVehicleSertificate;
import me.gardavia.legacy.main.data.international.Login;
import me.gardavia.legacy.main.data.kz.KzBankCard;
import me.gardavia.legacy.main.data.kz.KzDrivingLicense;
import me.gardavia.legacy.main.data.kz.KzID;
import me.gardavia.legacy.main.data.kz.KzPassport;
import me.gardavia.legacy.main.data.ru.RuDrivingLicenseOld;
import me.gardavia.legacy.main.data.ua.UaBankCard;
import me.gardavia.legacy.main.data.ua.UaBirthCertificate;
import me.gardavia.legacy.main.data.ua.UaDrivingLicense;
import me.gardavia.legacy.main.data.ua.UaIdentificationNumberReference;
import me.gardavia.legacy.main.data.ua.UaPassport;
import me.gardavia.legacy.main.data.ua.UaPensionInsuranceCertificate;
import me.gardavia.legacy.sdk.converters.BankCardConverter;
import me.gardavia.legacy.sdk.converters.Converter;
import me.gardavia.legacy.sdk.converters.LoginConverter;
import me.gardavia.legacy.sdk.converters.RuBirthCertificateConverter;
import me.gardavia.legacy.sdk.converters.RuDrivingLicenceConverter;
import me.gardavia.legacy.sdk.converters.RuDrivingLicenceNewConverter;
import me.gardavia.legacy.sdk.converters.RuDrivingLicenceOldConverter;
import me.gardavia.legacy.sdk.converters.RuForeignPassportConverter;
import me.gardavia.legacy.sdk.converters.RuINNConverter;
import me.gardavia.legacy.sdk.converters.RuMedicalInsurancePolicyNewCardConverter;
import me.gardavia.legacy.sdk.converters.RuMedicalInsurancePolicyNewPaperConverter;
import me.gardavia.legacy.sdk.converters.RuMedicalInsurancePolicyOldConverter;
import me.gardavia.legacy.sdk.converters.RuMillitaryIdConverter;
import me.gardavia.legacy.sdk.converters.RuPensionInsuranceConverter;
import me.gardavia.legacy.sdk.converters.kz.IDConverter;
import me.gardavia.legacy.sdk.converters.kz.PassportConverter;
import me.gardavia.legacy.sdk.converters.ru.VehicleCertificateConverter;
import me.gardavia.legacy.sdk.converters.ua.BirthCertificateConverter;
import me.gardavia.legacy.sdk.converters.ua.DrivingLicenceConverter;
import me.gardavia.legacy.sdk.converters.ua.IdentificationNumberConverter;
import me.gardavia.legacy.sdk.converters.ua.PensionInsuranceConverter;

/**
 * Для каждого типа документа представленного вне SDK мы должны определять его "аналог"
 */
public final class SdkBindings {

    /**
     * Compares document.getClass() with ==, so only the exact class matches: a subclass of any
     * listed class falls through to -1, and a null document throws NullPointerException on the
     * first test. Because each class appears once, branch order does not change the result. Codes
     * follow the class prefixes: Ru classes get 101 to 109, Ua classes 201 to 205, Kz classes 401
     * to 403 except KzBankCard, and the bank cards and Login get 1 and 2.
     */
    public static int getSdkDocumentType(Document document) {
        if (document.getClass() == RuDrivingLicense.class) {
            // RuDrivingLicense, RuDrivingLicenseOld and RuDrivingLicenseNew all return 102, so the
            // code alone cannot tell these three apart; getConverter still gives each its own
            // converter. For example, an RuDrivingLicenseOld instance yields 102 here and an
            // RuDrivingLicenceOldConverter there.
            return 102;
        } else if (document.getClass() == RuPensionInsuranceCertificate.class) {
            return 105;
        } else if (document.getClass() == RuMedicalInsurancePolicyNewPaper.class) {
            // 106 is also returned for RuMedicalInsurancePolicyNewCard and
            // RuMedicalInsurancePolicyOld, three classes in all.
            return 106;
        } else if (document.getClass() == KzPassport.class) {
            return 401;
        } else if (document.getClass() == KzBankCard.class) {
            // KzBankCard, BankCard and UaBankCard all return 1, making KzBankCard the one Kz class
            // outside the 401 to 403 range.
            return 1;
        } else if (document.getClass() == RuMedicalInsurancePolicyNewCard.class) {
            return 106;
        } else if (document.getClass() == RuBirthSertificate.class) {
            return 101;
        } else if (document.getClass() == RuPassport.class) {
            return 108;
        } else if (document.getClass() == UaDrivingLicense.class) {
            return 202;
        } else if (document.getClass() == RuVehicleSertificate.class) {
            return 109;
        } else if (document.getClass() == RuForeignPassport.class) {
            return 103;
        } else if (document.getClass() == UaBirthCertificate.class) {
            return 203;
        } else if (document.getClass() == Login.class) {
            return 2;
        } else if (document.getClass() == KzID.class) {
            return 403;
        } else if (document.getClass() == KzDrivingLicense.class) {
            return 402;
        } else if (document.getClass() == RuDrivingLicenseOld.class) {
            return 102;
        } else if (document.getClass() == UaPassport.class) {
            return 201;
        } else if (document.getClass() == RuInnSertificate.class) {
            return 104;
        } else if (document.getClass() == BankCard.class) {
            return 1;
        } else if (document.getClass() == RuDrivingLicenseNew.class) {
            return 102;
        } else if (document.getClass() == RuMilitaryId.class) {
            return 107;
        } else if (document.getClass() == UaIdentificationNumberReference.class) {
            return 204;
        } else if (document.getClass() == RuMedicalInsurancePolicyOld.class) {
            return 106;
        } else if (document.getClass() == UaPensionInsuranceCertificate.class) {
            return 205;
        } else if (document.getClass() == UaBankCard.class) {
            return 1;
        }
        // Reached for any class not matched above; callers get -1 rather than an exception, and
        // getConverter returns null for the same documents.
        return -1;
    }

    /**
     * возвращает конвертер для перевода вне sdk документа в подтип документов sdk
     */
    public static Converter getConverter(Document document) {
        // Returns a new converter instance on every call, chosen by the same exact-class test as
        // getSdkDocumentType, so subclasses and unlisted classes get null and a null document
        // throws NullPointerException.
        if (document.getClass() == RuDrivingLicense.class) {
            return new RuDrivingLicenceConverter();
        } else if (document.getClass() == RuPensionInsuranceCertificate.class) {
            return new RuPensionInsuranceConverter();
        } else if (document.getClass() == RuMedicalInsurancePolicyNewPaper.class) {
            return new RuMedicalInsurancePolicyNewPaperConverter();
        } else if (document.getClass() == KzPassport.class) {
            // PassportConverter here is the imported kz class; the Ru and Ua passport converters
            // share its simple name and are written with full package names below.
            return new PassportConverter();
        } else if (document.getClass() == KzBankCard.class) {
            // The same BankCardConverter class serves KzBankCard, BankCard and UaBankCard,
            // matching their shared code 1.
            return new BankCardConverter();
        } else if (document.getClass() == RuMedicalInsurancePolicyNewCard.class) {
            return new RuMedicalInsurancePolicyNewCardConverter();
        } else if (document.getClass() == RuBirthSertificate.class) {
            return new RuBirthCertificateConverter();
        } else if (document.getClass() == RuPassport.class) {
            return new me.gardavia.legacy.sdk.converters.ru.PassportConverter();
        } else if (document.getClass() == UaDrivingLicense.class) {
            // DrivingLicenceConverter is the imported ua class; the kz one with the same simple
            // name is written fully qualified for KzDrivingLicense.
            return new DrivingLicenceConverter();
        } else if (document.getClass() == RuVehicleSertificate.class) {
            return new VehicleCertificateConverter();
        } else if (document.getClass() == RuForeignPassport.class) {
            return new RuForeignPassportConverter();
        } else if (document.getClass() == UaBirthCertificate.class) {
            return new BirthCertificateConverter();
        } else if (document.getClass() == Login.class) {
            return new LoginConverter();
        } else if (document.getClass() == KzID.class) {
            return new IDConverter();
        } else if (document.getClass() == KzDrivingLicense.class) {
            return new me.gardavia.legacy.sdk.converters.kz.DrivingLicenceConverter();
        } else if (document.getClass() == RuDrivingLicenseOld.class) {
            // Each of the three Ru driving licence classes gets a separate converter even though
            // all share type code 102.
            return new RuDrivingLicenceOldConverter();
        } else if (document.getClass() == UaPassport.class) {
            return new me.gardavia.legacy.sdk.converters.ua.PassportConverter();
        } else if (document.getClass() == RuInnSertificate.class) {
            return new RuINNConverter();
        } else if (document.getClass() == BankCard.class) {
            return new BankCardConverter();
        } else if (document.getClass() == RuDrivingLicenseNew.class) {
            return new RuDrivingLicenceNewConverter();
        } else if (document.getClass() == RuMilitaryId.class) {
            return new RuMillitaryIdConverter();
        } else if (document.getClass() == UaIdentificationNumberReference.class) {
            return new IdentificationNumberConverter();
        } else if (document.getClass() == RuMedicalInsurancePolicyOld.class) {
            return new RuMedicalInsurancePolicyOldConverter();
        } else if (document.getClass() == UaPensionInsuranceCertificate.class) {
            return new PensionInsuranceConverter();
        } else if (document.getClass() == UaBankCard.class) {
            return new BankCardConverter();
        }
        // Null tells SdkHelper that no SDK form exists; it then skips conversion and serialize
        // returns null.
        return null;
    }
}
