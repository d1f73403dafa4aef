/*
 * Shows a field for an event id and, when the keyboard's Done action fires, returns the typed text
 * to the launching activity as a RESULT_OK result and closes. The editor listener set in onCreate
 * is the only route into sendMessage.
 */
package dk.cyvaren.a17geoinfo.activeevents.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.shared.customviews.CustomEditText

class EventSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_search)

        findViewById<CustomEditText>(R.id.editTextEventId)!!.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only IME_ACTION_DONE is consumed; returning false for any other action leaves it
                // to the default editor handling.
                return when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        sendMessage()
                        true
                    }
                    else -> false
                }
            }

        })
    }

    private fun sendMessage() {
        // Return the entered event id to the caller
        val intent = Intent()
        val editText = findViewById<CustomEditText>(R.id.editTextEventId)!!
        // The text is stored under the "search_ae_key" extra, so the caller must read that same
        // key.
        intent.putExtra("search_ae_key","${editText.text}")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
