package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

import ru.tinkoff.tisdk.carreference.gateway.vehicle.model.GModification;

/**
 * The payload of the Modifications call: a JSON array that ModificationsConverter walks item by item.
 */
public class ModificationsPayload extends ArrayList<GModification> {
}
