/*
 * Turns a JSON server reply into a Model model. parse reads the text with Gson as an
 * InsuranceResponse wrapping a GModel, and convertPayload copies that payload's Model and ModelId
 * fields into a new Model.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search.GModel;
import ru.tinkoff.tisdk.carreference.model.Model;
import ru.tinkoff.tisdk.utils.Preconditions;

public class ModelConverter extends Converter<Model, GModel> {

	@Override
	protected ServerResponse<GModel> parse(String response) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic argument at run time, so Gson builds
		// the payload as a GModel and not as a generic map.
		return gson.fromJson(response, new TypeToken<InsuranceResponse<GModel>>(){}.getType());
	}

	@Override
	protected Model convertPayload(ServerResponse<GModel> result) {
		GModel payload = result.getPayload();
		// Checks that the reply carried a payload before its fields are read below.
		Preconditions.checkNotNull(payload);
		GModel gModel = payload;
		return new Model(gModel.Model, gModel.ModelId);
	}
}
