package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

/**
 * A maker with one of its models (JSON field names as the server sends them).
 */
public class GMakerAndModel {
    public String Maker;
    public String MakerId;
    public String Model;
    public String ModelId;
}
