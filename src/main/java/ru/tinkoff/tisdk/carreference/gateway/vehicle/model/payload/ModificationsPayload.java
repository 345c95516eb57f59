package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GModification;

/**
 * The payload of the modifications request: a JSON array.
 */
public class ModificationsPayload extends ArrayList<GModification> {
}
