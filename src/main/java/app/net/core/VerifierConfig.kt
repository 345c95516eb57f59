/*
 * Immutable settings built through Builder: certsUrl and certificatePath are required, reportUrl
 * is optional and extraHeaders defaults to empty.
 */
package app.net.core

class VerifierConfig private constructor(
    val certsUrl: String,
    val certificatePath: String,
    val reportUrl: String?,
    val extraHeaders: Map<String, String>
) {
    class Builder {
        /**
         * lateinit, so build throws UninitializedPropertyAccessException if the setter was never
         * called.
         */
        private lateinit var certsUrl: String
        private lateinit var certificatePath: String
        private var reportUrl: String? = null
        /**
         * No Builder method changes it, so every built config carries an empty map into report
         * posts.
         */
        private var extraHeaders = emptyMap<String, String>()

        fun setCertsUrl(certsUrl: String): Builder {
            this.certsUrl = certsUrl
            return this
        }

        fun setCertificatePath(certificatePath: String): Builder {
            this.certificatePath = certificatePath
            return this
        }

        fun setReportUrl(reportUrl: String): Builder {
            this.reportUrl = reportUrl
            return this
        }

        fun build(): VerifierConfig {
            // Reading the lateinit fields here is where an unset required value fails.
            val certsUrlVal = certsUrl
            val certificatePathVal = certificatePath
            val verifierConfig = VerifierConfig(certsUrlVal, certificatePathVal, reportUrl,
                extraHeaders)
            return verifierConfig
        }
    }
}
