/*
 * Turns a JSON server reply into a Maker model. parse reads the text with Gson as an
 * InsuranceResponse wrapping a GMaker, and convertPayload copies that payload's Mark and MarkId
 * fields into a new Maker.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search.GMaker;
import ru.tinkoff.tisdk.carreference.model.Maker;
import ru.tinkoff.tisdk.utils.Preconditions;

public class MakerConverter extends Converter<Maker, GMaker> {

	@Override
	protected ServerResponse<GMaker> parse(String response) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic argument at run time, so Gson builds
		// the payload as a GMaker and not as a generic map.
		return gson.fromJson(response, new TypeToken<InsuranceResponse<GMaker>>(){}.getType());
	}

	@Override
	protected Maker convertPayload(ServerResponse<GMaker> result) {
		GMaker payload = result.getPayload();
		// Checks that the reply carried a payload before its fields are read below.
		Preconditions.checkNotNull(payload);
		GMaker gMaker = payload;
		return new Maker(gMaker.Mark, gMaker.MarkId);
	}
}
