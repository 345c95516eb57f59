/*
 * Displays contact suggestions in a RecyclerView list, each row showing a contact name and its
 * phone number. Rows are bound through ContactViewHolder. It formats numbers recognized as Russian
 * with a phone mask shared by the adapter and caches the formatted text on the contact, so later
 * binds reuse it. Query results arrive from the suggest provider as an untyped object and replace
 * the whole list. Clicks go back through the base adapter to the callback.
 */
package ru.tinkoff.core.smartfields.suggest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;

import ru.tinkoff.core.smartfields.BaseClickableViewHolder;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.model.ContactInfo;
import ru.tinkoff.core.smartfields.utils.PhoneNumberUtils;

public class ContactsSuggestAdapter extends SuggestAdapter<ContactInfo, ContactsSuggestAdapter.ContactViewHolder> {

    /**
     * One mask instance per adapter is reused by every view holder. Each bind clears it before
     * inserting, so no digits carry over from the previous contact.
     */
    private final MaskImpl phoneNumberMask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);

    public static class ContactViewHolder extends BaseClickableViewHolder<ContactInfo> {

        private final TextView textViewName;
        private final TextView textViewPhoneNumber;
        private final ContactsSuggestAdapter adapter;

        public ContactViewHolder(ContactsSuggestAdapter adapter, View itemView) {
            super(itemView, adapter);
            this.adapter = adapter;
            textViewName = (TextView) itemView.findViewById(R.id.title);
            textViewPhoneNumber = (TextView) itemView.findViewById(R.id.value);
        }

        @Override
        public void bindItem(ContactInfo item) {
            textViewName.setText(item.getName());
            // A non-null cached value skips formatting, so the mask runs at most once per contact
            // object. Numbers not recognized as Russian are shown as stored and are not cached.
            String value = item.getFormattedNormalizedNumber();
            if (value == null) {
                if (PhoneNumberUtils.isRussianPhoneNumber(item.getPhoneNumber())) {
                    adapter.phoneNumberMask.clear();
                    adapter.phoneNumberMask.insertFront(item.getPhoneNumber());
                    value = adapter.phoneNumberMask.toString();
                    item.setFormattedNormalizedNumber(value);
                } else {
                    value = item.getPhoneNumber();
                }
            }
            textViewPhoneNumber.setText(value);
        }
    }

    public ContactsSuggestAdapter(SuggestProvider.SuggestAdapterCallback callback) {
        super(callback);
    }

    @Override
    public void setSuggestResults(Object object) {
        setSuggests((List<ContactInfo>) object);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.core_item_suggest_with_description, parent, false);
        return new ContactViewHolder(this, itemView);
    }

}
