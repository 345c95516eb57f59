/*
 * Date helpers built around one shared Calendar plus throwaway ones. createDate, addToDate and
 * atNoon change the shared instance under the companion's lock, while yearsBetween uses fresh
 * calendars and parseDate uses a fresh SimpleDateFormat on each call.
 */
package me.gardavia.provider.singleton

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import me.gardavia.documents.dates.MillisDate

class CalendarUtils {

    companion object DateCalculator {

        private val NONE = -1
        private val sharedCalendar = Calendar.getInstance()

        @Synchronized
        fun createDate(year: Int, month: Int, day: Int): Date {
            // clear() zeroes the time fields, so the result is midnight of that day rather than
            // the current time of day; the month is zero-based, as in Calendar.
            sharedCalendar.clear()
            sharedCalendar.set(Calendar.YEAR, year)
            sharedCalendar.set(Calendar.MONTH, month)
            sharedCalendar.set(Calendar.DAY_OF_MONTH, day)
            return MillisDate(sharedCalendar.time)
        }

        fun parseDate(date: String, format: String): Date {
            // A new formatter per call needs no locking; it uses the default locale, and
            // unparseable input throws ParseException.
            return SimpleDateFormat(format, Locale.getDefault()).parse(date)
        }

        fun yearsBetween(first: Date, last: Date): Int {
            val startCalendar = getCalendar(first)
            val targetCalendar = getCalendar(last)
            var target = targetCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)
            // One year is subtracted when the anniversary has not been reached yet: 2000-05-10 to
            // 2010-05-09 gives 10, then 9.
            if (startCalendar.get(Calendar.MONTH) > targetCalendar.get(Calendar.MONTH) // next months
                    || (
                    startCalendar.get(Calendar.MONTH) == targetCalendar.get(Calendar.MONTH)// this month but further day
                            && startCalendar.get(Calendar.DAY_OF_MONTH) > targetCalendar.get(Calendar.DAY_OF_MONTH)
                    )
            ) {
                target--
            }
            return target
        }

        @Synchronized
        fun addToDate(date: Date, amount: Int, field: Int): Date {
            sharedCalendar.time = date
            sharedCalendar.add(field, amount)
            return sharedCalendar.time
        }

        @Synchronized
        fun atNoon(date: Date): Date {
            sharedCalendar.time = date
            // Only the hour changes; the minutes, seconds and milliseconds from the input remain.
            sharedCalendar.set(Calendar.HOUR_OF_DAY, 12)
            return sharedCalendar.time
        }

        private fun getCalendar(date: Date): Calendar {
            val result = Calendar.getInstance(Locale.getDefault())
            result.time = date
            return result
        }
    }

}
