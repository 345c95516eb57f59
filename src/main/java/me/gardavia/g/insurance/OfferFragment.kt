/*
 * Shows one offer as a tappable, gradient-backed card that fades in, and fades itself out and
 * removes itself when closed. The fragment observes three streams from OfferViewModel: offer
 * drives rendering, closeEvent drives the fade-out, and insuranceType starts the OSAGO or KASKO
 * purchase flow in the insurance SDK. Taps on the card and the close button go straight back to
 * the view model, which decides what happens next. insuranceBuyingEntrance is lateinit, so it must
 * be assigned before an insurance type is emitted.
 */
package me.gardavia.g.insurance

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.fragment_offer.*
import me.gardavia.R
import me.gardavia.helpers.dpToPx
import me.gardavia.models.offers.Offer
import me.gardavia.screens.common.base.BaseVMFragment
import ru.tinkoff.tisdk.InsuranceBuyingEntrance

class OfferFragment : BaseVMFragment<OfferViewModel>() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which would
     * happen inside the insuranceType observer.
     */
    lateinit var insuranceBuyingEntrance: InsuranceBuyingEntrance

    override fun createViewModel(vmProvider: ViewModelProvider) =
        vmProvider.get(OfferViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_offer, container, false)

    override fun onViewModelReady(viewModel: OfferViewModel) {
        super.onViewModelReady(viewModel)
        val offer = viewModel.offer
        // Each stream gets an observer only while it has none, so calling onViewModelReady again
        // does not stack duplicate observers that would render, fade or launch twice.
        if (!offer.hasObservers()) {
            offer.observe(this, Observer { if (it != null) renderOffer(it) })
        }
        val closeEvent = viewModel.closeEvent
        if (!closeEvent.hasObservers()) {
            closeEvent.observe(this, Observer { if (it != null) startFadeOutAnimation() })
        }
        val insuranceType = viewModel.insuranceType
        if (!insuranceType.hasObservers()) {
            insuranceType.observe(this, Observer {
                if (it != null) {
                    // Every enum value has a branch, so each emitted type opens exactly one SDK
                    // flow, using the hosting activity.
                    when (it) {
                        InsuranceType.OSAGO -> insuranceBuyingEntrance.startOsago(activity = requireActivity())
                        InsuranceType.KASKO -> insuranceBuyingEntrance.startCasco(activity = requireActivity())
                    }
                }
            })
        }
    }

    private fun renderOffer(offer: Offer) {
        offerIcon.load(offer.iconUrl)
        // The title shows thumbnailUrl when it is non-null and title otherwise; the subtitle below
        // does the same with actionUrl and description.
        offerTitle.text = offer.thumbnailUrl ?: offer.title
        // Color.parseColor throws IllegalArgumentException for any color string it cannot parse,
        // which applies to all four color fields here.
        offerTitle.setTextColor((Color.parseColor(offer.titleColor)))
        offerSubtitle.text = offer.actionUrl ?: offer.description
        offerSubtitle.setTextColor((Color.parseColor(offer.descriptionColor)))

        val colors = intArrayOf(
            Color.parseColor(offer.leftBgColor),
            Color.parseColor(offer.rightBgColor)
        )
        // The background runs left to right from leftBgColor to rightBgColor, with a corner radius
        // of 4f run through dpToPx.
        offerRoot.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            cornerRadius = 4f.dpToPx.toFloat()
        }
        // Tapping the card buys; the close button goes through onCloseClicked, which records usage and
        // triggers the fade-out.
        offerRoot.setOnClickListener { viewModel.onBuyClicked() }
        offerCloseButton.setOnClickListener { viewModel.onCloseClicked() }

        // The 200 ms fade-in replays each time a new offer value is rendered.
        val animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)
        animation.duration = 200
        offerRoot.startAnimation(animation)
    }

    private fun startFadeOutAnimation() {
        val animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out)
        animation.duration = 200
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            // Removes this fragment once it has faded out
            override fun onAnimationEnd(animation: Animation?) {
                // fragmentManager is null once the fragment is detached, and the safe calls then
                // skip the removal.
                fragmentManager?.beginTransaction()?.remove(this@OfferFragment)?.commit()
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        offerRoot.startAnimation(animation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The argument keys are the constants OfferViewModel.onInitialize reads from its bundle,
         * so both sides must use the same keys.
         */
        fun newInstance(offer: Offer, analyticsType: String): Fragment {
            val args = Bundle()
            args.putParcelable(OfferViewModel.EXTRA_OFFER, offer)
            args.putString(OfferViewModel.EXTRA_ANALYTICS_TYPE, analyticsType)
            return OfferFragment().apply { arguments = args }
        }
    }
}
