package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GMakerAndModel;

/**
 * The payload of the MakerAndModels call: a JSON array that MakerAndModelsConverter walks item by item.
 */
public class MakerAndModelsPayload extends ArrayList<GMakerAndModel> {
}
