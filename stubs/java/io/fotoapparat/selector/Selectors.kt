// Stand-in for Fotoapparat (io.fotoapparat, a camera library; no camera here): selectors of camera parameters.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode

fun off(): (Iterable<Flash>) -> Flash? = { modes -> modes.firstOrNull { it == Flash.Off } }

fun torch(): (Iterable<Flash>) -> Flash? = { modes -> modes.firstOrNull { it == Flash.Torch } }

fun continuousFocusPicture(): (Iterable<FocusMode>) -> FocusMode? =
    { modes -> modes.firstOrNull { it == FocusMode.ContinuousFocusPicture } }
