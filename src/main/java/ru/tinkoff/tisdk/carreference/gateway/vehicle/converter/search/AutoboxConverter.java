/*
 * Turns a JSON server reply into an Autobox model. parse reads the text with Gson as an
 * InsuranceResponse wrapping a GAutobox, and convertPayload copies that payload's Autobox and
 * AutoboxId fields into a new Autobox.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search.GAutobox;
import ru.tinkoff.tisdk.carreference.model.Autobox;
import ru.tinkoff.tisdk.utils.Preconditions;

public class AutoboxConverter extends Converter<Autobox, GAutobox> {

	@Override
	protected ServerResponse<GAutobox> parse(String response) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic argument at run time, so Gson builds
		// the payload as a GAutobox and not as a generic map.
		return gson.fromJson(response, new TypeToken<InsuranceResponse<GAutobox>>(){}.getType());
	}

	@Override
	protected Autobox convertPayload(ServerResponse<GAutobox> result) {
		GAutobox payload = result.getPayload();
		// Checks that the reply carried a payload before its fields are read below.
		Preconditions.checkNotNull(payload);
		GAutobox gAutobox = payload;
		return new Autobox(gAutobox.Autobox, gAutobox.AutoboxId);
	}
}
