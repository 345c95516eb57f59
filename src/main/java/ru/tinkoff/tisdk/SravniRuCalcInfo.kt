package ru.tinkoff.tisdk

import ru.tinkoff.tisdk.gateway.Config

/**
 * A price calculation made on the third-party comparison site for a user the gateway does not
 * insure: [link] opens it.
 */
class SravniRuCalcInfo(val id: String?, val hash: String?) {

    val link: String
        get() = String.format(Config.getSravniUrl(), id, hash, Config.getMarketingChannel())

    companion object {
        /** The site's page without a calculation, for when none could be made. */
        @JvmStatic
        fun getDefaultLink(): String = String.format(Config.getSravniUrlDefault(), Config.getMarketingChannel())
    }
}
