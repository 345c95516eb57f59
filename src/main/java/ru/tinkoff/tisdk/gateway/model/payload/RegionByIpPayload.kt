/*
 * Reply payload holding one region, whose name NearestRegionDataConverter returns.
 */
package ru.tinkoff.tisdk.gateway.model.payload

class RegionByIpPayload(
    val region: RegionPayload
)
