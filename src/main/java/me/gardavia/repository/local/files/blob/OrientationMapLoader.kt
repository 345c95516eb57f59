/*
 * Loads the image orientation map saved under key_image_orientations from the owner's preferences,
 * and returns an empty map when nothing is stored.
 */
package me.gardavia.repository.local.files.blob

import java.util.HashMap

internal class OrientationMapLoader(private val owner: BlobRepository)
    : () -> HashMap<String, Int> {

    override fun invoke(): HashMap<String, Int> {
        //load image orientations map
        owner.preferences.getObject("key_image_orientations", OrientationMapType())?.let {
            return it
        }
        return HashMap()
    }
}
