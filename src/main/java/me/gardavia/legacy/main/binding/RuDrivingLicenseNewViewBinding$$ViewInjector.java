/*
 * Copies views out of a view hierarchy into the @InjectView fields of
 * RuDrivingLicenseNewViewBinding, and clears them again. inject looks up each of the eighteen ids
 * in source through the ButterKnife Finder and assigns the cast result to the matching field.
 * reset sets the same eighteen fields back to null. The binding's constructor calls
 * ButterKnife.inject before anything else, so these fields are filled before that class reads
 * them.
 */
package me.gardavia.legacy.main.binding;

import butterknife.ButterKnife;

import me.gardavia.R;

/**
 * The type bound lets inject write the fields of the binding or any subclass of it. Because the
 * assignments are direct, those fields must stay non-private for this class to compile.
 */
public class RuDrivingLicenseNewViewBinding$$ViewInjector<T extends RuDrivingLicenseNewViewBinding> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mPage1Background = finder.castView(finder.findOptionalView(source, R.id.page1Background, null), R.id.page1Background, "field 'mPage1Background'");
        target.mPhoto = finder.castView(finder.findOptionalView(source, R.id.photo, null), R.id.photo, "field 'mPhoto'");
        target.mLastName = finder.castView(finder.findOptionalView(source, R.id.lastName, null), R.id.lastName, "field 'mLastName'");
        target.mLastNameEn = finder.castView(finder.findOptionalView(source, R.id.lastNameEn, null), R.id.lastNameEn, "field 'mLastNameEn'");
        target.mFirstAndMiddleName = finder.castView(finder.findOptionalView(source, R.id.firstAndMiddleName, null), R.id.firstAndMiddleName, "field 'mFirstAndMiddleName'");
        target.mFirstAndMiddleNameEn = finder.castView(finder.findOptionalView(source, R.id.firstAndMiddleNameEn, null), R.id.firstAndMiddleNameEn, "field 'mFirstAndMiddleNameEn'");
        target.mBirthDate = finder.castView(finder.findOptionalView(source, R.id.birthDate, null), R.id.birthDate, "field 'mBirthDate'");
        target.mBirthPlace = finder.castView(finder.findOptionalView(source, R.id.birthPlace, null), R.id.birthPlace, "field 'mBirthPlace'");
        target.mBirthPlaceEn = finder.castView(finder.findOptionalView(source, R.id.birthPlaceEn, null), R.id.birthPlaceEn, "field 'mBirthPlaceEn'");
        target.mDeliveryDate = finder.castView(finder.findOptionalView(source, R.id.deliveryDate, null), R.id.deliveryDate, "field 'mDeliveryDate'");
        target.mExpirationDate = finder.castView(finder.findOptionalView(source, R.id.expirationDate, null), R.id.expirationDate, "field 'mExpirationDate'");
        target.mDeliveredBy = finder.castView(finder.findOptionalView(source, R.id.deliveredBy, null), R.id.deliveredBy, "field 'mDeliveredBy'");
        target.mDeliveredByEn = finder.castView(finder.findOptionalView(source, R.id.deliveredByEn, null), R.id.deliveredByEn, "field 'mDeliveredByEn'");
        target.mSerialAndNumber = finder.castView(finder.findOptionalView(source, R.id.serialAndNumber, null), R.id.serialAndNumber, "field 'mSerialAndNumber'");
        target.mLivePlace = finder.castView(finder.findOptionalView(source, R.id.livePlace, null), R.id.livePlace, "field 'mLivePlace'");
        target.mLivePlaceEn = finder.castView(finder.findOptionalView(source, R.id.livePlaceEn, null), R.id.livePlaceEn, "field 'mLivePlaceEn'");
        target.mPage2Background = finder.castView(finder.findOptionalView(source, R.id.page2Background, null), R.id.page2Background, "field 'mPage2Background'");
        target.mGeneralLimitations = finder.castView(finder.findOptionalView(source, R.id.generalLimitations, null), R.id.generalLimitations, "field 'mGeneralLimitations'");
    }

    /**
     * Drops the references to every field that inject set, so the target no longer holds views of
     * the hierarchy it was injected from. Any field added to inject needs a matching null
     * assignment here.
     */
    @Override
    public void reset(T target) {
        target.mPage1Background = null;
        target.mPhoto = null;
        target.mLastName = null;
        target.mLastNameEn = null;
        target.mFirstAndMiddleName = null;
        target.mFirstAndMiddleNameEn = null;
        target.mBirthDate = null;
        target.mBirthPlace = null;
        target.mBirthPlaceEn = null;
        target.mDeliveryDate = null;
        target.mExpirationDate = null;
        target.mDeliveredBy = null;
        target.mDeliveredByEn = null;
        target.mSerialAndNumber = null;
        target.mLivePlace = null;
        target.mLivePlaceEn = null;
        target.mPage2Background = null;
        target.mGeneralLimitations = null;
    }
}
