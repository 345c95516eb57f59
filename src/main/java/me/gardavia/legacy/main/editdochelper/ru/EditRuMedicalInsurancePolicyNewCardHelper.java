/*
 * Maps a Russian medical insurance policy in card form between its model object and an edit form.
 * An embedded paper-policy helper handles the fields the two forms share, and this class adds PIN,
 * PUK, company phone and a photo. initViews sets up the paper helper's views and its own, links
 * the paper helper's birth and expiration date fields to the photo element, and registers that
 * element with attachmentState. createDocumentFromText and updateDocument both call initViews
 * first, then split the work between the paper helper and this class. updateDocument also records
 * the document's photo, which a later createDocumentFromText puts into the new object.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewCard;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.Company;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;

public class EditRuMedicalInsurancePolicyNewCardHelper extends EditDocumentHelper {
    @InjectView(R.id.photo)
    @Optional
    EditPhotoElement mPhotoElement;
    /**
     * Photo of the document last passed to updateDocument, carried into the object built by
     * createDocumentFromText. It is null if updateDocument has not run on this instance.
     */
    private StorableObject photo;

    @InjectView(R.id.pin_code)
    EditDocumentElement mPinCodeElement;
    @InjectView(R.id.puk_code)
    EditDocumentElement mPukCodeElement;
    @InjectView(R.id.company_phone)
    EditDocumentElement mCompanyPhoneElement;

    /**
     * Handles the shared fields; initViews binds it to the same root, and this class reads its
     * fields directly, for example mBirthDateElement.
     */
    private EditRuMedicalInsurancePolicyNewPaperHelper paperHelper = new EditRuMedicalInsurancePolicyNewPaperHelper();

    public EditRuMedicalInsurancePolicyNewCardHelper() {
        super(Country.Russia);
    }

    @Override
    protected final void initViews(ViewGroup root) {
        super.initViews(root);
        // Both helpers' views must be bound before the linking steps below, because those steps
        // read fields from each helper.
        paperHelper.initViews(root);
        ButterKnife.inject(this, root);
        paperHelper.linkNameAndNumberElements();

        // mPhotoElement is null when the layout has no photo view, and that null is passed on to
        // these calls and to attachmentState.
        EditDocumentUtils.linkToPhoto(paperHelper.mBirthDateElement, mPhotoElement);
        EditDocumentUtils.linkFromPhoto(mPhotoElement, paperHelper.mExpirationDateElement);
        EditDocumentUtils.setPhotoDocumentType(RuMedicalInsurancePolicyNewCard.class, mPhotoElement);

        attachmentState.photoElement = mPhotoElement;
    }

    @Override
    public final Document createDocument(ViewGroup root) {
        RuMedicalInsurancePolicyNewCard policyNewCard = new RuMedicalInsurancePolicyNewCard();
        policyNewCard.name = root.getResources().getString(R.string.ru_medical_insurance_policy_new_card_name_default_value);
        return policyNewCard;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup root, String ocrText) {
        initViews(root);

        // The photo is taken from the field, not from the form, so it comes from the last
        // updateDocument call.
        RuMedicalInsurancePolicyNewCard policyNewCard = new RuMedicalInsurancePolicyNewCard(ocrText);
        policyNewCard.setPhoto(photo);
        // The paper helper reads the shared fields before this class sets the name and the
        // card-only fields.
        paperHelper.readFromViews(policyNewCard);
        EditDocumentUtils.setNameOrDefault(mDocumentNameElement, policyNewCard, R.string.ru_medical_insurance_policy_new_card_name_default_value);

        // The scan list is cleared first, so any scans the constructor added are dropped and only
        // the form's initial scans remain.
        policyNewCard.scans.clear();
        policyNewCard.scans.addAll(mDocumentScansElement.getInitialScans());
        policyNewCard.pin = mPinCodeElement.getTextString();
        policyNewCard.puk = mPukCodeElement.getTextString();
        // A missing company is created so the phone can be set; an existing company keeps its
        // other data.
        if (policyNewCard.company == null) {
            policyNewCard.company = new Company();
        }
        policyNewCard.company.setPhone(mCompanyPhoneElement.getTextString());
        return policyNewCard;
    }

    @Override
    public final void updateDocument(ViewGroup root, Document document, boolean restoreAttachment) {
        RuMedicalInsurancePolicyNewCard policyCard = (RuMedicalInsurancePolicyNewCard) document;

        initViews(root);
        paperHelper.writeToViews(policyCard);
        mDocumentNameElement.setText(policyCard.name);
        mDocumentScansElement.setDocumentInfo(policyCard);
        mPinCodeElement.setText(policyCard.pin);
        mPukCodeElement.setText(policyCard.puk);
        if (policyCard.company != null) {
            mCompanyPhoneElement.setText(policyCard.company.getPhone());
        }
        // The photo view is restored only when restoreAttachment is true; otherwise it keeps what
        // it already held.
        if (restoreAttachment) {
            EditDocumentUtils.restorePhoto(policyCard, mPhotoElement);
        }

        // The photo is recorded on every call, whatever restoreAttachment is.
        photo = policyCard.getPhoto();
    }
}
