/*
 * Builds the JSON body for updating a casco application from a CascoData object. Query parameters
 * are inherited unchanged from ParamsBuilder. The constructor reads the source from Config once,
 * and every later body uses that value. buildBodyParams checks the request id, then nests a
 * GUpdateCascoModel whose top-level contact fields are repeated in a one-element contact array,
 * with vehicle data in a one-element vehicle wrapper, and serializes it with Gson.
 */
package ru.tinkoff.tisdk.gateway.converter.builders;

import com.google.gson.Gson;

import java.util.Map;

import ru.tinkoff.tisdk.carreference.gateway.common.ParamsBuilder;
import ru.tinkoff.tisdk.casco.CascoData;
import ru.tinkoff.tisdk.gateway.Config;
import ru.tinkoff.tisdk.gateway.model.GCascoContact;
import ru.tinkoff.tisdk.gateway.model.GCascoDealDetails;
import ru.tinkoff.tisdk.gateway.model.GCascoVehicle;
import ru.tinkoff.tisdk.gateway.model.GCascoVehicleWrap;
import ru.tinkoff.tisdk.gateway.model.GUpdateCascoModel;
import ru.tinkoff.tisdk.utils.CommonUtils;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class UpdateCascoParamsBuilder extends ParamsBuilder {

    /**
     * Captured at construction, so a later change in Config does not reach an existing builder.
     */
    private String source;
    private CascoData data;

    public UpdateCascoParamsBuilder(CascoData data) {
        this.source = Config.getSource();
        this.data = data;
    }

    /**
     * Adds no parameters of its own and only delegates to ParamsBuilder.
     */
    @Override
    public Map<String, String> buildQueryParams() throws Exception {
        return super.buildQueryParams();
    }

    @Override
    public String buildBodyParams() {
        // The id is validated before any other field is read, so a bad id fails with
        // IllegalArgumentException rather than deeper in the nesting.
        if(StringUtilsKt.isEmpty(data.getRequestId())) {
            throw new IllegalArgumentException("Casco application id is invalid: " + data.getRequestId());
        }
        // The id passes through Double and is truncated toward zero, so 1234.0 becomes 1234 and
        // 12.9 becomes 12.
        int vehicleId = Double.valueOf(data.getVehicle().getDetails().getVehicleId()).intValue();
        Gson gson = new Gson();
        // The region is derived twice from the same regionKladr value: once as the top-level
        // string and once through Integer.valueOf for the vehicle. A region that is not an integer
        // therefore throws NumberFormatException and no JSON is produced.
        return gson.toJson(
                new GUpdateCascoModel(data.getRequestId(),
                                      data.getContact().getFirstName(),
                                      data.getContact().getLastName(),
                                      data.getContact().getMiddleName(),
                                      data.getContact().getPhone().getValue(),
                                      CommonUtils.getRegionFromKladr(data.getCity().getRegionKladr()),
                                      source,
                                      new GCascoDealDetails(new GCascoContact[] {new GCascoContact(data.getContact().getFirstName(),
                                                                                                   data.getContact().getLastName(),
                                                                                                   data.getContact().getMiddleName(),
                                                                                                   data.getContact().getPhone().getValue())},
                                                            new GCascoVehicleWrap[] {new GCascoVehicleWrap(new GCascoVehicle(Integer.valueOf(CommonUtils.getRegionFromKladr(data.getCity().getRegionKladr())),
                                                                                                                             data.getVehicle().getProperties().getYear().getIntValue(),
                                                                                                                             data.getVehicle().getDetails().getPrice(),
                                                                                                                             vehicleId))})
                        )
                );
    }

}
