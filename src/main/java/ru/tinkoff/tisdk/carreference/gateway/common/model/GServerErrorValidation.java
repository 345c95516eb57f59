package ru.tinkoff.tisdk.carreference.gateway.common.model;

/**
 * One failed field check in a gateway error.
 */
public class GServerErrorValidation {
    public String ResultCode;
}
