package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

/**
 * The model found by the vehicle search (JSON field names as the server sends them).
 */
public class GModel {
    public String Model;
    public String ModelId;
}
