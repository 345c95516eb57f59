// Stand-in for Fotoapparat (io.fotoapparat, a camera library; no camera here): camera parameters.
package io.fotoapparat.parameter

sealed class Flash {
    object Off : Flash()
    object Torch : Flash()
}

sealed class FocusMode {
    object ContinuousFocusPicture : FocusMode()
}

data class Resolution(val width: Int, val height: Int)
