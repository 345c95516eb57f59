/*
 * Extends the names suggest provider so that an empty surname query returns a preset list of
 * subject suggestions instead of going to the superclass.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import java.util.ArrayList;
import java.util.List;

import app.garvavio.network.ApiConfigurator;
import app.garvavio.network.GarvaVioRequestExecutor;

import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

public class SubjectSuggestProvider extends DaDataNamesSuggestProvider {

    public static final String IDENTIFIER = "full_name_provider";

    private List<SubjectSuggest> subjectSuggests;

    public SubjectSuggestProvider(ApiConfigurator master, GarvaVioRequestExecutor requestExecutor) {
        super(master, requestExecutor);
    }

    @Override
    public Object performQuery(SuggestProvider.Query params) {
        // params == null is checked first, so params.query is never read on a null Query. A null
        // list or any name part other than LAST falls through to super, and a copy is returned so
        // callers cannot change the stored list.
        if ((params == null || params.query.isEmpty()) && subjectSuggests != null && getDesiredNamePart() == NamePart.LAST) {
            //Желаемая часть фио - фамилия, параметр пустой. Тогда подсказываем из заданного списка субъектов
            return new ArrayList<>(this.subjectSuggests);
        }

        return super.performQuery(params);
    }


    /**
     * Stores the list by reference; passing null turns the preset suggestions off.
     */
    public void setSubjectSuggests(List<SubjectSuggest> subjectSuggests) {
        this.subjectSuggests = subjectSuggests;
    }
}
