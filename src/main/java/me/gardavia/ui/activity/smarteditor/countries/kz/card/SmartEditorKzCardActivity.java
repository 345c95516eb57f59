/*
 * Runs the editor screen for a Kazakhstan bank card as a SmartEditorBaseActivity subclass, driven
 * by the smartfields/kz/bank_card.json config. bindFields looks up every field by its config key
 * and fills the color palette from BankCardColor. fillFields copies a KzBankCard into the fields:
 * card data, transfer details from getBank(), internet bank credentials and notes. collectDocument
 * reads them back into a new card with the same uid. Tapping the card number starts a card scan
 * under request code 10002, and onActivityResult catches that code to fill the owner, expiry and
 * number fields.
 */
package me.gardavia.ui.activity.smarteditor.countries.kz.card;

import android.content.Intent;
import android.os.Bundle;

import java.util.Date;
import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.constant.BankCardColor;
import me.gardavia.legacy.main.data.internal.BankCardBase;
import me.gardavia.legacy.main.data.kz.KzBankCard;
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

public class SmartEditorKzCardActivity extends SmartEditorBaseActivity {
    /* Поля редактора */
    private n<String> nameField;
    private ScansField scansField;
    private n<String> ownerField;
    private c_2 expiryField;
    private b_2 numberField;
    private n<String> cvcField;
    private n<String> pinField;
    private n<String> bankNameField;

    private j paymentSystemField;
    private ColorField colorField;
    // реквизиты для перевода
    private n<String> iikField;
    private n<String> recipientField;
    private n<String> bankField;
    private n<String> bicField;
    private n<String> iinRecipientField;
    private n<String> bankPhoneField;

    private n<String> codewordField;
    // данные для интернет банка
    private n<String> urlField;
    private n<String> loginField;
    private n<String> passwordField;

    private n<String> notesField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bank_card_name_default_value);
    }

    @Override
    protected final String getConfigPath() {
        return "smartfields/kz/bank_card.json";
    }

    @Override
    protected final void bindFields() {
        nameField = (n<String>) fields.a("document_name");
        scansField = (ScansField) fields.a("document_scans");
        ownerField = (n<String>) fields.a("cardowner");

        expiryField = (c_2) fields.a("card_expiry_date");
        // The expiry field works with a two-digit month and year pattern, matching fillFields,
        // which builds its date from year and month with the day fixed at 1.
        expiryField.f("MM/yy");

        numberField = (b_2) fields.a("card_number");
        cvcField = (n<String>) fields.a("cvc_code");
        pinField = (n<String>) fields.a("pin");
        bankNameField = (n<String>) fields.a("bank_name");
        paymentSystemField = (j) fields.a("payment_system");
        colorField = (ColorField) fields.a("card_color");
        ColorField field = this.colorField;
        BankCardColor[] values = BankCardColor.values();
        // Palette index i holds the color of BankCardColor constant i, so the swatches follow the
        // enum's declaration order.
        int[] palette = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            palette[i] = values[i].getColor();
        }
        field.colors = palette;
        // реквизиты для перевода
        iikField = (n<String>) fields.a("iik");
        recipientField = (n<String>) fields.a("recipient");
        bankField = (n<String>) fields.a("bank_recipient");
        bicField = (n<String>) fields.a("bic");
        iinRecipientField = (n<String>) fields.a("iin_recipient");
        codewordField = (n<String>) fields.a("codeword");
        bankPhoneField = (n<String>) fields.a("bank_phone");
        // данные для интернет банкинга
        urlField = (n<String>) fields.a("url");
        loginField = (n<String>) fields.a("login");
        passwordField = (n<String>) fields.a("password");
        notesField = (n<String>) fields.a("notes");
        nameField.c(getString(R.string.bank_card_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        KzBankCard card = new KzBankCard();
        card.name = getString(R.string.bank_card_name_default_value);
        return card;
    }

    @Override
    protected final void updateScansCount(Document document) {
        scansField.c(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        KzBankCard card = (KzBankCard) document;
        nameField.c(card.name);
        // The person is turned into the owner text with the Russia locale from Country2.
        ownerField.c(NameFormatter.format(DateElementReader.read(card.person), Country2.Russia.getLocale()));
        // Expiry is filled only when validThru and both its month and year are set; otherwise the
        // field keeps whatever it held.
        if (card.validThru != null
                && card.validThru.month != null
                && card.validThru.year != null) {
            expiryField.c(DateUtils.createDate(card.validThru.year, card.validThru.month, 1));
        }
        cvcField.c(card.cvc);
        pinField.c(card.pin);
        bankNameField.c(card.getBank().getName());

        List<ListItem> vals = paymentSystemField.a();
        // The list entry is chosen by the ordinal of the PaymentSystem, so the list from
        // paymentSystemField.a() must hold its items in the same order as the enum constants. If
        // the list is shorter, get throws IndexOutOfBoundsException.
        paymentSystemField.c(vals.get(BankCardBase.PaymentSystem.valueOfOrDefault(card.paymentSystemCode).ordinal()));
        colorField.c(BankCardColor.getByCodeOrDefault(card.colorCode).getColor());
        // реквизиты для перевода
        recipientField.c(card.getBank().getBeneficiary());
        bankField.c(card.getBank().getBank());
        bicField.c(card.getBank().getBik());
        iinRecipientField.c(card.getBank().getInn());
        codewordField.c(card.secretWord);
        bankPhoneField.c(card.getBank().getPhone());
        iikField.c(card.getBank().getIik());
        numberField.c(card.number);
        urlField.c(card.internetBank.url);
        loginField.c(card.internetBank.login);
        passwordField.c(card.internetBank.password);
        notesField.c(card.notes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10002 is the request code used in onFieldClicked for "card_number". This branch does not
        // call the base class and never checks resultCode. Fields change only when the intent and
        // its "result_key_document" extra are both non-null.
        if (requestCode == 10002) {
            if (data != null) {
                CreditCard creditCard = data.getParcelableExtra("result_key_document");
                if (creditCard != null) {
                    ownerField.c(creditCard.c());
                    expiryField.c(expiryField.b(creditCard.b()));
                    numberField.c(creditCard.d());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onFieldClicked(String configKey) {
        switch (configKey) {
            case "card_number":
                // The scan result comes back through onActivityResult with request code 10002, and
                // a tap on any other key does nothing.
                startActivityForResult(new a_2(this)
                        .a(CreditCardScanActivity.class)
                        .a().b(), 10002);
                break;
            default:
                break;
        }
    }

    @Override
    protected final Document collectDocument(Document document) {
        // The card is rebuilt from scratch around the passed document's uid, so values the screen
        // does not show are not carried over from the passed object.
        KzBankCard card = new KzBankCard(document.getUid());
        card.name = nameField.g();
        card.number = numberField.k();
        String owner = ownerField.g();
        // A null owner clears only firstNameEn and leaves lastNameEn untouched.
        if (owner == null) {
            card.person.firstNameEn = null;
        } else {
            owner = owner.trim();
            // The trimmed owner is split at its first space. "Ivan Petrov" gives first "Ivan" and
            // last "Petrov". "Anna Maria Lee" gives first "Anna" and last "Maria Lee". "Ivan"
            // alone sets only the first name and leaves lastNameEn as the new card has it.
            int idx = owner.indexOf(' ');
            if (idx == -1) {
                card.person.firstNameEn = owner;
            } else {
                card.person.firstNameEn = owner.substring(0, idx);
                if (idx + 1 < owner.length()) {
                    card.person.lastNameEn = owner.substring(idx + 1);
                }
            }
        }
        Date expiry = expiryField.j();
        if (expiry != null) {
            // The stored month is one less than DateUtils.getMonth returns, while fillFields
            // passes validThru.month straight to DateUtils.createDate. The two helpers must agree
            // on this offset for a date to round-trip.
            card.validThru.month = DateUtils.getMonth(expiry) - 1;
            card.validThru.year = DateUtils.getYear(expiry);
        }
        card.cvc = cvcField.g();

        card.pin = pinField.g();
        card.getBank().setName(bankNameField.g());
        // The code defaults to Visa's id. When Z() is non-null, each PaymentSystem's toString() is
        // compared with item.a(), and the first equal one supplies the code.
        Integer paymentSystemCode = BankCardBase.PaymentSystem.Visa.getId();
        if (paymentSystemField.Z() != null) {
            ListItem item = paymentSystemField.Z();
            for (BankCardBase.PaymentSystem system : BankCardBase.PaymentSystem.values()) {
                if (system.toString().equals(item.a())) {
                    paymentSystemCode = system.getId();
                    break;
                }
            }
        }
        card.paymentSystemCode = paymentSystemCode;
        // The iik field feeds both setAccount here and setIik further down, so both bank
        // properties end up with the same string.
        card.getBank().setAccount(iikField.g());
        card.getBank().setBank(bankField.g());
        card.getBank().setBeneficiary(recipientField.g());
        card.getBank().setBik(bicField.g());
        card.getBank().setInn(iinRecipientField.g());
        card.secretWord = codewordField.g();
        card.getBank().setPhone(bankPhoneField.g());
        card.notes = notesField.g();
        card.internetBank.login = loginField.g();
        card.internetBank.password = passwordField.g();
        card.internetBank.url = urlField.g();
        card.getBank().setIik(iikField.g());
        int colorCode;
        // A null selection stores code 0. Otherwise the palette is searched for an exact int
        // match: picking the swatch built from BankCardColor X's getColor() stores X's getCode().
        if (colorField.selectedColor != null) {
            Integer selected = colorField.selectedColor;
            // a color missing from the palette falls back to green
            colorCode = BankCardColor.Green.getCode();
            for (BankCardColor color : BankCardColor.values()) {
                if (color.getColor() == selected.intValue()) {
                    colorCode = color.getCode();
                    break;
                }
            }
        } else {
            colorCode = 0;
        }
        card.colorCode = colorCode;
        return card;
    }

}
