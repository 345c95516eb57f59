/*
 * Fills a layout for an older Russian driving-licence document from a RuDrivingLicenseOld. The
 * constructor first lets ButterKnife inject the views, then tags each clipboard-enabled text view
 * with a document name and a field kind through ClipboardLabeler. Afterwards bind() writes the
 * person's names, places and dates, the issuing details, a formatted serial-and-number string, the
 * notes and the five category flags into those views. It ends by binding the photo and two page
 * images, and returns true only if all three image bindings succeed.
 */
package me.gardavia.legacy.main.binding.ru;

import android.content.Context;
import android.text.TextUtils;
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
import me.gardavia.legacy.main.data.internal.Category;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.ru.RuDrivingLicenseOld;
import me.gardavia.legacy.main.page.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.binding.TextSetter;
import me.gardavia.legacy.main.view.WebImageLayout;

public class RuDrivingLicenseOldViewBinding implements DocumentBinding
{
    @InjectView(R.id.last_name) @Optional ClipboardedTextView mLastName;
    @InjectView(R.id.last_name_en) @Optional ClipboardedTextView mLastNameEn;
    @InjectView(R.id.first_name) @Optional ClipboardedTextView mFirstName;
    @InjectView(R.id.first_name_en) @Optional ClipboardedTextView mFirstNameEn;
    @InjectView(R.id.middle_name) @Optional ClipboardedTextView mMiddleName;

    @InjectView(R.id.birth_date) @Optional ClipboardedTextView mBirthDate;
    @InjectView(R.id.birth_place) @Optional ClipboardedTextView mBirthPlace;
    @InjectView(R.id.birth_place_en) @Optional ClipboardedTextView mBirthPlaceEn;

    @InjectView(R.id.live_place) @Optional ClipboardedTextView mLivePlace;
    @InjectView(R.id.live_place_en) @Optional ClipboardedTextView mLivePlaceEn;

    @InjectView(R.id.delivered_by) @Optional ClipboardedTextView mDeliveredBy;
    @InjectView(R.id.delivery_date) @Optional ClipboardedTextView mDeliveryDate;
    @InjectView(R.id.expiration_date) @Optional ClipboardedTextView mExpirationDate;

    @InjectView(R.id.serial_and_number) @Optional ClipboardedTextView mSerialAndNumber;
    @InjectView(R.id.notes) @Optional ClipboardedTextView mNotes;
    @InjectView(R.id.photo) @Optional WebImageLayout mPhoto;
    @InjectView(R.id.container) @Optional View mContainer;
    @InjectView(R.id.container2) @Optional View mContainer2;

    @InjectView(R.id.categoryA) @Optional TextView mCategoryA;
    @InjectView(R.id.categoryB) @Optional TextView mCategoryB;
    @InjectView(R.id.categoryC) @Optional TextView mCategoryC;
    @InjectView(R.id.categoryD) @Optional TextView mCategoryD;
    @InjectView(R.id.categoryE) @Optional TextView mCategoryE;

    public RuDrivingLicenseOldViewBinding(View view)
    {
        // Injection has to run first, because the labeling calls below read the fields that it
        // fills.
        ButterKnife.inject(this, view);

        // Each label pairs the fixed document name with a field kind. Both name variants, the
        // birth and live places, and the three dates share the kinds "Name", "Address" and "Date".
        ClipboardLabeler.label(mLastName, "RU Driver License Old", "Name");
        ClipboardLabeler.label(mLastNameEn, "RU Driver License Old", "Name");
        ClipboardLabeler.label(mFirstName, "RU Driver License Old", "Name");
        ClipboardLabeler.label(mFirstNameEn, "RU Driver License Old", "Name");
        ClipboardLabeler.label(mMiddleName, "RU Driver License Old", "Name");

        ClipboardLabeler.label(mBirthDate, "RU Driver License Old", "Date");
        ClipboardLabeler.label(mBirthPlace, "RU Driver License Old", "Address");
        ClipboardLabeler.label(mBirthPlaceEn, "RU Driver License Old", "Address");

        ClipboardLabeler.label(mLivePlace, "RU Driver License Old", "Address");
        ClipboardLabeler.label(mLivePlaceEn, "RU Driver License Old", "Address");

        ClipboardLabeler.label(mDeliveredBy, "RU Driver License Old", "Department");
        ClipboardLabeler.label(mDeliveryDate, "RU Driver License Old", "Date");
        ClipboardLabeler.label(mExpirationDate, "RU Driver License Old", "Date");

        ClipboardLabeler.label(mSerialAndNumber, "RU Driver License Old", "SerialAndNumber");
        ClipboardLabeler.label(mNotes, "RU Driver License Old", "Notes");
    }

    @Override
    public final boolean bind(final Context context, final Document doc)
    {
        RuDrivingLicenseOld driverLicense = (RuDrivingLicenseOld)doc;

        // Personal details
        Person personalDetails = driverLicense.getPerson();
        TextSetter.setPhoto(mPhoto, personalDetails);
        {
            TextSetter.setText(mLastName, personalDetails.lastName);
            TextSetter.setText(mLastNameEn, personalDetails.lastNameEn);

            TextSetter.setText(mFirstName, personalDetails.firstName);
            TextSetter.setText(mFirstNameEn, personalDetails.firstNameEn);

            TextSetter.setText(mMiddleName, personalDetails.middleName);

            // A date view is written only when its date exists. When the date is null, the view
            // keeps whatever text it already had, for example from an earlier bind of the same
            // views.
            if (personalDetails.birthDate != null)
            {
                TextSetter.setText(mBirthDate, personalDetails.birthDate.toString());
            }

            TextSetter.setText(mBirthPlace, personalDetails.birthPlace);
            TextSetter.setText(mBirthPlaceEn, personalDetails.birthPlaceEn);

            TextSetter.setText(mLivePlace, personalDetails.livePlace);
            TextSetter.setText(mLivePlaceEn, personalDetails.livePlaceEn);
        }

        // Delivery details
        {
            TextSetter.setText(mDeliveredBy, driverLicense.getDeliveredBy());

            DocumentDates dates = driverLicense.getDates();
            {
                if (dates.delivery != null)
                {
                    TextSetter.setText(mDeliveryDate, dates.delivery.toString());
                }

                if (dates.expiration != null)
                {
                    TextSetter.setText(mExpirationDate, dates.expiration.toString());
                }
            }
        }

        // Serial and number
        {
            // A four-character serial is split into two pairs. For example, serial "7712" with
            // number "123456" gives "77 12 123456". Any other serial is used as is, so "AB" gives
            // "AB 123456". A null serial gives " 123456", and a null number leaves a trailing
            // space, as in "77 12 ".
            StringBuilder sb = new StringBuilder();

            String serialNo = driverLicense.getSerial();
            if (!TextUtils.isEmpty(serialNo) && serialNo.length() == 4)
            {
                sb.append(serialNo.substring(0, 2));
                sb.append(' ');
                sb.append(serialNo.substring(2, 4));
                sb.append(' ');
            }
            else
            {
                sb.append(serialNo != null ? serialNo : "");
                sb.append(' ');
            }

            sb.append(driverLicense.getNumber() != null ? driverLicense.getNumber() : "");

            TextSetter.setText(mSerialAndNumber, sb.toString());
            TextSetter.setText(mNotes, driverLicense.getNotes());
        }

        // Category
        {
            // Each category flag becomes an allowed or disallowed string on its own view; see
            // setCategory.
            Category category = driverLicense.getCategory();
            setCategory(category.A, mCategoryA);
            setCategory(category.B, mCategoryB);
            setCategory(category.C, mCategoryC);
            setCategory(category.D, mCategoryD);
            setCategory(category.E, mCategoryE);
        }

        // Images
        return ImageBinder.bindImage(mPhoto, driverLicense.getClass(), PageType.PhotoPlaceholder) &&
                ImageBinder.bindImage(mContainer, driverLicense.getClass(), PageType.Page1) &&
                ImageBinder.bindImage(mContainer2, driverLicense.getClass(), PageType.Page2);
    }

    /**
     * Shows the allowed or disallowed string resource depending on the flag. It skips the update
     * when the layout has no view for that category.
     */
    private static void setCategory(boolean flag, TextView textView)
    {
        if (textView != null)
        {
            textView.setText(flag ? R.string.category_allowed : R.string.category_disallowed);
        }
    }

}
