package me.gardavia.repository.local.documents

/**
 * Parsed smart fields are cast to this type, so the deserializer must produce it.
 */
open class SmartFieldProperty : BaseSmartField()
