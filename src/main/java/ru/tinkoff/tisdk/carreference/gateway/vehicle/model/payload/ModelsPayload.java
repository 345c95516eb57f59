package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GModel;

/**
 * The payload of the models request: a JSON array.
 */
public class ModelsPayload extends ArrayList<GModel> {
}
