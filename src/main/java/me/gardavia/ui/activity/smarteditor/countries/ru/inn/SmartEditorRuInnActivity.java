/*
 * Edits a Russian INN certificate (RuInnSertificate) with fields for the INN, the holder's name,
 * the issuer, the issue date, series and number. bindFields stores a reference for each key and
 * sets a default document name. fillFields then copies a loaded certificate into those references,
 * and collectDocument builds a new certificate with the same uid from their contents. Both of
 * those need bindFields to have run first, and this screen has no photo handling.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.inn;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuInnSertificate;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.DocumentScansField;

import ru.tinkoff.core.smartfields.b.c_2;
import ru.tinkoff.core.smartfields.n;

public class SmartEditorRuInnActivity extends SmartEditorBaseActivity {

    private n<String> documentName;
    private n<String> innNumber, surname, name, middleName;
    private DocumentScansField documentScans;
    private n<String> issuedBy;
    private c_2 issuedDate;
    private n<String> series, number;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_inn_sertificate_name_default_value);
    }

    @Override
    protected final String getConfigPath() {
        return "smartfields/ru/inn_certificate.json";
    }

    @Override
    protected final void bindFields() {
        documentName = fields.a("document_name");
        documentScans = fields.a("document_scans");
        innNumber = fields.a("inn_number");
        surname = fields.a("surname");
        name = fields.a("name");
        middleName = fields.a("middle_name");
        issuedBy = fields.a("issued_by");
        issuedDate = fields.a("issued_date");
        series = fields.a("series");
        number = fields.a("number");

        // The default name is set right after binding, so an empty form already shows it.
        documentName.c(getString(R.string.ru_inn_sertificate_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        final RuInnSertificate innSertificate = new RuInnSertificate();
        innSertificate.name = getString(R.string.ru_inn_sertificate_name_default_value);
        return innSertificate;
    }

    @Override
    protected final void bindScans(final Document document) {
        documentScans.c(document.scans.size());
    }

    @Override
    protected final void fillFields(final Document document) {
        // The cast needs a RuInnSertificate, and card.person is dereferenced without a null check.
        final RuInnSertificate card = (RuInnSertificate) document;
        // Only a non-null name is passed. A certificate without a name therefore keeps the default
        // set in bindFields.
        if (card.name != null) {
            documentName.c(card.name);
        }
        innNumber.c(card.inn);
        surname.c(card.person.lastName);
        name.c(card.person.firstName);
        middleName.c(card.person.middleName);
        issuedBy.c(card.deliveredBy);
        issuedDate.c(card.getDeliveryDate());
        series.c(card.serial);
        number.c(card.number);
    }

    @Override
    protected final Document collectDocument(final Document document) {
        // Only the uid is taken from the passed document, so nothing else from it reaches the
        // collected certificate.
        final RuInnSertificate card = new RuInnSertificate(document.getUid());
        card.name = documentName.g();
        card.inn = innNumber.g();
        card.person.firstName = name.g();
        card.person.lastName = surname.g();
        card.person.middleName = middleName.g();
        card.deliveredBy = issuedBy.g();
        // setDeliveryDate is called only when the field yields a date. An empty date field leaves
        // the new certificate's delivery date at its initial value.
        if (issuedDate.j() != null) {
            card.setDeliveryDate(new DateWithFormatting(issuedDate.j()));
        }
        card.serial = series.g();
        card.number = number.g();
        return card;
    }
}
