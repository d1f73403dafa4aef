/*
 * Shows a contact form with name, email and comments inside the event help sheet, and submits it
 * as a support mail through EventsViewModel. The arguments set by newInstance supply the session
 * id that is sent with each request and the color applied to the send button. A click on send
 * checks that all three fields are non-empty, builds a SendSupportMailRequest, observes the result
 * and shows a progress view. The response handler dismisses that view and toasts the reply text.
 * On success it also sends a local "email_send_intent" broadcast, which EventInfoFragment listens
 * for so it can close itself.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.cyvaren.a17geoinfo.BaseActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.activeevents.model.SendSupportMailRequest;

public class EventContactFragment extends Fragment {

    /**
     * These argument keys are shared only within this class; EventInfoFragment uses equal strings,
     * but for its own bundle.
     */
    private static String ARG_SESSION_ID = "arg_session_id";
    private static String ARG_EVENT_COLOR = "arg_event_color";

    View view;

    @BindView(R.id.editTextName) TextView editTextName;
    @BindView(R.id.editTextEmail) TextView editTextEmail;
    @BindView(R.id.editTextComments) TextView editTextComments;
    @BindView(R.id.buttonSend) Button sendButton;

    private EventsViewModel viewModel;

    LocalBroadcastManager broadcastManager;

    private String mEventColor;
    private int mSessionID;

    public EventContactFragment() {
        // Required empty public constructor
    }

    public static EventContactFragment newInstance(int eventID, String eventColor) {
        EventContactFragment fragment = new EventContactFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SESSION_ID, eventID);
        args.putString(ARG_EVENT_COLOR, eventColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments fall back to session 0 and an empty color string.
            mSessionID = getArguments().getInt(ARG_SESSION_ID,0);
            mEventColor = getArguments().getString(ARG_EVENT_COLOR,"");
        }
        // The broadcast manager is captured only if an activity is attached at creation time;
        // handleSendSupportResponse relies on it when a mail succeeds.
        if (getActivity() != null)
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_support, container, false);
        ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(this).get(EventsViewModel.class);
        // mEventColor must be a string that Color.parseColor accepts, such as "#3F51B5", or this
        // line throws while the view is being created.
        sendButton.setBackgroundColor(Color.parseColor(mEventColor));
        // Turning off horizontal scrolling lets long comments wrap, and the view then grows to at
        // most five lines.
        editTextComments.setHorizontallyScrolling(false);
        editTextComments.setMaxLines(5);
        return view;
    }

    @OnClick(R.id.buttonSend)
    public void sendSupportAction() {
        // Only empty fields are rejected, so whitespace-only input passes; the email is not
        // checked for format.
        if (editTextName.getText().length() > 0 && editTextEmail.getText().length() > 0 && editTextComments.getText().length() > 0) {
            SendSupportMailRequest supportMailRequest = new SendSupportMailRequest();
            supportMailRequest.name = editTextName.getText().toString();
            supportMailRequest.email = editTextEmail.getText().toString();
            supportMailRequest.supportText = editTextComments.getText().toString();
            supportMailRequest.sessionId = String.valueOf(mSessionID);
            // Observing with this fragment as lifecycle owner stops delivery once the fragment is
            // destroyed. The progress view is shown after the request starts and is dismissed only
            // in the handler.
            viewModel.sendSupportEmail(supportMailRequest).observe(this, response -> handleSendSupportResponse(response));
            if (getActivity() != null)
                ((BaseActivity) getActivity()).showProgressView(R.string.ContactEmailSending);
        }
        else {
            Toast.makeText(getActivity(), getString(R.string.fill_fields), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success is detected by comparing the response text case-insensitively with the
     * ContactEmailSuccess string; any other text is only toasted.
     */
    private void handleSendSupportResponse(String response){
        if (getActivity() != null)
            ((BaseActivity) getActivity()).dismissProgressView();
        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
        if (response.equalsIgnoreCase(getString(R.string.ContactEmailSuccess))) {
            // The action name must match the filter registered in EventInfoFragment, or the sheet
            // will not close after sending.
            Intent sendMailIntent = new Intent("email_send_intent");
            broadcastManager.sendBroadcast(sendMailIntent);
        }
    }
}
