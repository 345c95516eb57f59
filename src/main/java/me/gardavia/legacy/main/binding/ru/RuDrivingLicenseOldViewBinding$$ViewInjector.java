/*
 * Generated-style ButterKnife injector for RuDrivingLicenseOldViewBinding. It copies views out of
 * an inflated layout into the target's package-visible fields, and clears those fields again. The
 * inject method looks up each id as an optional view, so a layout that lacks some of the ids still
 * injects without failing. The reset method undoes inject field by field, so the two methods must
 * cover the same set of fields.
 */
package me.gardavia.legacy.main.binding.ru;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.view.WebImageLayout;

/**
 * Bound to T extends RuDrivingLicenseOldViewBinding, so the same injector serves that class and
 * any subclass, and it can write the fields directly because it shares their package.
 */
public class RuDrivingLicenseOldViewBinding$$ViewInjector<T extends RuDrivingLicenseOldViewBinding> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.mLastName = finder.castView(finder.<View>findOptionalView(source, R.id.last_name, null), R.id.last_name, "field 'mLastName'");
        target.mLastNameEn = finder.castView(finder.<View>findOptionalView(source, R.id.last_name_en, null), R.id.last_name_en, "field 'mLastNameEn'");
        target.mFirstName = finder.castView(finder.<View>findOptionalView(source, R.id.first_name, null), R.id.first_name, "field 'mFirstName'");
        target.mFirstNameEn = finder.castView(finder.<View>findOptionalView(source, R.id.first_name_en, null), R.id.first_name_en, "field 'mFirstNameEn'");
        target.mMiddleName = finder.castView(finder.<View>findOptionalView(source, R.id.middle_name, null), R.id.middle_name, "field 'mMiddleName'");
        target.mBirthDate = finder.castView(finder.<View>findOptionalView(source, R.id.birth_date, null), R.id.birth_date, "field 'mBirthDate'");
        target.mBirthPlace = finder.castView(finder.<View>findOptionalView(source, R.id.birth_place, null), R.id.birth_place, "field 'mBirthPlace'");
        target.mBirthPlaceEn = finder.castView(finder.<View>findOptionalView(source, R.id.birth_place_en, null), R.id.birth_place_en, "field 'mBirthPlaceEn'");
        target.mLivePlace = finder.castView(finder.<View>findOptionalView(source, R.id.live_place, null), R.id.live_place, "field 'mLivePlace'");
        target.mLivePlaceEn = finder.castView(finder.<View>findOptionalView(source, R.id.live_place_en, null), R.id.live_place_en, "field 'mLivePlaceEn'");
        target.mDeliveredBy = finder.castView(finder.<View>findOptionalView(source, R.id.delivered_by, null), R.id.delivered_by, "field 'mDeliveredBy'");
        target.mDeliveryDate = finder.castView(finder.<View>findOptionalView(source, R.id.delivery_date, null), R.id.delivery_date, "field 'mDeliveryDate'");
        target.mExpirationDate = finder.castView(finder.<View>findOptionalView(source, R.id.expiration_date, null), R.id.expiration_date, "field 'mExpirationDate'");
        target.mSerialAndNumber = finder.castView(finder.<View>findOptionalView(source, R.id.serial_and_number, null), R.id.serial_and_number, "field 'mSerialAndNumber'");
        target.mPhoto = finder.castView(finder.<View>findOptionalView(source, R.id.photo, null), R.id.photo, "field 'mPhoto'");
        // mContainer is declared as a plain View, so the looked-up view is assigned without a
        // castView step; mContainer2 below is handled the same way.
        target.mContainer = finder.findOptionalView(source, R.id.container, null);
        target.mCategoryA = finder.castView(finder.<View>findOptionalView(source, R.id.categoryA, null), R.id.categoryA, "field 'mCategoryA'");
        target.mCategoryB = finder.castView(finder.<View>findOptionalView(source, R.id.categoryB, null), R.id.categoryB, "field 'mCategoryB'");
        target.mCategoryC = finder.castView(finder.<View>findOptionalView(source, R.id.categoryC, null), R.id.categoryC, "field 'mCategoryC'");
        target.mCategoryD = finder.castView(finder.<View>findOptionalView(source, R.id.categoryD, null), R.id.categoryD, "field 'mCategoryD'");
        target.mCategoryE = finder.castView(finder.<View>findOptionalView(source, R.id.categoryE, null), R.id.categoryE, "field 'mCategoryE'");
        target.mNotes = finder.castView(finder.<View>findOptionalView(source, R.id.notes, null), R.id.notes, "field 'mNotes'");
        target.mContainer2 = finder.findOptionalView(source, R.id.container2, null);
    }

    @Override
    public void reset(T target)
    {
        target.mLastName = null;
        target.mLastNameEn = null;
        target.mFirstName = null;
        target.mFirstNameEn = null;
        target.mMiddleName = null;
        target.mBirthDate = null;
        target.mBirthPlace = null;
        target.mBirthPlaceEn = null;
        target.mLivePlace = null;
        target.mLivePlaceEn = null;
        target.mDeliveredBy = null;
        target.mDeliveryDate = null;
        target.mExpirationDate = null;
        target.mSerialAndNumber = null;
        target.mPhoto = null;
        target.mContainer = null;
        target.mCategoryA = null;
        target.mCategoryB = null;
        target.mCategoryC = null;
        target.mCategoryD = null;
        target.mCategoryE = null;
        target.mNotes = null;
        target.mContainer2 = null;
    }
}
