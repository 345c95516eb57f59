package ru.tinkoff.tisdk.carreference.gateway.vehicle.model;

public class GModel {

    public String Name;
    public String Id;
}
