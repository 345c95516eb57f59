package ru.tinkoff.tisdk.carreference.gateway.vehicle.model.search;

public class GModel {

    public String Model;
    public String ModelId;
}
