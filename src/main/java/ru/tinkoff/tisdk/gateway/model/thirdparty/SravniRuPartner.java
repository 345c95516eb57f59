package ru.tinkoff.tisdk.gateway.model.thirdparty;

@SuppressWarnings("unused")
public class SravniRuPartner {
    /**
     * Fixed values, the same for every instance. No constructor can change them.
     */
    private final String Medium = "app_pdd";//Канал продажи
    private final String Source = "source.example";//Дополнительные параметры по каналу продажам
    private final String Campaign = "penalty_1";
}
