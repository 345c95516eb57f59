/*
 * Extends the garvavio executor contract with a POST call that returns the response body as a
 * string.
 */
package ru.tinkoff.tisdk.common.network;

import android.net.Uri;

import java.util.Map;

import app.garvavio.network.GarvaVioRequestExecutor;

public interface PostRequestExecutor extends GarvaVioRequestExecutor {
    String post(Uri uri, Map<String, String> headers, String body);
}
