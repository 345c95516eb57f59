/*
 * Edits a Ukrainian bank card through smart fields from a JSON layout, and can fill the holder,
 * expiry and number from a card scan. initFields caches the field references, and it must run
 * before fillFields, buildDocument and the scan result handler, which all use them. fillFields
 * hands stored card, bank, internet-bank and note values to the fields. buildDocument reads them
 * back into a new UaBankCard with the same uid, translating the holder name, expiry month, payment
 * system and color between the form's shape and the stored shape. Tapping the card number field
 * starts the scanner, and onActivityResult copies the scanned values into the form.
 */
package me.gardavia.ui.activity.smarteditor.countries.ua.card;

import android.content.Intent;
import android.os.Bundle;

import java.util.Date;
import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.constant.BankCardColor;
import me.gardavia.legacy.main.data.internal.BankCardBase;
import me.gardavia.legacy.main.data.ua.UaBankCard;
import me.gardavia.legacy.main.g.DateElementReader;
import me.gardavia.legacy.main.k.Country2;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.color.ColorField;

import ru.tinkoff.core.docscan.b_2.a_2;
import ru.tinkoff.core.scan.creditcard.model.document.CreditCard;
import ru.tinkoff.core.scan.creditcard.ui.activity.CreditCardScanActivity;
import ru.tinkoff.core.smartfields.b.b_2;
import ru.tinkoff.core.smartfields.b.c_2;
import ru.tinkoff.core.smartfields.b.j;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.n;

public class SmartEditorUaCardActivity extends SmartEditorBaseActivity {

    /**
     * Request code that lets onActivityResult recognize the scanner's reply. Replies with any
     * other code go to the base class.
     */
    private static final int REQUEST_CREDIT_CARD_SCAN_ACTIVITY = 10002;

    private n<String> documentName;
    private ScansField documentScans;

    private n<String> cardOwner;

    private c_2 cardExpiryDate;

    private b_2 cardNumber;

    private n<String> cvcCode;

    private n<String> pin;

    private n<String> bankName;
    private j paymentSystem;
    private ColorField cardColor;
    private n<String> beneficiaryAccount;
    private n<String> recipient;
    private n<String> bankRecipient;

    private n<String> mfo;
    private n<String> inn;
    private n<String> phoneNumber;
    private n<String> codeword;

    private n<String> url;
    private n<String> login;
    private n<String> password;

    private n<String> notes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bank_card_name_default_value);
    }

    @Override
    protected final String getJsonPath() {
        return "smartfields/ua/bank_card.json";
    }

    @Override
    protected final void initFields() {
        documentName = (n<String>) fields.a("document_name");
        documentScans = (ScansField) fields.a("document_scans");
        cardOwner = (n<String>) fields.a("cardowner");
        cardExpiryDate = (c_2) fields.a("card_expiry_date");
        // The month/year pattern matches what validThru holds. fillFields always builds the date
        // on day 1, so only the month and year carry data.
        cardExpiryDate.f("MM/yy");
        cardNumber = (b_2) fields.a("card_number");
        cvcCode = (n<String>) fields.a("cvc_code");
        pin = (n<String>) fields.a("pin");
        bankName = (n<String>) fields.a("bank_name");
        paymentSystem = (j) fields.a("payment_system");
        cardColor = (ColorField) fields.a("card_color");
        // The picker's colors are the BankCardColor values in declaration order. buildDocument
        // maps a chosen color int back to its enum by comparing getColor().
        BankCardColor[] cardColors = BankCardColor.values();
        int[] colors = new int[cardColors.length];
        for (int i = 0; i < cardColors.length; i++) {
            colors[i] = cardColors[i].getColor();
        }
        cardColor.colors = colors;
        beneficiaryAccount = (n<String>) fields.a("beneficiarys_account");
        recipient = (n<String>) fields.a("recipient");
        bankRecipient = (n<String>) fields.a("bank_recipient");

        mfo = (n<String>) fields.a("mfo");
        inn = (n<String>) fields.a("inn");
        codeword = (n<String>) fields.a("codeword");
        phoneNumber = (n<String>) fields.a("phone_number");

        url = (n<String>) fields.a("url");
        login = (n<String>) fields.a("login");
        password = (n<String>) fields.a("password");

        notes = (n<String>) fields.a("notes");

        // Gives the name field the same default that createDocument stores.
        documentName.c(getString(R.string.bank_card_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        UaBankCard uaBankCard = new UaBankCard();
        uaBankCard.name = getString(R.string.bank_card_name_default_value);
        return uaBankCard;
    }

    @Override
    protected final void updateScansCount(Document document) {
        documentScans.c(Integer.valueOf(document.scans.size()));
    }

    @Override
    protected final void fillFields(Document document) {
        UaBankCard uaBankCard = (UaBankCard) document;

        documentName.c(uaBankCard.name);

        // The owner field shows the person's name as read by DateElementReader and formatted with
        // the Russia locale.
        String name = NameFormatter.format(DateElementReader.readName(uaBankCard.person), Country2.Russia.getLocale());
        cardOwner.c(name);

        // Expiry is set only when validThru and both its parts exist. buildDocument stores
        // DateUtils.getMonth(date) - 1 as the month, and fillFields passes that stored value
        // straight to createDate.
        if (uaBankCard.validThru != null && uaBankCard.validThru.month != null && uaBankCard.validThru.year != null) {
            cardExpiryDate.c(DateUtils.createDate(uaBankCard.validThru.year.intValue(), uaBankCard.validThru.month.intValue(), 1));
        }

        cvcCode.c(uaBankCard.cvc);

        pin.c(uaBankCard.pin);
        bankName.c(uaBankCard.bank.name);

        // The item is picked by index, using the payment system's ordinal into the picker's list.
        // The list must therefore follow the order of BankCardBase.PaymentSystem and hold at least
        // as many items, or get throws.
        List<ListItem> items = paymentSystem.a();
        BankCardBase.PaymentSystem paySys = BankCardBase.PaymentSystem.valueOfOrDefault(uaBankCard.paymentSystemCode.intValue());
        paymentSystem.c(items.get(paySys.ordinal()));
        // getByCodeOrDefault resolves the stored color code to a BankCardColor, and that enum's
        // color int goes to the field.
        cardColor.c(Integer.valueOf(BankCardColor.getByCodeOrDefault(uaBankCard.colorCode.intValue()).getColor()));
        beneficiaryAccount.c(uaBankCard.bank.account);
        recipient.c(uaBankCard.bank.beneficiary);
        bankRecipient.c(uaBankCard.bank.bank);

        mfo.c(uaBankCard.bank.mfo);
        inn.c(uaBankCard.bank.inn);
        codeword.c(uaBankCard.secretWord);
        phoneNumber.c(uaBankCard.bank.getPhone());

        cardNumber.c(uaBankCard.number);
        url.c(uaBankCard.internetBank.url);
        login.c(uaBankCard.internetBank.login);
        password.c(uaBankCard.internetBank.password);
        notes.c(uaBankCard.notes);
    }

    @Override
    protected final Document buildDocument(Document document) {
        // A new card carrying only the passed document's uid is built. Anything not assigned below
        // keeps the new object's defaults.
        UaBankCard uaBankCard = new UaBankCard(document.getUid());

        uaBankCard.name = documentName.g();

        uaBankCard.number = cardNumber.k();
        String owner = cardOwner.g();
        // A null owner sets firstNameEn to null and leaves lastNameEn untouched.
        if (owner == null) {
            uaBankCard.person.firstNameEn = null;
        } else {
            // The holder name is split into first and last name at the first space
            owner = owner.trim();
            // For example, " A B " trims to "A B", giving firstNameEn "A" and lastNameEn "B". "A"
            // alone sets only firstNameEn. "A B C" gives "A" and "B C", because only the first
            // space splits.
            int spaceIndex = owner.indexOf(' ');
            if (spaceIndex == -1) {
                uaBankCard.person.firstNameEn = owner;
            } else {
                uaBankCard.person.firstNameEn = owner.substring(0, spaceIndex);
                if (spaceIndex + 1 < owner.length()) {
                    uaBankCard.person.lastNameEn = owner.substring(spaceIndex + 1);
                }
            }
        }
        Date date = cardExpiryDate.j();
        if (date != null) {
            // Stores one less than DateUtils.getMonth, which is the value fillFields hands back to
            // createDate unchanged.
            uaBankCard.validThru.month = DateUtils.getMonth(date) - 1;
            uaBankCard.validThru.year = DateUtils.getYear(date);
        }

        uaBankCard.cvc = cvcCode.g();

        uaBankCard.pin = pin.g();
        uaBankCard.bank.name = bankName.g();

        // Unknown or missing payment systems fall back to Visa
        Integer paymentSystemCode = BankCardBase.PaymentSystem.Visa.getId();
        if (paymentSystem.Z() != null) {
            ListItem selectedItem = paymentSystem.Z();
            for (BankCardBase.PaymentSystem system : BankCardBase.PaymentSystem.values()) {
                // The match is by text: the selected item's a() string must equal the enum
                // constant's toString(). The first matching constant wins.
                if (system.toString().equals(selectedItem.a())) {
                    paymentSystemCode = system.getId();
                    break;
                }
            }
        }
        uaBankCard.paymentSystemCode = paymentSystemCode;

        uaBankCard.bank.account = beneficiaryAccount.g();
        uaBankCard.bank.beneficiary = recipient.g();
        uaBankCard.bank.mfo = mfo.g();
        uaBankCard.bank.inn = inn.g();
        uaBankCard.secretWord = codeword.g();
        uaBankCard.bank.setPhone(phoneNumber.g());

        uaBankCard.notes = notes.g();
        uaBankCard.internetBank.login = login.g();
        uaBankCard.internetBank.password = password.g();
        uaBankCard.internetBank.url = url.g();

        // No color selected gives 0, an unknown color falls back to green
        int colorCode;
        if (cardColor.value != null) {
            Integer selectedColor = cardColor.value;
            colorCode = BankCardColor.Green.getCode();
            for (BankCardColor color : BankCardColor.values()) {
                // Colors are compared as ints, so only one of the colors assigned in initFields
                // maps to its own code. The first enum with that int wins.
                if (color.getColor() == selectedColor.intValue()) {
                    colorCode = color.getCode();
                    break;
                }
            }
        } else {
            colorCode = 0;
        }
        uaBankCard.colorCode = colorCode;
        uaBankCard.bank.bank = bankRecipient.g();

        return uaBankCard;
    }

    @Override
    public final void onFieldClicked(String fieldKey) {
        // Only the card number key reacts. Its case is the last one, so the missing break has no
        // effect, and other keys do nothing here. The scan is started with
        // REQUEST_CREDIT_CARD_SCAN_ACTIVITY so that onActivityResult can pick out its reply.
        switch (fieldKey) {
            case "card_number": {
                startActivityForResult(new a_2(this)
                        .a(CreditCardScanActivity.class)
                        .a()
                        .b(), REQUEST_CREDIT_CARD_SCAN_ACTIVITY);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted. The reply is used whenever data holds a CreditCard under
        // "result_key_document", and any other reply with this code is ignored.
        if (requestCode == REQUEST_CREDIT_CARD_SCAN_ACTIVITY) {
            if (data != null) {
                CreditCard creditCard = (CreditCard) data.getParcelableExtra("result_key_document");
                if (creditCard != null) {
                    cardOwner.c(creditCard.c());
                    // The scanned expiry is first passed through the expiry field's own b() before
                    // being handed to c().
                    cardExpiryDate.c(cardExpiryDate.b(creditCard.b()));
                    cardNumber.c(creditCard.d());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
