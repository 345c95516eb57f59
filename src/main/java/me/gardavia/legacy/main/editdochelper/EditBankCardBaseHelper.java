/*
 * Moves bank-card data between a BankCardBase and a set of edit views, and reformats the card
 * number as it is typed. injectViews binds the views and attaches a watcher to the card-number
 * field. populateViews copies a card into the views, and readFromViews copies the views back,
 * creating the person, internet-bank and expiry objects when they are absent. The watcher switches
 * the number mask by digit count, keeps the cursor beside the same digit, and presets the payment
 * system from the first digit. Views must be injected before either copy method runs.
 */
package me.gardavia.legacy.main.editdochelper;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Date;

import me.gardavia.R;
import me.gardavia.legacy.main.data.internal.BankCardBase;
import me.gardavia.legacy.main.data.internal.InternetBank;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.internal.YearAndMonthDate;
import me.gardavia.legacy.main.g.DateElementReader;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.TextWatcherAdapter;
import me.gardavia.legacy.main.view.EditBankCardColorElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPaymentSystemElement;
import me.gardavia.legacy.main.view.date.EditMonthYearElement;

import org.apache.commons.lang3.StringUtils;

public class EditBankCardBaseHelper {

    @InjectView(R.id.bank_card_color)
    public EditBankCardColorElement mEditBankCardColorElement;
    @InjectView(R.id.card_number)
    public EditDocumentElement mCardNumberElement;
    @InjectView(R.id.owner_name)
    EditDocumentElement mOwnerNameElement;
    @InjectView(R.id.expiration_year)
    EditMonthYearElement mExpirationDateElement;
    @InjectView(R.id.card_cvc)
    EditDocumentElement mCVCElement;
    @InjectView(R.id.card_pin)
    EditDocumentElement mPinElement;
    @InjectView(R.id.payment_system)
    public EditPaymentSystemElement mPaymentSystemElement;
    @InjectView(R.id.secret_word)
    EditDocumentElement mSecretWordElement;
    @InjectView(R.id.ibank_url)
    EditDocumentElement mIbankUrlElement;
    @InjectView(R.id.ibank_login)
    EditDocumentElement mIbankLoginElement;
    @InjectView(R.id.ibank_password)
    EditDocumentElement mIbankPasswordElement;
    @InjectView(R.id.notes)
    EditDocumentElement mNotesElement;

    /**
     * Keeps two pieces of state between callbacks: the cursor position before each edit, and a
     * re-entry flag. The flag is needed because setText inside afterTextChanged fires this same
     * watcher again.
     */
    private final TextWatcher cardNumberWatcher = new TextWatcherAdapter() {


        // Selection end recorded just before each edit, measured in the text as it was, with
        // spaces.
        private int cursorPosition;
        // True while this watcher rewrites the field, so the nested afterTextChanged caused by
        // setText skips all of its work.
        private boolean formatting;


        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            cursorPosition = mCardNumberElement.getSelectionEnd();
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (!formatting) {
                formatting = true;
                // Copied now because the nested setText calls beforeTextChanged again and
                // overwrites the field.
                final int newCursor = cursorPosition;
                String text = s.toString();
                // Spaces are removed so the length counts digits only. For example, 17 digits
                // typed under the grouped mask give length 17 and select the longer mask. When the
                // current mask already fits, neither branch rewrites the text.
                text = text.replace(" ", "");

                // Up to 16 digits use the grouped mask, longer numbers switch to the two-block mask
                if (text.length() <= 16 && !"#### #### #### #######".equals(mCardNumberElement.getMask())) {
                    mCardNumberElement.setMask("#### #### #### #######");
                    mCardNumberElement.setText(text);
                    adjustCursor("######### ##########", "#### #### #### #######", newCursor);
                } else if (text.length() > 16 && !"######### ##########".equals(mCardNumberElement.getMask())) {
                    mCardNumberElement.setMask("######### ##########");
                    mCardNumberElement.setText(text);
                    adjustCursor("#### #### #### #######", "######### ##########", newCursor);
                }
                formatting = false;
                // Runs on every edit, not only when the mask changes, so the payment system
                // follows the first character each time.
                if (s.length() > 0) {
                    final CharSequence firstDigit = s.subSequence(0, 1);
                    try {
                        // A first character of 3 presets American Express, 4 presets Visa and 5
                        // presets MasterCard. Any other digit leaves the payment system unchanged.
                        // A non-digit throws NumberFormatException, which is caught and only
                        // printed.
                        switch (Integer.parseInt(firstDigit.toString())) {
                            case 3:
                                mPaymentSystemElement.setPredefinedPaymentSystem(BankCardBase.PaymentSystem.AmericanExpress);
                                break;
                            case 4:
                                mPaymentSystemElement.setPredefinedPaymentSystem(BankCardBase.PaymentSystem.Visa);
                                break;
                            case 5:
                                mPaymentSystemElement.setPredefinedPaymentSystem(BankCardBase.PaymentSystem.MasterCard);
                                break;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Shifts the cursor by the difference in separator spaces between the two masks
        private void adjustCursor(String oldMask, String newMask, int cursorPosition) {
            // Worked example with cursor 10, switching from the grouped mask to the two-block
            // mask. The old mask's first 10 characters hold 2 spaces and the new mask's hold 1, so
            // the new cursor is 10 - 2 + 1 = 9.
            final int spacesBefore = countSpacesBefore(oldMask, cursorPosition);
            final int spacesAfter = countSpacesBefore(newMask, cursorPosition);
            final int newCursor = cursorPosition - spacesBefore + spacesAfter;
            // Posted so it runs after the view has applied the new text. The result is clamped to
            // the range 0 to length.
            mCardNumberElement.post(new Runnable() {
                @Override
                public void run() {
                    final Editable text = mCardNumberElement.getText();
                    Selection.setSelection(text, Math.max(0, Math.min(newCursor, text.length())));
                }
            });
        }

        // Counts the spaces in the mask's first cursorPosition characters. The prefix is capped at
        // the mask length, so a cursor past the end of the mask counts all of its spaces.
        private int countSpacesBefore(String oldMask, int cursorPosition) {
            final CharSequence substring = oldMask.substring(0, Math.min(cursorPosition, oldMask.length()));
            return StringUtils.countMatches(substring, " ");
        }
    };


    /**
     * Compares the field before and after injection so the watcher is attached only when a
     * different card-number view has been bound. Injecting the same layout twice therefore does
     * not add a second watcher.
     */
    public final void injectViews(ViewGroup view) {
        EditDocumentElement documentValue = mCardNumberElement;
        ButterKnife.inject(EditBankCardBaseHelper.this, view);
        if (documentValue != mCardNumberElement) {
            mCardNumberElement.addTextChangedListener(cardNumberWatcher);
        }
    }


    /**
     * Copies every view into result in place. Nested objects that are null are created first, so
     * the method never dereferences a null person, internetBank or validThru.
     */
    public final void readFromViews(BankCardBase result) {
        result.colorCode = mEditBankCardColorElement.getColorCode();

        // The number is stored with all mask spaces removed, so only the digits are kept.
        result.number = EditDocumentUtils.stripAll(mCardNumberElement.getTextString(), " ");

        result.secretWord = mSecretWordElement.getTextString();
        result.notes = mNotesElement.getTextString();
        result.paymentSystemCode = mPaymentSystemElement.getPaymentSystemCodeOrDefault();
        if (result.person == null) {
            result.person = new Person();
        }
        // The owner name is split at the first space after trimming. For example, "Ann Lee Moore"
        // gives first name "Ann" and last name "Lee Moore", while a single word gives a first name
        // only. The last name is cleared beforehand so that an old value does not survive.
        final String ownerName = mOwnerNameElement.getTextString();
        result.person.lastNameEn = null;
        if (ownerName == null) {
            result.person.firstNameEn = null;
        } else {
            String tempName = ownerName.trim();
            int endOfFirstName = tempName.indexOf(' ');
            if (endOfFirstName == -1) {
                result.person.firstNameEn = tempName;
            } else {
                result.person.firstNameEn = tempName.substring(0, endOfFirstName);
                if (endOfFirstName + 1 < tempName.length()) {
                    result.person.lastNameEn = tempName.substring(endOfFirstName + 1);
                }
            }
        }
        result.cvc = mCVCElement.getTextString();
        result.pin = mPinElement.getTextString();
        if (result.internetBank == null) {
            result.internetBank = new InternetBank();
        }
        result.internetBank.url = mIbankUrlElement.getTextString();
        result.internetBank.login = mIbankLoginElement.getTextString();
        result.internetBank.password = mIbankPasswordElement.getTextString();

        // validThru is created even when no date is picked, and in that case its month and year
        // are left as they were.
        if (result.validThru == null) {
            result.validThru = new YearAndMonthDate();
        }
        Date date = mExpirationDateElement.getDate();
        if (date != null) {
            // The month is stored as DateUtils.getMonth minus one, and populateViews passes that
            // stored value straight to DateUtils.makeDate, so these two conversions must stay
            // matched.
            result.validThru.month = DateUtils.getMonth(date) - 1;
            result.validThru.year = DateUtils.getYear(date);
        }
    }

    /**
     * Fills the views from input. Views whose source object is null (person, internetBank, or
     * validThru and its year or month) keep their current content instead of being cleared.
     */
    public final void populateViews(BankCardBase input) {
        mEditBankCardColorElement.setColorCode(input.colorCode);
        // Setting the text fires the card-number watcher, which may switch the mask and preset a
        // payment system. setPaymentSystem is called last, after that has happened.
        mCardNumberElement.setText(input.number);
        if (input.person != null) {
            final String fullName = DateElementReader.formatName(input.person);
            mOwnerNameElement.setText(fullName);
        }
        mCVCElement.setText(input.cvc);
        mPinElement.setText(input.pin);
        mSecretWordElement.setText(input.secretWord);
        if (input.internetBank != null) {
            mIbankUrlElement.setText(input.internetBank.url);
            mIbankLoginElement.setText(input.internetBank.login);
            mIbankPasswordElement.setText(input.internetBank.password);
        }
        if (input.validThru != null) {
            Integer year = input.validThru.year;
            Integer month = input.validThru.month;
            if (year != null && month != null) {
                // The expiry is shown as the first day of the stored month and year.
                final Date date = DateUtils.makeDate(year.intValue(), month.intValue(), 1);
                mExpirationDateElement.setDate(date);
            }
        }
        mNotesElement.setText(input.notes);
        mPaymentSystemElement.setPaymentSystem(input);
    }
}
