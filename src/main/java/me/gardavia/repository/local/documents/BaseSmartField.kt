package me.gardavia.repository.local.documents

/**
 * Element type of the smart-field lists in GarvaVioDocument: Gson hands every element to
 * SmartFieldPropertyDeserializer, which picks the SmartFieldProperty class to read it as.
 */
abstract class BaseSmartField
