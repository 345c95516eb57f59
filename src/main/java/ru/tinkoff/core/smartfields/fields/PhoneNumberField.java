/*
 * Phone number field with contact suggestions. It holds either a picked ContactInfo (value) or the
 * raw text typed into valueView (stringValue), and the picked contact takes priority wherever both
 * are read. onCreateFullView detaches the mask formatter from the text view and installs
 * ValueWatcher, which forwards edits to the formatter, records text, drops a picked contact on
 * user edits and starts contact searches. Searching depends on the READ_CONTACTS permission:
 * performPermission either searches or shows a hint whose link asks for the permission, and
 * onRequestPermissionsResult re-runs it. onStart needs the views from onCreateFullView.
 */
package ru.tinkoff.core.smartfields.fields;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Parcel;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskDescriptor;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.format.RussianCodeValueInterpreter;
import ru.tinkoff.core.smartfields.format.SmartFieldFormatter;
import ru.tinkoff.core.smartfields.model.ContactInfo;
import ru.tinkoff.core.smartfields.model.ValidationResult;
import ru.tinkoff.core.smartfields.suggest.PhoneNumberSuggestProvider;
import ru.tinkoff.core.smartfields.utils.PhoneNumberUtils;

public class PhoneNumberField extends SmartField<ContactInfo> {

    /**
     * Checked in order, so "+7" is tried before "8"; only the first matching prefix is removed.
     */
    private static final String[] PHONE_NUMBER_PREFIXES_TO_SKIP = {"+7", "8"};
    /**
     * Substrings of the default input method id; a match switches the field to the
     * visible-password input type.
     */
    private static final String[] IME_DISABLED_NO_SUGGESTIONS = {"com.cootek.smartinputv5", "SamsungKeypad"};

    private TextView valueView;
    private TextView titleView;
    private TextView hintView;
    private RecyclerView recyclerView;
    private String defaultRawMask;
    /**
     * Text last seen in the field, kept even when no contact is picked.
     */
    private String stringValue;
    /**
     * Contact picked or set as the value; cleared by ValueWatcher when the user edits the text.
     */
    private ContactInfo value;
    private PhoneNumberField.ValueWatcher valueWatcher;
    /**
     * Set after a suggestion is picked to hide the list; the next user edit shows it again and
     * resets this.
     */
    private boolean recyclerHidden;
    /**
     * Cached by performPermission; afterTextChanged runs a contact search only while this is true.
     */
    private boolean permissionsGranted;

    private static final int INPUT_NO_SUGGEST = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    private static final int INPUT_VISIBLE_PASSWORD = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT;
    /**
     * Matches the literal 0 passed by the permission hint's ClickableSpan.
     */
    private static final int READ_CONTACTS_REQUEST_CODE = 0;

    /**
     * The hardcoded head of the mask stays visible, and input is blocked once every slot is
     * filled.
     */
    public PhoneNumberField() {
        getInfo().setSuggestsProviderName("contacts");
        getInfo().setFormatterName("phoneRussian");
        getInfo().getMaskDescriptor().setHideHardcodedHead(false);
        getInfo().getMaskDescriptor().setForbidInputWhenFilled(true);
    }

    private String findCommonPrefix(CharSequence a, CharSequence b) {
        if (a == null || a.length() == 0 || b == null || b.length() == 0)
            return null;

        // Swapping makes a the shorter string, so b.charAt(i) never runs past b's end.
        if (a.length() > b.length()) {
            CharSequence c = a;
            a = b;
            b = c;
        }
        // Example: "+7 (9" against "+7 (___)" matches up to the first difference and gives "+7 (".
        // No shared first character, or null or empty input, gives null.
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < a.length(); i++) {
            char x = a.charAt(i);
            char y = b.charAt(i);

            if (x == y) {
                prefix.append(x);
            } else {
                break;
            }
        }

        return prefix.length() > 0 ? prefix.toString() : null;
    }

    /**
     * Strips the part shared with the raw mask, normalizes, and otherwise drops a Russian country
     * prefix. Example: a normalized "+79161234567" with no mask match starts with "+7" and becomes
     * "9161234567".
     */
    private String getHeadlessNormalizedPhoneNumber(String s) {
        if (TextUtils.isEmpty(s))
            return null;

        boolean prefixFound = false;

        final String defaultMask = getInfo().getMaskDescriptor().getRawMask();
        if (defaultMask != null) {
            String commonPrefix = findCommonPrefix(s, defaultMask);
            if (!TextUtils.isEmpty(commonPrefix)) {
                // Even one shared leading character counts as a prefix, and then the "+7"/"8" step
                // below is skipped.
                s = s.substring(commonPrefix.length());
                prefixFound = true;
            }
        }
        s = PhoneNumberUtils.normalizePhoneNumber(s);

        if (!prefixFound && PhoneNumberUtils.isRussianPhoneNumber(s)) {
            for (String prefix : PHONE_NUMBER_PREFIXES_TO_SKIP) {
                if (s.startsWith(prefix)) {
                    // A string that is only the prefix is returned unchanged instead of becoming
                    // empty.
                    if (s.length() > prefix.length()) {
                        return s.substring(prefix.length());
                    } else {
                        return s;
                    }
                }
            }
        }

        return s;
    }

    private CharSequence getPermissionHintText(Context context) {
        CharSequence text = context.getString(R.string.core_no_contacts_permission);
        Spanned spannedMessage = Html.fromHtml(text.toString());
        SpannableStringBuilder isvMessage = new SpannableStringBuilder(spannedMessage);

        // Only the first link in the HTML string is used; without any link the plain parsed string
        // is returned.
        URLSpan[] spans = isvMessage.getSpans(0, spannedMessage.length(), URLSpan.class);
        if (spans != null && spans.length > 0) {
            URLSpan urlSpan = spans[0];

            // The tap requests READ_CONTACTS, and the answer comes back through
            // onRequestPermissionsResult.
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    getManager().requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 0);
                }
            };
            // The clickable span takes the link's exact range and flags, and then the link span is
            // removed.
            isvMessage.setSpan(span, isvMessage.getSpanStart(urlSpan), isvMessage.getSpanEnd(urlSpan), isvMessage.getSpanFlags(urlSpan));
            isvMessage.removeSpan(urlSpan);
            text = isvMessage;
        }
        return text;
    }

    private void changeMaskToDefaultRussian() {
        // Rebuilds the mask from PredefinedSlots.RUS_PHONE_NUMBER and gives the second slot a RussianCodeValueInterpreter.
        // The descriptor flags mirror those the constructor sets.
        final Slot[] slots = Slot.copySlotArray(PredefinedSlots.RUS_PHONE_NUMBER);
        slots[1].setValueInterpreter(new RussianCodeValueInterpreter());

        final ru.tinkoff.decoro.watchers.DescriptorFormatWatcher newFormatter = getFormatter();
        final MaskDescriptor descriptor = MaskDescriptor.ofSlots(slots);

        descriptor.setHideHardcodedHead(false);
        descriptor.setForbidInputWhenFilled(true);

        newFormatter.changeMask(descriptor);
    }

    private void initInputType(Context ctx) {
        final Typeface tf = valueView.getTypeface();
        // setInputType may change the typeface, so the previous one is saved and restored around
        // it.
        valueView.setInputType(isKeyboardEnabledNoSuggestions(ctx) ? INPUT_NO_SUGGEST : INPUT_VISIBLE_PASSWORD);
        valueView.setTypeface(tf);
    }

    private boolean isKeyboardEnabledNoSuggestions(Context ctx) {
        // An unknown default input method counts the same as a listed one and returns false.
        final String standardIme = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (null != standardIme) {
            for (String ime : IME_DISABLED_NO_SUGGESTIONS) {
                if (standardIme.contains(ime)) {
                    return false;
                }
            }
        } else {
            return false;
        }

        return true;
    }

    private boolean isContactValid(ContactInfo info) {
        if (info != null && PhoneNumberUtils.isPhoneNumber(info.getPhoneNumber())) {
            return true;
        }
        return false;
    }

    private void syncCursorWithFormatter(CharSequence s) {
        int directSelection = getFormatter().getCursorPosition();
        // The cursor is only moved when the view is an EditText and the formatter's position lies
        // within 0..length of the text.
        if ((valueView instanceof EditText) && directSelection >= 0 && directSelection <= s.length()) {
            ((EditText) valueView).setSelection(directSelection);
        }
    }

    private void updateTitle() {
        // Shows the contact's name when it has one; otherwise shows the expanded title.
        if (value != null && value.getName() != null) {
            titleView.setText(value.getName());
        } else {
            titleView.setText(getExpandedTitle());
        }
    }

    @Override
    public Object getParameterValue() {
        final ContactInfo value = getValue();
        if (value == null)
            return null;

        String phoneNumber = getHeadlessNormalizedPhoneNumber(value.getPhoneNumber());
        // Drops a leading "+" so the parameter holds digits, e.g. "+4412345" gives "4412345". A
        // lone "+" is kept.
        if (phoneNumber != null && phoneNumber.length() > 1 && phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.substring(1);
        }
        return phoneNumber;
    }

    @Override
    protected View onCreateFullView(Context ctx, ViewParent parent) {
        // Loaded before anything else because shouldFillWithMask dereferences defaultRawMask.
        defaultRawMask = ctx.getString(R.string.core_default_phone_mask);
        View view = super.onCreateFullView(ctx, parent);
        // With the formatter detached, ValueWatcher is the only thing that passes text events to
        // it.
        getFormatter().removeFromTextView();
        valueView = (TextView) view.findViewById(R.id.value);
        titleView = (TextView) view.findViewById(R.id.title);
        hintView = (TextView) view.findViewById(R.id.hint);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        // Needed so the ClickableSpan in the permission hint reacts to taps.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setLinksClickable(true);
        hintView.setVisibility(View.VISIBLE);

        // One watcher per created view; onNewValue pushes values through it only once it exists.
        valueWatcher = new PhoneNumberField.ValueWatcher();
        valueView.addTextChangedListener(valueWatcher);

        return view;
    }

    @Override
    protected void onReleaseView() {
        valueView = null;
        titleView = null;
        hintView = null;
        recyclerView = null;
        super.onReleaseView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this field's request code with a non-empty result is handled.
        if (requestCode == READ_CONTACTS_REQUEST_CODE && permissions.length > 0) {
            // A grant re-runs performPermission, which hides the hint and searches the current
            // text at once.
            if (Manifest.permission.READ_CONTACTS.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Context context = getForm().getContext();
                performPermission(context);
            } else if (getManager().shouldShowManualPermissionSettingDialog(Manifest.permission.READ_CONTACTS)) {
                getManager().showManualPermissionSettingDialog(
                        getForm().getContext().getString(R.string.core_missing_contacts_permission_title),
                        getForm().getContext().getString(R.string.core_missing_contacts_permission_description)
                );
            }
        }
    }

    /**
     * Subclasses can return false to skip the permission check in onStart, which leaves
     * permissionsGranted false and turns off contact search.
     */
    protected boolean isNeedPerformPermission() {
        return true;
    }

    private void performPermission(Context context) {
        // Rereads the permission each time instead of trusting the cached flag.
        permissionsGranted = getManager().isPermissionGranted(Manifest.permission.READ_CONTACTS);
        if (permissionsGranted) {
            hintView.setVisibility(View.GONE);
            performContactsSearch(valueView.getText());
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(getPermissionHintText(context));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context ctx = getForm().getContext();
        initInputType(ctx);
        // A held contact is shown through updateValue; otherwise non-empty typed text is put back
        // into the view, which runs ValueWatcher.
        if (value == null) {
            if (!TextUtils.isEmpty(stringValue))
                valueView.setText(stringValue);
        } else {
            updateValue(value, false);
        }
        if (isNeedPerformPermission()) {
            performPermission(ctx);
        }
    }

    private void performContactsSearch(CharSequence s) {
        // Text that looks like a phone number filters by its headless form; any other text filters
        // by name, keyed by this field's uuid.
        if (PhoneNumberUtils.isPhoneNumber(s)) {
            getSuggestProvider().filterByPhoneNumber(getHeadlessNormalizedPhoneNumber(s.toString()), getUuid());
        } else {
            getSuggestProvider().filterByName(s.toString(), getUuid());
        }
    }

    @Override
    public void onSuggestReady(Object suggests) {
        // A null result counts as zero suggestions.
        int count = suggests == null ? 0 : ((List) suggests).size();
        // While the list is hidden after a pick, the hint stays hidden; otherwise it shows only
        // when nothing matched.
        if (recyclerHidden) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(count != 0 ? View.GONE : View.VISIBLE);
        }
        hintView.setText(getForm().getContext().getString(R.string.core_no_contacts_found));
    }

    @Override
    public void onSuggestPicked(Object suggest) {
        super.onSuggestPicked(suggest);
        // A contact without a valid phone number is treated as no contact.
        final ContactInfo contact = isContactValid((ContactInfo) suggest) ? (ContactInfo) suggest : null;
        if (contact != null) {
            final String normalizedContactNumber = PhoneNumberUtils.normalizePhoneNumber(contact.getPhoneNumber());
            // Russian numbers get the default Russian mask and formatting back; other numbers
            // disable the watcher's formatting so they stay as given. With no contact the flag is
            // left as it was.
            if (PhoneNumberUtils.isRussianPhoneNumber(normalizedContactNumber)) {
                changeMaskToDefaultRussian();
                valueWatcher.disabled = false;
            } else {
                valueWatcher.disabled = true;
            }
        }

        // The list is hidden and recyclerHidden is set, so the next user edit brings it back.
        updateValue(contact, false);
        recyclerView.setVisibility(View.GONE);
        recyclerHidden = true;
    }

    @Override
    protected ValidationResult onValidate() {
        // A picked contact's number is checked before the typed text.
        final String content = value == null ? stringValue : value.getPhoneNumber();
        // Empty content is valid only when the field is not required.
        if (TextUtils.isEmpty(content)) {
            return ValidationResult.valid(!getInfo().isRequiredField());
        }

        final CharSequence headlessPhoneNumber = getHeadlessNormalizedPhoneNumber(content);
        if (TextUtils.isEmpty(headlessPhoneNumber)) {
            return ValidationResult.invalid();
        }

        // The final check uses the full content, not the headless form.
        return ValidationResult.valid(PhoneNumberUtils.isPhoneNumber(content));
    }

    @Override
    public String prepareStringValue() {
        // Falls back to the typed text; an empty result becomes null.
        String value = this.value != null ? this.value.getPhoneNumber() : stringValue;
        return !TextUtils.isEmpty(value) ? value : null;
    }

    @Override
    protected boolean shouldFillWithMask() {
        // True only when the configured raw mask differs from the resource default, so
        // onCreateFullView must have run first.
        return !defaultRawMask.equals(getInfo().getMaskDescriptor().getRawMask());
    }

    @Override
    protected boolean hasEditField() {
        return true;
    }

    @Override
    protected void writeValueToParcel(Parcel dest) {
        // readValueFromParcel reads the string and then the contact, in this same order.
        dest.writeString(stringValue);
        dest.writeSerializable(value);
    }

    @Override
    public PhoneNumberSuggestProvider getSuggestProvider() {
        return (PhoneNumberSuggestProvider) super.getSuggestProvider();
    }

    @Override
    public ContactInfo getValue() {
        // Without a contact, typed text whose headless form is a phone number is wrapped in a new
        // nameless ContactInfo. Each call builds a new one, so changes to it do not reach the
        // field.
        if (value != null) {
            return value;
        } else if (!TextUtils.isEmpty(stringValue) && PhoneNumberUtils.isPhoneNumber(getHeadlessNormalizedPhoneNumber(stringValue))) {
            return new ContactInfo(null, stringValue);
        }
        return null;
    }

    @Override
    protected void onNewValue(ContactInfo value) {
        this.value = value;
        // Before the view exists, only the field is stored.
        if (valueWatcher != null) {
            valueWatcher.updateTextFromValue(value);
        }
    }

    @Override
    protected ContactInfo readValueFromParcel(Parcel source) {
        stringValue = source.readString();
        return (ContactInfo) source.readSerializable();
    }

    @Override
    public ContactInfo stringToValueInstance(String stringValue) {
        if (TextUtils.isEmpty(stringValue))
            return null;

        // Valid Russian numbers lose their country prefix, so only the digits after it are
        // inserted in front of the mask.
        String phoneNumber = PhoneNumberUtils.normalizePhoneNumber(stringValue);
        if (PhoneNumberUtils.isPhoneNumber(stringValue) && PhoneNumberUtils.isRussianPhoneNumber(stringValue))
            phoneNumber = getHeadlessNormalizedPhoneNumber(stringValue);

        SmartFieldFormatter formatter = getFormatter();
        // With no formatter or an empty number, the normalized or headless string is returned
        // without mask formatting.
        if (formatter != null && !TextUtils.isEmpty(phoneNumber)) {
            if (!formatter.hasMask())
                formatter.changeMask(getInfo().getMaskDescriptor());

            // The mask's toString gives the formatted text stored in the new contact, whose name
            // is empty.
            Mask mask = formatter.createMask();
            mask.insertFront(phoneNumber);
            phoneNumber = mask.toString();
        }
        return new ContactInfo("", phoneNumber);
    }

    /**
     * Drives the formatter by hand after onCreateFullView detaches it. selfEdit blocks re-entry
     * from the formatter's own edits. updatingFromValue marks one pass caused by
     * updateTextFromValue. disabled stops the formatting for non-Russian picked contacts;
     * their edits are still recorded.
     */
    private class ValueWatcher implements TextWatcher {

        /**
         * Consumed on its first check: onTextChanged resets it, so afterTextChanged of the same
         * edit proceeds.
         */
        private boolean cancelled;

        /**
         * Starts true and is recomputed on every onTextChanged; before and after only call the
         * formatter while it is true.
         */
        private boolean shouldFormat = true;

        private boolean selfEdit;

        private boolean updatingFromValue;
        boolean disabled;

        /**
         * Example with a two-slot hardcoded head: deleting one character from a two-character text
         * gives 2 - 1 + 0 = 1 < 2, so afterTextChanged clears the text and restores the Russian
         * mask.
         */
        private boolean shouldReset;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (selfEdit)
                return;

            // flag could be unreset after previous autocomplete
            if (start == 0 && after == 0 && count == s.length()) {
                // This condition is a deletion of the whole text: start 0, every character
                // removed, nothing inserted.
                disabled = false;
            }

            if (disabled) {
                return;
            }

            // Any edit after a pick brings the suggestion list back.
            if (recyclerHidden) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerHidden = false;
            }

            // A user edit turns the field back into plain text: the contact is dropped and the
            // title reverts.
            if (value != null && !updatingFromValue) {
                value = null;
                updateTitle();
            }

            if (!shouldFormat)
                return;

            // Computed before the edit, while the text still shows the current mask's head.
            final int headLength = getHardcodedHeadLength();
            shouldReset = s.length() >= headLength
                    && s.length() - count + after < headLength;

            getFormatter().beforeTextChanged(s, start, count, after);
        }

        /**
         * Counts leading mask slots that are hardcoded and stops at the first that does not.
         */
        private int getHardcodedHeadLength() {
            int headLength = 0;

            for (Slot slot : getFormatter().getMask()) {
                if (slot.hardcoded())
                    headLength += 1;
                else
                    break;
            }
            return headLength;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (cancelled) {
                cancelled = false;
                return;
            }

            if (selfEdit)
                return;

            if (disabled)
                return;

            boolean isPhoneNumber = PhoneNumberUtils.isPhoneNumber(s);
            final boolean hasMask = shouldFormat && getFormatter().getMask().filled();

            // A value-driven change, or a phone number appearing while formatting was off and the
            // mask is not yet filled, refreshes the mask from the whole text. Otherwise a phone
            // number or a filled mask goes through the formatter's usual onTextChanged.
            if (updatingFromValue || isPhoneNumber && !shouldFormat && !getFormatter().getMask().filled()) {
                // fix cursor position after setting and autocompleting masked input
                getFormatter().refreshMask(s);
                syncCursorWithFormatter(s);
            } else if (isPhoneNumber || hasMask) {
                getFormatter().onTextChanged(s, start, before, count);
            }

            // Formatting stays on only while the text is a phone number, the mask is filled, or
            // the change came from a value.
            shouldFormat = isPhoneNumber || hasMask || updatingFromValue;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (cancelled) {
                cancelled = false;
                return;
            }

            if (selfEdit)
                return;

            // With formatting off, the text is still recorded; only user edits drop the contact
            // and report a change.
            if (disabled) {
                stringValue = s.toString();
                if (!updatingFromValue) {
                    if (value != null) {
                        value = null;
                        updateTitle();
                    }
                    onValueChanged();
                }
                updatingFromValue = false;
                return;
            }

            // Clearing the text and restoring the Russian mask undoes an edit that cut into the
            // hardcoded head.
            if (shouldReset) {
                s.clear();
                changeMaskToDefaultRussian();
            }

            if (shouldFormat) {
                // selfEdit makes the nested watcher calls caused by the formatter's rewrite of s
                // return early.
                selfEdit = true;
                getFormatter().afterTextChanged(s);
                syncCursorWithFormatter(s);
                selfEdit = false;
            }

            stringValue = s.toString();
            // During a value-driven update, the contact's number is replaced with the formatted
            // text.
            if (updatingFromValue && value != null) {
                value.setPhoneNumber(stringValue);
            }
            if (permissionsGranted) {
                performContactsSearch(s);
            }

            // Changes caused by updateTextFromValue are not reported as value changes.
            if (!updatingFromValue)
                onValueChanged();

            // The flag covers exactly one text change and is cleared here.
            updatingFromValue = false;
        }

        void updateTextFromValue(ContactInfo value) {
            // A null contact clears the field's text.
            String text = value != null ? value.getPhoneNumber() : "";
            // Only a valid contact marks the change as value-driven. Setting an invalid contact's
            // text counts as a user edit, so beforeTextChanged drops that contact again.
            updatingFromValue = isContactValid(value);
            // The title is set before the text so it reflects the new contact.
            updateTitle();
            valueView.setText(text);
        }
    }
}
