/*
 * Looks up banks by a search string through the API and offers them as suggestions. performQuery
 * builds a GET request on the configurator's base address and parses the JSON reply. An
 * invalid-data result code becomes an exception, and otherwise each bank in the payload is wrapped
 * in a BankInfoSuggest. The adapter unwraps a picked suggest back to its FullBankInfo, reports
 * invalid-data errors on the owning BIK field's form, and binds the bank name and identification
 * code into each row.
 */
package ru.tinkoff.core.smartfields.api.suggest;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.log.Logger;
import ru.tinkoff.core.smartfields.BaseClickableViewHolder;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;
import ru.tinkoff.core.smartfields.api.api.SmartFieldsApiConfigurator;
import ru.tinkoff.core.smartfields.api.exception.InvalidRequestDataException;
import ru.tinkoff.core.smartfields.api.fields.BikSmartField;
import ru.tinkoff.core.smartfields.api.model.FullBankInfo;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

/**
 * @see SmartFieldsApiConfigurator#getApiBaseUrl()
 */
public class BankInfoSuggestProvider extends ApiSuggestProvider {
    /**
     * Used both as the URL path segment and as the request name when collecting the configurator's
     * extra parameters.
     */
    private static final String REQUEST_FIND_BANK = "find_bank";

    private static final String PARAM_LIMIT = "limit";
    private static final String PARAM_SEARCH_STRING = "searchString";
    private static final String RESULT_CODE_INVALID_REQUEST_DATA = "INVALID_REQUEST_DATA";
    /**
     * Sent as the limit parameter, so one query asks for at most ten banks.
     */
    private static final int SUGGESTS_LIMIT = 10;
    private static final String TAG = "BankInfoSuggestProvider";

    private final Gson gson = new Gson();

    public BankInfoSuggestProvider(SmartFieldsApiConfigurator configurator, RequestExecutor extractor) {
        super(configurator, extractor);
    }

    @Override
    protected Object performQuery(Query query) throws Exception {
        List<BankInfoSuggest> result = new ArrayList<>();
        // A null or empty query returns an empty list without any network call.
        if (query == null || TextUtils.isEmpty(query.query)) {
            return result;
        }

        // For the search string abc, the URL becomes the base address plus
        // /find_bank?limit=10&searchString=abc, followed by any configured parameters.
        final Uri.Builder builder = getBaseUri().buildUpon()
                .appendPath(REQUEST_FIND_BANK)
                .appendQueryParameter(PARAM_LIMIT, String.valueOf(SUGGESTS_LIMIT))
                .appendQueryParameter(PARAM_SEARCH_STRING, query.query);
        collectAdditionalParameters(REQUEST_FIND_BANK, builder);

        // No extra headers are passed, and any exception thrown by the executor propagates from
        // performQuery.
        final String json = getRequestExecutor().get(builder.build(), null);
        JsonObject responseJson = gson.fromJson(json, JsonObject.class);
        JsonElement resultCodeJson = responseJson.get("resultCode");
        final String resultCode = gson.fromJson(resultCodeJson, String.class);
        // Only INVALID_REQUEST_DATA is treated as an error here, and every other result code falls
        // through to payload parsing.
        if (resultCode.equals(RESULT_CODE_INVALID_REQUEST_DATA)) {
            JsonElement messageJson = responseJson.get("plainMessage");
            final String errorMessage = gson.fromJson(messageJson, String.class);

            // The server's plainMessage becomes the exception message, which the adapter's
            // onException later reports as the field error.
            throw new InvalidRequestDataException(errorMessage);
        }
        // "payload" holds the list of found banks
        JsonElement payloadJson = responseJson.get("payload");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // FullBankInfo objects for the list.
        Type bankInfoListType = new TypeToken<List<FullBankInfo>>(){}.getType();
        List<FullBankInfo> bankInfoList = gson.fromJson(payloadJson, bankInfoListType);

        // A missing payload deserializes to null, which leaves the result list empty.
        if (bankInfoList != null) {
            for (FullBankInfo bankInfo : bankInfoList) {
                result.add(new BankInfoSuggest(bankInfo));
            }
        }

        return result;
    }

    @Override
    public SuggestAdapter createAdapter(Context context, SuggestAdapterCallback adapterCallback) {
        return new BankInfoSuggestAdapter(adapterCallback);
    }

    /* ---------------------------- inner classes ---------------------------- */

    public static class BankInfoSuggest {
        private final FullBankInfo bankInfo;

        public BankInfoSuggest(FullBankInfo bankInfo) {
            this.bankInfo = bankInfo;
        }

        public FullBankInfo getBankInfo() {
            return bankInfo;
        }

        /**
         * Shows the text null when there is no bank info. Appending the empty string also turns a
         * null bank name into the text null.
         */
        @Override
        public String toString() {
            return bankInfo == null ? "null" : (bankInfo.getName() + "");
        }
    }

    public static class BankInfoSuggestAdapter
            extends SuggestAdapter<BankInfoSuggest,BankInfoSuggestAdapter.BankInfoSuggestViewHolder> {

        private BikSmartField bikSmartField;

        protected BankInfoSuggestAdapter(SuggestAdapterCallback adapterCallback) {
            super(adapterCallback);
            // The adapter callback must be the BikSmartField itself, and any other callback type
            // fails this cast at construction.
            bikSmartField = (BikSmartField)adapterCallback;
        }

        @Override
        public Object convertSuggest(Object suggest) {
            // A picked bank suggest is unwrapped so the field receives the FullBankInfo, and any
            // other object is returned unchanged after the base class has seen it.
            if (suggest instanceof BankInfoSuggest) {
                BankInfoSuggest bankInfoSuggest = (BankInfoSuggest) suggest;
                return bankInfoSuggest.getBankInfo();
            } else {
                super.convertSuggest(suggest);
            }
            return suggest;
        }

        @Override
        public void onException(Exception e) {
            super.onException(e);
            Logger.error(TAG, " BankInfoSuggestAdapter ", e);
            // Only invalid-data failures reach the form as a field error carrying the server's
            // message, while other exceptions are just logged.
            if (e instanceof  InvalidRequestDataException){
                bikSmartField.getForm().onFieldError(bikSmartField, e.getMessage(), e);
            }
        }

        @Override
        public void setSuggestResults(Object suggestResults) {
            // The unchecked cast relies on suggestResults being the list that performQuery built.
            this.setSuggests((List<BankInfoSuggest>) suggestResults);
        }

        @Override
        public void onBindViewHolder(BankInfoSuggestViewHolder viewHolder, int position) {
            viewHolder.bindItem(getItem(position));
        }

        @Override
        public BankInfoSuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot set to false lets the list attach the row itself while
            // the parent still supplies the layout params.
            final View suggestItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.core_item_suggest_with_description, parent, false);
            return new BankInfoSuggestViewHolder(suggestItemView);
        }

        class BankInfoSuggestViewHolder extends BaseClickableViewHolder<BankInfoSuggest> {

            private final TextView bankTitleView;
            private final TextView bankCodeView;

            public BankInfoSuggestViewHolder(View itemView) {
                super(itemView, BankInfoSuggestAdapter.this);
                bankTitleView = (TextView) itemView.findViewById(R.id.title);
                bankCodeView = (TextView) itemView.findViewById(R.id.value);
            }

            @Override
            public void bindItem(BankInfoSuggest object) {
                // A null item or missing bank info leaves both text views unchanged.
                if (object != null && object.getBankInfo() != null) {
                    bankTitleView.setText(object.getBankInfo().getName());
                    bankCodeView.setText(object.getBankInfo().getBankIdentificationCode());
                }
            }
        }
    }
}
