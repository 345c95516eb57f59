/*
 * Supplies name suggestions from the "fio" endpoint set up by DaDataConfigurator, requesting one
 * name part and a gender each time. collectRequestParameters adds those two parameters, and
 * convertKey maps bind keys to response paths. performQuery empties the list when its only entry
 * equals the typed text.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.garvavio.network.GarvaVioRequestExecutor;
import app.garvavio.network.ApiConfigurator;
import app.garvavio.suggest.AdditionalInfoSuggest;
import ru.tinkoff.core.smartfields.api.suggest.preq.info.SuggestInfo;
import address.suggest.SuggestBase;

import org.json.JSONObject;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import ru.tinkoff.tisdk.common.DaDataConfigurator;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class DaDataNamesSuggestProvider extends SuggestBase {

	public static final String INFO_GENDER = "gender";
	private static final String GENDER_UNKNOWN = "UNKNOWN";

	private static final String END_POINT = "fio";
	private static final String KEY_PARTS = "parts";
	private static final String KEY_GENDER = "gender";
	private static final String KEY_VALUE = "value";
	private static final String KEY_DATA = "data";

	/**
	 * Null means no preference and is sent as "UNKNOWN".
	 */
	private String desiredGender;

	/**
	 * Defaults to LAST, so requests ask for surnames unless changed.
	 */
	private NamePart desiredNamePart = NamePart.LAST;

	public DaDataNamesSuggestProvider(ApiConfigurator configurator, GarvaVioRequestExecutor requestExecutor) {
		super(configurator, requestExecutor);
	}

	/**
	 * Rejecting null lets collectRequestParameters read desiredNamePart.type without a check.
	 */
	public void setDesiredNamePart(NamePart desiredNamePart) {
		if (desiredNamePart == null) {
			throw new IllegalArgumentException("Name part cannot be null");
		}
		this.desiredNamePart = desiredNamePart;
	}

	public NamePart getDesiredNamePart() {
		return desiredNamePart;
	}

	public void setDesiredGender(String desiredGender) {
		this.desiredGender = desiredGender;
	}

	public String getDesiredGender() {
		return desiredGender;
	}

	@Override
	protected Map<String, String> collectRequestParameters(SmartField<?> field, SuggestInfo info) {
		Map<String, String> parameters = super.collectRequestParameters(field, info);

		parameters.put(KEY_PARTS, desiredNamePart.type);

		// Example: "female" is sent as "FEMALE", and null becomes "UNKNOWN".
		if (desiredGender == null) {
			parameters.put(KEY_GENDER, GENDER_UNKNOWN);
		} else {
			parameters.put(KEY_GENDER, desiredGender.toUpperCase());
		}

		return parameters;
	}

	/**
	 * "value" maps to the top-level "value" and "gender" to the nested "data.gender"; empty or
	 * other keys give an empty collection.
	 */
	@Override
	protected Collection<String> convertKey(String key) {
		if (StringUtilsKt.isEmpty(key)) {
			return Collections.emptyList();
		}

		switch (key) {
			case KEY_VALUE:
				return Collections.singleton(KEY_VALUE);
			case INFO_GENDER:
				return Collections.singleton(KEY_DATA + "." + KEY_GENDER);
			default:
				return Collections.emptyList();
		}
	}

	@Override
	protected JSONObject getAddressDataJson(JSONObject json) {
		return json.optJSONObject(KEY_DATA);
	}

	@Override
	protected Uri getBaseUri() {
		return DaDataConfigurator.getEndpoint(getUrlEndpoint());
	}

	@Override
	protected Map<String, String> getHeaders() {
		return DaDataConfigurator.getBaseHeaders();
	}

	@Override
	protected String getUrlEndpoint() {
		return END_POINT;
	}

	@Override
	protected int getItemsToRequestCount() {
		return -1;
	}

	@Override
	protected Map<String, String> obtainRequestParams(SuggestProvider.Query query) {
		return super.obtainRequestParams(query);
	}

	@Override
	protected Object performQuery(SuggestProvider.Query query) {
		// A null query or null text gives an empty list without calling the base query.
		if (query == null || query.query == null) {
			return new ArrayList<AdditionalInfoSuggest>();
		}
		List<AdditionalInfoSuggest> suggestions = (List<AdditionalInfoSuggest>) super.performQuery(query);
		// A lone suggestion identical to the typed text adds nothing, so typing a full surname
		// that matches exactly one result shows no suggestions.
		if (suggestions.size() == 1 && query.query.equals(suggestions.get(0).getValue())) {
			suggestions.clear();
		}
		return suggestions;
	}

	public enum NamePart {

		/**
		 * Each constant carries the string sent as the "parts" request parameter.
		 */
		FIRST("NAME"), MIDDLE("PATRONYMIC"), LAST("SURNAME");

		private final String type;

		NamePart(String type) {
			this.type = type;
		}
	}

}
