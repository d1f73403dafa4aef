package dk.cyvaren.a17geoinfo.discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.cyvaren.a17geoinfo.R

/**
 * A simple [Fragment] subclass.
 * Use the [DiscussionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DiscussionFragment : Fragment(), DiscussionItemClickListener {
    /**
     * These stay 0 or empty when the fragment was created without arguments.
     */
    private var eventColor: Int = 0
    private var moduleID: Int = 0
    private var sessionID: Int = 0
    private var moduleName: String = ""

    /**
     * The interface default does nothing, so a tap has no effect.
     */
    override fun onItemClick(item: DiscussionItemView) {
        super.onItemClick(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key here must match one written in newInstance.
        arguments?.let {
            moduleName = it.getString(ARG_MODULE_NAME) ?: ""
            sessionID = it.getInt(ARG_SESSION_ID)
            moduleID = it.getInt(ARG_MODULE_ID)
            eventColor = it.getInt(ARG_EVENT_COLOR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_discussion_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialiseView uses requireView(), so it can only run once the view exists.
        initialiseView()
    }

    private fun initialiseView() {
        requireView().findViewById<TextView>(R.id.module_title).text = "DISCUSSIONS"
        // The event's primary colour from the arguments tints the toolbar.
        requireView().findViewById<View>(R.id.toolBarDiscussions)
            .setBackgroundColor(eventColor)
        // The layout manager is set before the adapter is attached.
        requireView().findViewById<RecyclerView>(R.id.recyclerListDiscussions)
                .layoutManager =
            LinearLayoutManager(activity)
        val discussionList: MutableList<DiscussionItemView> =
            mutableListOf()
        // Five identical items, each using the same string resource for the message.
        for (i in 1..5) {
            val discussionMessage = getString(R.string.discussion_message)
            discussionList.add(
                DiscussionItemView(
                    "GROUP 44",
                    "Private",
                    "Alex Sample",
                    "2 days ago",
                    "ANYONE OFFERING RIDE?",
                    discussionMessage
                )
            )
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerListDiscussions)
                .adapter =
            DiscussionRecyclerViewAdapter(discussionList, this)
    }


    companion object {
        /**
         * Argument keys shared by newInstance (writer) and onCreate (reader).
         */
        const val ARG_EVENT_COLOR = "event-color"
        const val ARG_MODULE_ID = "module-id"
        const val ARG_MODULE_NAME = "module-name"
        const val ARG_SESSION_ID = "session-id"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param moduleName The name of the module, this fragment belongs to.
         * @param sessionId This is the SessionID of the Session module.
         * @param moduleId The ID of the module.
         * @param eventColor The primary color of the event.
         * @return A new instance of fragment DiscussionFragment.
         */
        @JvmStatic
        fun newInstance(
            moduleName: String,
            sessionId: Int,
            moduleId: Int,
            eventColor: Int
        ) =
            DiscussionFragment().apply {
                // Values go in the arguments bundle, so they are restored when the system
                // recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_MODULE_NAME, moduleName)
                    putInt(ARG_SESSION_ID, sessionId)
                    putInt(ARG_MODULE_ID, moduleId)
                    putInt(ARG_EVENT_COLOR, eventColor)
                }
            }
    }
}
