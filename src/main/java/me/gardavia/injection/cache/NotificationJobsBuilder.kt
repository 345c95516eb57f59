/*
 * Builds the reminder jobs for one paper from its kind's notification settings. It reads and
 * parses the expiry value through ExtractExpireDateUseCase and formats it into the message
 * template. It then emits one NotificationJob per entry in scheduleSeconds, each firing that many
 * seconds before expiry. All jobs from one call share the title, message, paper uid and system
 * notification id; only their uid and fire time differ.
 */
package me.gardavia.injection.cache

import me.gardavia.domain.papers.Paper
import me.gardavia.provider.singleton.CalendarUtils
import me.gardavia.model.NotificationSettings
import me.gardavia.repository.notifications.NotificationHelper
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationJobsBuilder(private val title: String,
           private val messageMock: String,
           private val documentName: String,
           private val paper: Paper,
           private val notificationSettings: NotificationSettings,
           private val extractExpireDateUseCase: ExtractExpireDateUseCase
) {
    fun createNotificationJobs(): List<NotificationJob> {
        val expiryDate = extractExpireDateUseCase.getJsonValue(paper.json, notificationSettings.expiryDate.path)
        if (expiryDate != null) {
            val expireDate = extractExpireDateUseCase.extractExpireDate(notificationSettings.expiryDate.format, expiryDate, paper)
            if (expireDate != null) {
                // The template receives the document name and the formatted date, consumed in that
                // order.
                val message = messageMock.format(documentName, formatExpiryDate(expireDate, expiryDate))
                // The id comes from the paper's kind (it picks the card or document screen); the
                // paper's uid tags the notification, so each paper keeps its own.
                val notificationId = NotificationHelper.importanceFor(paper.kindId)
                // An empty schedule gives an empty list, as does a missing raw value or a null
                // expiry date.
                return notificationSettings.scheduleSeconds.map {
                    NotificationJob(
                            title = title,
                            message = message,
                            paperUid = paper.uid,
                            fireTime = extractExpireDateUseCase.calcNotificationTime(expireDate, it.toLong()),
                            systemNotificationId = notificationId
                    )
                }
            } else {
                return emptyList()
            }
        } else {
            return emptyList()
        }
    }

    private fun formatExpiryDate(expireDate: Date, dateFromJson: String): String {
        // Only "DateFormat" formats the computed date. Every other format re-reads month and year
        // from the raw value, which must therefore be a JSON object.
        return if (notificationSettings.expiryDate.format == "DateFormat") {
            formatDate(expireDate)
        } else {
            val json = JSONObject(dateFromJson)
            val month = json.optInt("month")
            val year = json.optInt("year")
            val date = CalendarUtils.createDate(year, month-1, 1)
            formatDate(date)
        }
    }

    private fun formatDate(expireDate: Date): String {
        // Month/year values print as MM/yy, so year 27 and year 2027 both show as 27.
        val dateFormat = if (notificationSettings.expiryDate.format == "DateFormat") "dd.MM.yyyy" else "MM/yy"
        return SimpleDateFormat(dateFormat, Locale.getDefault()).format(expireDate)
    }

    private companion object
}
