/*
 * Shows a RuPensionInsuranceCertificate on a single-page layout whose views are all required. The
 * constructor injects them and gives the name and birth place fields copy-tracking info. bind
 * blanks the text fields, splits the certificate number into four three-character groups, and
 * fills the name and birth place. It also splits the birth and registration dates into day, month
 * name and year fields. It then binds the page background to the content view and returns that
 * result.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuPensionInsuranceCertificate;
import me.gardavia.legacy.main.resources.Page;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateParts;
import me.gardavia.legacy.main.util.view.ViewTexts;

public class RuPensionInsuranceCertificateViewBinding implements DocumentViewBinding {

    @InjectView(R.id.number1) TextView mNumber1;
    @InjectView(R.id.number2) TextView mNumber2;
    @InjectView(R.id.number3) TextView mNumber3;
    @InjectView(R.id.number4) TextView mNumber4;
    @InjectView(R.id.lastName) ClipboardedTextView mLastName;
    @InjectView(R.id.firstName) ClipboardedTextView mFirstName;
    @InjectView(R.id.middleName) ClipboardedTextView mMiddleName;
    @InjectView(R.id.birthDay) TextView mBirthDay;
    @InjectView(R.id.birthMonth) TextView mBirthMonth;
    @InjectView(R.id.birthYear) TextView mBirthYear;
    @InjectView(R.id.birthPlace) ClipboardedTextView mBirthPlace;
    @InjectView(R.id.registrationDay) TextView mRegistrationDay;
    @InjectView(R.id.registrationMonth) TextView mRegistrationMonth;
    @InjectView(R.id.registrationYear) TextView mRegistrationYear;
    @InjectView(R.id.content) View mRoot;

    public RuPensionInsuranceCertificateViewBinding(View view) {
        ButterKnife.inject(this, view);

        // Required injection means these fields are non-null here; only the name and birth place
        // fields get tracking info.
        mLastName.setTrackingInfo("RU SNILS", "Name");
        mFirstName.setTrackingInfo("RU SNILS", "Name");
        mMiddleName.setTrackingInfo("RU SNILS", "Name");
        mBirthPlace.setTrackingInfo("RU SNILS", "Address");

    }

    @Override
    public final boolean bind(Context context, Document document) {
        final RuPensionInsuranceCertificate certificate = (RuPensionInsuranceCertificate) document;
        // Blanks the fields that are only filled conditionally below; the four number groups are
        // always written, because getNumberGroup returns "" for missing parts.
        ViewTexts.setText(mFirstName, "");
        ViewTexts.setText(mMiddleName, "");
        ViewTexts.setText(mLastName, "");
        ViewTexts.setText(mBirthPlace, "");
        ViewTexts.setText(mBirthDay, "");
        ViewTexts.setText(mBirthMonth, "");
        ViewTexts.setText(mBirthYear, "");
        ViewTexts.setText(mRegistrationDay, "");
        ViewTexts.setText(mRegistrationMonth, "");
        ViewTexts.setText(mRegistrationYear, "");
        // For example, "12345678901" gives "123", "456", "789" and "01", since the last group is
        // cut at the end of the string.
        ViewTexts.setText(mNumber1, getNumberGroup(certificate.number, 0));
        ViewTexts.setText(mNumber2, getNumberGroup(certificate.number, 1));
        ViewTexts.setText(mNumber3, getNumberGroup(certificate.number, 2));
        ViewTexts.setText(mNumber4, getNumberGroup(certificate.number, 3));

        if (certificate.person != null) {
            ViewTexts.setText(mFirstName, certificate.person.firstName);
            ViewTexts.setText(mMiddleName, certificate.person.middleName);
            ViewTexts.setText(mLastName, certificate.person.lastName);
            ViewTexts.setText(mBirthPlace, certificate.person.birthPlace);
            // Without a birth date, the day, month and year fields keep the blanks set above.
            if (certificate.person.birthDate != null) {
                ViewTexts.setText(mBirthDay, DateParts.getDay(certificate.person.birthDate));
                ViewTexts.setText(mBirthMonth, DateParts.getMonthName(context, certificate.person.birthDate));
                ViewTexts.setText(mBirthYear, DateParts.getYear(certificate.person.birthDate));
            }
        }
        // The registration date is fetched once for the null check and again for each of the three
        // parts.
        if (certificate.getRegistrationDate() != null) {
            ViewTexts.setText(mRegistrationDay, DateParts.getDay(certificate.getRegistrationDate()));
            ViewTexts.setText(mRegistrationMonth, DateParts.getMonthName(context, certificate.getRegistrationDate()));
            ViewTexts.setText(mRegistrationYear, DateParts.getYear(certificate.getRegistrationDate()));
        }

        // The content view itself receives the page background, and its result is what bind
        // reports.
        return DocumentBackgrounds.bindPageBackground(mRoot, certificate.getClass(), Page.Page1);
    }

    /**
     * Returns the groupId-th block of three characters. A block that starts past the end, or a
     * null or empty input, yields "". For example, with "12345", group 1 covers indices 3 to 5 and
     * gives "45", while group 2 starts at 6, which is not below the length 5, so it gives "".
     */
    private static String getNumberGroup(String fullSize, int groupId) {
        int from = groupId * 3;
        return !TextUtils.isEmpty(fullSize) && fullSize.length() > from
                ? fullSize.substring(from, Math.min(from + 3, fullSize.length())) : "";
    }
}
