/*
 * Edits a Kazakhstan bank card, sharing the work with an EditBankCardBaseHelper. The card helper
 * owns the card number, payment system and colour views, and both reads and writes them. This
 * class handles the name, the scans and the bank details held in the document's KzBank, with each
 * form field paired with one bank property in both directions. initViews binds both sets of views
 * and links the elements, and createDocumentFromText and updateDocument call it before touching
 * any field.
 */
package me.gardavia.legacy.main.editdochelper.kz;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.KzBank;
import me.gardavia.legacy.main.data.kz.KzBankCard;
import me.gardavia.legacy.main.editdochelper.EditBankCardBaseHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.view.EditDocumentElement;

public class EditKzBankCardHelper extends EditDocumentHelper {

    /**
     * One card helper serves the editor for its whole life; every initViews call rebinds its views
     * to the given parent.
     */
    private EditBankCardBaseHelper bankCardHelper = new EditBankCardBaseHelper();

    @InjectView(R.id.bank_name)
    EditDocumentElement mBankName;
    @InjectView(R.id.iik)
    EditDocumentElement mIik;
    @InjectView(R.id.detailed_bank_name)
    EditDocumentElement mDetailedBankName;
    @InjectView(R.id.iin)
    EditDocumentElement mIin;
    @InjectView(R.id.bik)
    EditDocumentElement mBik;
    @InjectView(R.id.bank_phone)
    EditDocumentElement mBankPhone;
    @InjectView(R.id.beneficiary)
    EditDocumentElement mBeneficiary;

    public EditKzBankCardHelper() {
        // The country is fixed to Kazakhstan rather than chosen from the device locale.
        super(Country.Kazakhstan);
    }

    @Override
    protected final void initViews(ViewGroup parent) {
        super.initViews(parent);
        // The card helper must bind its views before the link calls below read its fields.
        bankCardHelper.injectViews(parent);

        ButterKnife.inject(this, parent);

        // The links run from name to card number and from payment system to colour, and the colour
        // element links to IIK as the last element.
        EditDocumentUtils.linkElements(mDocumentNameElement, bankCardHelper.mCardNumberElement);
        EditDocumentUtils.linkElements(bankCardHelper.mPaymentSystemElement, bankCardHelper.mEditBankCardColorElement);
        EditDocumentUtils.linkToLastElement(bankCardHelper.mEditBankCardColorElement, mIik);
    }

    @Override
    public final Document createDocument(ViewGroup parent) {
        final KzBankCard document = new KzBankCard();
        // Only the default name is set; the bank details start as the KzBankCard constructor
        // leaves them.
        document.name = parent.getResources().getString(R.string.bank_card_name_default_value);

        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup parent, String originalText) {
        initViews(parent);
        final KzBankCard document = new KzBankCard(originalText);
        // Card fields are read from the form first, then the name, scans and bank fields are
        // applied over the parsed document.
        bankCardHelper.readFromViews(document);

        EditDocumentUtils.applyDocumentName(mDocumentNameElement, document, R.string.bank_card_name_default_value);
        document.scans.addAll(mDocumentScansElement.getInitialScans());

        KzBank bank = document.getBank();
        // Each field must map to the same bank property that updateDocument reads: IIN to setInn,
        // IIK to setAccount, detailed bank name to setBank.
        bank.setName(mBankName.getTextString());
        bank.setInn(mIin.getTextString());
        bank.setAccount(mIik.getTextString());
        bank.setBik(mBik.getTextString());
        bank.setPhone(mBankPhone.getTextString());
        bank.setBank(mDetailedBankName.getTextString());
        bank.setBeneficiary(mBeneficiary.getTextString());

        return document;
    }

    @Override
    public final void updateDocument(ViewGroup parent, Document baseDocument, boolean isChangeable) {
        // A non-KzBankCard document makes this cast throw ClassCastException.
        final KzBankCard document = (KzBankCard) baseDocument;
        initViews(parent);

        // The card helper fills its own views first; the remaining lines cover the name, scans and
        // bank fields.
        bankCardHelper.populateViews(document);

        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);

        // These setText calls mirror createDocumentFromText, so saving an unchanged form writes
        // each bank property back unchanged.
        KzBank bank = document.getBank();

        mBankName.setText(bank.getName());
        mIin.setText(bank.getInn());
        mIik.setText(bank.getAccount());
        mBik.setText(bank.getBik());
        mBankPhone.setText(bank.getPhone());
        mDetailedBankName.setText(bank.getBank());
        mBeneficiary.setText(bank.getBeneficiary());
    }
}
