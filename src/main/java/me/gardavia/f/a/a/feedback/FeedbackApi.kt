package me.gardavia.f.a.a.feedback

import me.gardavia.extras.AdditionalInfo
import me.gardavia.repository.backend.network.ExecutingCall
import retrofit2.a.f_2
import retrofit2.a.t

interface FeedbackApi {

    @f_2("v1/feedback_email_topics")
    fun getFeedbackTopics(): ExecutingCall<AdditionalInfo>

    /**
     * Only message is required; subject, email and type may be null.
     */
    @f_2("v1/send_feedback_email")
    fun sendFeedbackEmail(
            @t("subject") subject: String?,
            @t("email") email: String?,
            @t("message") message: String,
            @t("type") type: String?
    ): ExecutingCall<String>
}
