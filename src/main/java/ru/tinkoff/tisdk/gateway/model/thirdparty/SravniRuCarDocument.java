/*
 * A vehicle document that reuses the series, number and date fields of SravniRuLicense and adds a
 * document type.
 */
package ru.tinkoff.tisdk.gateway.model.thirdparty;

@SuppressWarnings("unused")
public class SravniRuCarDocument extends SravniRuLicense {
    /**
     * Values meant for DocumentType; the constructor does not check that it receives one of them.
     */
    public static final int TYPE_PTS = 1;
    public static final int TYPE_STS = 2;

    private final int DocumentType;

    public SravniRuCarDocument(String Series, String Number, String Date, int DocumentType) {
        super(Series, Number, Date);
        this.DocumentType = DocumentType;
    }
}
