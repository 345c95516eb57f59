package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

/**
 * A model of the models list (JSON field names as the server sends them).
 */
public class GModel {
    public String Id;
    public String Name;
}
