package ru.tinkoff.tisdk.common.network;

import android.net.Uri;

import java.util.Map;

import app.garvavio.network.RequestExecutor2;

/**
 * Adds a POST call with caller-supplied headers and a string body.
 */
public interface PostRequestExecutor extends RequestExecutor2 {
    String post(Uri uri, Map<String, String> headers, String body);
}
