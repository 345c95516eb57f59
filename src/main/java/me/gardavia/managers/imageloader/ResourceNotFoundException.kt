/*
 * IOException raised when a requested image file cannot be read.
 */
package me.gardavia.managers.imageloader

import java.io.IOException

class ResourceNotFoundException : IOException {

    constructor() :
            super()

    constructor(msg: String) : super(msg)
}
