/*
 * Retrofit declarations for the feedback endpoints: one fetches email topics, and the other sends
 * a feedback email whose fields travel as query parameters.
 */
package me.gardavia.f.a.a.feedback

import me.gardavia.extras.AdditionalInfo
import me.gardavia.repository.backend.network.ExecutingCall
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedbackApi {

    @GET("v1/feedback_email_topics")
    fun getFeedbackTopics(): ExecutingCall<AdditionalInfo>

    /**
     * Retrofit leaves out null query values, so only message is always present in the URL.
     */
    @GET("v1/send_feedback_email")
    fun sendFeedbackEmail(
            @Query("subject") subject: String?,
            @Query("email") email: String?,
            @Query("message") message: String,
            @Query("type") type: String?
    ): ExecutingCall<String>
}
