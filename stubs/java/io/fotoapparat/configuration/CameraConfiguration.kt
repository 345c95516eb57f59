// Stand-in for Fotoapparat (io.fotoapparat, a camera library; no camera here): what the camera is set to.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode

/**
 * Defaults take the first mode offered; the library defaults to flash off and prefers continuous
 * picture focus.
 */
class CameraConfiguration(
    val flashMode: (Iterable<Flash>) -> Flash? = { it.firstOrNull() },
    val focusMode: (Iterable<FocusMode>) -> FocusMode? = { it.firstOrNull() }
) {
    class Builder {
        private var flashMode: (Iterable<Flash>) -> Flash? = { it.firstOrNull() }
        private var focusMode: (Iterable<FocusMode>) -> FocusMode? = { it.firstOrNull() }

        fun flash(selector: (Iterable<Flash>) -> Flash?): Builder = apply { flashMode = selector }

        fun focusMode(selector: (Iterable<FocusMode>) -> FocusMode?): Builder = apply { focusMode = selector }

        fun build(): CameraConfiguration = CameraConfiguration(flashMode, focusMode)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        @JvmStatic
        fun default(): CameraConfiguration = CameraConfiguration()
    }
}
