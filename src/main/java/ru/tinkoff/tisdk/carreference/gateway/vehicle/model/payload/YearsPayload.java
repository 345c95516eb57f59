package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

/**
 * The payload of the Years call: a JSON array that YearsConverter walks item by item.
 */
public class YearsPayload extends ArrayList<Integer> {
}
