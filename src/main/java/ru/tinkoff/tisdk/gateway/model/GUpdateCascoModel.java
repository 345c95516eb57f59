/*
 * Carries an update of an existing KASKO request: its id, the applicant's name parts, phone,
 * region and source, plus deal details built from GCascoContact and GCascoVehicleWrap arrays.
 */
package ru.tinkoff.tisdk.gateway.model;

/**
 * Body of a KASKO request update.
 */
public class GUpdateCascoModel {

    private final String RequestId;
    private final String FirstName;
    private final String LastName;
    private final String MiddleName;
    private final String Phone;
    private final String Region;
    private final String Source;
    /**
     * The contacts inside DealDetails are separate objects; nothing here keeps them in step with
     * the top-level name and phone fields.
     */
    private final GCascoDealDetails DealDetails;

    public GUpdateCascoModel(String requestId, String firstName, String lastName, String middleName, String phone,
                             String region, String source, GCascoDealDetails dealDetails) {
        RequestId = requestId;
        FirstName = firstName;
        LastName = lastName;
        MiddleName = middleName;
        Phone = phone;
        Region = region;
        Source = source;
        DealDetails = dealDetails;
    }
}
