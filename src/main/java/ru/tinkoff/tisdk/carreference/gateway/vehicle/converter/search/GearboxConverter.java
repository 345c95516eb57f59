/*
 * Turns a JSON server reply into a Gearbox model. parse reads the text with Gson as an
 * InsuranceResponse wrapping a GGearbox, and convertPayload copies that payload's Gearbox and
 * GearboxId fields into a new Gearbox.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle.converter.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search.GGearbox;
import ru.tinkoff.tisdk.carreference.model.Gearbox;
import ru.tinkoff.tisdk.utils.Preconditions;

public class GearboxConverter extends Converter<Gearbox, GGearbox> {

	@Override
	protected ServerResponse<GGearbox> parse(String response) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic argument at run time, so Gson builds
		// the payload as a GGearbox and not as a generic map.
		return gson.fromJson(response, new TypeToken<InsuranceResponse<GGearbox>>(){}.getType());
	}

	@Override
	protected Gearbox convertPayload(ServerResponse<GGearbox> result) {
		GGearbox payload = result.getPayload();
		// Checks that the reply carried a payload before its fields are read below.
		Preconditions.checkNotNull(payload);
		GGearbox gGearbox = payload;
		return new Gearbox(gGearbox.Gearbox, gGearbox.GearboxId);
	}
}
