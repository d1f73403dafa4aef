/*
 * Shows a discussion thread screen whose toolbar is tinted with a colour passed in at creation.
 * newInstance packs the module name and colour into the arguments bundle. onCreate unpacks them
 * into fields. onViewCreated then sets the title text and toolbar colour, because the inflated
 * views only exist from that point.
 */
package dk.cyvaren.a17geoinfo.discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import dk.cyvaren.a17geoinfo.R

import kotlin.jvm.JvmStatic

class DiscussionThreadFragment : Fragment() {
    private var moduleName: String = ""
    private var eventColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The !! throws if the arguments lack the name, but newInstance always puts it. A
            // missing colour reads as 0.
            moduleName = it.getString(ARG_MODULE_NAME)!!
            eventColor = it.getInt(ARG_EVENT_COLOR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_discussion_thread_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseView()
    }

    private fun initialiseView() {
        // requireView succeeds here because this runs from onViewCreated, after the view has been
        // created.
        val titleView = requireView().findViewById<TextView>(R.id.module_title)
        titleView.text = "GROUP 44"
        val toolbarView = requireView().findViewById<View>(R.id.toolBarDiscussions)
        toolbarView.setBackgroundColor(eventColor)
    }

    companion object {
        const val ARG_MODULE_NAME = "module-name"
        const val ARG_EVENT_COLOR = "event-color"

        @JvmStatic
        fun newInstance(moduleName: String, eventColor: Int) =
            DiscussionThreadFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MODULE_NAME, moduleName)
                    putInt(ARG_EVENT_COLOR, eventColor)
                }
            }
    }
}
