/*
 * A photo picker screen that plugs Dagger-injected image loaders into the library's
 * PhotoPickerActivity and ties it to the app lock. Three PickerImageLoader fields of the same type
 * back the primary, thumbnail and full loaders. User interactions are reported to the
 * LockAppLifecycleObserver, which is also added as a lifecycle observer. isActive reflects the
 * stored authorized-zone preference.
 */
package me.gardavia.screens.common.vm.addphoto

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.screens.common.LockAppLifecycleObserver
import me.gardavia.screens.common.ScreenController
import ru.tinkoff.core.photopicker.fragment.PickerImageLoader
import ru.tinkoff.core.photopicker.fragment.PhotoPickerActivity

class VkPhotoPickerActivity : PhotoPickerActivity(), HasSupportFragmentInjector, ScreenController {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var cameraScreenImageLoader: PickerImageLoader

    @Inject
    lateinit var galleryScreenImageLoader: PickerImageLoader

    @Inject
    lateinit var pagerScreenImageLoader: PickerImageLoader

    @Inject
    lateinit var rxPreferencesFactory: RxPreferencesHolder

    @Inject
    lateinit var lockAppLifecycleObserver: LockAppLifecycleObserver

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun getPrimaryLoader(): PickerImageLoader = galleryScreenImageLoader

    override fun getThumbnailLoader(): PickerImageLoader = cameraScreenImageLoader

    override fun getFullLoader(): PickerImageLoader = pagerScreenImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields and the fragment injector
        // are set before the base class starts. Reading a lateinit field before injection throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(lockAppLifecycleObserver)
    }

    override fun refresh() {/* no-op */}

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Runs on every interaction, after the base handling.
        lockAppLifecycleObserver.notifyUiLocked(this)
    }

    /**
     * Read from the preference on each access, not cached.
     */
    override val isActive: Boolean
        get() = rxPreferencesFactory.authorizedZonePreference.get()

    override fun closePicker() = finish()
}
