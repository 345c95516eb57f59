package me.gardavia.smartfields.view

import ru.tinkoff.core.smartfields.fields.ImageSmartField

/**
 * The photo copies of a document: a picture field.
 */
class CopySmartField : ImageSmartField()
