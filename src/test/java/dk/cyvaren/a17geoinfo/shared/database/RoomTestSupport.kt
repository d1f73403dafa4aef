package dk.cyvaren.a17geoinfo.shared.database

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own database, as the app opens it. */
fun appDatabase(): AgendaRoomDatabase = AgendaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())

/**
 * First value the LiveData emits. Room computes it off the main thread and posts it to the paused
 * main looper, so the looper is idled until it arrives (at most 10 s).
 */
fun <T> LiveData<T>.firstValue(): T? {
    var value: T? = null
    var emitted = false
    val observer = Observer<T> { value = it; emitted = true }
    observeForever(observer)
    val end = System.currentTimeMillis() + 10_000
    while (!emitted && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    removeObserver(observer)
    assertTrue("LiveData emitted nothing", emitted)
    return value
}
