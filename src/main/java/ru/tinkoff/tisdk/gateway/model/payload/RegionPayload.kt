package ru.tinkoff.tisdk.gateway.model.payload

/**
 * The region a region-by-IP reply names.
 */
class RegionPayload(val name: String)
