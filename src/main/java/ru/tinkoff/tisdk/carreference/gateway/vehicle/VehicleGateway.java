/*
 * Contract for looking up vehicle reference data. The query methods take an access token and
 * return lists of makers, models, modifications, years or maker-model pairs. The search methods
 * take a single value and return one matching item. Every method can throw a checked exception.
 */
package ru.tinkoff.tisdk.carreference.gateway.vehicle;

import java.util.List;

import kotlin.Pair;

import ru.tinkoff.tisdk.carreference.model.Autobox;
import ru.tinkoff.tisdk.carreference.model.Engine;
import ru.tinkoff.tisdk.carreference.model.Gearbox;
import ru.tinkoff.tisdk.carreference.model.Maker;
import ru.tinkoff.tisdk.carreference.model.Model;
import ru.tinkoff.tisdk.carreference.model.Modification;
import ru.tinkoff.tisdk.carreference.model.Year;

public interface VehicleGateway {

    List<Maker> queryMakers(String accessToken) throws Exception;

    /**
     * Parameter order differs between methods: this one takes the maker id before the token, while
     * queryModifications takes the token first.
     */
    List<Model> queryModels(String makerId, String accessToken) throws Exception;

    List<Modification> queryModifications(String accessToken, int modelId) throws Exception;

    List<Pair<Maker, Model>> queryMakerAndModels(String accessToken) throws Exception;

    List<Year> queryYears(String accessToken) throws Exception;

    Maker searchMaker(String value) throws Exception;

    Model searchModel(String value) throws Exception;

    Engine searchEngine(String value) throws Exception;

    Autobox searchAutobox(String value) throws Exception;

    Gearbox searchGearbox(String value) throws Exception;

}
