/*
 * Edits a Russian bank card by moving data between a BankCard and a form of EditDocumentElement
 * fields. Card-wide elements such as card number, payment system and colour live in a shared
 * EditBankCardBaseHelper, while this class owns the bank requisites held in the card's Bank
 * object. initViews must run before any read or write, so createDocumentFromText and
 * updateDocument both call it first. updateDocument fills the form from a document, and
 * createDocumentFromText parses a serialized string into a new BankCard and then overwrites its
 * fields with what the form holds.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.content.res.Resources;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.BankCard;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.Bank;
import me.gardavia.legacy.main.editdochelper.EditBankCardBaseHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.view.EditDocumentElement;

/**
 * Отвечает за редактирование банковской карты
 */
public class EditBankCardHelper extends EditDocumentHelper
{

    // специализированные view
    @InjectView(R.id.correspondent_account)
    EditDocumentElement mCorrespondentAccountElement;

    @InjectView(R.id.bik)
    EditDocumentElement mBikElement;

    @InjectView(R.id.kpp)
    EditDocumentElement mKppElement;

    @InjectView(R.id.bank_name)
    EditDocumentElement mBankNameElement;

    @InjectView(R.id.account)
    EditDocumentElement mAccountElement;

    @InjectView(R.id.inn)
    EditDocumentElement mInnElement;

    @InjectView(R.id.bank_phone)
    EditDocumentElement mBankPhoneElement;

    @InjectView(R.id.detailed_bank_name)
    EditDocumentElement mDetailedNameElement;

    @InjectView(R.id.okpo)
    EditDocumentElement mOkpoElement;

    @InjectView(R.id.beneficiary)
    EditDocumentElement mBeneficiaryElement;

    // Общий функционал банковских карт
    private EditBankCardBaseHelper baseHelper = new EditBankCardBaseHelper();

    public EditBankCardHelper()
    {
        // Ties this helper to Country2.Russia through the parent constructor.
        super(Country2.Russia);
    }



    @Override
    protected final void initViews(final ViewGroup parentGroup)
    {
        super.initViews(parentGroup);

        // Both injections must finish before the link calls below, because those calls pass fields
        // that the injections set: the base helper's card elements and this class's own bank
        // fields.
        baseHelper.injectViews(parentGroup);
        ButterKnife.inject(this, parentGroup);

        EditDocumentUtils.linkElements(mDocumentNameElement, baseHelper.mCardNumberElement);
        EditDocumentUtils.linkElements(baseHelper.mPaymentSystemElement, baseHelper.mEditBankCardColorElement);
        // Crosses from the shared base helper's colour element into this class's account element,
        // so it relies on both injections above.
        EditDocumentUtils.linkNextElement(baseHelper.mEditBankCardColorElement, mAccountElement);
    }

    @Override
    public final Document createDocument(final ViewGroup parentGroup)
    {
        // Only the name is filled, from the bank_card_name_default_value string, and the bank
        // requisites stay as the BankCard constructor leaves them.
        final BankCard newDocument = new BankCard();

        final Resources resources = parentGroup.getResources();

        newDocument.name = resources.getString(R.string.bank_card_name_default_value);

        return newDocument;
    }

    @Override
    public final Document createDocumentFromText(
            final ViewGroup parentGroup, final String serializedDocumentOld)
    {
        // Views are injected again here because this method can run without a prior updateDocument,
        // and every read below goes through the injected fields.
        initViews(parentGroup);

        // The serialized string seeds the card, and every field assigned below replaces what it
        // held, so the form's contents win over the stored text.
        final BankCard result = new BankCard(serializedDocumentOld);

        baseHelper.readFromViews(result);

        EditDocumentUtils.readDocumentName(mDocumentNameElement, result, R.string.bank_card_name_default_value);

        // Initial scans are appended to the list the constructor produced rather than replacing
        // it.
        result.scans.addAll(mDocumentScansElement.getInitialScans());

        // A card parsed without bank data gets an empty Bank, so the ten assignments below cannot
        // dereference null.
        if (result.bank == null)
        {
            result.bank = new Bank();
        }
        result.bank.name = mBankNameElement.getTextString();
        result.bank.account = mAccountElement.getTextString();
        result.bank.correspondentAccount = mCorrespondentAccountElement.getTextString();
        result.bank.bik = mBikElement.getTextString();
        result.bank.inn = mInnElement.getTextString();
        result.bank.kpp = mKppElement.getTextString();
        // The phone goes through setPhone rather than a field, matching getPhone in updateDocument.
        result.bank.setPhone(mBankPhoneElement.getTextString());
        result.bank.bank = mDetailedNameElement.getTextString();
        result.bank.okpo = mOkpoElement.getTextString();
        result.bank.beneficiary = mBeneficiaryElement.getTextString();

        return result;
    }

    @Override
    public final void updateDocument(final ViewGroup parentGroup,
            final Document documentOld, final boolean editMode)
    {
        // The document must be a BankCard, and any other Document subtype fails here with
        // ClassCastException.
        final BankCard actualData = (BankCard) documentOld;

        // Кэширование найденных вью
        initViews(parentGroup);

        // Card-wide fields are filled by the base helper, which uses the views injected just
        // above.
        baseHelper.populateViews(actualData);

        mDocumentNameElement.setText(actualData.name);

        mDocumentScansElement.setDocumentInfo(actualData);

        // With no Bank object, the ten bank elements are left untouched and keep whatever text
        // they already held.
        if (actualData.bank != null)
        {
            mBankNameElement.setText(actualData.bank.name);
            mAccountElement.setText(actualData.bank.account);
            mCorrespondentAccountElement.setText(actualData.bank.correspondentAccount);
            mBikElement.setText(actualData.bank.bik);
            mInnElement.setText(actualData.bank.inn);
            mKppElement.setText(actualData.bank.kpp);
            mBankPhoneElement.setText(actualData.bank.getPhone());
            mDetailedNameElement.setText(actualData.bank.bank);
            mOkpoElement.setText(actualData.bank.okpo);
            mBeneficiaryElement.setText(actualData.bank.beneficiary);
        }
    }

}
