package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GMaker;

/**
 * The payload of the Makers call: a JSON array that MakersConverter walks item by item.
 */
public class MakersPayload extends ArrayList<GMaker> {
}
