package ru.tinkoff.tisdk.carreference.gateway.common.model;

import java.util.List;

/**
 * The error object of a gateway reply (JSON field names as the server sends them).
 */
public class GServerError {
    public String Domain;
    public String ResultCode;
    public String UserMessage;
    public List<GServerErrorValidation> ValidationErrors;
}
