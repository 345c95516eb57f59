/*
 * Maps integer document type codes to concrete Document classes and plugs that map into Gson. When
 * reading, a stored JSON object's "type" member picks the class it is read into. When writing, a
 * document's getType() code picks the class it is written as. Codes with no registered class
 * travel as UnknownDocument, which keeps the raw JSON object and writes it back unchanged. A
 * comparator for ordering documents by index is also provided.
 */
package me.gardavia.legacy.main.data;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Comparator;

import me.gardavia.legacy.main.data.international.Login;
import me.gardavia.legacy.main.data.international.Notes;
import me.gardavia.legacy.main.data.kz.KzBankCard;
import me.gardavia.legacy.main.data.kz.KzDrivingLicense;
import me.gardavia.legacy.main.data.kz.KzID;
import me.gardavia.legacy.main.data.kz.KzPassport;
import me.gardavia.legacy.main.data.ru.RuDrivingLicenseOld;
import me.gardavia.legacy.main.data.ru.RuKasko;
import me.gardavia.legacy.main.data.ua.UaBankCard;
import me.gardavia.legacy.main.data.ua.UaBirthCertificate;
import me.gardavia.legacy.main.data.ua.UaDrivingLicense;
import me.gardavia.legacy.main.data.ua.UaIdentificationNumberReference;
import me.gardavia.legacy.main.data.ua.UaMarriageCertificate;
import me.gardavia.legacy.main.data.ua.UaPassport;
import me.gardavia.legacy.main.data.ua.UaPensionInsuranceCertificate;

public class Documents {

    /**
     * Bidirectional registry: forward lookups turn a code into a class, and inverse lookups turn a
     * class back into its code. Values must be unique, because HashBiMap throws
     * IllegalArgumentException when a class already present is put under a second code, and that
     * would fail class initialisation.
     */
    static final BiMap<Integer, Class<? extends Document>> sTypeToDocumentClassMap;
    static {
        // Entries are not in numeric order, and that is harmless because every lookup is by key. A
        // repeated code would silently replace the earlier class.
        sTypeToDocumentClassMap = HashBiMap.create();
        sTypeToDocumentClassMap.put(110, RuPassport.class);
        sTypeToDocumentClassMap.put(0, BankCard.class);
        sTypeToDocumentClassMap.put(1, Notes.class);
        sTypeToDocumentClassMap.put(2, Login.class);
        sTypeToDocumentClassMap.put(100, RuBirthSertificate.class);
        sTypeToDocumentClassMap.put(101, RuDrivingLicense.class);
        sTypeToDocumentClassMap.put(102, RuForeignPassport.class);
        sTypeToDocumentClassMap.put(103, RuInnSertificate.class);
        sTypeToDocumentClassMap.put(108, RuMedicalInsurancePolicyNewCard.class);
        sTypeToDocumentClassMap.put(107, RuMedicalInsurancePolicyNewPaper.class);
        sTypeToDocumentClassMap.put(106, RuMedicalInsurancePolicyOld.class);
        sTypeToDocumentClassMap.put(109, RuMilitaryId.class);
        sTypeToDocumentClassMap.put(105, RuPensionInsuranceCertificate.class);
        sTypeToDocumentClassMap.put(104, RuVehicleInsurancePolicy.class);
        sTypeToDocumentClassMap.put(111, RuVehicleSertificate.class);
        sTypeToDocumentClassMap.put(112, RuMarriageCertificate.class);
        sTypeToDocumentClassMap.put(113, RuDiploma.class);
        sTypeToDocumentClassMap.put(114, RuDrivingLicenseNew.class);
        sTypeToDocumentClassMap.put(115, RuDrivingLicenseOld.class);
        sTypeToDocumentClassMap.put(116, RuKasko.class);
        sTypeToDocumentClassMap.put(201, UaBankCard.class);
        sTypeToDocumentClassMap.put(204, UaDrivingLicense.class);
        sTypeToDocumentClassMap.put(203, UaIdentificationNumberReference.class);
        sTypeToDocumentClassMap.put(200, UaPassport.class);
        sTypeToDocumentClassMap.put(202, UaPensionInsuranceCertificate.class);
        sTypeToDocumentClassMap.put(205, UaBirthCertificate.class);
        sTypeToDocumentClassMap.put(206, UaMarriageCertificate.class);
        sTypeToDocumentClassMap.put(400, KzPassport.class);
        sTypeToDocumentClassMap.put(401, KzBankCard.class);
        sTypeToDocumentClassMap.put(402, KzID.class);
        sTypeToDocumentClassMap.put(403, KzDrivingLicense.class);
    }

    /**
     * Orders documents by ascending getIndex(), returning -1, 0 or 1 from comparisons rather than
     * a difference, so no subtraction can overflow.
     */
    public static final Comparator<Document> INDEX_COMPARATOR = new Comparator<Document>() {

        @Override
        public final int compare(final Document a, final Document b) {
            return (a.getIndex() < b.getIndex()) ? -1 : ((a.getIndex() == b.getIndex()) ? 0 : 1);
        }
    };

    public static class Serializer implements JsonSerializer<Document> {

        @Override
        public JsonElement serialize(final Document document, final Type type,
                                     final JsonSerializationContext jsonSerializationContext) {
            JsonElement result;
            // Unregistered documents are written as the JSON object they were read from, so fields
            // this code has no class for survive a read and write.
            if (document instanceof UnknownDocument) {
                result = UnknownDocument.class.cast(document).getJDocument();
            } else {
                // The target class comes from the document's type code via getClass, not from its
                // Java runtime class; a code missing from the registry resolves to
                // UnknownDocument.class.
                result = jsonSerializationContext.serialize(document, Documents.getClass(document.getType()));
            }
            return result;
        }
    }

    public static class Deserializer implements JsonDeserializer<Document> {

        @Override
        public Document deserialize(final JsonElement json, final Type type,
                                    final JsonDeserializationContext jsonDeserializationContext) throws
                                                                                                 JsonParseException {
            // Requires a JSON object with a numeric "type" member: for example type 101
            // deserializes into RuDrivingLicense, while 999 takes the UnknownDocument branch.
            final JsonObject jDocument = json.getAsJsonObject();
            final Class<? extends Document> classType = Documents.getClass(jDocument.get("type").getAsInt());
            if (classType == UnknownDocument.class) {
                return new UnknownDocument(jDocument);
            }
            return jsonDeserializationContext.deserialize(json, classType);
        }
    }

    /**
     * Never returns null: getClass(100) gives RuBirthSertificate.class, and an unregistered code
     * such as 999 gives UnknownDocument.class.
     */
    public static Class<? extends Document> getClass(final int type) {
        final Class<? extends Document> result = sTypeToDocumentClassMap.get(type);
        return (result == null) ? UnknownDocument.class : result;
    }

    /**
     * Inverse lookup that returns null for any class not registered, including
     * UnknownDocument.class, which has no entry.
     */
    public static Integer getDocumentType(Class<? extends Document> clazz){
        return sTypeToDocumentClassMap.inverse().get(clazz);
    }

    /**
     * Returns the 31 registered codes in the map's hash iteration order, which is not numeric
     * order; callers needing sorted codes must sort the array.
     */
    public static Integer[] getAllDocumentTypes(){
        return sTypeToDocumentClassMap.keySet().toArray(new Integer[0]);
    }
}
