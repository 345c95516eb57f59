package me.gardavia.legacy.sdk.documents;

import android.content.Context;
import android.util.SparseArray;

import me.gardavia.R;
import me.gardavia.legacy.sdk.documents.international.Account;
import me.gardavia.legacy.sdk.documents.international.BankCard;
import me.gardavia.legacy.sdk.documents.kz.KzDrivingLicence;
import me.gardavia.legacy.sdk.documents.kz.KzIdentificationReference;
import me.gardavia.legacy.sdk.documents.kz.KzPassport;
import me.gardavia.legacy.sdk.documents.ru.RuBirthCertificate;
import me.gardavia.legacy.sdk.documents.ru.RuDrivingLicence;
import me.gardavia.legacy.sdk.documents.ru.RuForeignPassport;
import me.gardavia.legacy.sdk.documents.ru.RuINNCertificate;
import me.gardavia.legacy.sdk.documents.ru.RuMedicalInsurancePolicy;
import me.gardavia.legacy.sdk.documents.ru.RuMilitaryId;
import me.gardavia.legacy.sdk.documents.ru.RuPassport;
import me.gardavia.legacy.sdk.documents.ru.RuPensionInsuranceCertificate;
import me.gardavia.legacy.sdk.documents.ru.RuVehicleCertificate;
import me.gardavia.legacy.sdk.documents.ua.UaBirthCertificate;
import me.gardavia.legacy.sdk.documents.ua.UaDrivingLicence;
import me.gardavia.legacy.sdk.documents.ua.UaIdentificationNumber;
import me.gardavia.legacy.sdk.documents.ua.UaPassport;
import me.gardavia.legacy.sdk.documents.ua.UaPensionInsuranceCertificate;
import me.gardavia.legacy.sdk.utils.BiMap;

/**
 * Type codes are grouped by prefix: 1–2 are international, 101–109 are RU, 201–205 are UA and
 * 401–403 are KZ. A new type needs a constant, a name entry in ensureDocumentsTypeMap and a class
 * entry in ensureDocumentsClassMap. If the class entry is missing, its JSON deserializes as
 * UnknownDocument.
 */
public class DocumentTypes {

    /**
     * UNKNOWN is never put into either map. It only comes back from getDocumentType, and
     * getDocumentClass gives null for it.
     */
    public static final int UNKNOWN = -1;

    public static final int BANK_CARD = 1;
    public static final int ACCOUNT = 2;

    public static final int RU_BIRTH_CERTIFICATE = 101;
    public static final int RU_DRIVING_LICENSE = 102;
    public static final int RU_FOREIGN_PASSPORT = 103;
    public static final int RU_INN_CERTIFICATE = 104;
    public static final int RU_PENSION_INSURANCE_CERTIFICATE = 105;
    public static final int RU_MEDICAL_INSURANCE_POLICY = 106;
    public static final int RU_MILITARY_ID = 107;
    public static final int RU_PASSPORT = 108;
    public static final int RU_VEHICLE_CERTIFICATE = 109;

    public static final int UA_PASSPORT = 201;
    public static final int UA_DRIVING_LICENCE = 202;
    public static final int UA_BIRTH_CERTIFICATE = 203;
    public static final int UA_IDENTIFICATION_NUMBER = 204;
    public static final int UA_PENSION_INSURANCE_CERTIFICATE = 205;

    public static final int KZ_PASSPORT = 401;
    public static final int KZ_DRIVING_LICENCE = 402;
    public static final int KZ_IDENTIFICATION_REFERENCE = 403;

    /**
     * Maps backend type names, read from string resources, to type codes and back. Each name must
     * be distinct, because it is the key for its type.
     */
    private static BiMap<String, Integer> sTypeNameToType;

    /**
     * Keyed by the int type code, so lookups need no Integer boxing.
     */
    private static SparseArray<Class<? extends BaseDocument>> sTypeToDocumentClassMap;

    /**
     * Returns document type by its type name. This must be used as last resort for getting document
     * type. It's preferred to use getType() of the initialized document object. But in some cases
     * such as search or sync actual initialization of the document is not needed and we have only
     * document type string used on backend.
     * @param context Application or Activity context used to access resources.
     * @param typeName Type name defined on backend.
     * @return One of the constants defined above.
     */
    public static int getDocumentType(Context context, String typeName) {
        ensureDocumentsTypeMap(context);
        Integer type = sTypeNameToType.get(typeName);
        // A name that isn't in the map falls back to UNKNOWN instead of null.
        return (type != null) ? type : UNKNOWN;
    }

    /**
     * Returns document type name by its type. Name is the one used on backend. See notes on
     * getDocumentType() for usage.
     * @param context Application or Activity context used to access resources.
     * @param type Type of the document defined above.
     * @return Name of the document type used on backend or null if no document found by type.
     */
    public static String getDocumentName(Context context, int type) {
        ensureDocumentsTypeMap(context);
        return sTypeNameToType.getKey(type);
    }

    /**
     * Returns document class for given type.
     * @param type Type of the document.
     * @return Class representing document, or null for an unknown type.
     */
    public static Class<? extends BaseDocument> getDocumentClass(int type) {
        ensureDocumentsClassMap();
        // SparseArray.get returns null for any code that isn't listed, including UNKNOWN.
        return sTypeToDocumentClassMap.get(type);
    }

    private static void ensureDocumentsTypeMap(Context context) {
        // Built only once, with the context from the first call. Later calls reuse those resolved
        // strings whatever context they pass.
        if (sTypeNameToType == null) {
            sTypeNameToType = new BiMap<>();
            sTypeNameToType.put(context.getString(R.string.vkr_bank_card), BANK_CARD);
            sTypeNameToType.put(context.getString(R.string.vkr_account), ACCOUNT);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_birth_certificate), RU_BIRTH_CERTIFICATE);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_driving_license), RU_DRIVING_LICENSE);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_foreign_passport), RU_FOREIGN_PASSPORT);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_inn_certificate), RU_INN_CERTIFICATE);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_pension_insurance_certificate), RU_PENSION_INSURANCE_CERTIFICATE);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_medical_insurance_policy), RU_MEDICAL_INSURANCE_POLICY);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_military_id), RU_MILITARY_ID);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_passport), RU_PASSPORT);
            sTypeNameToType.put(context.getString(R.string.vkr_ru_vehicle_certificate), RU_VEHICLE_CERTIFICATE);
            sTypeNameToType.put(context.getString(R.string.vkr_ua_passport), UA_PASSPORT);
            sTypeNameToType.put(context.getString(R.string.vkr_ua_driving_licence), UA_DRIVING_LICENCE);
            sTypeNameToType.put(context.getString(R.string.vkr_ua_birth_certificate), UA_BIRTH_CERTIFICATE);
            sTypeNameToType.put(context.getString(R.string.vkr_ua_identification_number), UA_IDENTIFICATION_NUMBER);
            sTypeNameToType.put(context.getString(R.string.vkr_ua_pension_insurance_certificate), UA_PENSION_INSURANCE_CERTIFICATE);
            sTypeNameToType.put(context.getString(R.string.vkr_kz_passport), KZ_PASSPORT);
            sTypeNameToType.put(context.getString(R.string.vkr_kz_driving_licence), KZ_DRIVING_LICENCE);
            sTypeNameToType.put(context.getString(R.string.vkr_kz_identification_reference), KZ_IDENTIFICATION_REFERENCE);
        }
    }

    private static void ensureDocumentsClassMap() {
        // This must list the same types as the name map. It needs no context because it uses only
        // class literals.
        if (sTypeToDocumentClassMap == null) {
            sTypeToDocumentClassMap = new SparseArray<>();
            sTypeToDocumentClassMap.put(BANK_CARD, BankCard.class);
            sTypeToDocumentClassMap.put(ACCOUNT, Account.class);
            sTypeToDocumentClassMap.put(RU_BIRTH_CERTIFICATE, RuBirthCertificate.class);
            sTypeToDocumentClassMap.put(RU_DRIVING_LICENSE, RuDrivingLicence.class);
            sTypeToDocumentClassMap.put(RU_FOREIGN_PASSPORT, RuForeignPassport.class);
            sTypeToDocumentClassMap.put(RU_INN_CERTIFICATE, RuINNCertificate.class);
            sTypeToDocumentClassMap.put(RU_PENSION_INSURANCE_CERTIFICATE, RuPensionInsuranceCertificate.class);
            sTypeToDocumentClassMap.put(RU_MEDICAL_INSURANCE_POLICY, RuMedicalInsurancePolicy.class);
            sTypeToDocumentClassMap.put(RU_MILITARY_ID, RuMilitaryId.class);
            sTypeToDocumentClassMap.put(RU_PASSPORT, RuPassport.class);
            sTypeToDocumentClassMap.put(RU_VEHICLE_CERTIFICATE, RuVehicleCertificate.class);
            sTypeToDocumentClassMap.put(UA_PASSPORT, UaPassport.class);
            sTypeToDocumentClassMap.put(UA_DRIVING_LICENCE, UaDrivingLicence.class);
            sTypeToDocumentClassMap.put(UA_BIRTH_CERTIFICATE, UaBirthCertificate.class);
            sTypeToDocumentClassMap.put(UA_IDENTIFICATION_NUMBER, UaIdentificationNumber.class);
            sTypeToDocumentClassMap.put(UA_PENSION_INSURANCE_CERTIFICATE, UaPensionInsuranceCertificate.class);
            sTypeToDocumentClassMap.put(KZ_PASSPORT, KzPassport.class);
            sTypeToDocumentClassMap.put(KZ_DRIVING_LICENCE, KzDrivingLicence.class);
            sTypeToDocumentClassMap.put(KZ_IDENTIFICATION_REFERENCE, KzIdentificationReference.class);
        }
    }
}
