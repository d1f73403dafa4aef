/*
 * Formats a Date as display text in the default locale and default time zone, either as day, full
 * month name and year, or as weekday name with zero-padded day/month.
 */
package dk.cyvaren.a17geoinfo.core.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
fun Date.toMonthDisplayFormat(): String? {
    val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    // The calendar is used only to supply the default time zone.
    val calendar = Calendar.getInstance()
    dateFormat.timeZone = calendar.timeZone
    return dateFormat.format(this)
}

@SuppressLint("SimpleDateFormat")
fun Date.toDayDisplayFormat(): String? {
    val dayDateFormat = SimpleDateFormat("EEEE dd/MM", Locale.getDefault())
    val calendar = Calendar.getInstance()
    dayDateFormat.timeZone = calendar.timeZone
    return dayDateFormat.format(this)
}
