/*
 * Plain int codes for each kind of document, grouped by country. Russian types use the 100s,
 * Ukrainian the 200s and Kazakh the 400s, while notes, logins and the Russian bank card use low
 * codes.
 */
package me.gardavia.legacy.main.data.constant;

public class DocumentType {
    public static final int LOGIN = 2;
    public static final int NOTES = 1;

    public static final int RU_BIRTH_CERTIFICATE = 100;
    public static final int RU_DRIVING_LICENSE = 101;
    public static final int RU_FOREIGN_PASSPORT = 102;
    public static final int RU_INN_CERTIFICATE = 103;
    /**
     * RU_KASKO is 116, after RU_DRIVING_LICENSE_OLD; a new Russian type needs the next free value.
     */
    public static final int RU_KASKO = 116;
    public static final int RU_VEHICLE_INSURANCE_POLICY = 104;
    public static final int RU_PENSION_INSURANCE_CERTIFICATE = 105;
    public static final int RU_MEDICAL_INSURANCE_POLICY_OLD = 106;
    public static final int RU_MEDICAL_INSURANCE_POLICY_NEW_PAPER = 107;
    public static final int RU_MEDICAL_INSURANCE_POLICY_NEW_CARD = 108;
    public static final int RU_MILITARY_ID = 109;
    public static final int RU_PASSPORT = 110;
    public static final int RU_VEHICLE_CERTIFICATE = 111;
    public static final int RU_MARRIAGE_CERTIFICATE = 112;
    public static final int RU_DIPLOMA = 113;
    public static final int RU_DRIVING_LICENSE_NEW = 114;
    public static final int RU_DRIVING_LICENSE_OLD = 115;

    /**
     * The Russian bank card is 0, outside the 100 range.
     */
    public static final int RU_BANK_CARD = 0;

    public static final int UA_PASSPORT = 200;
    public static final int UA_BANK_CARD = 201;
    public static final int UA_PENSION_INSURANCE_CERTIFICATE = 202;
    public static final int UA_IDENTIFICATION_NUMBER_REFERENCE = 203;
    public static final int UA_DRIVING_LICENSE = 204;
    public static final int UA_BIRTH_CERTIFICATE = 205;
    public static final int UA_MARRIAGE_CERTIFICATE = 206;

    public static final int KZ_PASSPORT = 400;
    public static final int KZ_BANK_CARD = 401;
    public static final int KZ_IDENTIFICATION_REFERENCE = 402;
    public static final int KZ_DRIVING_LICENSE = 403;
}
