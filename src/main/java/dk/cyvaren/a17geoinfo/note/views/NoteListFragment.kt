/*
 * Shows the notes of the event module currently selected in the hosting activity. onCreate reads
 * the note type from the arguments and gets a fragment-scoped NoteViewModel. It also gets the
 * activity-scoped EventsViewModel's moduleView, which supplies the event and module ids.
 * onViewCreated picks a query from the type and observes it. Every result rebuilds the list
 * adapter. onCreate must run first, because mEventModuleView is lateinit and is only assigned
 * there.
 */
package dk.cyvaren.a17geoinfo.note.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.note.NoteViewModel
import dk.cyvaren.a17geoinfo.note.models.NoteItem

/**
 *
 * Note list fragment
 */
class NoteListFragment : Fragment() {
    private lateinit var viewModel: NoteViewModel
    /**
     * Stays 0, meaning all notes, when no arguments were passed.
     */
    private var type = 0
    private lateinit var mEventModuleView: EventModuleView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            type = it.getInt("TYPE")
        }
        viewModel = ViewModelProviders.of(this).get(NoteViewModel::class.java)

        // Scoped to the activity, so this reads the same moduleView instance that the activity and
        // its other fragments share.
        val model = activity?.let { ViewModelProviders.of(it).get(EventsViewModel::class.java) }

        // Throws if the fragment has no activity or the shared model has no moduleView yet.
        mEventModuleView = model?.moduleView!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_noteitem_list, container, false)

        // Set the layout manager
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Example: type -1 queries module notes with type 0, type 0 queries all notes, and type 3
        // queries module notes with type 3.
        when (type) {
            // -1 loads the module notes of type 0
            -1 -> {
                // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
                // loadData never runs against a missing view.
                viewModel.getModuleNotesDB(mEventModuleView.eventID, mEventModuleView.selectedModuleID, 0).observe(viewLifecycleOwner, Observer {
                    loadData(it)
                })
            }
            // show all notes
            0 -> {
                viewModel.getAllNotesDB(mEventModuleView.eventID, mEventModuleView.selectedModuleID).observe(viewLifecycleOwner, Observer {
                    loadData(it)
                })
            }
            else -> {
                viewModel.getModuleNotesDB(mEventModuleView.eventID, mEventModuleView.selectedModuleID, type).observe(viewLifecycleOwner, Observer {
                    loadData(it)
                })
            }
        }
    }
    /**
     * Runs on each emitted list and builds a fresh adapter each time. It requires the host to be a
     * DashboardActivity, or the cast throws.
     */
    fun loadData(notes: List<NoteItem>) {
        val view = requireView().findViewById<RecyclerView>(R.id.noteList)
        with(view) {
            adapter = NoteItemRecyclerViewAdapter(notes, activity as DashboardActivity)
        }
    }

    companion object {
        /**
         *  NoteListFragment where you can choose to pass noteType
         *
         *  @param noteType pass 0 to show all
         *
         */
        @JvmStatic
        fun newInstance(noteType: Int) =
            NoteListFragment().apply {
                arguments = Bundle().apply {
                    // The "TYPE" key must match the key read in onCreate, or the type silently
                    // falls back to 0.
                    putInt("TYPE", noteType)
                }
            }
    }
}
