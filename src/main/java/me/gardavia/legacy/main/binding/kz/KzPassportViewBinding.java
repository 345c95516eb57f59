/*
 * Displays a KZ passport in a layout that must provide every one of its views. The constructor
 * injects the views from root and labels the copyable fields. bind casts the Document to
 * KzPassport and fills the document fields, person fields and dates through TextSetter. It also
 * looks up the sex code in a resource string array. Finally it binds the photo and one page image
 * through ImageBinder, and its result reports whether both image bindings succeeded.
 */
package me.gardavia.legacy.main.binding.kz;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.clipboard.ClipboardLabeler;
import me.gardavia.legacy.main.binding.DocumentBinding;
import me.gardavia.legacy.main.binding.ImageBinder;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.kz.KzPassport;
import me.gardavia.legacy.main.pages.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.views.TextSetter;
import me.gardavia.legacy.main.view.WebImageLayout;

public class KzPassportViewBinding implements DocumentBinding {
    @InjectView(R.id.container)
    View mContainer;
    @InjectView(R.id.passport_kind)
    TextView mPassportKind;
    @InjectView(R.id.passport_code)
    TextView mPassportCode;
    @InjectView(R.id.passport_number)
    ClipboardedTextView mPassportNumber;
    @InjectView(R.id.person_last_name)
    ClipboardedTextView mPersonLastName;
    @InjectView(R.id.person_last_name_en)
    ClipboardedTextView mPersonLastNameEn;
    @InjectView(R.id.person_first_name)
    ClipboardedTextView mPersonFirstName;
    @InjectView(R.id.person_first_name_en)
    ClipboardedTextView mPersonFirstNameEn;
    @InjectView(R.id.person_nationality)
    ClipboardedTextView mPersonNationality;
    @InjectView(R.id.person_sex)
    TextView mPersonSex;
    @InjectView(R.id.passport_iin)
    ClipboardedTextView mPassportIin;
    @InjectView(R.id.person_birth_date)
    TextView mPersonBirthDate;
    @InjectView(R.id.person_birth_place)
    ClipboardedTextView mPersonBirthPlace;
    @InjectView(R.id.passport_delivery_date)
    TextView mPassportDeliveryDate;
    @InjectView(R.id.passport_expiry_date)
    TextView mPassportExpiryDate;
    @InjectView(R.id.passport_delivered_by)
    ClipboardedTextView mPassportDeliveredBy;
    @InjectView(R.id.photo)
    WebImageLayout mPhoto;


    public KzPassportViewBinding(View root) {
        // Must run before the label calls, which read the fields it fills.
        ButterKnife.inject(this, root);

        // Labels pair each view with "KZ Passport" and a category string. All four name fields
        // share "Name", and the passport number and the IIN share "Number".
        ClipboardLabeler.label(mPassportNumber, "KZ Passport", "Number");
        ClipboardLabeler.label(mPersonLastName, "KZ Passport", "Name");
        ClipboardLabeler.label(mPersonLastNameEn, "KZ Passport", "Name");
        ClipboardLabeler.label(mPersonFirstName, "KZ Passport", "Name");
        ClipboardLabeler.label(mPersonFirstNameEn, "KZ Passport", "Name");
        ClipboardLabeler.label(mPersonNationality, "KZ Passport", "Citizen");
        ClipboardLabeler.label(mPassportIin, "KZ Passport", "Number");
        ClipboardLabeler.label(mPersonBirthPlace, "KZ Passport", "Address");
        ClipboardLabeler.label(mPassportDeliveredBy, "KZ Passport", "Department");
    }

    @Override
    public final boolean bind(Context context, Document document) {
        // The cast throws ClassCastException unless document is a KzPassport.
        KzPassport doc = (KzPassport) document;

        TextSetter.setText(mPassportKind, doc.getKind());
        TextSetter.setText(mPassportCode, doc.getCode());
        // The number always gets an "N" prefix: "123456" becomes "N123456", and a null number
        // shows just "N".
        TextSetter.setText(mPassportNumber, "N" + (doc.getNumber() != null ? doc.getNumber(): ""));
        // person is used below without a null check, so getPerson must return a value.
        Person person = doc.getPerson();
        TextSetter.setPhoto(mPhoto, person);
        TextSetter.setText(mPersonLastName, person.lastName);
        TextSetter.setText(mPersonLastNameEn, person.lastNameEn);
        TextSetter.setText(mPersonFirstName, person.firstName);
        TextSetter.setText(mPersonFirstNameEn, person.firstNameEn);
        TextSetter.setText(mPersonNationality, person.citizenshipCountry);
        if (person.birthDate != null) {
            TextSetter.setText(mPersonBirthDate, person.birthDate.toString());
        }
        TextSetter.setText(mPersonBirthPlace, person.birthPlace);
        // sexCode is unboxed and used as an index into R.array.sex_values_short, so it must lie
        // within that array's bounds. For example, code 1 shows the array's second entry. A null
        // code leaves the view's text untouched.
        if (person.sexCode != null) {
            String sex = context.getResources().getStringArray(R.array.sex_values_short)[person.sexCode];
            TextSetter.setText(mPersonSex, sex);
        }
        TextSetter.setText(mPassportIin, doc.getIin());
        // dates is dereferenced directly, so getDates must not return null. Each date that is null
        // is skipped, which leaves that view's previous text in place.
        DocumentDates dates = doc.getDates();
        if (dates.delivery != null) {
            TextSetter.setText(mPassportDeliveryDate, dates.delivery.toString());
        }
        if (dates.expiration != null) {
            TextSetter.setText(mPassportExpiryDate, dates.expiration.toString());
        }
        TextSetter.setText(mPassportDeliveredBy, doc.getDeliveredBy());

        // The && short-circuits, so the Page1 image is bound only after the photo placeholder
        // binding returns true.
        return ImageBinder.bindImage(mPhoto, doc.getClass(), PageType.PhotoPlaceholder) && ImageBinder.bindImage(mContainer, doc.getClass(), PageType.Page1);
    }

}
