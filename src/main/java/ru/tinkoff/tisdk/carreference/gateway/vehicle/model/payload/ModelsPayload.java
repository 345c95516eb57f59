package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GModel;

/**
 * The payload of the Models call: a JSON array that ModelsConverter walks item by item.
 */
public class ModelsPayload extends ArrayList<GModel> {
}
