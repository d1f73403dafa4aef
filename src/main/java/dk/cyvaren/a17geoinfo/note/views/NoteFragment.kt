/*
 * Shows the notes screen for the event module picked on the dashboard: it colours and titles the
 * header from that module, syncs notes from the server, then builds tabbed note lists. When the
 * view is created it asks UpdatedTimeViewModel for the stored sync time of "note_item_api" for
 * this event and module. Each emission of that time sends a note list request with it and the
 * signed-in user id. The response is written into local storage, both observers are then removed,
 * and the ViewPager tabs are built. Header buttons open a blank note editor or, after
 * confirmation, call sendAllNotes.
 */
package dk.cyvaren.a17geoinfo.note.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.note.NoteViewModel
import dk.cyvaren.a17geoinfo.note.models.DeleteNoteRequest
import dk.cyvaren.a17geoinfo.note.models.NoteListRequest
import dk.cyvaren.a17geoinfo.note.models.NoteResponseModel
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel
import dk.cyvaren.a17geoinfo.shared.util.Logger
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil

class NoteFragment : Fragment() {
    /**
     * Module selection read from the activity-scoped EventsViewModel in onCreate; every later
     * method dereferences it with !!, so it must be set before the view exists.
     */
    private var mEventModuleView: EventModuleView? = null

    private var adapter: NoteViewPagerAdapter? = null


    private lateinit var viewModel: NoteViewModel
    private lateinit var updatedTimeViewModel: UpdatedTimeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.note_fragment, container, false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These two view models are scoped to this fragment, while EventsViewModel below is scoped
        // to the activity, so it holds the module selection shared with the dashboard.
        viewModel = ViewModelProviders.of(this).get(NoteViewModel::class.java)
        updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel::class.java)

        val moduleModel = activity?.let {
            ViewModelProviders.of(it).get(EventsViewModel::class.java)
        }
        // Throws if the fragment is not attached or the activity's moduleView is null; everything
        // after onCreate relies on it being non-null.
        mEventModuleView = moduleModel!!.moduleView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBar: RelativeLayout = requireView().findViewById(R.id.moduleActionBar)
        appBar.setBackgroundColor(mEventModuleView!!.eventPrimaryColor)

        val title: TextView = requireView().findViewById(R.id.moduleTitle)
        title.text = mEventModuleView!!.selectedModuleTitle

        val addNote: ImageView = requireView().findViewById(R.id.addNote)
        addNote.setOnClickListener {
            openNoteView()
        }

        // Preference keys include the event id, so the signed-in user is stored per event; 0 is
        // returned when no id is saved for this event.
        val signedUserKey = "signed_user_id_${mEventModuleView!!.eventID}"
        val signedUserId = SharedPreferenceUtil.getSharedPreferenceValue(signedUserKey, 0)

        // Captured by the observer lambda; when an emission is null this initial value is what the
        // request carries.
        var lastUpdateTime = ""

        val loadingBar: ProgressBar = requireView().findViewById(R.id.loadingBar)
        loadingBar.visibility=View.VISIBLE


        updatedTimeViewModel.loadLastUpdateTime(mEventModuleView!!.eventID,
            "note_item_api", mEventModuleView!!.selectedModuleID.toString())
        // Each emission of the stored time sends a new request and registers another notes
        // observer; handleNoteList removes both observers after the first response, so this chain
        // runs once per view creation.
        updatedTimeViewModel.lastUpdatedTime.observe(this, Observer<LastUpdatedTimeModel> { updateTime ->
            updateTime?.let {
                lastUpdateTime = it.lastUpdatedTime
            }

            val noteListRequest = NoteListRequest(mEventModuleView!!.eventID,
                mEventModuleView!!.selectedModuleID, signedUserId, lastUpdateTime)

            viewModel.loadAllNotes(noteListRequest)


            viewModel.notes.observe(this, Observer<NoteResponseModel> { noteResponse ->
                handleNoteList(noteResponse)
            })

        })





        val shareAllNote: ImageView = requireView().findViewById(R.id.shareAllNote)
        shareAllNote.setOnClickListener {
            showShareAlert()

        }


    }

    /**
     * The message appends the email stored under this event's key; setCancelable(false) means only
     * the two buttons close the dialog.
     */
    private fun showShareAlert() {
        val signedUserEmailKey = "signed_user_email_${mEventModuleView!!.eventID}"
        val signedUserEmail = SharedPreferenceUtil.getSharedPreferenceValue(signedUserEmailKey, "")

        val builder = AlertDialog.Builder(activity!!)
        builder
            .setMessage(getString(R.string.send_note_message) + " " + signedUserEmail)
            .setCancelable(false)
            .setPositiveButton(R.string.send_note_pos) { _, _ ->
                shareNotes()
            }
            .setNegativeButton(R.string.send_note_neg) { dialog, _ ->
                dialog.cancel()
            }
        val alert = builder.create()
        alert.setTitle(R.string.send_note_pos)
        alert.show()
    }

    private fun shareNotes() {
        val signedUserKey = "signed_user_id_${mEventModuleView!!.eventID}"
        val signedUserId = SharedPreferenceUtil.getSharedPreferenceValue(signedUserKey, 0)

        val listToDelete = ArrayList<Int>()

        // Reuses DeleteNoteRequest with a null first argument plus event, module and user ids; the
        // LiveData returned by sendAllNotes is observed only to log its response.
        val noteRequest = DeleteNoteRequest(null,
            mEventModuleView!!.eventID, mEventModuleView!!.selectedModuleID, signedUserId)
        viewModel.sendAllNotes(noteRequest).observe(this, Observer<String> { response ->
            Logger.e(response)

        })
    }


    /**
     * Applies one sync response: non-empty item lists are inserted, non-empty deleted lists
     * removed, and a non-null timestamp saved as the new sync time under the same event, api name
     * and module keys read in onViewCreated.
     */
    private fun handleNoteList(noteResponse: NoteResponseModel) {

        if (noteResponse.items != null) {
            val noteItems = noteResponse.items
            if (noteItems!!.isNotEmpty()) {
                viewModel.insertItemsToDB(noteItems)
            }
        }

        if (noteResponse.deleted != null) {

            val deletedItems = noteResponse.deleted

            if (deletedItems!!.isNotEmpty()) {
               viewModel.deleteItemsFromDB(deletedItems)
            }
        }

        if (noteResponse.timestamp != null) {
            val updatedTimeModel = LastUpdatedTimeModel()
            updatedTimeModel.eventId = mEventModuleView!!.eventID
            updatedTimeModel.apiName = "note_item_api"
            updatedTimeModel.moduleId = mEventModuleView!!.selectedModuleID.toString()
            updatedTimeModel.lastUpdatedTime = noteResponse.timestamp!!

            updatedTimeViewModel.updateTimeDB(updatedTimeModel)
        }




        // Removing both observers here means a later emission of either LiveData, such as one
        // caused by the writes above, starts no further request and no second pager build.
        updatedTimeViewModel.lastUpdatedTime.removeObservers(this)
        viewModel.notes.removeObservers(this)

        setViewPager()

        val loadingBar: ProgressBar = requireView().findViewById(R.id.loadingBar)
        loadingBar.visibility=View.GONE
    }

    /**
     * Builds a new adapter on every call; tab order is "all notes" with id 0, one tab per note
     * module of the host DashboardActivity with its id, then a last tab with id -1 titled with the
     * selected module.
     */
    private fun setViewPager() {
        adapter = NoteViewPagerAdapter(childFragmentManager)

        val allNotes = getString(R.string.all_notes)
        adapter!!.addFragment(NoteListFragment.newInstance(0),allNotes)

        // The cast assumes the host activity is a DashboardActivity and throws otherwise.
        val moduleList = (activity as DashboardActivity).noteModules
        for (module in moduleList){
            adapter!!.addFragment(NoteListFragment.newInstance(module.id),module.moduleTitle)
        }

        val noteTaken = NoteListFragment.newInstance(-1)
        adapter!!.addFragment(noteTaken,mEventModuleView!!.selectedModuleTitle)

        // setupWithViewPager takes tab titles from the adapter's page titles, so they follow the
        // names passed to addFragment.
        view!!.findViewById<ViewPager>(R.id.noteViewpager).adapter = adapter
        view!!.findViewById<TabLayout>(R.id.noteTabs).setupWithViewPager(
            view!!.findViewById(R.id.noteViewpager))

    }

    companion object {

        fun newInstance(): NoteFragment = NoteFragment()
    }
    /**
     * Replaces the activity's fragment container with a blank SingleNoteFragment and adds it to
     * the back stack, so Back returns here using the popEnter and popExit animations.
     */
    fun openNoteView() {
        activity!!.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_top,  // enter
                R.anim.exit_to_bottom,  // exit
                R.anim.enter_from_bottom,   // popEnter
                R.anim.exit_to_top  // popExit
            )
            .replace(R.id.fragment_container,
                SingleNoteFragment.newInstance("","",0,0,0,0,true))
            .addToBackStack(null)
            .commit()
    }
}
