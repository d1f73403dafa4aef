/*
 * Lets the signed-in user pick a participant of the session to start a chat with. onCreate reads
 * the arguments and records Constants.LEVEL_2 as the activity's last menu item. initialiseView
 * styles the toolbar, loads the participants for the signed-in user from ParticipantsViewModel and
 * wires the search box. Each non-empty list replaces the adapter, which is then filtered by the
 * current search text, and typing filters whichever adapter exists. Choosing a participant opens
 * ChatFragment for that person.
 */
package dk.cyvaren.a17geoinfo.message

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity
import dk.cyvaren.a17geoinfo.participant.ParticipantsViewModel
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel
import dk.cyvaren.a17geoinfo.shared.util.Constants
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import kotlin.jvm.JvmStatic

class NewChatFragment : Fragment(), NewChatParticipantsItemClickListener {
    companion object {

        /**
         * Uses the same keys that onCreate reads, and MessageListFragment opens this screen with
         * its own session, module, colour and title.
         */
        @JvmStatic
        fun newInstance(
            sessionId: Int,
            moduleId: Int,
            eventColor: Int,
            moduleName: String
        ): NewChatFragment =
            NewChatFragment().apply {
                arguments = Bundle().apply {
                    putString("module_title", moduleName)
                    putInt("session_id", sessionId)
                    putInt("module_id", moduleId)
                    putInt("event_color", eventColor)
                }
            }
    }

    private var moduleName: String = ""
    private var sessionID: Int = 0
    private var moduleID: Int = 0
    private var eventColor = 0
    private lateinit var messageViewModel: ChatViewModel
    private lateinit var participantViewModel: ParticipantsViewModel
    /**
     * Stays null until the first non-empty participant list arrives, so the safe calls ignore any
     * search input typed before then.
     */
    private var adapter: NewChatRecyclerViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            moduleName = it.getString("module_title")!!
            sessionID = it.getInt("session_id")
            moduleID = it.getInt("module_id")
            eventColor = it.getInt("event_color")
        }
        (activity as DashboardActivity).lastLoadedMenuItem = Constants.LEVEL_2
        messageViewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        participantViewModel = ViewModelProviders.of(this).get(ParticipantsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_newchat_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseView()
    }

    private fun initialiseView() {
        requireView().findViewById<View>(R.id.toolBarNewChatList)
            .setBackgroundColor(eventColor)
        requireView().findViewById<TextView>(R.id.module_title).text = getString(R.string.new_chat)

        requireView().findViewById<RecyclerView>(R.id.newChatrecyclerView).layoutManager =
            LinearLayoutManager(context)

        // Read the same way as in the message list: the per-session signed-in user id, or 0 when
        // none is stored.
        val participantID = SharedPreferenceUtil.getSharedPreferenceValue(
            "signed_user_id_$sessionID",
            0
        )
        // The signed-in id and the session id, passed as a string, select the list, and the
        // fragment itself is the observer's owner.
        participantViewModel.getMessageParticipantListFromDB(participantID, sessionID.toString())
            .observe(this, Observer<List<ParticipantModel>>(fun(participantList) {
                handleParticipantList(participantList)
            }))

        requireView().findViewById<EditText>(R.id.searchBox)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Filters on each keystroke, while afterTextChanged and beforeTextChanged do
                    // nothing.
                    adapter?.filter?.filter(s)
                }
            })


    }

    private fun handleParticipantList(participantList: List<ParticipantModel>) {
        // An empty list leaves the previous adapter, if any, in place.
        if (participantList.isNotEmpty()) {
            adapter = NewChatRecyclerViewAdapter(
                participantList,
                sessionID,
                this
            )
            requireView().findViewById<RecyclerView>(R.id.newChatrecyclerView).adapter = adapter
            // Applies the text already in the search box to the new adapter, so a list that
            // arrives after the user has typed is filtered by that text too.
            adapter?.filter?.filter(requireView().findViewById<EditText>(R.id.searchBox).text)
        }
    }

    override fun onSelectedParticipant(selectedParticipant: ParticipantModel) {
        // The chat title joins foreName and surName with one space, so "A" and "B" give "A B", and
        // the participant's id must be non-null.
        val participant =
            selectedParticipant.foreName + " " + selectedParticipant.surName
        (activity as DashboardActivity).loadFragment(
            ChatFragment.newInstance(
                sessionID,
                moduleID,
                eventColor,
                participant,
                selectedParticipant.id!!, selectedParticipant.image
            ), false, ""
        )
    }
}
