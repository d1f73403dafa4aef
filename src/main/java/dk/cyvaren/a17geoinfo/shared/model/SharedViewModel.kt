/*
 * Holds two observable values that screens sharing one instance can post and observe.
 */
package dk.cyvaren.a17geoinfo.shared.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {
    val sendFirstMessage = MutableLiveData<Int>()
    val userTyping = MutableLiveData<String>()
}
