/*
 * Drives the edit form for a Russian military ID, copying values between its widgets and a
 * RuMilitaryId. initViews binds the views, fills the three pick lists and sets focus links and
 * photo handling; createDocumentFromText and updateDocument each call it before touching any
 * element. createDocument returns an empty document that has only its default name,
 * createDocumentFromText builds a new document from what is on screen, and updateDocument loads an
 * existing document into the form. The photo field is the state shared between them, so
 * createDocumentFromText keeps a photo only after updateDocument has run on the same helper.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMilitaryId;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.constant.ActivityConstants;
import me.gardavia.legacy.main.data.internal.Order;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.internal.Rank;
import me.gardavia.legacy.main.data.internal.Reserve;
import me.gardavia.legacy.main.data.internal.Vus;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.g.DateElementReader;
import me.gardavia.legacy.main.k.Country;
import me.gardavia.legacy.main.view.ClickablePickItemElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuMilitaryIdHelper extends EditDocumentHelper {
    @InjectView(R.id.document_serial)
    EditDocumentElement mSerialElement;

    @InjectView(R.id.document_number)
    EditDocumentElement mNumberElement;

    @InjectView(R.id.first_name)
    EditDocumentElement mFirstNameElement;

    @InjectView(R.id.last_name)
    EditDocumentElement mLastNameElement;

    @InjectView(R.id.middle_name)
    EditDocumentElement mMiddleNameElement;

    @InjectView(R.id.birth_date)
    EditDateElement mBirthDateElement;

    /**
     * Unlike the other elements, this one may be null when the layout has no photo view.
     */
    @Optional
    @InjectView(R.id.photo)
    EditPhotoElement mPhotoElement;

    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredByElement;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;

    @InjectView(R.id.vus_number)
    EditDocumentElement mVusNumberElement;

    @InjectView(R.id.vus_code)
    EditDocumentElement mVusCodeElement;

    @InjectView(R.id.rank)
    EditDocumentElement mRankElement;

    @InjectView(R.id.awarded_by)
    EditDocumentElement mAwardedByElement;

    @InjectView(R.id.order_number)
    EditDocumentElement mOrderNumberElement;

    @InjectView(R.id.order_date)
    EditDateElement mOrderDateElement;

    @InjectView(R.id.reserve_category)
    ClickablePickItemElement mReserveCategoryElement;

    @InjectView(R.id.reserve_group)
    ClickablePickItemElement mReserveGroupElement;

    @InjectView(R.id.reserve_staff)
    EditDocumentElement mReserveStaffElement;

    @InjectView(R.id.medical_category)
    ClickablePickItemElement mMedicalCategoryElement;

    @InjectView(R.id.comissariat)
    EditDocumentElement mComissariatElement;

    /**
     * Photo remembered by updateDocument, so that a document rebuilt from the form by
     * createDocumentFromText keeps the photo of the one that was loaded.
     */
    private StorableObject photo;

    /**
     * The country passed to the parent is fixed to Russia for every instance.
     */
    public EditRuMilitaryIdHelper() {
        super(Country.Russia);
    }

    @Override
    protected final void initViews(ViewGroup view) {
        // The parent's initViews runs before injection, so its shared elements exist when they are
        // linked below.
        super.initViews(view);
        ButterKnife.inject(this, view);
        // The order of these strings sets the stored codes: getValueIndex returns a position in
        // this array. For a list of three strings, picking the second one saves 1 into
        // reserve.categoryCode.
        mReserveCategoryElement.setValues(Reserve.CategoryCode.getStrings().toArray(ActivityConstants.EMPTY_STRING_ARRAY));
        mReserveGroupElement.setValues(Reserve.GroupCode.getStrings().toArray(ActivityConstants.EMPTY_STRING_ARRAY));
        mMedicalCategoryElement.setValues(RuMilitaryId.SuitabilityCode.getStrings().toArray(ActivityConstants.EMPTY_STRING_ARRAY));
        // mPhotoElement may be null when the layout lacks a photo view, and it is passed on as is
        // to these calls and to photoController.
        EditDocumentUtils.linkFocus(mDocumentNameElement, mSerialElement);
        EditDocumentUtils.linkFocus(mBirthDateElement, mPhotoElement);
        EditDocumentUtils.linkFocusAfter(mPhotoElement, mDeliveredByElement);
        EditDocumentUtils.linkFocus(mReserveCategoryElement, mReserveGroupElement);
        EditDocumentUtils.linkFocusAfter(mReserveGroupElement, mReserveStaffElement);
        EditDocumentUtils.linkFocusAfter(mMedicalCategoryElement, mComissariatElement);

        EditDocumentUtils.bindPhotoType(RuMilitaryId.class, mPhotoElement);
        photoController.photoElement = mPhotoElement;
    }

    @Override
    public final Document createDocument(ViewGroup view) {
        final RuMilitaryId document = new RuMilitaryId();
        // Only the name is set; every other field stays as the RuMilitaryId constructor leaves it.
        document.name = view.getResources().getString(R.string.ru_military_id_name_default_value);
        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup view, String subtype) {
        // The views are re-bound and the pick lists refilled against the given view on every call,
        // so view must be the inflated form layout.
        initViews(view);
        RuMilitaryId document = new RuMilitaryId(subtype);
        // Null unless updateDocument ran earlier on this helper.
        document.setPhoto(photo);
        EditDocumentUtils.applyDocumentName(mDocumentNameElement, document, R.string.ru_military_id_name_default_value);
        // Only the initial scans are copied from the scans element.
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        document.serial = mSerialElement.getTextString();
        document.number = mNumberElement.getTextString();
        document.deliveredBy = mDeliveredByElement.getTextString();
        document.setDeliveryDate(DateElementReader.readDate(mDeliveryDateElement));
        // The saved value is the index of the chosen entry in the SuitabilityCode strings set in
        // initViews, not the text shown to the user.
        document.suitabilityCode = mMedicalCategoryElement.getValueIndex();
        document.commissariat = mComissariatElement.getTextString();
        // Each nested object is created only if the constructor left it null; otherwise the
        // existing instance is filled in, so later assignments never dereference null.
        if (document.vus == null) {
            document.vus = new Vus();
        }
        document.vus.number = mVusNumberElement.getTextString();
        document.vus.code = mVusCodeElement.getTextString();
        if (document.rank == null) {
            document.rank = new Rank();
        }
        document.rank.rank = mRankElement.getTextString();
        document.rank.awardedBy = mAwardedByElement.getTextString();
        if (document.rank.order == null) {
            document.rank.order = new Order();
        }
        document.rank.order.number = mOrderNumberElement.getTextString();
        document.rank.order.date = DateElementReader.readDate(mOrderDateElement);
        if (document.person == null) {
            document.person = new Person();
        }
        document.person.lastName = mLastNameElement.getTextString();
        document.person.firstName = mFirstNameElement.getTextString();
        document.person.middleName = mMiddleNameElement.getTextString();
        document.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        if (document.reserve == null) {
            document.reserve = new Reserve();
        }
        document.reserve.categoryCode = mReserveCategoryElement.getValueIndex();
        document.reserve.groupCode = mReserveGroupElement.getValueIndex();
        document.reserve.staff = mReserveStaffElement.getTextString();

        return document;
    }

    @Override
    public final void updateDocument(ViewGroup view, Document document, boolean withPhoto) {
        // The cast throws ClassCastException if a document of another type is passed in.
        RuMilitaryId militaryId = (RuMilitaryId) document;
        initViews(view);
        mDocumentNameElement.setText(militaryId.name);
        mDocumentScansElement.setDocumentInfo(militaryId);
        mSerialElement.setText(militaryId.serial);
        mNumberElement.setText(militaryId.number);
        mDeliveredByElement.setText(militaryId.deliveredBy);
        mDeliveryDateElement.setDate(militaryId.getDeliveryDate());
        mMedicalCategoryElement.setValueIndex(militaryId.suitabilityCode);
        mComissariatElement.setText(militaryId.commissariat);
        // When a nested object is null, its elements are not cleared and keep whatever text they
        // already showed.
        if (militaryId.vus != null) {
            mVusNumberElement.setText(militaryId.vus.number);
            mVusCodeElement.setText(militaryId.vus.code);
        }
        if (militaryId.rank != null) {
            mRankElement.setText(militaryId.rank.rank);
            mAwardedByElement.setText(militaryId.rank.awardedBy);
            if (militaryId.rank.order != null) {
                mOrderNumberElement.setText(militaryId.rank.order.number);
                mOrderDateElement.setDate(militaryId.rank.order.date);
            }
        }
        if (militaryId.person != null) {
            mLastNameElement.setText(militaryId.person.lastName);
            mFirstNameElement.setText(militaryId.person.firstName);
            mMiddleNameElement.setText(militaryId.person.middleName);
            mBirthDateElement.setDate(militaryId.person.birthDate);
        }
        if (militaryId.reserve != null) {
            mReserveCategoryElement.setValueIndex(militaryId.reserve.categoryCode);
            mReserveGroupElement.setValueIndex(militaryId.reserve.groupCode);
            mReserveStaffElement.setText(militaryId.reserve.staff);
        }
        // With withPhoto false the photo is not displayed, but the line after this block still
        // remembers it.
        if (withPhoto) {
            EditDocumentUtils.showPhoto(militaryId, mPhotoElement);
        }
        // The photo is stored whether or not it was shown, so a later createDocumentFromText
        // carries it into the new document.
        photo = militaryId.getPhoto();
    }
}
