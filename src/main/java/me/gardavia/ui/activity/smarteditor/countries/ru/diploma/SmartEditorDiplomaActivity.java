/*
 * Edits a Russian diploma record through a form whose layout comes from the JSON path given to the
 * base activity. initFields binds each form field by key and sets the default name. fillFields
 * copies a RuDiploma into the fields, and collectDocument reads them back into a new RuDiploma
 * that keeps the original uid. fillFields, updateScans and collectDocument use the fields assigned
 * in initFields, so they depend on it having run first. The honours and diploma-type lists are
 * matched to the model by position, so list order and model values must stay in step.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.diploma;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDiploma;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.api.c.g_2;
import ru.tinkoff.core.smartfields.b.c_2;
import ru.tinkoff.core.smartfields.b.j;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.n;

public class SmartEditorDiplomaActivity extends SmartEditorBaseActivity {

    private n<String> documentName;
    private ScansField documentScans;

    private n<String> registrationNumber;
    private c_2 dateGiven;
    private n<String> city;
    private n<String> institution;
    private j diplomaType;
    private g_2 honours;

    private n<String> series;
    private n<String> number;
    private c_2 dateOfDecision;

    private n<String> lastName;
    private n<String> firstName;
    private n<String> middleName;

    private n<String> qualification;
    private n<String> discipline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_diploma_name_default_value);
    }

    @Override
    protected final String getJsonPath() {
        return "smartfields/ru/diploma.json";
    }

    @Override
    protected final void initFields() {
        // Each cast assumes the object stored under that key has that type; a key bound to a
        // different type fails with ClassCastException here rather than later.
        documentName = (n<String>) fields.a("document_name");
        documentScans = (ScansField) fields.a("document_scans");

        registrationNumber = (n<String>) fields.a("registration_number");
        dateGiven = (c_2) fields.a("date_given");
        city = (n<String>) fields.a("city");
        institution = (n<String>) fields.a("institution");
        diplomaType = (j) fields.a("type_of_diploma");
        honours = (g_2) fields.a("honours");

        series = (n<String>) fields.a("series");
        number = (n<String>) fields.a("number");
        dateOfDecision = (c_2) fields.a("date_of_decision");

        lastName = (n<String>) fields.a("surname");
        firstName = (n<String>) fields.a("name");
        middleName = (n<String>) fields.a("middle_name");

        qualification = (n<String>) fields.a("qualification");
        discipline = (n<String>) fields.a("discipline");

        // The name field starts with the same default string that createDocument gives a new
        // model.
        documentName.c(getString(R.string.ru_diploma_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        RuDiploma model = new RuDiploma();
        model.name = getString(R.string.ru_diploma_name_default_value);

        return model;
    }

    @Override
    protected final void updateScans(Document model) {
        documentScans.c(model.scans.size());
    }

    @Override
    protected final void fillFields(Document modelBase) {
        RuDiploma model = (RuDiploma) modelBase;

        // A null name leaves the field untouched, so the default set in initFields stays in place.
        String st = model.name;
        if (st != null)
            documentName.c(st);

        registrationNumber.c(model.registrationNumber);
        city.c(model.educationalInstitution.town);
        institution.c(model.educationalInstitution.name);
        series.c(model.serial);
        number.c(model.number);
        firstName.c(model.person.firstName);
        lastName.c(model.person.lastName);
        middleName.c(model.person.middleName);
        discipline.c(model.degree.discipline);
        qualification.c(model.degree.qualification);
        // The flag picks the list position: cumLaude true reads item 1 and false reads item 0.
        // collectDocument turns an item back into true only when b() equals "1", so the item at
        // index 1 must yield "1" for the value to survive the round trip.
        honours.c((ListItem) honours.a().get(model.cumLaude ? 1 : 0));
        dateGiven.c(model.getRegistrationDate());
        dateOfDecision.c(model.stateCertificationBoardDate);
        // The stored code is used directly as a list index, and collectDocument stores it as an
        // enum ordinal. The list order must therefore follow the declaration order of
        // RuDiploma.Degree.Code. A null code throws on intValue().
        diplomaType.c(diplomaType.a().get(model.degree.code.intValue()));
    }

    @Override
    protected final Document collectDocument(Document modelBase) {
        // A new object carrying the old uid is built instead of changing modelBase. Members not
        // assigned below keep whatever a fresh RuDiploma holds.
        RuDiploma document = new RuDiploma(modelBase.getUid());

        document.name = documentName.g();
        document.registrationNumber = registrationNumber.g();
        document.educationalInstitution.town = city.g();
        document.educationalInstitution.name = institution.g();
        document.serial = series.g();
        document.number = number.g();
        document.person.firstName = firstName.g();
        document.person.lastName = lastName.g();
        document.person.middleName = middleName.g();
        document.degree.discipline = discipline.g();
        document.degree.qualification = qualification.g();

        // With no selection, cumLaude keeps the value of a fresh RuDiploma.
        if (honours.Z() != null) {
            document.cumLaude = honours.Z().b().equals("1");
        }

        // Dates are written only when one is present, which avoids wrapping null in
        // DateWithFormatting.
        if (dateGiven.j() != null) {
            document.setRegistrationDate(new DateWithFormatting(dateGiven.j()));
        }

        if (dateOfDecision.j() != null) {
            document.stateCertificationBoardDate = new DateWithFormatting(dateOfDecision.j());
        }

        if (diplomaType.Z() != null) {
            String code = diplomaType.Z().toString();

            // Falls back to Specialist when the selected value matches no known code
            RuDiploma.Degree.Code dpCode = RuDiploma.Degree.Code.Specialist;
            // The selection's text is compared with each constant's toString(). For example, text
            // that matches no constant leaves dpCode at Specialist, so Specialist's ordinal is
            // stored.
            for (RuDiploma.Degree.Code element : RuDiploma.Degree.Code.values()) {
                if (code != null && code.equals(element.toString())) {
                    dpCode = element;
                    break;
                }
            }
            // The ordinal stored here is the same number that fillFields later uses as the list
            // index.
            document.degree.code = dpCode.ordinal();
        }

        return document;
    }
}
