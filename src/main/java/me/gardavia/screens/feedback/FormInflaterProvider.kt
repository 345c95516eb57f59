package me.gardavia.screens.feedback

import me.gardavia.smartfields.PortalApiConfigurator
import me.gardavia.smartfields.VkSmartFieldFactory
import ru.tinkoff.core.smartfields.LayoutFormInflater

/**
 * Attaches to [FeedbackActivity] and when [invoke] is called, lazy inits [LayoutFormInflater]
 */
class FormInflaterProvider(private val activity: FeedbackActivity) : () -> LayoutFormInflater {

    /**
     * Each call builds a new inflater; the lazy delegate in FeedbackActivity calls it only once.
     */
    override fun invoke(): LayoutFormInflater = LayoutFormInflater(VkSmartFieldFactory(), FormSupplements(this, activity.applicationContext, PortalApiConfigurator()))
}
