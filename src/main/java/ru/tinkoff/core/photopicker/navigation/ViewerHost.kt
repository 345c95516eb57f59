/*
 * Host side of the viewer: accepts a touch interceptor and is told when the viewer is destroyed.
 */
package ru.tinkoff.core.photopicker.navigation

interface ViewerHost {
    fun registerTouchInterceptor(interceptor: TouchInterceptor)
    fun onViewerDestroyed()
}
