/*
 * Fills the new-style paper medical policy layout. The constructor binds eight views and labels
 * the copyable ones for the clipboard. bindDocument writes the document's number, letterhead
 * number, name, birth date and expiration into them before loading the single page image. Every
 * view gets a value on each call, either from the document or an empty string, so reused views
 * carry nothing over.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewPaper;
import me.gardavia.legacy.main.formatting.DateElementReader;
import me.gardavia.legacy.main.pages.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.views.TextSetter;

public class RuMedicalInsurancePolicyNewPaperViewBinding implements DocumentBinding {

    @InjectView(R.id.page1Background)
    ImageView mPage1Background;

    @InjectView(R.id.number)
    ClipboardedTextView mNumber;

    @InjectView(R.id.secondName)
    ClipboardedTextView mSecondName;

    @InjectView(R.id.firstName)
    ClipboardedTextView mFirstName;

    @InjectView(R.id.middleName)
    ClipboardedTextView mMiddleName;

    @InjectView(R.id.birthDate)
    ClipboardedTextView mBirthDate;

    @InjectView(R.id.expirationDate)
    ClipboardedTextView mExpirationDate;

    @InjectView(R.id.letterHeadNumber)
    ClipboardedTextView mLetterHeadNumber;

    /**
     * ButterKnife.inject must run before the label calls, because the fields are null until it
     * fills them.
     */
    public RuMedicalInsurancePolicyNewPaperViewBinding(View view) {
        ButterKnife.inject(this, view);
        mNumber.setClipboardInfo("RU Medical Insurance Policy New Paper", "Number");
        mSecondName.setClipboardInfo("RU Medical Insurance Policy New Paper", "Name");
        mFirstName.setClipboardInfo("RU Medical Insurance Policy New Paper", "Name");
        mMiddleName.setClipboardInfo("RU Medical Insurance Policy New Paper", "Name");
        mBirthDate.setClipboardInfo("RU Medical Insurance Policy New Paper", "Date");
        mExpirationDate.setClipboardInfo("RU Medical Insurance Policy New Paper", "Date");
        mLetterHeadNumber.setClipboardInfo("RU Medical Insurance Policy New Paper", "Number");
    }

    @Override
    public final boolean bindDocument(Context context, Document document) {
        // Any other document type makes this cast throw ClassCastException.
        RuMedicalInsurancePolicyNewPaper medicalDocument = (RuMedicalInsurancePolicyNewPaper) document;

        // The number is shown as stored, with no grouping, unlike the letterhead number, which
        // gets spaces inserted by insertSeparators with the arguments 2 and 3.
        TextSetter.set(mNumber, medicalDocument.number);

        // A view whose branch below is skipped is blanked, so it keeps no text from before.
        TextSetter.set(mLetterHeadNumber, DateElementReader.insertSeparators(2, 3, medicalDocument.letterHeadNumber, " "));
        // The person's last name goes into the secondName view; with no person, all four personal
        // fields are blanked in the else branch.
        if (medicalDocument.person != null) {
            TextSetter.set(mSecondName, medicalDocument.person.lastName);
            TextSetter.set(mFirstName, medicalDocument.person.firstName);
            TextSetter.set(mMiddleName, medicalDocument.person.middleName);
            if (medicalDocument.person.birthDate != null) {
                TextSetter.set(mBirthDate, medicalDocument.person.birthDate.toString());
            } else {
                TextSetter.set(mBirthDate, "");
            }
        } else {
            TextSetter.set(mSecondName, "");
            TextSetter.set(mFirstName, "");
            TextSetter.set(mMiddleName, "");
            TextSetter.set(mBirthDate, "");
        }

        // The expiration is shown in full through toString, while the card binding shows only its
        // month and year.
        if (medicalDocument.dates != null && medicalDocument.dates.expiration != null) {
            TextSetter.set(mExpirationDate, medicalDocument.dates.expiration.toString());
        } else {
            TextSetter.set(mExpirationDate, "");
        }

        // The result is whatever ImageBinder reports for the one page background, since this
        // layout has no photo or second page.
        return ImageBinder.bind(mPage1Background, medicalDocument.getClass(), PageType.Page1);
    }
}
