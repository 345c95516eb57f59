package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GMaker;

/**
 * The payload of the makers request: a JSON array.
 */
public class MakersPayload extends ArrayList<GMaker> {
}
