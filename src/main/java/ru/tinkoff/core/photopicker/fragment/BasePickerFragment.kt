package ru.tinkoff.core.photopicker.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Host services come from the activity. If it doesn't implement the interface, every host call is
 * skipped.
 */
abstract class BasePickerFragment : Fragment(), PhotosLoadedListener, Refreshable, StatusBarOwner {

    val pickerHost: PickerHost? get() = activity as? PickerHost
    val imageLoaderProvider: ImageLoaderProvider? get() = activity as? ImageLoaderProvider

    /**
     * The touch listener is removed in onDetach; the refresh listener is added in onStart.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pickerHost?.addTouchListener(this)
    }

    abstract fun setupViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    abstract fun getLayoutId(): Int

    override fun onDetach() {
        super.onDetach()
        pickerHost?.removeTouchListener(this)
    }

    /**
     * This runs on every start, so setupViews must tolerate repeated calls. Photo updates and back
     * presses arrive only until onStop.
     */
    override fun onStart() {
        super.onStart()
        setupViews()
        pickerHost?.addPhotosListener(this)
        pickerHost?.addRefreshListener(this)
    }

    override fun onStop() {
        super.onStop()
        pickerHost?.removePhotosListener(this)
        pickerHost?.removeRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
