/*
 * Edits a Ukrainian bank card. Card-level fields are handled by a separate EditBankCardBaseHelper,
 * and bank details by this class's own views. initViews binds the parent's elements, the base
 * helper's views and these fields, in that order, and then links elements across them.
 * createDocumentFromText and updateDocument both call initViews first. The first then reads card
 * fields, name, scans and bank details from the views into a card built from recognized text; the
 * second writes a card's values back into the same views.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.UaBank;
import me.gardavia.legacy.main.data.ua.UaBankCard;
import me.gardavia.legacy.main.editdochelper.EditBankCardBaseHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.view.EditDocumentElement;

public class EditUaBankCardHelper extends EditDocumentHelper {

    /**
     * Owned by this helper; its view fields exist only after injectViews in initViews, so
     * readFromViews and populateViews depend on that call.
     */
    private EditBankCardBaseHelper baseHelper = new EditBankCardBaseHelper();

    @InjectView(R.id.bank_name)
    EditDocumentElement mBankNameElement;
    @InjectView(R.id.account)
    EditDocumentElement mAccountElement;
    @InjectView(R.id.mfo)
    EditDocumentElement mMfoElement;
    @InjectView(R.id.inn)
    EditDocumentElement mInnElement;
    @InjectView(R.id.bank_phone)
    EditDocumentElement mBankPhoneElement;
    @InjectView(R.id.detailed_bank_name)
    EditDocumentElement mDetailedNameElement;
    @InjectView(R.id.beneficiary)
    EditDocumentElement mBeneficiaryElement;

    public EditUaBankCardHelper() {
        // Registers this helper with the base class under Country.Ukraine.
        super(Country.Ukraine);
    }

    @Override
    public final Document createDocument(ViewGroup mListLayout) {
        UaBankCard uaBankCard = new UaBankCard();
        // Only the default name is set; no bank object is created here.
        uaBankCard.name = mListLayout.getResources().getString(R.string.bank_card_name_default_value);
        return uaBankCard;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup mListLayout, String recognizedText) {
        // Binds this class's and the base helper's views before any of them is read.
        initViews(mListLayout);

        final UaBankCard uaBankCard = new UaBankCard(recognizedText);
        // Copies the card-level values from the base helper's views into the card built from the
        // text.
        baseHelper.readFromViews(uaBankCard);

        EditDocumentUtils.setDocumentName(mDocumentNameElement, uaBankCard, R.string.bank_card_name_default_value);
        uaBankCard.scans.addAll(mDocumentScansElement.getInitialScans());

        // The text constructor may leave bank null; it is created so the assignments below
        // succeed.
        if (uaBankCard.bank == null) {
            uaBankCard.bank = new UaBank();
        }
        uaBankCard.bank.name = mBankNameElement.getTextString();
        uaBankCard.bank.account = mAccountElement.getTextString();
        uaBankCard.bank.mfo = mMfoElement.getTextString();
        uaBankCard.bank.inn = mInnElement.getTextString();
        // Unlike the other bank fields, the phone goes through a setter.
        uaBankCard.bank.setPhone(mBankPhoneElement.getTextString());
        uaBankCard.bank.bank = mDetailedNameElement.getTextString();
        uaBankCard.bank.beneficiary = mBeneficiaryElement.getTextString();

        return uaBankCard;
    }

    @Override
    public final void updateDocument(ViewGroup mListLayout, Document document, boolean clearImageDownloader) {
        // Fails with a ClassCastException unless the document is a UaBankCard.
        final UaBankCard uaBankCard = (UaBankCard) document;

        initViews(mListLayout);

        // The base helper fills the card-level views before the name, scans and bank views are
        // set.
        baseHelper.populateViews(uaBankCard);

        mDocumentNameElement.setText(uaBankCard.name);
        mDocumentScansElement.setDocumentInfo(uaBankCard);

        // With no bank, the seven bank views keep whatever they already show.
        if (uaBankCard.bank != null) {
            mBankNameElement.setText(uaBankCard.bank.name);
            mAccountElement.setText(uaBankCard.bank.account);
            mMfoElement.setText(uaBankCard.bank.mfo);
            mInnElement.setText(uaBankCard.bank.inn);
            mBankPhoneElement.setText(uaBankCard.bank.getPhone());
            mDetailedNameElement.setText(uaBankCard.bank.bank);
            mBeneficiaryElement.setText(uaBankCard.bank.beneficiary);
        }

    }

    @Override
    protected final void initViews(ViewGroup parent) {
        super.initViews(parent);
        // Must run before the links below, which read the base helper's card number, payment
        // system and colour elements; those are null until this call.
        baseHelper.injectViews(parent);
        // Binds this class's own bank fields through its view injector.
        ButterKnife.inject(this, parent);

        // The shared name element is linked to the base helper's card number element, and the bank
        // name to the account.
        EditDocumentUtils.linkElements(mDocumentNameElement, baseHelper.mCardNumberElement);
        EditDocumentUtils.linkElements(mBankNameElement, mAccountElement);
        EditDocumentUtils.linkElements(baseHelper.mPaymentSystemElement, baseHelper.mEditBankCardColorElement);
        // Connects the base helper's colour element to this form's account element.
        EditDocumentUtils.linkAfter(baseHelper.mEditBankCardColorElement, mAccountElement);

    }

}
