// Stand-in for Fotoapparat (io.fotoapparat, a camera library; no camera here): a change of the camera's settings.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash

class UpdateConfiguration(val flashMode: ((Iterable<Flash>) -> Flash?)? = null)
