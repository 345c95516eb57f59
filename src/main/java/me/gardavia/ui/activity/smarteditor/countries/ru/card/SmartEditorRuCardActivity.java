/*
 * Lets the user edit a bank card in a smart-field form, with the same base-activity hooks:
 * bindFields finds the fields by code and sets up the expiry format and the color palette,
 * fillFromDocument fills them from a stored BankCard, and buildDocument builds a new BankCard from
 * them under the same uid. Several values are converted both ways: the owner name is split and
 * joined, the expiry is a month and year pair, the payment system is an enum code, and the color
 * is an enum code. Tapping the card number field starts a card scanner, and its result fills the
 * owner, expiry and number fields.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.card;

import android.content.Intent;
import android.os.Bundle;

import java.util.Date;
import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.data.BankCard;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.constant.BankCardColor;
import me.gardavia.legacy.main.data.internal.BankCardBase;
import me.gardavia.legacy.main.formatting.DateElementReader;
import me.gardavia.legacy.main.locale.Country2;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.color.ColorField;

import ru.tinkoff.core.docscan.builder.ScanBuilder;
import ru.tinkoff.core.scan.creditcard.model.document.CreditCard;
import ru.tinkoff.core.scan.creditcard.ui.activity.CreditCardScanActivity;
import ru.tinkoff.core.smartfields.fields.CardNumberField;
import ru.tinkoff.core.smartfields.fields.DateField;
import ru.tinkoff.core.smartfields.fields.ListField;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorRuCardActivity extends SmartEditorBaseActivity {

    private SmartField<String> documentName;
    private ScansField documentScans;

    /**
     * Holds the owner as a single string. buildDocument splits it into the person's English first
     * and last name.
     */
    private SmartField<String> cardOwner;
    private DateField cardExpiryDate;
    private CardNumberField cardNumber;
    private SmartField<String> cvc;
    private SmartField<String> pin;
    private SmartField<String> bankName;
    private ListField paymentSystem;
    private ColorField cardColor;
    private SmartField<String> accountRecipient;
    private SmartField<String> recipient;
    private SmartField<String> bankRecipient;
    private SmartField<String> correspondentAccount;
    private SmartField<String> bic;
    private SmartField<String> inn;
    private SmartField<String> kpp;
    private SmartField<String> okpo;
    private SmartField<String> codeword;
    private SmartField<String> bankPhone;
    private SmartField<String> url;
    private SmartField<String> login;
    private SmartField<String> password;
    private SmartField<String> notes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bank_card_name_default_value);
    }

    @Override
    protected final String getJsonPath() {
        return "smartfields/ru/bank_card.json";
    }

    @Override
    protected final void bindFields() {
        documentName = (SmartField<String>) SmartField.findField("document_name");
        documentScans = (ScansField) SmartField.findField("document_scans");

        cardOwner = (SmartField<String>) SmartField.findField("card_owner");
        cardExpiryDate = (DateField) SmartField.findField("card_expiry_date");
        // The expiry field shows and parses only month and two-digit year. onActivityResult also
        // uses this format to parse the scanned expiry text.
        cardExpiryDate.setFormat("MM/yy");
        cardNumber = (CardNumberField) SmartField.findField("card_number");
        cvc = (SmartField<String>) SmartField.findField("cvc");
        pin = (SmartField<String>) SmartField.findField("pin");
        bankName = (SmartField<String>) SmartField.findField("bank_name");
        paymentSystem = (ListField) SmartField.findField("payment_system");
        cardColor = (ColorField) SmartField.findField("card_color");
        // Offer every bank card color in the color picker
        BankCardColor[] colors = BankCardColor.values();
        // colorValues keeps the same order as BankCardColor.values(). buildDocument maps a picked
        // color back to its code by comparing these int values.
        int[] colorValues = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorValues[i] = colors[i].getColor();
        }
        cardColor.colors = colorValues;
        accountRecipient = (SmartField<String>) SmartField.findField("account_recipient");
        recipient = (SmartField<String>) SmartField.findField("recipient");
        bankRecipient = (SmartField<String>) SmartField.findField("bank_recipient");
        correspondentAccount = (SmartField<String>) SmartField.findField("correspondent_account");
        bic = (SmartField<String>) SmartField.findField("bic");
        inn = (SmartField<String>) SmartField.findField("inn");
        kpp = (SmartField<String>) SmartField.findField("kpp");
        okpo = (SmartField<String>) SmartField.findField("okpo");
        codeword = (SmartField<String>) SmartField.findField("codeword");
        bankPhone = (SmartField<String>) SmartField.findField("bank_phone");
        url = (SmartField<String>) SmartField.findField("url");
        login = (SmartField<String>) SmartField.findField("login");
        password = (SmartField<String>) SmartField.findField("password");
        notes = (SmartField<String>) SmartField.findField("notes");

        // Sets the default title here so the form shows it even before any document is loaded.
        documentName.setValue(getString(R.string.bank_card_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        BankCard card = new BankCard();
        card.name = getString(R.string.bank_card_name_default_value);
        return card;
    }

    @Override
    protected final void fillFromDocument(Document document) {
        BankCard card = (BankCard) document;
        documentName.setValue(card.name);
        // The stored person is formatted as one name string for the Russian locale, the reverse of
        // the split in buildDocument.
        cardOwner.setValue(NameFormatter.format(DateElementReader.read(card.person), Country2.Russia.getLocale()));
        // The expiry is shown only when both month and year are stored. It becomes a Date on day 1
        // of that month.
        if (card.validThru != null && card.validThru.month != null && card.validThru.year != null) {
            Date date = DateUtils.createDate(card.validThru.year.intValue(), card.validThru.month.intValue(), 1);
            cardExpiryDate.setValue(date);
        }
        cvc.setValue(card.cvc);
        pin.setValue(card.pin);
        bankName.setValue(card.bank.name);

        // The enum constant's ordinal indexes the list, so the list items must be in the order the
        // PaymentSystem constants are declared. valueOfOrDefault turns a code it does not know
        // into its default constant.
        List items = paymentSystem.getItems();
        paymentSystem.setSelectedItem(items.get(BankCardBase.PaymentSystem.valueOfOrDefault(card.paymentSystemCode.intValue()).ordinal()));
        // The field holds the color value, not the code. A code that getByCodeOrDefault does not
        // know falls back to its default color.
        cardColor.setValue(Integer.valueOf(BankCardColor.getByCodeOrDefault(card.colorCode.intValue()).getColor()));
        accountRecipient.setValue(card.bank.account);
        recipient.setValue(card.bank.beneficiary);
        bankRecipient.setValue(card.bank.bank);
        correspondentAccount.setValue(card.bank.correspondentAccount);
        bic.setValue(card.bank.bik);
        inn.setValue(card.bank.inn);
        kpp.setValue(card.bank.kpp);
        okpo.setValue(card.bank.okpo);
        codeword.setValue(card.secretWord);

        bankPhone.setValue(card.bank.getPhone());
        cardNumber.setValue(card.number);
        url.setValue(card.internetBank.url);
        login.setValue(card.internetBank.login);
        password.setValue(card.internetBank.password);
        notes.setValue(card.notes);
    }

    @Override
    protected final void updateScanCount(Document document) {
        documentScans.setCount(Integer.valueOf(document.scans.size()));
    }

    @Override
    protected final Document buildDocument(final Document document) {
        BankCard card = new BankCard(document.getUid());
        card.name = documentName.getValue();
        // Stores the number from getRawValue, not from getValue.
        card.number = cardNumber.getRawValue();

        // The owner is split at the first space into first and last name
        final String value = cardOwner.getValue();
        if (value != null) {
            // Trimming first means leading and trailing spaces never count as separators. For
            // example, "IVAN PETROV" gives first "IVAN" and last "PETROV", "ANNA MARIA LEE" gives
            // first "ANNA" and last "MARIA LEE", and "IVAN" alone sets only the first name.
            String trimmedValue = value.trim();
            final int separatorPosition = trimmedValue.indexOf(' ');
            if (separatorPosition == -1) {
                card.person.firstNameEn = trimmedValue;
            } else {
                card.person.firstNameEn = trimmedValue.substring(0, separatorPosition);

                if (separatorPosition + 1 < trimmedValue.length()) {
                    card.person.lastNameEn = trimmedValue.substring(separatorPosition + 1);
                }
            }
        } else {
            // With no owner value the first name is cleared, and the last name keeps whatever the
            // new BankCard starts with.
            card.person.firstNameEn = null;
        }

        Date date = cardExpiryDate.getDate();
        // An empty expiry field leaves validThru as the constructor made it.
        if (date != null) {
            card.validThru.month = DateUtils.getMonth(date) - 1;
            card.validThru.year = DateUtils.getYear(date);
        }

        card.cvc = cvc.getValue();
        card.pin = pin.getValue();
        card.bank.name = bankName.getValue();

        // Visa is used when nothing is selected or when no constant's toString equals the selected
        // item's value.
        Integer paymentSystemCode = BankCardBase.PaymentSystem.Visa.getId();
        if (paymentSystem.getSelectedItem() != null) {
            ListItem item = paymentSystem.getSelectedItem();
            for (BankCardBase.PaymentSystem system : BankCardBase.PaymentSystem.values()) {
                if (system.toString().equals(item.getValue())) {
                    paymentSystemCode = system.getId();
                    break;
                }
            }
        }

        card.paymentSystemCode = paymentSystemCode;
        card.bank.account = accountRecipient.getValue();
        card.bank.beneficiary = recipient.getValue();
        card.bank.correspondentAccount = correspondentAccount.getValue();
        card.bank.bik = bic.getValue();
        card.bank.inn = inn.getValue();
        card.bank.okpo = okpo.getValue();
        card.bank.kpp = kpp.getValue();
        card.secretWord = codeword.getValue();
        card.bank.setPhone(bankPhone.getValue());
        card.notes = notes.getValue();
        card.internetBank.login = login.getValue();
        card.internetBank.password = password.getValue();
        card.internetBank.url = url.getValue();

        // No color selected gives 0, an unknown color falls back to green
        Integer cardColorCode = 0;
        if (this.cardColor.selectedColor != null) {
            Integer color = this.cardColor.selectedColor;
            cardColorCode = BankCardColor.Green.getCode();
            // A color counts as known only if it exactly equals the int value of one of the enum's
            // colors.
            for (BankCardColor c : BankCardColor.values()) {
                if (c.getColor() == color.intValue()) {
                    cardColorCode = c.getCode();
                    break;
                }
            }
        }

        card.colorCode = cardColorCode;

        card.bank.bank = bankRecipient.getValue();
        return card;
    }

    @Override
    public final void onFieldClick(final String fieldCode) {
        // Only a tap on the card number field starts the scanner. The request code 10002 is what
        // onActivityResult checks for.
        if (fieldCode.equals("card_number")) {
            startActivityForResult(new ScanBuilder(this).setActivity(CreditCardScanActivity.class).build().createIntent(),
                    10002);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 10002 is the card scan request started from onFieldClick
        if (requestCode == 10002) {
            // The scan result is read from the "result_key_document" extra. If the data or the
            // card is missing, the fields are left as they are.
            if (data != null) {
                CreditCard card = (CreditCard) data.getParcelableExtra("result_key_document");
                if (card != null) {
                    cardOwner.setValue(card.getHolderName());
                    // The scanned expiry text is parsed with the field's own MM/yy format before
                    // it is set.
                    final Date date = cardExpiryDate.parse(card.getExpiryDate());
                    cardExpiryDate.setValue(date);
                    cardNumber.setValue(card.getNumber());
                }
            }
        } else {
            // Any other request code goes to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
