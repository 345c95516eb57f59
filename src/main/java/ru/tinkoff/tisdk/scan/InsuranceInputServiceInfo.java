/*
 * A contract exposing input service descriptors for driver licenses as an array, and for the
 * vehicle certificate, owner passport and insurant passport as one Info each.
 */
package ru.tinkoff.tisdk.scan;

import ru.tinkoff.tisdk.utils.Preconditions;

public interface InsuranceInputServiceInfo {

    Info[] getDriverLicenseInputInfo();

    Info getVehicleCertificateInfo();

    Info getOwnerPassportInputInfo();

    Info getInsurantPassportInfo();

    /**
     * Holds an identifier and a type, each checked as non-null before it is assigned.
     */
    class Info {

        public final String identifier;
        public final String type;

        public Info(String identifier, String type) {
            Preconditions.checkNotNull(identifier);
            this.identifier = identifier;
            Preconditions.checkNotNull(type);
            this.type = type;
        }
    }

}
