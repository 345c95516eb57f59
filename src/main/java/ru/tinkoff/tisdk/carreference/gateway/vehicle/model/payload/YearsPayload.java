package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.payload;

import java.util.ArrayList;

/**
 * The payload of the years request: a JSON array of years.
 */
public class YearsPayload extends ArrayList<Integer> {
}
