/*
 * Requested image width and height; one int gives a square.
 */
package me.gardavia.repository.local.files.blob

class ImageSize(val width: Int, val height: Int) {

    constructor(size: Int) : this(size, size)

    companion object {
        val defaultSize = ImageSize(2048, 2048)
    }
}
