/*
 * Marker interface with no members; CrashlyticsTree implements it.
 */
package me.gardavia.analytics

interface LogMarker
