/*
 * Immutable request data that pairs a policy id and a phone with an array of scanned documents,
 * each giving a type, an optional number, a file id and an extension. Constructors validate their
 * arguments eagerly through Preconditions and throw on bad input. DRIVING_LICENSE is the type that
 * the number rule compares against.
 */
package ru.tinkoff.tisdk.scan;

import ru.tinkoff.tisdk.utils.Preconditions;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class QuoteSet {

    public static final String PTS = "PTS";
    public static final String STS = "STS";
    public static final String PASSPORT = "Passport";
    public static final String DRIVING_LICENSE = "DrivingLicense";
    public static final String TECH_CARD = "TechCard";

    private final String PolicyId;
    private final String Phone;
    /**
     * Stored as given, so later changes to the caller's array show through getScanDocuments.
     */
    private final ScanDocument[] ScanDocuments;

    public QuoteSet(String policyId,
                    String phone,
                    ScanDocument[] scanDocuments) {

        Preconditions.checkArgument(StringUtilsKt.isNotBlank(policyId));
        PolicyId = policyId;

        Preconditions.checkArgument(StringUtilsKt.isNotBlank(phone));
        Phone = phone;

        Preconditions.checkNotNull(scanDocuments);
        ScanDocuments = scanDocuments;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPolicyId() {
        return PolicyId;
    }

    public ScanDocument[] getScanDocuments() {
        return ScanDocuments;
    }



    public static class ScanDocument {

        private final String DocumentType;
        private final String Number;
        private final String Extension;
        private final long Id;

        public ScanDocument(String documentType, String number, long id, String extension) {
            Preconditions.checkArgument(StringUtilsKt.isNotBlank(documentType));
            DocumentType = documentType;

            // Runs after the type check, so a blank type fails first; for example, DrivingLicense
            // with an empty number throws, PTS with number 123 throws, and PTS with a null number
            // passes.
            checkNumber(number, documentType);
            Number = number;

            Preconditions.checkArgument(StringUtilsKt.isNotBlank(extension));
            Extension = extension;

            Id = id;
        }

        // only a driving license carries a number, and it must not be empty
        private void checkNumber(String number, String documentType) {
            if (DRIVING_LICENSE.equals(documentType) && StringUtilsKt.isEmpty(number)) {
                throw new IllegalArgumentException();
            } else if (!DRIVING_LICENSE.equals(documentType) && number != null) {
                throw new IllegalArgumentException();
            }
        }

        public long getFileId() {
            return Id;
        }


        public String getExtension() {
            return Extension;
        }
    }

}
