package dk.cyvaren.a17geoinfo.shared.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import dk.cyvaren.a17geoinfo.AppTestSupport
import org.robolectric.RuntimeEnvironment

/** The app's own database, as the app opens it, empty for this test. */
fun appDatabase(): AgendaRoomDatabase {
    AppTestSupport.closeDatabase()
    return AgendaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())
}

/**
 * First value the LiveData emits. Room computes it off the main thread and posts it to the paused
 * main looper, so the looper is idled until it arrives (at most 10 s).
 */
fun <T> LiveData<T>.firstValue(): T? {
    var value: T? = null
    var emitted = false
    val observer = Observer<T> { value = it; emitted = true }
    observeForever(observer)
    AppTestSupport.waitFor { emitted }
    removeObserver(observer)
    return value
}
