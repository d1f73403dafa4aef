/*
 * Shows one note for viewing, creating or editing, inside a dashboard screen tinted with the
 * current event's primary color. Creation via newInstance packs the note fields into the arguments
 * Bundle, onCreate unpacks them and fetches the activity-shared module view, and onViewCreated
 * fills the screen and sets which icons are visible. Saving sends an AddNoteRequest through
 * NoteViewModel, then stores the returned NoteItem in the local database and pops the fragment.
 * Deleting asks for confirmation first, then sends a DeleteNoteRequest and removes the note
 * locally once the server reports success.
 */
package dk.cyvaren.a17geoinfo.note.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.note.NoteViewModel
import dk.cyvaren.a17geoinfo.note.models.AddNoteRequest
import dk.cyvaren.a17geoinfo.note.models.DeleteNoteRequest
import dk.cyvaren.a17geoinfo.note.models.NoteItem
import dk.cyvaren.a17geoinfo.shared.customviews.CustomEditText
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.Constants
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler
import java.util.ArrayList

class SingleNoteFragment : Fragment(), CustomEditText.KeyboardListener {

    /**
     * Event context shared with the rest of the dashboard, holding the event ID, the selected
     * module and the theme color that every request and tint in this screen reads.
     */
    private lateinit var mEventModuleView: EventModuleView
    private var note: String? = null
    private var noteModuleId: String? = null
    private var program: String? = null
    private lateinit var viewModel:NoteViewModel
    private var itemId:Int? = 0
    private var linkedModuleId:Int? = 0
    /**
     * Zero means a new note. This selects the close icon instead of the delete icon, hides the
     * date, and is sent as-is in the save request.
     */
    private var noteId = 0
    private var noteDate:Long = 0
    /**
     * True when opened from the level-one module screen. False shows the "all notes" link and a
     * generic title instead of the module title.
     */
    private var isFromLv1:Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt and getLong return 0 when a key is absent, so itemId, linkedModuleId,
        // noteId and noteDate fall back to 0 rather than null.
        arguments?.let {
            program = it.getString(ARG_NOTE_ITEM_TEXT)
            note = it.getString(ARG_NOTE_ITEM_CONTENT)
            itemId = it.getInt(ARG_NOTE_ITEM_ID)
            linkedModuleId = it.getInt(ARG_NOTE_ITEM_MODULE)
            noteId = it.getInt(ARG_NOTE_ID)
            noteDate = it.getLong(ARG_NOTE_DATE)
            isFromLv1 = it.getBoolean(ARG_NOTE_FROM)
        }

        // The EventsViewModel is scoped to the activity, so this reads the module view already set
        // by the dashboard. If moduleView has not been set yet, the !! throws here.
        mEventModuleView = ViewModelProviders.of(activity!!).get(EventsViewModel::class.java).moduleView!!
        // Scoped to this fragment, so its LiveData results end when the fragment is destroyed.
        viewModel = ViewModelProviders.of(this).get(NoteViewModel::class.java)
        (activity as DashboardActivity).lastLoadedMenuItem = Constants.LEVEL_2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_single_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RelativeLayout>(R.id.moduleActionBar).setBackgroundColor(mEventModuleView.eventPrimaryColor)
        requireView().findViewById<TextView>(R.id.saveNote).background = CommonUtil.getButtonBackground(mEventModuleView.eventPrimaryColor,
            mEventModuleView.eventPrimaryColor)
        requireView().findViewById<TextView>(R.id.programTitle).text = program
        requireView().findViewById<CustomEditText>(R.id.noteContent).setText(note)
        // The keyboard opens at once so the user can type straight into the note text.
        showSoftKeyboard(requireView().findViewById(R.id.noteContent))
        requireView().findViewById<TextView>(R.id.saveNote).setOnClickListener {
            addNote()
        }

        // Example: from level one with noteId 0 shows the close icon and hides the date, while
        // noteId 7 shows the delete icon instead. From elsewhere the close icon and the "all
        // notes" link always show.
        if (isFromLv1) {
            requireView().findViewById<TextView>(R.id.moduleTitle).text = mEventModuleView.selectedModuleTitle
            if(noteId==0){
                requireView().findViewById<ImageView>(R.id.closeIcon).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.noteDateText).visibility = View.GONE
            }
            else {
                requireView().findViewById<ImageView>(R.id.deleteIcon).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.closeIcon).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.allNotes).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.moduleTitle).text = getString(R.string.note)

            if(noteId==0){
                requireView().findViewById<TextView>(R.id.noteDateText).visibility = View.GONE
            }
        }

        // A date is shown only for a note that has a stored time. The program and note titles
        // appear only when the note is linked to a module above 0.
        if(noteDate > 0) {
            requireView().findViewById<TextView>(R.id.noteDateText).text = "${getString(R.string.edited)} ${TimeHandler.getRelativeTimeFile(noteDate,activity)}"
            if(linkedModuleId!! > 0) {
                requireView().findViewById<TextView>(R.id.noteTitle).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.programTitle).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<ImageView>(R.id.closeIcon).setOnClickListener {
            closeNote()

        }

        requireView().findViewById<ImageView>(R.id.deleteIcon).setOnClickListener {

            deleteNoteAlert()

        }

        requireView().findViewById<TextView>(R.id.allNotes).setOnClickListener {
            // The back stack is popped first, then the dashboard opens the note list module.
            closeNote()
            (activity as DashboardActivity).gotoNoteModule()
        }
        requireView().findViewById<CustomEditText>(R.id.noteContent).setOnKeyboardListener(this)
    }

    private fun closeNote(){
        hideSoftKeyboard(requireView().findViewById(R.id.noteContent))
        // Used after saving, deleting or closing; it returns to whatever screen pushed this
        // fragment.
        activity!!.supportFragmentManager.popBackStack()

    }

    private fun deleteNoteAlert(){
        //Action Dialog box
        val builder = AlertDialog.Builder(activity!!)
        // Not cancelable, so the dialog can be dismissed only by one of its two buttons.
        builder.setMessage(R.string.delete_note_message).setCancelable(false)
            .setPositiveButton(R.string.delete_note_pos
            ) { _, _ ->
                deleteNote()
            }
            .setNegativeButton(R.string.delete_note_neg
            ) { dialog, _ ->
                //  Action for 'NO' Button
                dialog.cancel()
            }

        //Creating dialog box
        val alert = builder.create()
        //Setting the title manually
        alert.setTitle(R.string.delete_note_title)
        alert.show()
    }

    private fun deleteNote(){
        requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.VISIBLE
        // The signed-in user ID is stored per event, under a key suffixed with the event ID, and
        // defaults to 0 when none is saved.
        val signedUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_${mEventModuleView.eventID}", 0)
        val ids = ArrayList<Int>()
        ids.add(noteId)
        val deleteData = DeleteNoteRequest(
            ids,
            mEventModuleView.eventID!!,
            mEventModuleView.selectedModuleID!!,
            signedUserId
        )

        // Only the exact string "SUCCESS" triggers the local delete and the close. Any other value
        // leaves the loading bar shown and the screen open.
        viewModel.deleteNotes(deleteData).observe(this, Observer{
            if (it == "SUCCESS") {
                requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.GONE
                //delete locally
                viewModel.deleteItemsFromDB(ids)
                closeNote()
            }
        })
    }

    /**
     * Called by CustomEditText when the keyboard changes state. Hiding it acts as a back press, so
     * dismissing the keyboard leaves the note screen.
     */
    override fun onStateChanged(keyboardEditText: CustomEditText?, showing: Boolean) {
        if(!showing){
            activity?.onBackPressed()
        }
    }

    private fun addNote(){

        val et = requireView().findViewById<CustomEditText>(R.id.noteContent)
        val activeEditText:Editable? = et.text
        // Empty or null text sends nothing, so a blank note is never saved.
        if (activeEditText!=null && activeEditText.isNotEmpty()){
            val activity = activity as DashboardActivity
            // The request targets the activity's note module ID, not the linked module. It must be
            // set, or the !! below throws.
            val moduleId = activity.mNoteModuleId

            // Example: linkedModuleId 14 gives "notes" (a note tied to a module item), while 0
            // gives "mynotes" (a personal note).
            val notesType = when (linkedModuleId) {
                null -> {
                    "mynotes"
                }
                else -> {
                    if(linkedModuleId!!>0) "notes" else "mynotes"
                }
            }

            val signedUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_${mEventModuleView.eventID}", 0)



            val addNote = AddNoteRequest(
                noteId,
                mEventModuleView.eventID!!,
                moduleId!!,
                notesType,
                activeEditText.toString(),
                linkedModuleId,
                itemId,
                signedUserId
            )

            requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.VISIBLE


            // With noteId 0 the request creates a note, otherwise it edits that note; the server's
            // result arrives as a single NoteItem.
            viewModel.addEditNote(addNote).observe(this, Observer{
                val notes = ArrayList<NoteItem>()
                // The server's notesId is copied into id before the local insert, so the stored
                // row uses the server's key.
                it.id = it.notesId
                notes.add(it)
                viewModel.insertItemsToDB(notes)

                requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.GONE
                closeNote()

            })
        }
    }

    private fun showSoftKeyboard(view: View) {
        // The keyboard is requested only if the view actually takes focus.
        if (view.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideSoftKeyboard(view: View) {
        // Focus is taken before hiding so the window token belongs to the focused edit field.
        if (view.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }




    companion object {

        private const val ARG_NOTE_ITEM_TEXT = "note_item_text"
        private const val ARG_NOTE_ITEM_CONTENT = "note_item_content"
        private const val ARG_NOTE_ITEM_ID = "note_item_id"
        private const val ARG_NOTE_ITEM_MODULE = "note_item_module"
        private const val ARG_NOTE_ID = "note_id"
        private const val ARG_NOTE_DATE = "note_date"
        private const val ARG_NOTE_FROM = "note_from"

        /**
         * Packs all fields under the keys that onCreate reads back. Pass noteId 0 and noteDate 0
         * to create a new note.
         */
        @JvmStatic
        fun newInstance(
            itemText: String,
            itemNote: String,
            itemId: Int,
            moduleId: Int,
            noteId: Int,
            noteDate: Long,
            isFromLv1: Boolean
        ) =
            SingleNoteFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NOTE_ITEM_TEXT, itemText)
                    putString(ARG_NOTE_ITEM_CONTENT, itemNote)
                    putInt(ARG_NOTE_ITEM_ID, itemId)
                    putInt(ARG_NOTE_ITEM_MODULE, moduleId)
                    putInt(ARG_NOTE_ID, noteId)
                    putLong(ARG_NOTE_DATE, noteDate)
                    putBoolean(ARG_NOTE_FROM, isFromLv1)
                }
            }


    }
}
