package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

public class GMakerAndModel {

    public String Maker;
    public String MakerId;
    public String Model;
    public String ModelId;
}
