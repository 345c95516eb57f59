/*
 * Builds and runs the drivers part of an insurance form: a required number-of-drivers list plus
 * five per-driver sub-forms with name, birth date, licence number, licence issue date, first-issue
 * year and, when scanning is enabled, a scan button. Value-changed actions on the list show, hide
 * and mark meaningful each driver's fields, using the id sets in the static DRIVER_HOLDERS table
 * that every instance shares. Drivers dropped by lowering the count, together with the owner and
 * insurer set through updateSuggests, become name suggests that are handed to each name field
 * through the SuggestCallback methods; a picked suggest fills that driver's other fields.
 * restoreForm pushes a Drivers value into the fields and getDrivers reads one back. The parcel
 * methods carry the owner, the insurer and the dropped drivers across a save and restore.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.garvavio.action.ApiFieldsPresence;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.AdditionalInfoBind;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;

import ru.tinkoff.core.smartfields.ExpandedFieldsManager;
import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.FieldsPresence;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.SmartActionsGenerator;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.core.smartfields.SmartFieldManager;
import ru.tinkoff.core.smartfields.fields.DateSmartField;
import ru.tinkoff.core.smartfields.fields.SimpleListSmartField;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.input.InputServiceInfo;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.lists.ListItemBuilder;
import ru.tinkoff.core.smartfields.validators.OtherFieldValidator;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.core.smartfields.api.fields.InputServiceSmartField;
import me.gardavia.R;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.common.ui.smartfield.GarvaVioUtils;
import ru.tinkoff.tisdk.common.ui.smartfield.action.ChangeFieldExpandedTitleAction;
import ru.tinkoff.tisdk.common.ui.smartfield.action.ChangeFormTitleAction;
import ru.tinkoff.tisdk.common.ui.smartfield.field.FioField;
import ru.tinkoff.tisdk.common.ui.smartfield.field.InsuranceDateSmartField;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;
import ru.tinkoff.tisdk.scan.InsuranceInputServiceInfo;
import ru.tinkoff.tisdk.subject.Contact;
import ru.tinkoff.tisdk.subject.Driver;
import ru.tinkoff.tisdk.subject.Drivers;
import ru.tinkoff.tisdk.subject.FullDriverLicense;
import ru.tinkoff.tisdk.subject.Insurer;
import ru.tinkoff.tisdk.subject.Subject;
import ru.tinkoff.tisdk.utils.CommonUtils;
import ru.tinkoff.tisdk.utils.Preconditions;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

/**
 * Acts as the suggest callback of the driver name fields, so suggest requests and picks from any
 * of the five name fields come back to this group, which then looks up the matching holder by
 * field id.
 */
public class DriversForm extends FormGroup implements FioField.SuggestCallback {

    /**
     * List item ids built in buildNumberDriversField; restoreForm and getDrivers switch on them,
     * and "0" stands for the unlimited choice, not for zero drivers.
     */
    private static final String NUMBER_OF_DRIVERS_ID_1 = "1";
    private static final String NUMBER_OF_DRIVERS_ID_2 = "2";
    private static final String NUMBER_OF_DRIVERS_ID_3 = "3";
    private static final String NUMBER_OF_DRIVERS_ID_4 = "4";
    private static final String NUMBER_OF_DRIVERS_ID_5 = "5";

    /**
     * Positions in DRIVER_HOLDERS used by onSubjectSuggestPicked to turn a name field id into its
     * holder; index n belongs to driver n + 1.
     */
    private static final int INDEX_DRIVER_HOLDER_1 = 0;
    private static final int INDEX_DRIVER_HOLDER_2 = 1;
    private static final int INDEX_DRIVER_HOLDER_3 = 2;
    private static final int INDEX_DRIVER_HOLDER_4 = 3;
    private static final int INDEX_DRIVER_HOLDER_5 = 4;
    /**
     * Driver number put into driver 1's title when the count is anything other than one.
     */
    private static final int FIRST_DRIVER_NUMBER = 1;
    private static final String NUMBER_OF_DRIVERS_ID_UNLIMITED = "0";

    /**
     * Filled by the static block near the end of the class, which runs after this initializer
     * because static initializers run in textual order. It holds five holders, index i for driver
     * i + 1, and buildNumberDriversField reads indices 0 to 4 directly, so its size must stay
     * five.
     */
    private static final ArrayList<DriverFieldIdsHolder> DRIVER_HOLDERS = new ArrayList<>();
    /**
     * Generated once per class load, so every DriversForm in the process gets the same uuid. A
     * form rebuilt from a parcel is also given the value of the current process, not a stored one.
     */
    public static final String FORM_ID = UUID.randomUUID().toString();
    
    private static final String NUMBER_OF_DRIVERS_VALUE_1 = "1";
    private static final String NUMBER_OF_DRIVERS_VALUE_2 = "2";
    private static final String NUMBER_OF_DRIVERS_VALUE_3 = "3";
    private static final String NUMBER_OF_DRIVERS_VALUE_4 = "4";
    private static final String NUMBER_OF_DRIVERS_VALUE_5 = "5";
    private static final String NUMBER_OF_DRIVERS_VALUE_UNLIMITED = "0";

    /**
     * Suggests taken from drivers removed by lowering the count. Entries are unique by first, last
     * and middle name, are written to the parcel and are offered again in getSubjectSuggests.
     */
    private ArrayList<SubjectSuggest> deletedDrivers;
    /**
     * Set only through updateSuggests. They head the suggest list and are written to the parcel
     * before the dropped drivers.
     */
    private Contact insurer;
    private Contact owner;

    /**
     * Adds the count list first, then one DriverForm per holder in holder order. When the scan
     * factory supplies input info, it must have exactly one entry per holder, and each driver's
     * fields get that entry's identifier as their input service id; without scan info the id is
     * null.
     */
    public DriversForm(Context context, FieldSupplements fieldSupplements, SmartFieldFactory apiFieldFactory, Map<String, LayoutToken> tokenMap) {
        super(apiFieldFactory);
        this.deletedDrivers = new ArrayList<>();
        setUuid(FORM_ID);
        setContext(context);
        setFieldSupplements(fieldSupplements);
        setFieldsPresenceExpanded(new ApiFieldsPresence());
        setFieldsPresenceCollapsed(new FieldsPresence.CollapsedFieldPresence());
        // The count list sits in its own Form that copies context, supplements and both presence
        // policies from this group, as each driver sub-form does in buildDriverFields.
        Form numberOfDriversForm = new Form(getSmartFieldFactory());
        numberOfDriversForm.setContext(getContext());
        numberOfDriversForm.setFieldSupplements(getFieldSupplements());
        numberOfDriversForm.setFieldsPresenceExpanded(getFieldsPresenceExpanded());
        numberOfDriversForm.setFieldsPresenceCollapsed(getFieldsPresenceCollapsed());
        // The count row is added expanded, and the form is added as a child before any driver
        // form.
        addRow(numberOfDriversForm, tokenMap, buildNumberDriversField(), true);
        addForm(numberOfDriversForm);
        int holderIndex = 0;
        InsuranceInputServiceInfo.Info[] inputInfo = null;
        // A null result means no scan input info, and the driver fields then get no input service
        // id.
        InsuranceInputServiceInfo insuranceInputServiceInfo = ServiceLocator.Companion.instance().getScanFactory().insuranceInputServiceInfo();
        // The length check guards the indexed reads of inputInfo here and in restoreForm, which
        // also use one entry per holder index.
        if (insuranceInputServiceInfo != null) {
            inputInfo = insuranceInputServiceInfo.getDriverLicenseInputInfo();
            Preconditions.checkArgument(DRIVER_HOLDERS.size() == inputInfo.length);
        }
        // With the static table as filled, the loop runs five times and builds drivers 1 to 5.
        int driverNumber = 0;
        while (driverNumber < DRIVER_HOLDERS.size()) {
            driverNumber++;
            // driverNumber is already incremented here, so titles count from 1. The holder and the
            // scan input info are read at holderIndex, which trails driverNumber by one, so
            // driver 1 uses holder 0 and inputInfo[0].
            buildDriverFields(driverNumber, tokenMap, DRIVER_HOLDERS.get(holderIndex), inputInfo == null ? null : inputInfo[holderIndex].identifier);
            // holderIndex takes the driver number just used, which is the zero-based index of the
            // next holder.
            holderIndex = driverNumber;
        }
    }

    // Drivers dropped by lowering the number of drivers are kept as suggests and their fields are cleared.
    @Override
    public void updateFormWith(Form form, Form.OnFieldsMergedListener onFieldsMergedListener) {
        // The cast requires the incoming form to be a DriversForm. Its dropped drivers are copied
        // only while this form holds none, so a non-empty list here is not extended by that copy.
        DriversForm driversForm = (DriversForm) form;
        if (this.deletedDrivers.size() == 0) {
            this.deletedDrivers.addAll(driversForm.deletedDrivers);
        }
        // value is the count chosen in the incoming form and currentValue the count in this one.
        // Both hold the count as a string, with "0" for unlimited; when either is null no driver
        // is harvested and only the base merge runs.
        ListItem value = ((SimpleListSmartField) form.findFieldById(0,"number_of_drivers")).getValue();
        ListItem currentValue = ((SimpleListSmartField) findFieldById(0 ,"number_of_drivers")).getValue();
        if (!(currentValue == null || value == null)) {
            // A value that fails to parse stays 0, the same as unlimited. Example: this form shows
            // 3 and the incoming one shows 1, so indices 1 and 2, drivers 2 and 3, are harvested
            // and cleared. Going from 3 to unlimited harvests all three, while going from
            // unlimited to any count harvests none, since 0 is never above the new count.
            int currentCount = 0;
            int driverIndex = 0;
            try {
                currentCount = Integer.parseInt(currentValue.getValue());
            } catch (NumberFormatException ignored) {
            }

            try {
                driverIndex = Integer.parseInt(value.getValue());
            } catch (NumberFormatException ignored2) {
            }

            if (driverIndex < currentCount) {
                while (driverIndex < currentCount) {
                    // currentCount comes from list items 0 to 5, so driverIndex stays within the
                    // five holders.
                    DriverFieldIdsHolder driverFieldIdsHolder = DRIVER_HOLDERS.get(driverIndex);
                    // The driver is read from the incoming form, not from this one. A null result,
                    // from a name that fails validation, keeps nothing, but the fields are still
                    // cleared below.
                    SubjectSuggest subjectSuggest = getSubjectSuggest(driverFieldIdsHolder, driversForm);
                    if (subjectSuggest != null) {
                        Iterator<SubjectSuggest> it = this.deletedDrivers.iterator();
                        boolean found = false;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            SubjectSuggest next = it.next();
                            // A kept driver with the same three name parts is enriched instead of
                            // duplicated: only its null dates and licence number are filled from
                            // the new suggest, so values kept earlier win.
                            if (checkSameDriver(next, subjectSuggest)) {
                                mergeDriverData(next, subjectSuggest);
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            this.deletedDrivers.add(subjectSuggest);
                        }
                    }
                    // The clearing runs on the incoming form for every dropped index, whether or
                    // not a suggest was made from it.
                    clearFields(driverFieldIdsHolder, driversForm);
                    driverIndex++;
                }
            }
        }
        // The base merge runs after harvesting, so the incoming form's dropped-driver fields are
        // already empty when the base class gets it.
        super.updateFormWith(form, onFieldsMergedListener);
    }

    /**
     * After the base state it writes owner, insurer, the dropped-driver count and then each
     * suggest. The parcel constructor reads them back in that exact order, so both sides must
     * change together. writeSerializable needs Contact and SubjectSuggest to be Serializable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeSerializable(this.owner);
        parcel.writeSerializable(this.insurer);
        parcel.writeInt(this.deletedDrivers.size());
        Iterator<SubjectSuggest> it = this.deletedDrivers.iterator();
        while (it.hasNext()) {
            parcel.writeSerializable(it.next());
        }
    }

    
    /**
     * Reads the base state first, then owner, insurer and the counted suggests, mirroring
     * writeToParcel.
     */
    protected DriversForm(Parcel parcel) {
        super(parcel);
        this.deletedDrivers = new ArrayList<>();
        // The uuid is reset to this process's FORM_ID rather than taken from the parcel.
        setUuid(FORM_ID);
        this.owner = (Contact) parcel.readSerializable();
        this.insurer = (Contact) parcel.readSerializable();
        int readInt = parcel.readInt();
        for (int i = 0; i < readInt; i++) {
            this.deletedDrivers.add((SubjectSuggest) parcel.readSerializable());
        }
        // This form is set as the suggest callback of each of the five name fields restored by
        // super(parcel); an id with no field is skipped.
        updateSuggestCallback("fio_driver1");
        updateSuggestCallback("fio_driver2");
        updateSuggestCallback("fio_driver3");
        updateSuggestCallback("fio_driver4");
        updateSuggestCallback("fio_driver5");
    }

    /**
     * Returns null when the group has no count field; the cast fails if the field under that id is
     * not a list field.
     */
    private SimpleListSmartField getNumberDriversField() {
        return (SimpleListSmartField) findFieldById(0, "number_of_drivers");
    }

    /**
     * Creates the required count list with items 0 to 5, where each item's id and value match and
     * item 0 takes the open-list title. It then attaches one visibility chain per item and two
     * title chains for driver 1, all fired on value changes.
     */
    private SmartField<?> buildNumberDriversField() {
        SimpleListSmartField simpleListSmartField = new SimpleListSmartField();
        simpleListSmartField.setParameterKey("number_of_drivers");
        simpleListSmartField.setMeaningful(true);
        simpleListSmartField.setVisible(true);
        simpleListSmartField.getInfo().setRequiredField(true);
        simpleListSmartField.setTitle(getContext().getString(R.string.tisdk_number_drivers_title));
        // The builder is reused for every item, so each item sets id, value and title before
        // build, and no property carries over from the item before.
        ListItemBuilder listItemBuilder = new ListItemBuilder();
        simpleListSmartField.setItems(Arrays.asList(
                listItemBuilder.setId("0").setValue("0").setTitle( getContext().getString(R.string.tisdk_number_drivers_open)).build(),
                listItemBuilder.setId("1").setValue("1").setTitle("1").build(),
                listItemBuilder.setId("2").setValue("2").setTitle("2").build(),
                listItemBuilder.setId("3").setValue("3").setTitle("3").build(),
                listItemBuilder.setId("4").setValue("4").setTitle("4").build(),
                listItemBuilder.setId("5").setValue("5").setTitle("5").build()));
        // Each call ties one count to id sets. For count n, the first n holders show their initial
        // fields and make all five data fields meaningful, while holders n + 1 to 5 lose
        // visibility and meaningfulness on all fields. Example with scanning on and count 2:
        // driver 1 shows every field and its scan button, driver 2 shows only its first-issue year
        // and scan button, ten data fields become meaningful, and drivers 3 to 5 are hidden.
        selectDriversNumber(simpleListSmartField, "1", DRIVER_HOLDERS.get(0).initialFields(), DRIVER_HOLDERS.get(0).meaningfulFields(), mergeFieldIds(DRIVER_HOLDERS.get(1).allFields(), DRIVER_HOLDERS.get(2).allFields(), DRIVER_HOLDERS.get(3).allFields(), DRIVER_HOLDERS.get(4).allFields()));
        selectDriversNumber(simpleListSmartField, "2", mergeFieldIds(DRIVER_HOLDERS.get(0).initialFields(), DRIVER_HOLDERS.get(1).initialFields()), mergeFieldIds(DRIVER_HOLDERS.get(0).meaningfulFields(), DRIVER_HOLDERS.get(1).meaningfulFields()), mergeFieldIds(DRIVER_HOLDERS.get(2).allFields(), DRIVER_HOLDERS.get(3).allFields(), DRIVER_HOLDERS.get(4).allFields()));
        selectDriversNumber(simpleListSmartField, "3", mergeFieldIds(DRIVER_HOLDERS.get(0).initialFields(), DRIVER_HOLDERS.get(1).initialFields(), DRIVER_HOLDERS.get(2).initialFields()), mergeFieldIds(DRIVER_HOLDERS.get(0).meaningfulFields(), DRIVER_HOLDERS.get(1).meaningfulFields(), DRIVER_HOLDERS.get(2).meaningfulFields()), mergeFieldIds(DRIVER_HOLDERS.get(3).allFields(), DRIVER_HOLDERS.get(4).allFields()));
        selectDriversNumber(simpleListSmartField, "4", mergeFieldIds(DRIVER_HOLDERS.get(0).initialFields(), DRIVER_HOLDERS.get(1).initialFields(), DRIVER_HOLDERS.get(2).initialFields(), DRIVER_HOLDERS.get(3).initialFields()), mergeFieldIds(DRIVER_HOLDERS.get(0).meaningfulFields(), DRIVER_HOLDERS.get(1).meaningfulFields(), DRIVER_HOLDERS.get(2).meaningfulFields(), DRIVER_HOLDERS.get(3).meaningfulFields()), DRIVER_HOLDERS.get(4).allFields());
        // Count 5 leaves no driver to hide, so the hidden set is null.
        selectDriversNumber(simpleListSmartField, "5", mergeFieldIds(DRIVER_HOLDERS.get(0).initialFields(), DRIVER_HOLDERS.get(1).initialFields(), DRIVER_HOLDERS.get(2).initialFields(), DRIVER_HOLDERS.get(3).initialFields(), DRIVER_HOLDERS.get(4).initialFields()), mergeFieldIds(DRIVER_HOLDERS.get(0).meaningfulFields(), DRIVER_HOLDERS.get(1).meaningfulFields(), DRIVER_HOLDERS.get(2).meaningfulFields(), DRIVER_HOLDERS.get(3).meaningfulFields(), DRIVER_HOLDERS.get(4).meaningfulFields()), null);
        // Unlimited shows and marks nothing and hides every field of all five drivers, since no
        // personal data is asked for in that case.
        selectDriversNumber(simpleListSmartField, "0", null, null, mergeFieldIds(DRIVER_HOLDERS.get(0).allFields(), DRIVER_HOLDERS.get(1).allFields(), DRIVER_HOLDERS.get(2).allFields(), DRIVER_HOLDERS.get(3).allFields(), DRIVER_HOLDERS.get(4).allFields()));
        DriverFieldIdsHolder driverFieldIdsHolder = DRIVER_HOLDERS.get(0);
        // With exactly one driver, an empty title is set through driver 1's name field id and its
        // fields take plain titles. Any other count brings back the numbered title and numbered
        // field titles, so the two chains together cover every value change.
        SmartActionsGenerator.createChain().when().listItemEquals("number_of_drivers", "1").actions().addAction(new ChangeFormTitleAction(driverFieldIdsHolder.fioId, "")).addAction(new ChangeFieldExpandedTitleAction(getTitlesForDriver(driverFieldIdsHolder))).end().onField(simpleListSmartField, "value-changed");
        SmartActionsGenerator.createChain().when().listItemNotEquals("number_of_drivers", "1").actions().addAction(new ChangeFormTitleAction(driverFieldIdsHolder.fioId, getContext().getString(R.string.tisdk_driver_title_format, FIRST_DRIVER_NUMBER))).addAction(new ChangeFieldExpandedTitleAction(getExpandedTitlesForDriver(driverFieldIdsHolder, 1))).end().onField(simpleListSmartField, "value-changed");
        return simpleListSmartField;
    }

    /**
     * i is the 1-based driver number shown in titles. The rows are added in this order:
     * first-issue year, scan button when scanning is enabled, name (as an expanded row), birth
     * date, and then licence number and issue date sharing one row.
     */
    private void buildDriverFields(int i, Map<String, LayoutToken> tokenMap, DriverFieldIdsHolder driverFieldIds, String inputServiceId) {
        Form form = new DriverForm(getSmartFieldFactory());
        form.setContext(getContext());
        form.setFieldSupplements(getFieldSupplements());
        form.setFieldsPresenceExpanded(getFieldsPresenceExpanded());
        form.setFieldsPresenceCollapsed(getFieldsPresenceCollapsed());
        form.setTitle(getContext().getString(R.string.tisdk_driver_title_format, i));
        addRow(form, tokenMap, buildYearFirstIssueField(i, driverFieldIds.yearIssueFirstId, driverFieldIds.issueDateLicenseId, driverFieldIds.birthDateId));
        // The scanning flag is read again here, at build time, rather than taken from the holder.
        if (ServiceLocator.Companion.instance().getScanFactory().isEnabled()) {
            addRow(form, tokenMap,buildScanField(driverFieldIds));
        }
        addRow(form, tokenMap,buildFioDriverField(i, driverFieldIds.fioId, inputServiceId), true);
        addRow(form, tokenMap,buildBirthDateField(i, driverFieldIds.birthDateId, inputServiceId));
        // The licence number and issue date go into one row through the list overload of addRow.
        List<SmartField<?>> arrayList = new ArrayList<>();
        arrayList.add(buildSeriesNumberLicenseField(i, driverFieldIds.seriesNumberLicenseId, inputServiceId));
        arrayList.add(buildIssueDateLicenseField(i, driverFieldIds.issueDateLicenseId, driverFieldIds.birthDateId, inputServiceId));
        addRow(form, tokenMap, arrayList);
        addForm(form);
    }

    /**
     * Each overload passes the token map through to GarvaVioUtils.addRowToForm. The list overload
     * and the single-field overload without a flag both pass false for expanded.
     */
    private void addRow(Form form, Map<String, LayoutToken> tokenMap, List<SmartField<?>> fields) {
        GarvaVioUtils.addRowToForm(form, tokenMap, fields, false);
    }

    private void addRow(Form form, Map<String, LayoutToken> tokenMap, SmartField<?> field) {
        addRow(form, tokenMap, field, false);
    }

    private void addRow(Form form, Map<String, LayoutToken> tokenMap, SmartField<?> field, boolean expanded) {
        GarvaVioUtils.addRowToForm(form, tokenMap, field, expanded);
    }

    /**
     * The scan button starts hidden and not meaningful until a count action shows it; it is left
     * out of meaningfulFields and so is never made meaningful by those actions.
     */
    private InputServiceSmartField buildScanField(DriverFieldIdsHolder driverFieldIdsHolder) {
        InputServiceSmartField inputServiceSmartField = new InputServiceSmartField();
        inputServiceSmartField.setParameterKey(driverFieldIdsHolder.scanBtnId);
        inputServiceSmartField.setMeaningful(false);
        inputServiceSmartField.setVisible(false);
        inputServiceSmartField.setButtonTitle(getContext().getString(R.string.tisdk_driver_scan_btn));
        inputServiceSmartField.setTitle(getContext().getString(R.string.tisdk_driver_scan_title));
        // The button's value is the id of the driver's name field.
        inputServiceSmartField.updateValue(driverFieldIdsHolder.fioId);
        // One validator is added per id of the name, licence number, issue date and birth date
        // fields of the same driver.
        inputServiceSmartField.addValidator(new OtherFieldValidator(driverFieldIdsHolder.fioId));
        inputServiceSmartField.addValidator(new OtherFieldValidator(driverFieldIdsHolder.seriesNumberLicenseId));
        inputServiceSmartField.addValidator(new OtherFieldValidator(driverFieldIdsHolder.issueDateLicenseId));
        inputServiceSmartField.addValidator(new OtherFieldValidator(driverFieldIdsHolder.birthDateId));
        return inputServiceSmartField;
    }

    /**
     * The name field starts hidden and not meaningful until a count action turns it on. It uses
     * external suggests bound to a "gender" key, is required, and can only be filled by picking a
     * suggest. FioValidator checks its text, and its expanded title carries the driver number.
     */
    private SmartField<?> buildFioDriverField(int index, String fieldId, String inputServiceId) {
        FioField fieldFio = new FioField();
        fieldFio.setParameterKey(fieldId);
        fieldFio.setMeaningful(false);
        fieldFio.setVisible(false);
        fieldFio.setTitle(getContext().getString(R.string.tisdk_driver_fio_title));
        fieldFio.setExpandedTitle(getExpandedTitleForAttribute(index, R.string.tisdk_driver_fio_title));
        fieldFio.setPlaceholder(getContext().getString(R.string.tisdk_driver_fio_placeholder));
        List<AdditionalInfoBind> mappings = new ArrayList<>();
        mappings.add(new AdditionalInfoBind("gender", "gender"));
        SuggestInfo.Builder builder = new SuggestInfo.Builder();
        builder.setAdditionalInfo(mappings);
        builder.setExternal(true);
        fieldFio.setSuggestInfo(builder.build());
        fieldFio.setFillBySuggestOnly(true);
        fieldFio.getInfo().setRequiredField(true);
        // With scanning this links the field to the driver's scan input entry; without scanning
        // the id is null.
        fieldFio.getInfo().setInputServiceId(inputServiceId);
        fieldFio.addValidator(new FioValidator());
        return fieldFio;
    }

    /**
     * The declared type is DateSmartField, but the instance is an InsuranceDateSmartField. It is
     * required, masked with the resource mask, formatted as "date", and checked by
     * BirthDateValidator.
     */
    private SmartField<?> buildBirthDateField(int i, String fieldId, String inputServiceId) {
        DateSmartField dateSmartField = new InsuranceDateSmartField();
        dateSmartField.setParameterKey(fieldId);
        dateSmartField.setMeaningful(false);
        dateSmartField.setVisible(false);
        dateSmartField.setTitle(getContext().getString(R.string.tisdk_driver_birth_title));
        dateSmartField.setExpandedTitle(getExpandedTitleForAttribute(i, R.string.tisdk_driver_birth_title));
        dateSmartField.setDescription(getContext().getString(R.string.tisdk_birth_description));
        dateSmartField.setPlaceholder(getContext().getString(R.string.tisdk_driver_birth_placeholder));
        dateSmartField.getInfo().setRequiredField(true);
        // InputType.TYPE_CLASS_PHONE asks for the phone keypad, which fits digit entry into the
        // date mask.
        dateSmartField.getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
        dateSmartField.getInfo().setFormatterName("date");
        dateSmartField.getInfo().getMaskDescriptor().setMask(getContext().getString(R.string.tisdk_driver_birth_mask));
        dateSmartField.getInfo().getMaskDescriptor().setMaskEnabled(true);
        dateSmartField.getInfo().setInputServiceId(inputServiceId);
        dateSmartField.addValidator(new BirthDateValidator());
        return dateSmartField;
    }

    /**
     * Unlike the other driver data fields, this one gets no input service id, so scanning does not
     * fill it. It is checked against the same driver's issue date and birth date through their
     * field ids.
     */
    private SmartField<?> buildYearFirstIssueField(int i, String fieldId, String issueDateFieldId, String birthDateFieldId) {
        InsuranceDateSmartField dateSmartField = new InsuranceDateSmartField();
        dateSmartField.setParameterKey(fieldId);
        dateSmartField.setMeaningful(false);
        dateSmartField.setVisible(false);
        dateSmartField.setTitle(getContext().getString(R.string.tisdk_first_issue_driver_title));
        dateSmartField.setExpandedTitle(getExpandedTitleForAttribute(i, R.string.tisdk_first_issue_driver_title));
        dateSmartField.setPlaceholder(getContext().getString(R.string.tisdk_first_issue_driver_placeholder));
        dateSmartField.setDescription(getContext().getString(R.string.tisdk_first_issue_driver_description));
        dateSmartField.getInfo().setRequiredField(true);
        dateSmartField.getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
        dateSmartField.getInfo().setFormatterName("date");
        dateSmartField.getInfo().getMaskDescriptor().setMask(getContext().getString(R.string.tisdk_first_issue_driver_mask));
        // The mask string is also used as the date format, so the typed text is read with the same
        // pattern the mask shows.
        dateSmartField.setDateFormat(getContext().getString(R.string.tisdk_first_issue_driver_mask));
        dateSmartField.getInfo().getMaskDescriptor().setMaskEnabled(true);
        dateSmartField.addValidator(new FirstYearIssueLicenseValidator(birthDateFieldId, issueDateFieldId));
        return dateSmartField;
    }

    /**
     * The validator reads the birth date from the field with birthDateFieldId in this field's form
     * when it runs, so the two fields of one driver are checked together.
     */
    private SmartField<?> buildIssueDateLicenseField(int i, String fieldId, String birthDateFieldId, String inputServiceId) {
        DateSmartField dateSmartField = new InsuranceDateSmartField();
        dateSmartField.setParameterKey(fieldId);
        dateSmartField.setMeaningful(false);
        dateSmartField.setVisible(false);
        dateSmartField.setTitle(getContext().getString(R.string.tisdk_issue_driver_license_title));
        dateSmartField.setExpandedTitle(getExpandedTitleForAttribute(i, R.string.tisdk_issue_driver_license_title));
        dateSmartField.setPlaceholder(getContext().getString(R.string.tisdk_issue_driver_license_placeholder));
        dateSmartField.setDescription(getContext().getString(R.string.tisdk_issue_driver_license_description));
        dateSmartField.getInfo().setRequiredField(true);
        dateSmartField.getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
        dateSmartField.getInfo().setFormatterName("date");
        dateSmartField.getInfo().getMaskDescriptor().setMask(getContext().getString(R.string.tisdk_issue_driver_license_mask));
        dateSmartField.getInfo().getMaskDescriptor().setMaskEnabled(true);
        dateSmartField.getInfo().setInputServiceId(inputServiceId);
        dateSmartField.addValidator(new DateIssueLicenseValidator(birthDateFieldId));
        return dateSmartField;
    }

    /**
     * The licence number field is built with a context. SeriesNumberValidator compares its value
     * with the licence numbers of the other drivers.
     */
    private SmartField<?> buildSeriesNumberLicenseField(int i, String fieldId, String inputServiceId) {
        SmartField<?> smartField = new SeriesNumberLicenseField(getContext());
        smartField.setParameterKey(fieldId);
        smartField.setMeaningful(false);
        smartField.setVisible(false);
        smartField.setTitle(getContext().getString(R.string.tisdk_number_driver_license_title));
        smartField.setExpandedTitle(getExpandedTitleForAttribute(i, R.string.tisdk_number_driver_license_title));
        smartField.getInfo().setInputServiceId(inputServiceId);
        smartField.addValidator(new SeriesNumberValidator());
        return smartField;
    }

    /**
     * Joins the given collections into a new list in argument order and keeps duplicates. A null
     * argument would make addAll throw NullPointerException, which is why nulls are handled in
     * selectDriversNumber and not here.
     */
    @SafeVarargs
    private final Collection<String> mergeFieldIds(Collection<String>... collections) {
        Collection<String> arrayList = new ArrayList<>();
        for (Collection<String> collection : collections) {
            arrayList.addAll(collection);
        }
        return arrayList;
    }

    /**
     * Fills the tisdk_driver_attribute format with the attribute title and the driver number, for
     * example the birth date title with 2 for driver 2.
     */
    private String getExpandedTitleForAttribute(int i, int attributeTitleRes) {
        Context context = this.getContext();
        return context.getString(R.string.tisdk_driver_attribute, context.getString(attributeTitleRes), i);
    }

    /**
     * Plain titles keyed by the five data field ids of one driver; the scan button id is not
     * included. They are used when exactly one driver is chosen.
     */
    private Map<String, String> getTitlesForDriver(DriverFieldIdsHolder driverFieldIdsHolder) {
        Context context = this.getContext();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(driverFieldIdsHolder.birthDateId, context.getString(R.string.tisdk_driver_birth_title));
        hashMap.put(driverFieldIdsHolder.seriesNumberLicenseId, context.getString(R.string.tisdk_number_driver_license_title));
        hashMap.put(driverFieldIdsHolder.issueDateLicenseId, context.getString(R.string.tisdk_issue_driver_license_title));
        hashMap.put(driverFieldIdsHolder.fioId, context.getString(R.string.tisdk_driver_fio_title));
        hashMap.put(driverFieldIdsHolder.yearIssueFirstId, context.getString(R.string.tisdk_first_issue_driver_title));
        return hashMap;
    }

    /**
     * Same keys as getTitlesForDriver, with each title numbered by i through
     * getExpandedTitleForAttribute; the count chain passes 1.
     */
    private Map<String, String> getExpandedTitlesForDriver(DriverFieldIdsHolder driverFieldIdsHolder, int i) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(driverFieldIdsHolder.birthDateId, getExpandedTitleForAttribute(i, R.string.tisdk_driver_birth_title));
        hashMap.put(driverFieldIdsHolder.seriesNumberLicenseId, getExpandedTitleForAttribute(i, R.string.tisdk_number_driver_license_title));
        hashMap.put(driverFieldIdsHolder.issueDateLicenseId, getExpandedTitleForAttribute(i, R.string.tisdk_issue_driver_license_title));
        hashMap.put(driverFieldIdsHolder.fioId, getExpandedTitleForAttribute(i, R.string.tisdk_driver_fio_title));
        hashMap.put(driverFieldIdsHolder.yearIssueFirstId, getExpandedTitleForAttribute(i, R.string.tisdk_first_issue_driver_title));
        return hashMap;
    }

    /**
     * Builds one chain that fires when the count list equals driversNumber. Any null collection
     * skips its step. The remaining steps run in the order show, mark meaningful, and then
     * hide-and-unmark, all bound to value changes of field.
     */
    private void selectDriversNumber(SmartField<?> field, String driversNumber, Collection<String> visibleFields, Collection<String> meaningfulFields, Collection<String> hiddenFields) {
        SmartActionsGenerator.ActionNode actionNode = SmartActionsGenerator.createChain().when().listItemEquals("number_of_drivers", driversNumber).actions();
        if (visibleFields != null) {
            actionNode = actionNode.changeVisibility(visibleFields, true);
        }
        if (meaningfulFields != null) {
            actionNode = actionNode.changeMeaningful(meaningfulFields, true);
        }
        if (hiddenFields != null) {
            actionNode = actionNode.changeVisibilityAndMeaningful(hiddenFields, false);
        }
        actionNode.end().onField(field, "value-changed");
    }

    /**
     * Only stores the two contacts; an Insurer fits the Contact field. They are read the next time
     * suggests are built, in onUpdateSuggestsRequired or restoreForm.
     */
    public void updateSuggests(Contact owner, Insurer insurer) {
        this.owner = owner;
        this.insurer = insurer;
    }

    /**
     * Order of the result: owner, then insurer unless it has the owner's three names, then dropped
     * drivers whose names match neither contact. Null is returned only when nothing was collected;
     * if filter removes every entry, an empty list is returned instead.
     */
    private List<SubjectSuggest> getSubjectSuggests() {
        List<SubjectSuggest> arrayList = new ArrayList<>();
        Contact owner = this.owner;
        if (owner != null) {
            arrayList.add(createContactSuggest(owner));
        }
        Contact insurer = this.insurer;
        // Owner and insurer are compared by their three name parts through the Subject overload;
        // the local owner is the same value as this.owner.
        if (insurer != null && (this.owner == null || !checkSameDriver(owner, insurer))) {
            arrayList.add(createContactSuggest(this.insurer));
        }
        for (SubjectSuggest suggest : this.deletedDrivers) {
            // Dropped drivers that share a contact's name are skipped here because
            // createContactSuggest has already merged their data into that contact's suggest.
            if ((this.owner == null || !checkSameDriver(suggest, this.owner)) && (this.insurer == null || !checkSameDriver(suggest, this.insurer))) {
                arrayList.add(suggest);
            }
        }
        if (arrayList.size() > 0) {
            filter(arrayList);
            return arrayList;
        }
        return null;
    }

    /**
     * Only the first dropped driver with the same three names is used, and it fills only the
     * missing fields of the contact suggest, so the contact's own values win.
     */
    private SubjectSuggest createContactSuggest(Contact contact) {
        SubjectSuggest subjectSuggest = new SubjectSuggest(contact);
        Iterator<SubjectSuggest> it = this.deletedDrivers.iterator();
        while (true) {
            if (it.hasNext()) {
                SubjectSuggest next = it.next();
                if (checkSameDriver(next, subjectSuggest)) {
                    mergeDriverData(subjectSuggest, next);
                    break;
                }
            } else {
                break;
            }
        }
        return subjectSuggest;
    }

    /**
     * Copies birth date, licence issue date, licence number and first-issue year from source only
     * where the target holds null. Names and gender are never touched, and a null source value
     * leaves the target null.
     */
    private void mergeDriverData(SubjectSuggest subjectSuggest, SubjectSuggest source) {
        if (subjectSuggest.getBirthDate() == null) {
            subjectSuggest.withBirthDate(source.getBirthDate());
        }
        if (subjectSuggest.getDriverLicenseIssueDate() == null) {
            subjectSuggest.withDriverLicenseIssueDate(source.getDriverLicenseIssueDate());
        }
        if (subjectSuggest.getDriverLicenseSeriesNumber() == null) {
            subjectSuggest.withDriverLicenseSeriesNumber(source.getDriverLicenseSeriesNumber());
        }
        if (subjectSuggest.getFirstDriverLicenseYear() == null) {
            subjectSuggest.withFirstDriverLicenseYear(source.getFirstDriverLicenseYear());
        }
    }

    // Removes suggests for drivers already entered in the form.
    private void filter(List<SubjectSuggest> list) {
        // Each suggest is dropped at its first match among the five holders. A holder matches only
        // when its name and birth date fields are meaningful and filled, so hidden drivers and
        // drivers without a birth date filter nothing.
        Iterator<SubjectSuggest> it = list.iterator();
        while (it.hasNext()) {
            SubjectSuggest next = it.next();
            int i = 0;
            while (true) {
                if (i < DRIVER_HOLDERS.size()) {
                    if (checkSameDriver(next, DRIVER_HOLDERS.get(i))) {
                        it.remove();
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * The three Subject and SubjectSuggest overloads treat two people as the same only when first,
     * last and middle names all match through StringUtilsKt.equals. Birth date and licence data
     * are not compared.
     */
    private boolean checkSameDriver(SubjectSuggest subjectSuggest, Subject subject) {
        return StringUtilsKt.equals(subjectSuggest.getFirstName(), subject.getFirstName()) && StringUtilsKt.equals(subjectSuggest.getLastName(), subject.getLastName()) && StringUtilsKt.equals(subjectSuggest.getMiddleName(), subject.getMiddleName());
    }

    private boolean checkSameDriver(SubjectSuggest subjectSuggest, SubjectSuggest other) {
        return StringUtilsKt.equals(subjectSuggest.getFirstName(), other.getFirstName()) && StringUtilsKt.equals(subjectSuggest.getLastName(), other.getLastName()) && StringUtilsKt.equals(subjectSuggest.getMiddleName(), other.getMiddleName());
    }

    private boolean checkSameDriver(Subject subject, Subject other) {
        return StringUtilsKt.equals(subject.getFirstName(), other.getFirstName()) && StringUtilsKt.equals(subject.getLastName(), other.getLastName()) && StringUtilsKt.equals(subject.getMiddleName(), other.getMiddleName());
    }

    private boolean checkSameDriver(SubjectSuggest subjectSuggest, DriverFieldIdsHolder driverFieldIdsHolder) {
        StringSmartField fioField = getStringField(driverFieldIdsHolder.fioId);
        DateSmartField birthDateField = getDateField(driverFieldIdsHolder.birthDateId);
        // The birth date must be meaningful and set for a match, but its value is not compared.
        if (fioField.isMeaningful() && birthDateField.isMeaningful() && fioField.getValue() != null && birthDateField.getValue() != null) {
            // The suggest's names are joined by CommonUtils.getFullFio in last, first, middle
            // order and must equal the name field's text exactly.
            return CommonUtils.getFullFio(subjectSuggest.getLastName(), subjectSuggest.getFirstName(), subjectSuggest.getMiddleName()).equals(fioField.getValue());
        }
        return false;
    }

    @Override
    public void onSubjectSuggestPicked(SubjectSuggest subjectSuggest, FioField fioField) {
        // A field id outside the five driver name ids leaves the holder null, and the pick is then
        // ignored.
        String id = fioField.getId(0);
        DriverFieldIdsHolder driverFieldIdsHolder = null;
        switch (id) {
            case "fio_driver1":
                driverFieldIdsHolder = DRIVER_HOLDERS.get(INDEX_DRIVER_HOLDER_1);
                break;
            case "fio_driver2":
                driverFieldIdsHolder = DRIVER_HOLDERS.get(INDEX_DRIVER_HOLDER_2);
                break;
            case "fio_driver3":
                driverFieldIdsHolder = DRIVER_HOLDERS.get(INDEX_DRIVER_HOLDER_3);
                break;
            case "fio_driver4":
                driverFieldIdsHolder = DRIVER_HOLDERS.get(INDEX_DRIVER_HOLDER_4);
                break;
            case "fio_driver5":
                driverFieldIdsHolder = DRIVER_HOLDERS.get(INDEX_DRIVER_HOLDER_5);
                break;
            default:
                break;
        }
        // The picked suggest fills only the driver's other fields. The view then scrolls, only
        // under an ExpandedFieldsManager, to the first empty field after the name; with no empty
        // field it does not scroll.
        if (driverFieldIdsHolder != null) {
            updateDriverValues(driverFieldIdsHolder, subjectSuggest);
            SmartFieldManager manager = fioField.getManager();
            if (manager instanceof ExpandedFieldsManager) {
                SmartField<?> findNextEmptyField = findNextEmptyField(getStringField(driverFieldIdsHolder.fioId));
                if (findNextEmptyField != null) {
                    ((ExpandedFieldsManager) manager).actionScrollSpecific(findNextEmptyField, false);
                }
            }
        }
    }

    @Override
    public void onUpdateSuggestsRequired(FioField fioField) {
        // Suggests are rebuilt on every request, so later changes to the contacts, the dropped
        // drivers and the entered drivers show up; the list passed may be null.
        fioField.setSubjectSuggests(getSubjectSuggests());
    }

    /**
     * Looks up the name field by id and registers this form as its callback; a missing field is
     * skipped.
     */
    private void updateSuggestCallback(String fieldId) {
        FioField fioField = (FioField) findFieldById(0, fieldId);
        if (fioField != null) {
            fioField.setSuggestCallback(this);
        }
    }

    /**
     * Follows the getNextTo chain from field and returns the first field whose value is null, or
     * null when the chain ends first.
     */
    private SmartField<?> findNextEmptyField(SmartField<?> field) {
        SmartField<?> nextTo = getNextTo(field);
        while (nextTo != null) {
            if (nextTo.getValue() == null) {
                return nextTo;
            }
            nextTo = getNextTo(nextTo);
        }
        return null;
    }

    /**
     * Each field is overwritten only when the suggest has a value for it; a null keeps whatever
     * the field already holds. The name field is not set here.
     */
    private void updateDriverValues(DriverFieldIdsHolder fieldIdsHolder, SubjectSuggest subjectSuggest) {
        if (subjectSuggest.getBirthDate() != null) {
            getDateField(fieldIdsHolder.birthDateId).updateValue(subjectSuggest.getBirthDate());
        }
        if (subjectSuggest.getDriverLicenseIssueDate() != null) {
            getDateField(fieldIdsHolder.issueDateLicenseId).updateValue(subjectSuggest.getDriverLicenseIssueDate());
        }
        if (subjectSuggest.getDriverLicenseSeriesNumber() != null) {
            getStringField(fieldIdsHolder.seriesNumberLicenseId).updateValue(subjectSuggest.getDriverLicenseSeriesNumber());
        }
        if (subjectSuggest.getFirstDriverLicenseYear() != null) {
            getDateField(fieldIdsHolder.yearIssueFirstId).updateValue(subjectSuggest.getFirstDriverLicenseYear());
        }
    }

    /**
     * Both getters cast the lookup result, so asking for an id of another field type throws
     * ClassCastException.
     */
    private StringSmartField getStringField(String fieldId) {
        return (StringSmartField) findFieldById(0 ,fieldId);
    }

    private DateSmartField getDateField(String fieldId) {
        return (DateSmartField) findFieldById(0 ,fieldId);
    }

    /**
     * Reads one driver from the given form, which may be another instance than this. A name that
     * fails validateFio gives null.
     */
    private SubjectSuggest getSubjectSuggest(DriverFieldIdsHolder driverFieldIdsHolder, DriversForm driversForm) {
        FioField fioField = (FioField) driversForm.getStringField(driverFieldIdsHolder.fioId);
        String value = fioField.getValue();
        if (!Subject.Companion.validateFio(value)) {
            return null;
        }
        String[] splitFio = Subject.Companion.splitFio(value);
        StringSmartField stringField = driversForm.getStringField(driverFieldIdsHolder.seriesNumberLicenseId);
        DateSmartField yearIssueFirstField = driversForm.getDateField(driverFieldIdsHolder.yearIssueFirstId);
        DateSmartField issueDateField = driversForm.getDateField(driverFieldIdsHolder.issueDateLicenseId);
        DateSmartField birthDateField = driversForm.getDateField(driverFieldIdsHolder.birthDateId);
        // Each other field contributes its value only when its own validate() passes; otherwise
        // the suggest stores null for it.
        Date birthDate = birthDateField.validate() ? birthDateField.getValue() : null;
        Date issueDate = issueDateField.validate() ? issueDateField.getValue() : null;
        Date firstYear = yearIssueFirstField.validate() ? yearIssueFirstField.getValue() : null;
        String seriesNumber = stringField.validate() ? stringField.getValue() : null;
        // The three parts from splitFio are passed to the constructor in the order splitFio
        // returns them, and gender is taken from the same form's name field.
        return new SubjectSuggest(splitFio[0], splitFio[1], splitFio[2], driversForm.getGender(driverFieldIdsHolder.fioId)).withBirthDate(birthDate).withDriverLicenseSeriesNumber(seriesNumber).withDriverLicenseIssueDate(issueDate).withFirstDriverLicenseYear(firstYear);
    }

    /**
     * Returns null when the field is missing or holds no gender; otherwise the string is mapped
     * through Gender.fromValue.
     */
    private Subject.Gender getGender(String fieldId) {
        FioField fioField = (FioField) findFieldById(0, fieldId);
        String gender = fioField != null ? fioField.getGender() : null;
        if (gender != null) {
            return Subject.Gender.Companion.fromValue(gender);
        }
        return null;
    }

    /**
     * Clears all five data fields of the driver in the given form. It then sets shouldStart to
     * true on the input service entry that this form's parent maps under the name field's input
     * service id; the parent must be a Form, and a missing entry is skipped.
     */
    private void clearFields(DriverFieldIdsHolder driverFieldIdsHolder, DriversForm driversForm) {
        driversForm.getStringField(driverFieldIdsHolder.seriesNumberLicenseId).clear();
        driversForm.getDateField(driverFieldIdsHolder.yearIssueFirstId).clear();
        driversForm.getDateField(driverFieldIdsHolder.issueDateLicenseId).clear();
        driversForm.getDateField(driverFieldIdsHolder.birthDateId).clear();
        SmartField<?> stringField = driversForm.getStringField(driverFieldIdsHolder.fioId);
        stringField.clear();
        InputServiceInfo inputServiceInfo = (InputServiceInfo) ((Form) getParent()).getInputServiceInfoMap().get(stringField.getInfo().getInputServiceId());
        if (inputServiceInfo != null) {
            inputServiceInfo.setShouldStart(true);
        }
    }

    /**
     * Selects the count from drivers and fills each driver's fields, then refreshes the short
     * views.
     */
    public void restoreForm(Drivers drivers) {
        String numberId;
        SimpleListSmartField numberDriversField = getNumberDriversField();
        // isMultiple selects unlimited whatever the array holds. One to five drivers select the
        // matching id, more than five throw IllegalStateException, and a null or empty array
        // without isMultiple returns and leaves the form untouched.
        if (drivers.isMultiple()) {
            numberId = NUMBER_OF_DRIVERS_ID_UNLIMITED;
        } else if (drivers.getDrivers() != null && drivers.getDrivers().length > 0) {
            switch (drivers.getDrivers().length) {
                case 1:
                    numberId = NUMBER_OF_DRIVERS_ID_1;
                    break;
                case 2:
                    numberId = NUMBER_OF_DRIVERS_ID_2;
                    break;
                case 3:
                    numberId = NUMBER_OF_DRIVERS_ID_3;
                    break;
                case 4:
                    numberId = NUMBER_OF_DRIVERS_ID_4;
                    break;
                case 5:
                    numberId = NUMBER_OF_DRIVERS_ID_5;
                    break;
                default:
                    throw new IllegalStateException("Invalid drivers count");
            }
        } else {
            return;
        }
        // Picks the list item whose id equals numberId; if none matches, the value is left as it
        // was.
        for (ListItem next : numberDriversField.getItems()) {
            if (StringUtilsKt.equals(numberId, next.getId())) {
                numberDriversField.updateValue(next);
                break;
            }
        }
        InsuranceInputServiceInfo insuranceInputServiceInfo = ServiceLocator.Companion.instance().getScanFactory().insuranceInputServiceInfo();
        InsuranceInputServiceInfo.Info[] driverLicenseInputInfo = insuranceInputServiceInfo != null ? insuranceInputServiceInfo.getDriverLicenseInputInfo() : null;
        Driver[] driverArray = drivers.getDrivers();
        if (driverArray != null) {
            // Driver i uses holder i and, when scan info exists, driverLicenseInputInfo[i]; the
            // constructor check keeps that array at five entries.
            for (int i = 0; i < driverArray.length; i++) {
                Subject driver = driverArray[i];
                DriverFieldIdsHolder driverFieldIdsHolder = DRIVER_HOLDERS.get(i);
                updateDriverValues(driverFieldIdsHolder, new SubjectSuggest(driver));
                // The name is restored with its gender, and the name field's suggest list is
                // rebuilt after the other values for this driver are set.
                if (driver.getFio() != null) {
                    FioField stringField = (FioField) getStringField(driverFieldIdsHolder.fioId);
                    stringField.restoreFio(driver.getFio(), driver.getGender());
                    stringField.setSubjectSuggests(getSubjectSuggests());
                }
                // When scan info exists and the driver already has a name, birth date, licence
                // number or issue date, that driver's scan connector is told not to start, and its
                // five data fields are made visible. The licence must be a FullDriverLicense for
                // the casts.
                if (driverLicenseInputInfo != null && (driver.getFio() != null || driver.getBirthDate() != null || ((FullDriverLicense) driver.getDriverLicense()).getSeriesNumber() != null || ((FullDriverLicense) driver.getDriverLicense()).getIssueDate() != null)) {
                    Form parent = getStringField(driverFieldIdsHolder.fioId).getForm();
                    InputServiceInfo inputServiceInfo = (InputServiceInfo) parent.getInputServiceInfoMap().get(driverLicenseInputInfo[i].identifier);
                    if (inputServiceInfo != null) {
                        parent.setInputConnectorShouldStart(inputServiceInfo.getUuid(), false);
                    }
                    Iterator<String> fieldIds = driverFieldIdsHolder.meaningfulFields().iterator();
                    while (fieldIds.hasNext()) {
                        findFieldById(0, fieldIds.next()).setVisible(true);
                    }
                }
            }
        }
        // Every visible base field then gets updateShortView(true).
        for (SmartField<?> field : getBaseFields()) {
            if (field.isVisible()) {
                field.updateShortView(true);
            }
        }
    }

    /**
     * With validate true, the view is validated and an invalid form throws IllegalStateException.
     * With no count chosen, the result holds a null driver array; unlimited returns new Drivers();
     * an unknown id throws.
     */
    public Drivers getDrivers(boolean validate) {
        if (validate) {
            validateAndUpdateView();
            if (!isFormValid()) {
                throw new IllegalStateException();
            }
        }
        ListItem value = getNumberDriversField().getValue();
        if (value == null) {
            return new Drivers((Driver[]) null);
        }
        String id = value.getId();
        List<Driver> arrayList = new ArrayList<>();
        int count;
        switch (id) {
            case NUMBER_OF_DRIVERS_ID_UNLIMITED:
                return new Drivers();
            case NUMBER_OF_DRIVERS_ID_1:
                count = 1;
                break;
            case NUMBER_OF_DRIVERS_ID_2:
                count = 2;
                break;
            case NUMBER_OF_DRIVERS_ID_3:
                count = 3;
                break;
            case NUMBER_OF_DRIVERS_ID_4:
                count = 4;
                break;
            case NUMBER_OF_DRIVERS_ID_5:
                count = 5;
                break;
            default:
                throw new IllegalStateException();
        }
        // The loop reads count drivers in holder order, capped by the table size.
        for (int i = 0; i < count && i < DRIVER_HOLDERS.size(); i++) {
            // Driver numbers passed on are i + 3: the first driver gets 3 and the fifth gets 7.
            arrayList.add(getDriver(i + 3, DRIVER_HOLDERS.get(i)));
        }
        return new Drivers(arrayList.toArray(new Driver[arrayList.size()]));
    }

    /**
     * The licence number is taken from getParameterValue cast to String, while the dates and the
     * name come from getValue.
     */
    private Driver getDriver(int i, DriverFieldIdsHolder driverFieldIdsHolder) {
        return new Driver(i, getStringField(driverFieldIdsHolder.fioId).getValue(), getDateField(driverFieldIdsHolder.birthDateId).getValue(), getGender(driverFieldIdsHolder.fioId), (String) getStringField(driverFieldIdsHolder.seriesNumberLicenseId).getParameterValue(), getDateField(driverFieldIdsHolder.issueDateLicenseId).getValue(), getDateField(driverFieldIdsHolder.yearIssueFirstId).getValue());
    }

    /**
     * Field ids of one driver. expanded decides whether choosing a count shows every field of the
     * driver or only the first-issue year and scan button.
     */
    private static class DriverFieldIdsHolder {
        private final boolean expanded;
        private final String fioId;
        private final String birthDateId;

        private final String scanBtnId;
        private final String seriesNumberLicenseId;
        private final String yearIssueFirstId;
        private final String issueDateLicenseId;

        /**
         * The five data field ids plus the scan button id when scanning is enabled, checked at
         * call time.
         */
        private Collection<String> allFields() {
            List<String> arrayList = new ArrayList<>(Arrays.asList(fioId, birthDateId, seriesNumberLicenseId, issueDateLicenseId, yearIssueFirstId));
            if (ServiceLocator.Companion.instance().getScanFactory().isEnabled()) {
                arrayList.add(scanBtnId);
            }
            return arrayList;
        }

        /**
         * An expanded holder shows everything. Otherwise it shows the first-issue year, plus the
         * scan button when scanning is enabled.
         */
        private Collection<String> initialFields() {
            if (expanded) {
                return allFields();
            }
            List<String> arrayList = new ArrayList<>(Collections.singletonList(yearIssueFirstId));
            if (ServiceLocator.Companion.instance().getScanFactory().isEnabled()) {
                arrayList.add(scanBtnId);
            }
            return arrayList;
        }

        /**
         * The five data ids without the scan button. The list from Arrays.asList is fixed-size, so
         * callers must copy it before adding to it.
         */
        private Collection<String> meaningfulFields() {
            return Arrays.asList(fioId, birthDateId, seriesNumberLicenseId, issueDateLicenseId, yearIssueFirstId);
        }

        private DriverFieldIdsHolder(String fioId, String birthDateId, String scanBtnId, String seriesNumberLicenseId, String issueDateLicenseId, String yearIssueFirstId) {
            this(fioId, birthDateId, scanBtnId, seriesNumberLicenseId, issueDateLicenseId, yearIssueFirstId, false);
        }

        private DriverFieldIdsHolder(String fioId, String birthDateId, String scanBtnId, String seriesNumberLicenseId, String issueDateLicenseId, String yearIssueFirstId, boolean expanded) {
            this.fioId = fioId;
            this.birthDateId = birthDateId;
            this.scanBtnId = scanBtnId;
            this.seriesNumberLicenseId = seriesNumberLicenseId;
            this.issueDateLicenseId = issueDateLicenseId;
            this.yearIssueFirstId = yearIssueFirstId;
            this.expanded = expanded;
        }
    }

    /**
     * Has no state, so writeToParcel writes nothing and the creator returns a fresh instance.
     */
    private static class FioValidator extends SmartValidator {
        public static final Parcelable.Creator<FioValidator> CREATOR = new Parcelable.Creator<FioValidator>() {
            @Override
            public FioValidator createFromParcel(Parcel parcel) {
                return new FioValidator();
            }

            @Override
            public FioValidator[] newArray(int i) {
                return new FioValidator[i];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        protected boolean onValidate(SmartField<?> field) {
            // Passes when Subject.validateFio accepts the field's text.
            return Subject.Companion.validateFio(((StringSmartField) field).getValue());
        }
    }

    /**
     * Stateless like FioValidator. It passes when Subject.validateBirthDate accepts the field's
     * date.
     */
    private static class BirthDateValidator extends SmartValidator {
        public static final Parcelable.Creator<BirthDateValidator> CREATOR = new Parcelable.Creator<BirthDateValidator>() {
            @Override
            public BirthDateValidator createFromParcel(Parcel parcel) {
                return new BirthDateValidator();
            }

            @Override
            public BirthDateValidator[] newArray(int i) {
                return new BirthDateValidator[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }

        @Override
        protected boolean onValidate(SmartField<?> field) {
            return Subject.Companion.validateBirthDate(((DateSmartField) field).getValue());
        }
    }

    // Rejects a licence number already entered for another meaningful driver.
    private static class SeriesNumberValidator extends SmartValidator {
        /**
         * Stateless; the creator returns a fresh instance and nothing is written to the parcel.
         */
        public static final Parcelable.Creator<SeriesNumberValidator> CREATOR = new Parcelable.Creator<SeriesNumberValidator>() {
            @Override
            public SeriesNumberValidator createFromParcel(Parcel parcel) {
                return new SeriesNumberValidator();
            }

            @Override
            public SeriesNumberValidator[] newArray(int i) {
                return new SeriesNumberValidator[i];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        protected boolean onValidate(SmartField<?> field) {
            // The five licence fields are looked up by fixed ids in the checked field's form.
            Form form = field.getForm();
            List<SeriesNumberLicenseField> arrayList = new ArrayList<>();
            arrayList.add((SeriesNumberLicenseField) form.findFieldById(0, "series_number_driver_license1"));
            arrayList.add((SeriesNumberLicenseField) form.findFieldById(0, "series_number_driver_license2"));
            arrayList.add((SeriesNumberLicenseField) form.findFieldById(0, "series_number_driver_license3"));
            arrayList.add((SeriesNumberLicenseField) form.findFieldById(0, "series_number_driver_license4"));
            arrayList.add((SeriesNumberLicenseField) form.findFieldById(0, "series_number_driver_license5"));
            Iterator<SeriesNumberLicenseField> it = arrayList.iterator();
            while (it.hasNext()) {
                SeriesNumberLicenseField next = it.next();
                // A field counts only when it is meaningful, has another id, and holds an equal
                // value. Example: drivers 1 and 2 share a number with count 2, so both fail; with
                // count 1, driver 2 is not meaningful and driver 1 passes.
                if (next.isMeaningful() && !StringUtilsKt.equals(next.getId(0), field.getId(0)) && StringUtilsKt.equals(next.getValue(), (String) field.getValue())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Stores only the birth date field id, written as a single string and read back by the parcel
     * constructor.
     */
    private static class DateIssueLicenseValidator extends SmartValidator {
        public static final Parcelable.Creator<DateIssueLicenseValidator> CREATOR = new Parcelable.Creator<DateIssueLicenseValidator>() {
            @Override
            public DateIssueLicenseValidator createFromParcel(Parcel parcel) {
                return new DateIssueLicenseValidator(parcel);
            }

            @Override
            public DateIssueLicenseValidator[] newArray(int i) {
                return new DateIssueLicenseValidator[i];
            }
        };
        private final String birthDateFieldId;

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.birthDateFieldId);
        }

        @Override
        protected boolean onValidate(SmartField<?> field) {
            // The birth date is looked up by id in the checked field's form when validation runs,
            // and both dates go to Driver.validateDateIssueLicense.
            return Driver.Companion.validateDateIssueLicense(((DateSmartField) field).getValue(), ((DateSmartField) field.getForm().findFieldById(0, this.birthDateFieldId)).getValue());
        }

        public DateIssueLicenseValidator(String birthDateFieldId) {
            this.birthDateFieldId = birthDateFieldId;
        }

        public DateIssueLicenseValidator(Parcel parcel) {
            this.birthDateFieldId = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Stores the birth date and issue date field ids. writeToParcel writes birth first, and the
     * parcel constructor reads them in that same order.
     */
    private static class FirstYearIssueLicenseValidator extends SmartValidator {
        public static final Parcelable.Creator<FirstYearIssueLicenseValidator> CREATOR = new Parcelable.Creator<FirstYearIssueLicenseValidator>() {
            @Override
            public FirstYearIssueLicenseValidator createFromParcel(Parcel parcel) {
                return new FirstYearIssueLicenseValidator(parcel);
            }

            @Override
            public FirstYearIssueLicenseValidator[] newArray(int i) {
                return new FirstYearIssueLicenseValidator[i];
            }
        };
        private final String birthDateFieldId;
        private final String lastIssueDateFieldId;

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.birthDateFieldId);
            parcel.writeString(this.lastIssueDateFieldId);
        }

        @Override
        protected boolean onValidate(SmartField<?> field) {
            // Checks the first-issue year against the same driver's latest issue date and birth
            // date, both looked up by id in the field's form.
            return Driver.Companion.validateFirstYearIssueLicense(((InsuranceDateSmartField) field).getValue(), ((DateSmartField) field.getForm().findFieldById(0, this.lastIssueDateFieldId)).getValue(), ((DateSmartField) field.getForm().findFieldById(0, this.birthDateFieldId)).getValue());
        }

        public FirstYearIssueLicenseValidator(String birthDateFieldId, String lastIssueDateFieldId) {
            this.birthDateFieldId = birthDateFieldId;
            this.lastIssueDateFieldId = lastIssueDateFieldId;
        }

        public FirstYearIssueLicenseValidator(Parcel parcel) {
            this.birthDateFieldId = parcel.readString();
            this.lastIssueDateFieldId = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    static {
        // The scanning flag is read once at class load. Holder 0 is always expanded; holders 1 to
        // 4 are expanded only when scanning is disabled, so with scanning on, every driver after
        // the first starts with just the year and the scan button.
        boolean enabled = ServiceLocator.Companion.instance().getScanFactory().isEnabled();
        // Entries are added at indices 0 to 4 in ascending order, which matches the
        // INDEX_DRIVER_HOLDER constants and the numbered field ids.
        DRIVER_HOLDERS.add(0, new DriverFieldIdsHolder("fio_driver1", "birthdate_driver1", "scan_btn_driver1","series_number_driver_license1", "issue_date_driver_license1", "year_issue_first_driver_license1", true));
        DRIVER_HOLDERS.add(1, new DriverFieldIdsHolder("fio_driver2", "birthdate_driver2", "scan_btn_driver2", "series_number_driver_license2", "issue_date_driver_license2", "year_issue_first_driver_license2", !enabled));
        DRIVER_HOLDERS.add(2, new DriverFieldIdsHolder("fio_driver3", "birthdate_driver3", "scan_btn_driver3", "series_number_driver_license3", "issue_date_driver_license3", "year_issue_first_driver_license3", !enabled));
        DRIVER_HOLDERS.add(3, new DriverFieldIdsHolder("fio_driver4", "birthdate_driver4", "scan_btn_driver4", "series_number_driver_license4", "issue_date_driver_license4", "year_issue_first_driver_license4", !enabled));
        DRIVER_HOLDERS.add(4, new DriverFieldIdsHolder("fio_driver5", "birthdate_driver5", "scan_btn_driver5", "series_number_driver_license5", "issue_date_driver_license5", "year_issue_first_driver_license5", !enabled));
    }

    /**
     * Rebuilds forms through the parcel constructor, which also reattaches the suggest callbacks.
     */
    public static final Parcelable.Creator<DriversForm> CREATOR = new Parcelable.Creator<DriversForm>() {
        @Override
        public DriversForm createFromParcel(Parcel parcel) {
            return new DriversForm(parcel);
        }

        @Override
        public DriversForm[] newArray(int i) {
            return new DriversForm[i];
        }
    };
}
