/*
 * Reads a response whose payload is directly a list of FileInfo, with no wrapper payload class,
 * and returns that list.
 */
package ru.tinkoff.tisdk.gateway.converter.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.tinkoff.tisdk.carreference.gateway.common.convertion.Converter;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.InsuranceResponse;
import ru.tinkoff.tisdk.carreference.gateway.common.convertion.ServerResponse;
import ru.tinkoff.tisdk.scan.FileInfo;

public class FileInfosConverter extends Converter<List<FileInfo>, List<FileInfo>> {

    @Override
    protected ServerResponse<List<FileInfo>> parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<InsuranceResponse<List<FileInfo>>>() {}.getType());
    }

    @Override
    protected List<FileInfo> convertPayload(ServerResponse<List<FileInfo>> response) {
        // Returns the list instance Gson built, which is null when the JSON payload is absent or
        // null.
        return response.getPayload();
    }

}
