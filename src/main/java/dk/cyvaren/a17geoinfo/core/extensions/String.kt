package dk.cyvaren.a17geoinfo.core.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
fun String.toDayDisplayFormatDate(): String {
    val dayDateFormat = SimpleDateFormat("EEEE dd/MM", Locale.getDefault())
    // The text is a timestamp in seconds, rendered in UTC, not the device time zone.
    dayDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dayDateFormat.format(Date(toLong() * 1000L))
}
