/*
 * Attaches the views of a passport layout to the fields of a RuPassportViewBinding, and detaches
 * them again. inject finds each view by its resource id in the given source and casts it to the
 * field's declared type. reset sets the same fields back to null. Every lookup is optional, so a
 * layout that lacks an id leaves that field null instead of failing, which is why bind null-checks
 * the photo and label views itself. The two methods cover the same set of fields and must be kept
 * in step when a field is added or removed.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.ui.controls.EncryptedPhotoView;
import me.gardavia.legacy.main.view.BigDocumentElement;

/**
 * The type parameter is bounded by RuPassportViewBinding, so the same injector also accepts
 * subclasses of that binding.
 */
public class RuPassportViewBinding$$ViewInjector<T extends RuPassportViewBinding> implements ButterKnife.Injector<T> {
    /**
     * Each pair of lines finds a view by id and then casts it. The null description is passed
     * because a missing optional view is not an error. The cast description names the field, so a
     * view of the wrong type produces an error that identifies it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup; each assignment to a field is
        // independent of the others.
        View view;
        view = finder.findOptionalView(source, R.id.page1Background, null);
        target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
        view = finder.findOptionalView(source, R.id.photo, null);
        target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
        view = finder.findOptionalView(source, R.id.photoBorder, null);
        target.mPhotoBorder = finder.castView(view, R.id.photoBorder, "field 'mPhotoBorder'");
        view = finder.findOptionalView(source, R.id.serialPart1, null);
        target.mSerialPart1 = finder.castView(view, R.id.serialPart1, "field 'mSerialPart1'");
        view = finder.findOptionalView(source, R.id.serialPart2, null);
        target.mSerialPart2 = finder.castView(view, R.id.serialPart2, "field 'mSerialPart2'");
        view = finder.findOptionalView(source, R.id.number, null);
        target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
        view = finder.findOptionalView(source, R.id.deliveredBy, null);
        target.mDeliveredBy = finder.castView(view, R.id.deliveredBy, "field 'mDeliveredBy'");
        view = finder.findOptionalView(source, R.id.deliveryDate, null);
        target.mDeliveryDate = finder.castView(view, R.id.deliveryDate, "field 'mDeliveryDate'");
        view = finder.findOptionalView(source, R.id.departmentCode, null);
        target.mDepartmentCode = finder.castView(view, R.id.departmentCode, "field 'mDepartmentCode'");
        view = finder.findOptionalView(source, R.id.lastName, null);
        target.mLastName = finder.castView(view, R.id.lastName, "field 'mLastName'");
        view = finder.findOptionalView(source, R.id.firstName, null);
        target.mFirstName = finder.castView(view, R.id.firstName, "field 'mFirstName'");
        view = finder.findOptionalView(source, R.id.middleName, null);
        target.mMiddleName = finder.castView(view, R.id.middleName, "field 'mMiddleName'");
        view = finder.findOptionalView(source, R.id.birthDate, null);
        target.mBirthDate = finder.castView(view, R.id.birthDate, "field 'mBirthDate'");
        view = finder.findOptionalView(source, R.id.birthPlace, null);
        target.mBirthPlace = finder.castView(view, R.id.birthPlace, "field 'mBirthPlace'");
        // The second-page views start here: the background, the registration date, the address
        // elements and the registration department.
        view = finder.findOptionalView(source, R.id.page2Background, null);
        target.mPage2Background = finder.castView(view, R.id.page2Background, "field 'mPage2Background'");
        view = finder.findOptionalView(source, R.id.registrationDate, null);
        target.mRegistrationDate = finder.castView(view, R.id.registrationDate, "field 'mRegistrationDate'");
        view = finder.findOptionalView(source, R.id.region, null);
        target.mRegion = finder.castView(view, R.id.region, "field 'mRegion'");
        view = finder.findOptionalView(source, R.id.district, null);
        target.mDistrict = finder.castView(view, R.id.district, "field 'mDistrict'");
        view = finder.findOptionalView(source, R.id.town, null);
        target.mTown = finder.castView(view, R.id.town, "field 'mTown'");
        view = finder.findOptionalView(source, R.id.street, null);
        target.mStreet = finder.castView(view, R.id.street, "field 'mStreet'");
        view = finder.findOptionalView(source, R.id.building, null);
        target.mBuilding = finder.castView(view, R.id.building, "field 'mBuilding'");
        view = finder.findOptionalView(source, R.id.corps, null);
        target.mCorps = finder.castView(view, R.id.corps, "field 'mCorps'");
        view = finder.findOptionalView(source, R.id.flat, null);
        target.mFlat = finder.castView(view, R.id.flat, "field 'mFlat'");
        view = finder.findOptionalView(source, R.id.registrationDepartament, null);
        target.mRegistrationDepartament = finder.castView(view, R.id.registrationDepartament, "field 'mRegistrationDepartament'");
        // The id and the field name differ here, so renaming either one means changing the lookup,
        // the cast message and reset together.
        view = finder.findOptionalView(source, R.id.registrationDepartamentLabel, null);
        target.mRegistrationDepartamentByLabel = finder.castView(view, R.id.registrationDepartamentLabel, "field 'mRegistrationDepartamentByLabel'");
    }

    /**
     * Drops every reference that inject took, so the binding no longer keeps the view tree
     * reachable. Afterwards the fields read as null, just like absent optional views.
     */
    @Override public void reset(T target) {
        target.mPage1Background = null;
        target.mPhoto = null;
        target.mPhotoBorder = null;
        target.mSerialPart1 = null;
        target.mSerialPart2 = null;
        target.mNumber = null;
        target.mDeliveredBy = null;
        target.mDeliveryDate = null;
        target.mDepartmentCode = null;
        target.mLastName = null;
        target.mFirstName = null;
        target.mMiddleName = null;
        target.mBirthDate = null;
        target.mBirthPlace = null;
        target.mPage2Background = null;
        target.mRegistrationDate = null;
        target.mRegion = null;
        target.mDistrict = null;
        target.mTown = null;
        target.mStreet = null;
        target.mBuilding = null;
        target.mCorps = null;
        target.mFlat = null;
        target.mRegistrationDepartament = null;
        target.mRegistrationDepartamentByLabel = null;
    }
}
