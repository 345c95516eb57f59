package ru.tinkoff.tisdk.gateway.model.thirdparty;

/**
 * Also the base of SravniRuCarDocument, which reuses Series, Number and Date for vehicle
 * documents.
 */
@SuppressWarnings("unused")
public class SravniRuLicense {
    private final String Series;///Серия водительского удостоверения
    private final String Number;///Номер водительского удостоверения
    private final String Date;///Дата выдачи водительского удостоверения

    public SravniRuLicense(String series, String number, String date) {
        Series = series;
        Number = number;
        Date = date;
    }
}
