/*
 * Immutable passport record with series, number and issue date.
 */
package ru.tinkoff.tisdk.gateway.model.thirdparty;

@SuppressWarnings("unused")
public class SravniRuPassport {
    private final String Series;
    private final String Number;
    private final String IssueDate;

    public SravniRuPassport(String series, String number, String issueDate) {
        Series = series;
        Number = number;
        IssueDate = issueDate;
    }
}
