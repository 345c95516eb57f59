package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GMakerAndModel;

/**
 * The payload of the maker and models request: a JSON array.
 */
public class MakerAndModelsPayload extends ArrayList<GMakerAndModel> {
}
