package ru.tinkoff.core.photopicker.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the picker screens in one container, each as a back-stack entry named after its screen;
 * backTo(screen) leaves that screen (and whatever was opened over it).
 */
class FragmentController(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) {
    enum class Screen { CAMERA, GALLERY, PAGER }

    fun show(fragment: Fragment, screen: Screen) {
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, screen.name)
            .addToBackStack(screen.name)
            .commit()
    }

    fun backTo(screen: Screen) {
        fragmentManager.popBackStack(screen.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
