/*
 * Displays a KZ ID document in a layout that may leave out any of its views. The constructor
 * injects the views from root and labels the copyable text fields. bind casts the Document to
 * KzID, writes the person's and the document's values into the views through TextSetter, and then
 * attaches images through ImageBinder. It returns whether all of those image bindings succeeded.
 * Every view field is @Optional, so a field stays null when the layout lacks its id.
 */
package me.gardavia.legacy.main.binding.kz;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.clipboard.ClipboardLabeler;
import me.gardavia.legacy.main.binding.DocumentBinding;
import me.gardavia.legacy.main.binding.ImageBinder;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.kz.KzID;
import me.gardavia.legacy.main.pages.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.views.TextSetter;
import me.gardavia.legacy.main.view.WebImageLayout;

public class KzIDViewBinding implements DocumentBinding {
    /**
     * Optional page containers that bind passes to ImageBinder for the Page1 and Page2 images.
     */
    @InjectView(R.id.container)
    @Optional
    View mContainer;
    @InjectView(R.id.container2)
    @Optional
    View mContainer2;
    @InjectView(R.id.last_name)
    @Optional
    ClipboardedTextView mLastName;
    @InjectView(R.id.first_name)
    @Optional
    ClipboardedTextView mFirstName;
    @InjectView(R.id.middle_name)
    @Optional
    ClipboardedTextView mMiddleName;
    @InjectView(R.id.birth_date)
    @Optional
    TextView mBirthDate;
    @InjectView(R.id.person_nationality)
    @Optional
    ClipboardedTextView mPersonNationality;
    @InjectView(R.id.iin)
    @Optional
    ClipboardedTextView mIin;
    @InjectView(R.id.photo)
    @Optional
    WebImageLayout mPhoto;
    @InjectView(R.id.number)
    @Optional
    ClipboardedTextView mNumber;
    @InjectView(R.id.birth_place)
    @Optional
    ClipboardedTextView mBirthPlace;
    @InjectView(R.id.deliveredBy)
    @Optional
    ClipboardedTextView mDeliveredBy;
    @InjectView(R.id.delivery_date)
    @Optional
    TextView mDeliveryDate;
    @InjectView(R.id.expiration_date)
    @Optional
    TextView mExpirationDate;

    public KzIDViewBinding(View root) {
        // Injection must come first, because the label calls below read the fields it fills, and
        // before it those fields are all null.
        ButterKnife.inject(this, root);

        // Each label call pairs a view with the title "KZ ID" and a category string. The three
        // name parts share "Name", and both the IIN and the document number fall under "Number".
        ClipboardLabeler.label(mLastName, "KZ ID", "Name");
        ClipboardLabeler.label(mFirstName, "KZ ID", "Name");
        ClipboardLabeler.label(mMiddleName, "KZ ID", "Name");
        ClipboardLabeler.label(mIin, "KZ ID", "Number");
        ClipboardLabeler.label(mNumber, "KZ ID", "Number");
        ClipboardLabeler.label(mBirthPlace, "KZ ID", "Address");
        ClipboardLabeler.label(mPersonNationality, "KZ ID", "Citizen");
        ClipboardLabeler.label(mDeliveredBy, "KZ ID", "Department");
    }

    @Override
    public final boolean bind(Context context, Document document) {
        // The cast throws ClassCastException unless document is a KzID. The person is then
        // dereferenced without a check, so getPerson must return a value.
        KzID doc = (KzID) document;
        Person person = doc.getPerson();

        TextSetter.setPhoto(mPhoto, person);
        TextSetter.setText(mLastName, person.lastName);
        TextSetter.setText(mFirstName, person.firstName);
        TextSetter.setText(mMiddleName, person.middleName);
        // A date is written only when it is present; a null date leaves whatever text the view
        // already had instead of clearing it.
        if (person.birthDate != null) {
            TextSetter.setText(mBirthDate, person.birthDate.toString());
        }
        TextSetter.setText(mBirthPlace, person.birthPlace);
        TextSetter.setText(mPersonNationality, person.citizenshipCountry);

        TextSetter.setText(mIin, doc.getIin());
        TextSetter.setText(mNumber, doc.getNumber());
        // dates is dereferenced directly, so getDates must not return null.
        DocumentDates dates = doc.getDates();
        if (dates.delivery != null) {
            TextSetter.setText(mDeliveryDate, dates.delivery.toString());
        }
        if (dates.expiration != null) {
            TextSetter.setText(mExpirationDate, dates.expiration.toString());
        }
        TextSetter.setText(mDeliveredBy, doc.getDeliveredBy());

        // The && chain short-circuits. If the photo placeholder fails, neither page image is bound
        // and false is returned; the result is true only when all three calls return true.
        return ImageBinder.bindImage(mPhoto, doc.getClass(), PageType.PhotoPlaceholder) &&
                ImageBinder.bindImage(mContainer, doc.getClass(), PageType.Page1) &&
                ImageBinder.bindImage(mContainer2, doc.getClass(), PageType.Page2);
    }
}
