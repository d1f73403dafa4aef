package dk.cyvaren.a17geoinfo.core.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
fun String.toDayDisplayFormatDate(): String {
    val dayDateFormat = SimpleDateFormat("EEEE dd/MM", Locale.getDefault())
    // Rendered in UTC, not the device time zone.
    dayDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dayDateFormat.format(this)
}
