/*
 * Turns a JSON server reply into an Engine model. parse reads the text with Gson as an
 * InsuranceResponse wrapping a GEngine, and convertPayload copies that payload's Engine and
 * EngineId fields into a new Engine.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search.GEngine;
import ru.tinkoff.tisdk.carreference.model.Engine;
import ru.tinkoff.tisdk.utils.Preconditions;

public class EngineConverter extends Converter<Engine, GEngine> {

	@Override
	protected ServerResponse<GEngine> parse(String response) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic argument at run time, so Gson builds
		// the payload as a GEngine and not as a generic map.
		return gson.fromJson(response, new TypeToken<InsuranceResponse<GEngine>>(){}.getType());
	}

	@Override
	protected Engine convertPayload(ServerResponse<GEngine> result) {
		GEngine payload = result.getPayload();
		// Checks that the reply carried a payload before its fields are read below.
		Preconditions.checkNotNull(payload);
		GEngine gEngine = payload;
		return new Engine(gEngine.Engine, gEngine.EngineId);
	}
}
