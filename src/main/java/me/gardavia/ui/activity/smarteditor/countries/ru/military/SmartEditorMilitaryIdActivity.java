/*
 * Edits a Russian military ID record through a form of smart fields described by a JSON config.
 * The activity overrides hooks of SmartEditorBaseActivity. bindFields looks up every field by key
 * and caches it. createDocument makes a blank RuMilitaryId carrying the default name. fillFields
 * copies a stored document into the fields, and collectDocument builds a new RuMilitaryId with the
 * same uid from what the fields hold. The cached fields are shared state, so bindFields has to run
 * before fillFields, collectDocument, updateScanCount or getPhotoField use them. List choices are
 * saved as integer codes and read back as list indexes.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.military;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMilitaryId;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.Reserve;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.types.PhotoField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.types.DateField;
import ru.tinkoff.core.smartfields.types.ListField;

public class SmartEditorMilitaryIdActivity extends SmartEditorBaseActivity {

    /**
     * Every field reference below stays null until bindFields assigns it.
     */
    private ScansField scansField;
    private SmartField<String> documentName;
    private SmartField<String> series;
    private SmartField<String> number;
    private SmartField<String> surname;
    private SmartField<String> name;
    private SmartField<String> patronymic;
    private PhotoField photoField;
    private SmartField<String> placeIssued;
    private DateField dateOfIssued;
    private SmartField<String> vusNumber;
    private SmartField<String> vusCode;
    private SmartField<String> militaryRank;
    private SmartField<String> whoWasAwarded;
    private ListField reserveCategory;
    private ListField accountingGroup;
    private ListField category;
    private SmartField<String> orderNumber;
    private DateField dateOrder;
    private SmartField<String> composition;
    private SmartField<String> commissariat;
    private DateField dateOfBirth;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_military_id_name_default_value);
    }

    @Override protected final String getConfigPath() {
        return "smartfields/ru/militaryid.json";
    }

    /**
     * Each lookup is cast to the type this class expects, so a field registered under a key with
     * another type fails here with ClassCastException. The document name is preset so that a new
     * record shows the default title, and fillFields replaces it only when the stored name is
     * non-null.
     */
    @Override protected final void bindFields() {
        documentName = (SmartField<String>) SmartField.findByKey("document_name");
        scansField = (ScansField) SmartField.findByKey("document_scans");
        series = (SmartField<String>) SmartField.findByKey("series");
        number = (SmartField<String>) SmartField.findByKey("number");
        surname = (SmartField<String>) SmartField.findByKey("surname");
        name = (SmartField<String>) SmartField.findByKey("name");
        patronymic = (SmartField<String>) SmartField.findByKey("patronymic");
        photoField = (PhotoField) SmartField.findByKey("photo");
        placeIssued = (SmartField<String>) SmartField.findByKey("place_issued");
        vusNumber = (SmartField<String>) SmartField.findByKey("vus_number");
        vusCode = (SmartField<String>) SmartField.findByKey("vus_code");
        militaryRank = (SmartField<String>) SmartField.findByKey("military_rank");
        whoWasAwarded = (SmartField<String>) SmartField.findByKey("who_was_awarded");
        orderNumber = (SmartField<String>) SmartField.findByKey("order_number");
        reserveCategory = (ListField) SmartField.findByKey("reserve_category");
        accountingGroup = (ListField) SmartField.findByKey("accounting_group");
        composition = (SmartField<String>) SmartField.findByKey("composition");
        category = (ListField) SmartField.findByKey("category");
        commissariat = (SmartField<String>) SmartField.findByKey("commissariat");
        dateOfBirth = (DateField) SmartField.findByKey("date_of_birth");
        dateOfIssued = (DateField) SmartField.findByKey("date_of_issued");
        dateOrder = (DateField) SmartField.findByKey("date_order");

        documentName.setValue(getString(R.string.ru_military_id_name_default_value));
    }

    /**
     * The default name matches the one bindFields puts into the document name field, so a blank
     * record and a blank form start with the same title.
     */
    @Override protected final Document createDocument() {
        RuMilitaryId document = new RuMilitaryId();
        document.name = getString(R.string.ru_military_id_name_default_value);
        return document;
    }

    @Override protected final void updateScanCount(Document document) {
        scansField.setValue(document.scans.size());
    }

    /**
     * person, vus, rank, rank.order and reserve are dereferenced without checks, so the document
     * must carry all of them. Text fields take the stored values as they are, including null.
     */
    @Override protected final void fillFields(Document document) {
        RuMilitaryId ruMilitaryId = (RuMilitaryId) document;
        if (ruMilitaryId.name != null) {
            documentName.setValue(ruMilitaryId.name);
        }
        series.setValue(ruMilitaryId.serial);
        number.setValue(ruMilitaryId.number);
        surname.setValue(ruMilitaryId.person.lastName);
        name.setValue(ruMilitaryId.person.firstName);
        patronymic.setValue(ruMilitaryId.person.middleName);
        if (ruMilitaryId.person.photo != null) {
            photoField.setPhotoUid(ruMilitaryId.person.photo.getUid());
        }
        placeIssued.setValue(ruMilitaryId.deliveredBy);
        vusNumber.setValue(ruMilitaryId.vus.number);
        vusCode.setValue(ruMilitaryId.vus.code);
        militaryRank.setValue(ruMilitaryId.rank.rank);
        whoWasAwarded.setValue(ruMilitaryId.rank.awardedBy);
        orderNumber.setValue(ruMilitaryId.rank.order.number);
        // The stored code is used as an index into the list items, so code 2 selects the third
        // item. A null code leaves the list selection as it was.
        if (ruMilitaryId.reserve.categoryCode != null) {
            reserveCategory.setValue(reserveCategory.getItems().get(ruMilitaryId.reserve.categoryCode));
        }
        if (ruMilitaryId.reserve.groupCode != null) {
            accountingGroup.setValue(accountingGroup.getItems().get(ruMilitaryId.reserve.groupCode));
        }
        composition.setValue(ruMilitaryId.reserve.staff);
        // suitabilityCode is read here as a list index, while collectDocument stores the selected
        // item's code parsed as an int. The two agree only when each item's code equals its
        // position.
        if (ruMilitaryId.suitabilityCode != null) {
            category.setValue(category.getItems().get(ruMilitaryId.suitabilityCode));
        }
        commissariat.setValue(ruMilitaryId.commissariat);
        dateOfBirth.setDate(ruMilitaryId.person.birthDate);
        dateOfIssued.setDate(ruMilitaryId.getDeliveryDate());
        dateOrder.setDate(ruMilitaryId.rank.order.date);
    }

    /**
     * Starts from a fresh RuMilitaryId that carries the uid of the passed-in document, so anything
     * not assigned below comes from that constructor rather than from the old record. The photo is
     * carried over from the old document instead of being read from photoField.
     */
    @Override protected final Document collectDocument(Document emptyDocument) {
        RuMilitaryId oldDocument = (RuMilitaryId) emptyDocument;
        RuMilitaryId document = new RuMilitaryId(emptyDocument.getUid());

        document.name = documentName.getValue();
        document.serial = series.getValue();
        document.number = number.getValue();
        document.person.lastName = surname.getValue();
        document.person.firstName = name.getValue();
        document.person.middleName = patronymic.getValue();
        document.person.photo = oldDocument.getPhoto();
        document.deliveredBy = placeIssued.getValue();
        document.vus.number = vusNumber.getValue();
        document.vus.code = vusCode.getValue();
        document.rank.rank = militaryRank.getValue();
        document.rank.awardedBy = whoWasAwarded.getValue();
        document.rank.order.number = orderNumber.getValue();
        // Integer.parseInt throws NumberFormatException if the selected item's code is not a
        // decimal number.
        if (category.getSelectedItem() != null) {
            document.suitabilityCode = Integer.parseInt(category.getSelectedItem().getCode());
        }
        // The saved code is the position of the Reserve.CategoryCode constant whose toString
        // equals the selected item's text. For example, a match on the third constant stops the
        // loop at 2, and 2 is stored. fillFields reads this number back as a list index, so the
        // form round-trips only when the list items follow the enum order.
        if (reserveCategory.getSelectedItem() != null) {
            String selected = reserveCategory.getSelectedItem().toString();
            int categoryCode;
            int len = Reserve.CategoryCode.values().length;
            for (categoryCode = 0; categoryCode < len; categoryCode++) {
                if (selected != null &&
                        selected.equals(Reserve.CategoryCode.values()[categoryCode].toString())) {
                    break;
                }
            }
            // an unmatched selection falls back to the first reserve category
            if (categoryCode == len) {
                categoryCode = Reserve.CategoryCode.ReserveCategory1.ordinal();
            }
            document.reserve.categoryCode = categoryCode;
        }
        // Same matching as for the reserve category, here against the Reserve.GroupCode constants.
        // The resulting position is what fillFields uses as the accounting group list index.
        if (accountingGroup.getSelectedItem() != null) {
            String selected = accountingGroup.getSelectedItem().toString();
            int groupCode;
            int len = Reserve.GroupCode.values().length;
            for (groupCode = 0; groupCode < len; groupCode++) {
                if (selected != null &&
                        selected.equals(Reserve.GroupCode.values()[groupCode].toString())) {
                    break;
                }
            }
            // an unmatched selection falls back to the RA group
            if (groupCode == len) {
                groupCode = Reserve.GroupCode.ReserveGroupRA.ordinal();
            }
            document.reserve.groupCode = groupCode;
        }
        document.reserve.staff = composition.getValue();
        document.commissariat = commissariat.getValue();
        // An empty date field leaves that date as the new document has it, rather than overwriting
        // it.
        if (dateOfBirth.getDate() != null) {
            document.person.birthDate = new DateWithFormatting(dateOfBirth.getDate());
        }
        if (dateOfIssued.getDate() != null) {
            document.setDeliveryDate(new DateWithFormatting(dateOfIssued.getDate()));
        }
        if (dateOrder.getDate() != null) {
            document.rank.order.date = new DateWithFormatting(dateOrder.getDate());
        }
        return document;
    }

    /**
     * Returns null when the document has no photo attached.
     */
    @Override protected final String getPhotoUid(Document document) {
        RuMilitaryId ruMilitaryId = (RuMilitaryId) document;
        return ruMilitaryId.person.photo == null ? null : ruMilitaryId.person.photo.getUid();
    }

    /**
     * Returns null until bindFields has run.
     */
    @Override public final PhotoField getPhotoField() {
        return photoField;
    }
}
