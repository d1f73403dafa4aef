/*
 * Lets the user type a question about the selected event module and send it either signed or
 * anonymous. The event and module come from the activity's shared EventsViewModel in onCreate.
 * Once the view exists, the title, colours and input box are set up, and question details are
 * loaded through QuestionViewModel to fill the hint and helper text and raise the keyboard. Each
 * send builds a QuestionSendRequest and shows the reply as a toast, and hiding the keyboard leaves
 * the screen.
 */
package dk.cyvaren.a17geoinfo.question

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.shared.customviews.CustomEditText
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil

class QuestionFragment : Fragment(), CustomEditText.KeyboardListener {

    private lateinit var mEventInfo : EventModuleView
    private lateinit var questionViewModel: QuestionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val eventViewModel = activity?.let { ViewModelProviders.of(it).get(EventsViewModel::class.java) }
        // Throws if there is no activity or its EventsViewModel has no moduleView yet, so that
        // model must be filled before this fragment is created; the event and module IDs, title
        // and colour are all read from it later.
        mEventInfo = eventViewModel?.moduleView!!
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_question, container, false)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreate because it reads views with requireView and observes
        // with viewLifecycleOwner, and both need the view to exist.
        handleEventDetails(mEventInfo)

        requireView().findViewById<Button>(R.id.questionSend).setOnClickListener {
            sendQuestion(false)
        }

        requireView().findViewById<TextView>(R.id.questionSendAnonymous).setOnClickListener {
            sendQuestion(true)
        }

        requireView().findViewById<CustomEditText>(R.id.question).setOnKeyboardListener(this)

    }

    private fun handleEventDetails(eventInfo: EventModuleView){
        mEventInfo = eventInfo

        initialiseView()

        // Scoped to this fragment, so the same view model comes back after a configuration change
        // and is not shared with the activity.
        questionViewModel = ViewModelProviders.of(this).get(QuestionViewModel::class.java)
        val questionDetailsRequest = QuestionDetailsRequest(mEventInfo.eventID.toString(), mEventInfo.selectedModuleID.toString())
        // Bound to the view's lifecycle so that updateDetails, which calls requireView, is not run
        // after the view is destroyed.
        questionViewModel.loadQuestionDetails(questionDetailsRequest).observe(viewLifecycleOwner, Observer{ questionDetailsView -> updateDetails(questionDetailsView) })
    }

    override fun onStateChanged(keyboardEditText: CustomEditText?, showing: Boolean) {
        when (showing){
            // Hiding the keyboard from the question box closes this screen as if Back was pressed;
            // showing it does nothing.
            false -> activity?.onBackPressed()
            true -> {}
        }
    }

    private fun sendQuestion(isAnonymous: Boolean){
        val question = requireView().findViewById<CustomEditText>(R.id.question).text.toString()

        if (question.isEmpty()) {
            Toast.makeText(activity, R.string.fill_fields, Toast.LENGTH_SHORT).show()
            return
        }

        // The user ID is stored per event, for example under "signed_user_id_42" for event 42, and
        // is 0 when nothing is stored.
        val userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + mEventInfo.eventID, 0)
        // The request carries the flag as the string "1" or "0", not as a Boolean.
        val anonymous = if (isAnonymous) "1" else "0"

        val questionSendRequest = QuestionSendRequest(question, userId.toString(), anonymous, mEventInfo.eventID.toString(), mEventInfo.selectedModuleID.toString())
        questionViewModel.sendQuestion(questionSendRequest).observe(this, Observer{ showStatus(it) })
    }

    private fun showStatus(sendStatus: QuestionSendStatus){
        Toast.makeText(activity, sendStatus.message, Toast.LENGTH_SHORT).show()
        // Only a successful send clears the box, so a failed question can be sent again without
        // retyping it.
        if (sendStatus.isSuccess){
            requireView().findViewById<CustomEditText>(R.id.question).setText("")
        }
    }

    private fun updateDetails(questionDetailsView: QuestionDetailsView){
        // A false status means the details call failed, so only its message is shown and the hint
        // and helper text stay as they were.
        if(questionDetailsView.status){
            val questionTextBox = requireView().findViewById<CustomEditText>(R.id.question)
            questionTextBox.hint = questionDetailsView.placeHolderText
            requireView().findViewById<TextView>(R.id.questionHelper).text = questionDetailsView.helperText
            showSoftKeyboard(questionTextBox)
        }
        else{
            Toast.makeText(activity, questionDetailsView.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initialiseView(){
        requireView().findViewById<TextView>(R.id.module_title).text = mEventInfo.selectedModuleTitle
        requireView().findViewById<View>(R.id.toolBarQuestion).setBackgroundColor(mEventInfo.eventPrimaryColor)
        requireView().findViewById<Button>(R.id.questionSend).background = CommonUtil.getButtonBackground(mEventInfo.eventPrimaryColor, mEventInfo.eventPrimaryColor) as Drawable

        val questionTextBox = requireView().findViewById<CustomEditText>(R.id.question)
        questionTextBox.setHorizontallyScrolling(false)
        // Wraps long input over up to five lines instead of one line that scrolls sideways.
        questionTextBox.setMaxLines(5)
    }

    /**
     * Show soft keyboard while focusing on the
     * specific view
     */
    private fun showSoftKeyboard( view: View) {
        // The keyboard is only asked for when the box actually takes focus.
        if(view.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput( view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(sessionId : Int , moduleId : Int, eventColor: Int, moduleName: String) : QuestionFragment {
            val bundle = Bundle().apply {
                putString("module_title", moduleName)
                putInt("session_id", sessionId)
                putInt("module_id", moduleId)
                putInt("event_color", eventColor)
            }
            val fragment = QuestionFragment()
            fragment.arguments = (bundle)
            return fragment
        }
    }

}
