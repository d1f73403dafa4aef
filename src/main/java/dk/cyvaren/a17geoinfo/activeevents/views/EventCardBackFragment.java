/*
 * Drives the back face of one event card, where the user signs in, creates a profile or asks for a
 * new password for that event. When the view is created it reads the event list once through
 * EventsViewModel and picks the event at the pager position. It then sizes the card to the screen,
 * tints the buttons with the event colour and shows the fields that match the event's login type.
 * Button handlers copy the inputs into the credential fields and call UserViewModel, and every
 * sign-in or creation reply goes through handleLoginResponse. The text inputs share this fragment
 * as listener, which blocks and restores window touches around keyboard use.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import dk.cyvaren.a17geoinfo.BaseActivity;
import dk.cyvaren.a17geoinfo.LinkLoadActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.activeevents.UserViewModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel;
import dk.cyvaren.a17geoinfo.activeevents.model.ForgotLoginRequest;
import dk.cyvaren.a17geoinfo.activeevents.model.UserFormModel;
import dk.cyvaren.a17geoinfo.shared.customviews.CustomEditText;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EventCardBackFragment extends Fragment implements CustomEditText.KeyboardListener, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Callback the host can set to learn when the card tag is tapped to flip the card. When none
     * is set, onCardFlipClicked asks the parent EventPagerFragment instead.
     */
    public interface BackCard {
        void onBackCard();
    }
    /**
     * Stays null unless setBackCard is called. Null sends the flip through the parent pager
     * fragment.
     */
    private BackCard backCard;

    public void setBackCard(BackCard backCard) {
        this.backCard = backCard;
    }

    @BindView(R.id.card_back)
    CardView cardBack;

    @BindView(R.id.card_tag)
    ImageView cardTag;

    @BindView(R.id.sign_in_title)
    TextView signINTitle;

    @BindView(R.id.sign_in_button)
    Button signINBTN;

    @BindView(R.id.sign_in_forgot_password)
    TextView forgotPassword;

    @BindView(R.id.name_input_layout)
    TextInputLayout nameLayout;

    @BindView(R.id.name_input)
    CustomEditText signINName;

    @BindView(R.id.password_input_layout)
    TextInputLayout passwordLayout;

    @BindView(R.id.sign_in_password)
    CustomEditText signINPassword;

    @BindView(R.id.email_input_layout)
    TextInputLayout emailLayout;

    @BindView(R.id.email_input)
    CustomEditText signINEmail;

    @BindView(R.id.forgot_login_email_input_layout)
    TextInputLayout forgotLoginEmailLayout;

    @BindView(R.id.forgot_login_email_input)
    CustomEditText forgotLoginEmail;

    @BindView(R.id.text_input_layout)
    TextInputLayout userNameLayout;

    @BindView(R.id.sign_in_username)
    CustomEditText signINUsername;

    @BindView(R.id.already_account)
    TextView alreadyAccount;

    @BindView(R.id.cancel)
    TextView forgotLoginCancel;

    @BindView(R.id.send_button)
    Button sendBTN;

    @BindView(R.id.enter_button)
    Button enterBTN;

    @BindView(R.id.help)
    ImageView helpBTN;

    @BindView(R.id.event_info_text)
    TextView infoText;

    @BindView(R.id.event_info_title)
    TextView infoTitle;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.event_terms_conditions)
    TextView termsConditions;

    @BindView(R.id.event_terms_conditions_msg)
    TextView termsConditionsMsg;

    /**
     * Event shown on this card, taken from the activity's list at index pos in updateUI. Every
     * action handler reads it, so they depend on updateUI having run first.
     */
    private EventDataModel dataSource;
    /**
     * Fade animations loaded in onCreateView and reused each time a form section is shown or
     * hidden.
     */
    private Animation animFadeIn;
    private Animation animFadeOut;

    private EventsViewModel viewModel;
    private UserViewModel userViewModel;
    /**
     * Index of this card's event in the list, read from the "pos" argument. It stays 0 when the
     * fragment has no arguments.
     */
    private int pos;
    private static final String ARG_PAGER_FRAG_POS = "pos";
    /**
     * When true, the enter button creates a profile from username and email (public profile
     * types). When false, it signs in using the email as user name (user-only types). Set by
     * setInputFields.
     */
    private boolean isProfileCreateWithUsername = true;
    /**
     * True while the "already have an account" variant of the public profile form is showing. In
     * that mode the enter button sends only the email, and cancel restores the full form.
     */
    private boolean isPublicUserCreation = false;
    /**
     * Root of the inflated layout. Its focus is cleared after form changes, and it anchors
     * snackbars.
     */
    View view;

    /**
     * Values from the last submitted form, passed to updateLoginUserDetails on success. Only
     * signIn assigns password, and signIn resets email to empty.
     */
    private String userName = "";
    private String email = "";
    private String password = "";

    public EventCardBackFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them pos keeps 0 and the first event is used.
        if (getArguments() != null) {
            pos = getArguments().getInt(ARG_PAGER_FRAG_POS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Referencing findViewById using butterknife
        view = inflater.inflate(R.layout.fragment_event_back_card, container, false);
        // Fills the @BindView fields and wires the @OnClick methods. It must run before any bound
        // view is touched below.
        ButterKnife.bind(this, view);
        animFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        // Both ViewModels are scoped to this fragment, so each card back gets its own instances.
        viewModel = ViewModelProviders.of(this).get(EventsViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        SharedPreferenceUtil.getSharedPreferenceValue("ae_filtered_event_id", -1);
        // The observer removes itself on the first emission, so updateUI runs once per view
        // creation even if the event list changes later.
        final LiveData allEvents  = viewModel.getAllEvents();
        allEvents.observe(this, activeEvents -> {
            allEvents.removeObservers(this);
            updateUI((List<EventDataModel>) activeEvents);
        });
        // Clearing focus and hiding the keyboard keeps the soft keyboard from opening together
        // with the card.
        view.clearFocus();
        CommonUtil.hideKeyboardFrom(getContext(), view);
        // All five inputs report keyboard state, taps and editor actions to this fragment, so
        // window touch blocking is handled in one place.
        signINName.setOnKeyboardListener(this);
        signINName.setOnClickListener(this);
        signINName.setOnEditorActionListener(this);
        signINEmail.setOnKeyboardListener(this);
        signINEmail.setOnClickListener(this);
        signINEmail.setOnEditorActionListener(this);
        signINPassword.setOnKeyboardListener(this);
        signINPassword.setOnClickListener(this);
        signINPassword.setOnEditorActionListener(this);
        signINUsername.setOnKeyboardListener(this);
        signINUsername.setOnClickListener(this);
        signINUsername.setOnEditorActionListener(this);
        forgotLoginEmail.setOnKeyboardListener(this);
        forgotLoginEmail.setOnClickListener(this);
        forgotLoginEmail.setOnEditorActionListener(this);
        return view;
    }

    /**
     * Stops observing allEvents for this owner, appends newEvent to the given list and redraws
     * from the combined list, so pos indexes into the list that includes it.
     */
    private void addEventAndUpdate(LiveData allEvents, ArrayList allEvent, EventDataModel newEvent) {
        allEvents.removeObservers(this);
        allEvent.add(newEvent);
        updateUI((List<EventDataModel>) allEvent);
    }

    private void updateUI(List<EventDataModel> activeEvents) {
        // The host must be an EventActivity, and the list returned by updateEventStatus must hold
        // more than pos entries, or this line throws.
        dataSource = ((EventActivity) getActivity()).updateEventStatus(activeEvents).get(pos);
        setViewPagerWidth();
        // An empty colour keeps the layout's default button styling. A non-empty one must be a
        // format Color.parseColor accepts, such as "#RRGGBB", or parsing throws.
        if (!dataSource.primaryEventColour.isEmpty()) {
            signINBTN.setBackground(CommonUtil.getButtonBackground("#FFFFFF", dataSource.primaryEventColour));
            signINBTN.setTextColor(Color.parseColor(dataSource.primaryEventColour));
            enterBTN.setBackground(CommonUtil.getButtonBackground("#FFFFFF", dataSource.primaryEventColour));
            enterBTN.setTextColor(Color.parseColor(dataSource.primaryEventColour));
            sendBTN.setBackground(CommonUtil.getButtonBackground("#FFFFFF", dataSource.primaryEventColour));
            sendBTN.setTextColor(Color.parseColor(dataSource.primaryEventColour));
            titleLayout.setBackgroundColor(Color.parseColor(dataSource.primaryEventColour));
        }

        // CommonUtil turns the event type and password flag into one of the labels matched in
        // setInputFields.
        setInputFields(CommonUtil.getEventType(dataSource.eventType, dataSource.loginWithPassword));
        // The password field masks its text whatever the event type.
        signINPassword.setTransformationMethod(new PasswordTransformationMethod());
    }

    /**
     * Sets the texts and visibilities for one login type. Apart from hiding the forgot-password
     * link for the "same" login scheme, it only makes views visible, so any section it does not
     * mention keeps the visibility the layout gives it.
     */
    private void setInputFields(String eventType) {
        switch (eventType) {
            // Public profile types show username plus email. The "already have an account" link
            // lets an existing user switch to an email-only entry.
            case "PublicReg_UserProfile":
            case "Public_UserProfile ":
                userNameLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.VISIBLE);
                emailLayout.setHint(getResources().getString(R.string.activeEventsCardInputHintEmail));
                enterBTN.setVisibility(View.VISIBLE);
                enterBTN.setText(R.string.activeEventsCardButtonEnterEvent);
                isProfileCreateWithUsername = true;
                signINTitle.setText(R.string.activeEventsCardTextCreateProfile);
                infoTitle.setVisibility(View.VISIBLE);
                infoTitle.setText(dataSource.title);
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(R.string.activeEventsCardTextHelpPWP);
                alreadyAccount.setVisibility(View.VISIBLE);
                helpBTN.setVisibility(View.VISIBLE);
                alreadyAccount.setText(R.string.activeEventsCardTextProfileExist);
                break;
            case "PrivateReg_UserAndPass":
            // Username and password types. A loginScheme of "same", in any case, hides the
            // password reset link and picks a different help text than other schemes.
            case "Private_UserAndPass":
                signINTitle.setText(getText(R.string.activeEventsCardTextSignIN));
                infoTitle.setVisibility(View.VISIBLE);
                infoTitle.setText(dataSource.title);
                infoText.setVisibility(View.VISIBLE);
                helpBTN.setVisibility(View.VISIBLE);
                nameLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                signINBTN.setVisibility(View.VISIBLE);
                signINBTN.setText(R.string.activeEventsCardButtonEnterEvent);
                termsConditions.setText(getText(R.string.activeEventsCardTextTermsConditions));
                if (dataSource.loginScheme.equalsIgnoreCase("same")) {
                    forgotPassword.setVisibility(View.GONE);
                    infoText.setText(R.string.activeEventsCardTextHelpPUS);
                } else {
                    forgotPassword.setVisibility(View.VISIBLE);
                    infoText.setText(R.string.activeEventsCardTextHelpPUC);
                    forgotPassword.setText(R.string.activeEventsCardTextRequestNewPassword);
                }

                break;
            // Registration with email only: isProfileCreateWithUsername is false, so the enter
            // button signs in with the email as user name.
            case "PrivateReg_UserOnly":
                signINTitle.setText(getText(R.string.activeEventsCardTextSignIN));
                emailLayout.setVisibility(View.VISIBLE);
                enterBTN.setVisibility(View.VISIBLE);
                infoTitle.setVisibility(View.VISIBLE);
                infoTitle.setText(dataSource.title);
                infoText.setVisibility(View.VISIBLE);
                helpBTN.setVisibility(View.VISIBLE);
                emailLayout.setHint(getResources().getString(R.string.activeEventsCardInputHintYourEmail));
                infoText.setText(R.string.activeEventsCardTextHelpPU);
                termsConditions.setText(getText(R.string.activeEventsCardTextTermsConditions));
                isProfileCreateWithUsername = false;
                break;
            // Same email-only sign-in as above, except infoText keeps its layout text instead of a
            // help string.
            case "Private_UserOnly":
                emailLayout.setVisibility(View.VISIBLE);
                emailLayout.setHint(getResources().getString(R.string.activeEventsCardInputHintYourEmail));
                enterBTN.setVisibility(View.VISIBLE);
                isProfileCreateWithUsername = false;
                helpBTN.setVisibility(View.VISIBLE);
                signINTitle.setText(getText(R.string.activeEventsCardTextSignIN));
                infoTitle.setVisibility(View.VISIBLE);
                infoTitle.setText(dataSource.title);
                infoText.setVisibility(View.VISIBLE);
                termsConditions.setText(getText(R.string.activeEventsCardTextTermsConditions));
                break;

            // Unknown types show username, password and the forgot link. The flags are left alone,
            // so isProfileCreateWithUsername keeps its default of true.
            default:
                userNameLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                forgotPassword.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens the URL stored under "privacy_url" (empty when unset) in LinkLoadActivity, tinted with
     * the event colour.
     */
    @OnClick({R.id.event_terms_conditions, R.id.event_terms_conditions_msg})
    void onTermsConditionsClicked() {
        Intent showWebActivity = new Intent(getActivity(), LinkLoadActivity.class);
        showWebActivity.putExtra("load_url", SharedPreferenceUtil.getSharedPreferenceValue("privacy_url", ""));
        showWebActivity.putExtra("event_color", dataSource.primaryEventColour);
        getActivity().startActivity(showWebActivity);
        // overridePendingTransition has to follow startActivity for the slide transition to apply
        // to that launch.
        getActivity().overridePendingTransition(R.anim.slide_up_activity, R.anim.slide_down_activity);
    }

    /**
     * Switches the activity background first, then notifies backCard if it is set, or otherwise
     * asks the parent pager fragment for the front card. If there is neither a callback nor an
     * EventPagerFragment parent, nothing happens.
     */
    @OnClick(R.id.card_tag)
    void onCardFlipClicked() {

        if (backCard != null) {
            if (getActivity() != null && getActivity() instanceof EventActivity) {
                ((EventActivity) getActivity()).setBgImageBack();
            }

            backCard.onBackCard();

        } else {
            if (getParentFragment() != null && getParentFragment() instanceof EventPagerFragment) {
                if (getActivity() != null && getActivity() instanceof EventActivity) {
                    ((EventActivity) getActivity()).setBgImageBack();
                }

                ((EventPagerFragment) getParentFragment()).toFrontCard();
            }
        }
    }

    @Override
    public void onStateChanged(CustomEditText customEditText, boolean isResize) {
        // While the keyboard is resizing the layout, FLAG_NOT_TOUCHABLE stops the window from
        // taking touches. When resizing ends, focus is cleared and touches are restored.
        if (isResize) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            view.clearFocus();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Tapping any input blocks window touches. The flag stays set until the keyboard listener or a
     * Done action clears it.
     */
    @Override
    public void onClick(View v) {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done ends editing the same way a finished resize does. Returning false lets the
        // framework still run its default handling for the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        return false;
    }

    /**
     * Runs only when both name and password are non-empty. It sends them with the event id to
     * userLogin, and the reply is handled as a sign-in. If either field is empty, a snackbar asks
     * the user to fill the fields.
     */
    @OnClick(R.id.sign_in_button)
    public void signIn() {
        if (signINName.getText().length() > 0 && signINPassword.getText().length() > 0) {
            UserFormModel signINFormModel = new UserFormModel();
            signINFormModel.sessionId = dataSource.id;
            signINFormModel.userName = signINName.getText().toString();
            signINFormModel.password = signINPassword.getText().toString();
            userName = signINFormModel.userName;
            password = signINFormModel.password;
            // Email is reset so that updateLoginUserDetails gets only this attempt's user name and
            // password alongside an empty email.
            email = "";
            ((BaseActivity) getActivity()).showProgressView(R.string.loading);
            // Each tap observes a new LiveData tied to this fragment's lifecycle. The progress
            // view is dismissed in handleLoginResponse.
            userViewModel.userLogin(signINFormModel).observe(this, resource -> handleLoginResponse(resource, true));
        } else {
            if (getActivity() != null)
                ((EventActivity) getActivity()).showSnackBarMessage(view, getString(R.string.fill_fields));
        }
    }

    /**
     * Turns the public profile form into an email-only entry for existing users. It hides the
     * username and terms, shows cancel and sets isPublicUserCreation, so the next enter tap sends
     * only the email.
     */
    @OnClick(R.id.already_account)
    public void alreadyAccountExist() {
        userNameLayout.startAnimation(animFadeOut);
        alreadyAccount.startAnimation(animFadeOut);
        userNameLayout.setVisibility(View.GONE);
        alreadyAccount.setVisibility(View.GONE);
        termsConditions.setVisibility(View.GONE);
        termsConditionsMsg.setVisibility(View.GONE);
        forgotLoginCancel.setVisibility(View.VISIBLE);
        infoText.setText(R.string.activeEventsCardTextHelpPWPExists);
        isPublicUserCreation = true;
        view.clearFocus();
    }

    /**
     * Replaces the username and password form with the reset-email form. The hidden links are made
     * unclickable and cancel becomes clickable until forgotLoginCancel reverses this.
     */
    @OnClick(R.id.sign_in_forgot_password)
    public void forgotLogin() {
        nameLayout.startAnimation(animFadeOut);
        passwordLayout.startAnimation(animFadeOut);
        signINBTN.startAnimation(animFadeOut);
        forgotPassword.startAnimation(animFadeOut);
        nameLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        signINBTN.setVisibility(View.GONE);
        forgotPassword.setVisibility(View.GONE);
        termsConditions.setVisibility(View.GONE);
        termsConditionsMsg.setVisibility(View.GONE);
        forgotLoginEmailLayout.setVisibility(View.VISIBLE);
        sendBTN.setVisibility(View.VISIBLE);
        sendBTN.setText(R.string.activeEventsCardButtonRequestPassword);
        forgotLoginCancel.setVisibility(View.VISIBLE);
        forgotLoginEmailLayout.startAnimation(animFadeIn);
        sendBTN.startAnimation(animFadeIn);
        forgotLoginCancel.startAnimation(animFadeIn);
        forgotPassword.setClickable(false);
        termsConditions.setClickable(false);
        forgotLoginCancel.setClickable(true);
        infoText.setText(R.string.reset_pass_msg);
        view.clearFocus();
    }

    @OnClick(R.id.cancel)
    public void forgotLoginCancel() {
        // Leaving the existing-account mode restores the public profile form and clears the flag.
        // Otherwise it undoes forgotLogin and restores each view and clickable state that
        // forgotLogin changed.
        if (isPublicUserCreation) {
            infoText.setText(R.string.activeEventsCardTextHelpPWP);
            termsConditions.setVisibility(View.VISIBLE);
            termsConditionsMsg.setVisibility(View.VISIBLE);
            userNameLayout.startAnimation(animFadeIn);
            alreadyAccount.startAnimation(animFadeIn);
            userNameLayout.setVisibility(View.VISIBLE);
            alreadyAccount.setVisibility(View.VISIBLE);
            forgotLoginCancel.setVisibility(View.GONE);
            isPublicUserCreation = false;
        } else {
            nameLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            signINBTN.setVisibility(View.VISIBLE);
            forgotPassword.setVisibility(View.VISIBLE);
            termsConditions.setVisibility(View.VISIBLE);
            termsConditionsMsg.setVisibility(View.VISIBLE);
            nameLayout.startAnimation(animFadeIn);
            passwordLayout.startAnimation(animFadeIn);
            signINBTN.startAnimation(animFadeIn);
            forgotPassword.startAnimation(animFadeIn);
            forgotLoginEmailLayout.startAnimation(animFadeOut);
            sendBTN.startAnimation(animFadeOut);
            forgotLoginCancel.startAnimation(animFadeOut);
            forgotLoginEmailLayout.setVisibility(View.GONE);
            sendBTN.setVisibility(View.GONE);
            forgotLoginCancel.setVisibility(View.GONE);
            forgotLoginCancel.setClickable(false);
            termsConditions.setClickable(true);
            forgotPassword.setClickable(true);
            // Picks the help text by the same loginScheme rule that setInputFields uses.
            if (dataSource.loginScheme.equalsIgnoreCase("same")) {
                infoText.setText(R.string.activeEventsCardTextHelpPUS);
            } else {
                infoText.setText(R.string.activeEventsCardTextHelpPUC);
            }
        }
        view.clearFocus();
    }

    @OnClick(R.id.send_button)
    public void forgotLoginAction() {
        // Needs a non-empty email. The event id is sent as a string, no progress view is shown,
        // and the reply status string is shown directly as an alert.
        if (forgotLoginEmail.getText().length() > 0) {
            ForgotLoginRequest forgotLoginRequest = new ForgotLoginRequest();
            forgotLoginRequest.email = forgotLoginEmail.getText().toString();
            forgotLoginRequest.sessionId = dataSource.id.toString();
            userViewModel.forgotLogin(forgotLoginRequest).observe(this, this::handleForgotLoginResponse);
        } else {
            if (getActivity() != null)
                ((EventActivity) getActivity()).showSnackBarMessage(view, getString(R.string.fill_fields));
        }
    }

    private void handleForgotLoginResponse(String status) {
        if (getActivity() != null)
            ((EventActivity) getActivity()).showStatusAlert(status);
    }

    /**
     * Chooses one of three requests. With isPublicUserCreation set and an email present, only the
     * email goes to userCreation. Otherwise profile types need both username and email. User-only
     * types send the email as userName to userLogin, and that reply is handled as a sign-in.
     */
    @OnClick(R.id.enter_button)
    public void userCreation() {
        UserFormModel userCreationFormModel = new UserFormModel();
        userCreationFormModel.sessionId = dataSource.id;

        if (isProfileCreateWithUsername) {
            // If the email is empty here, the next branch fails too because it also needs an
            // email, so the user gets the fill-fields snackbar.
            if (isPublicUserCreation && signINEmail.getText().length() > 0) {
                userCreationFormModel.email = signINEmail.getText().toString();
                email = userCreationFormModel.email;
                ((BaseActivity) getActivity()).showProgressView(R.string.loading);
                userViewModel.userCreation(userCreationFormModel).observe(this, resource -> handleLoginResponse(resource, false));
            } else if (signINUsername.getText().length() > 0 && signINEmail.getText().length() > 0) {
                // The chained assignment gives userName and foreName the same username text.
                userCreationFormModel.userName = userCreationFormModel.foreName = signINUsername.getText().toString();
                userCreationFormModel.email = signINEmail.getText().toString();
                email = userCreationFormModel.email;
                userName = userCreationFormModel.foreName;
                ((BaseActivity) getActivity()).showProgressView(R.string.loading);
                userViewModel.userCreation(userCreationFormModel).observe(this, resource -> handleLoginResponse(resource, false));
            } else {
                if (getActivity() != null)
                    ((EventActivity) getActivity()).showSnackBarMessage(view, getString(R.string.fill_fields));
            }
        } else {
            if (signINEmail.getText().length() > 0) {
                userCreationFormModel.userName = signINEmail.getText().toString();
                userName = userCreationFormModel.userName;
                ((BaseActivity) getActivity()).showProgressView(R.string.loading);
                userViewModel.userLogin(userCreationFormModel).observe(this, resource -> handleLoginResponse(resource, true));
            } else {
                if (getActivity() != null)
                    ((EventActivity) getActivity()).showSnackBarMessage(view, getString(R.string.fill_fields));
            }
        }
    }

    @OnClick(R.id.help)
    public void openEventInfoView() {
        showEventInfo();
    }

    private void showEventInfo() {
        EventInfoFragment eventInfo = EventInfoFragment.newInstance(dataSource.id, dataSource.supportText, dataSource.primaryEventColour);
        // The dialog cannot be dismissed by tapping outside or pressing back, so only its own
        // controls close it.
        eventInfo.setCancelable(false);
        eventInfo.show(getChildFragmentManager(), "Event_Fragment");
    }

    private void handleLoginResponse(Resource<UserFormModel> resource, boolean isSignIn) {
        ((BaseActivity) getActivity()).dismissProgressView();
        // Success needs a non-null resource, response and status, with the status equal to
        // "SUCCESS" ignoring case. Anything else goes to the alert branch.
        if (resource != null && resource.response != null && resource.response.status != null && resource.response.status.equalsIgnoreCase("SUCCESS")) {
            // Preference keys are suffixed with the event id, so each event keeps its own
            // signed-in user. For example, event id 42 gives "signed_user_id_42".
            String userId = "signed_user_id_" + dataSource.id;
            String userEmail = "signed_user_email_" + dataSource.id;

            // The id, email and login details are stored only when the result carries an id. The
            // boolean passed to updateLoginUserDetails equals isSignIn.
            if (resource.result != null && resource.result.id != null) {
                SharedPreferenceUtil.setSharedPreferenceValue(userId, resource.result.id.intValue());
                SharedPreferenceUtil.setSharedPreferenceValue(userEmail, resource.result.email);

                if (isSignIn) {
                    viewModel.updateLoginUserDetails(dataSource.id, true, resource.result.id, email, password, userName);
                } else {
                    viewModel.updateLoginUserDetails(dataSource.id, false, resource.result.id, email, password, userName);
                }
            }
            if (getActivity() != null) {
                ((EventActivity) getActivity()).goToDashboard(dataSource, pos);
                if (resource.result != null) {
                    ((BaseActivity) getActivity()).saveProfileDetails(resource.result.id, dataSource.id, resource.result.foreName,
                            resource.result.surName, resource.result.email, resource.result.userRole);
                }
            }
        } else {
            // Shows the server's message when a response exists, otherwise the generic error
            // string.
            if (getActivity() != null && resource != null && resource.response != null) {
                ((EventActivity) getActivity()).showStatusAlert(resource.response.message);
            } else {
                ((EventActivity) getActivity()).showStatusAlert(getString(R.string.error_message));
            }
        }
    }

    /**
     * Sizes the card to 75% of screen width and 65% of screen height. If that height is under 400
     * dp, it is raised to 400 dp and the tag image gets a 120 dp height.
     */
    private void setViewPagerWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width;
        int height;
        // The int casts drop fractions. For example, 1080 px times 0.75 gives a width of 810 px.
        width = (int) (metrics.widthPixels * 0.75);
        height = (int) (metrics.heightPixels * 0.65);
        // On a 1080x1600 px screen the height is 1040 px. At density 3 that is about 347 dp, below
        // 400, so the height becomes 400 dp, which is 1200 px.
        if (CommonUtil.pxToDp(getActivity(), height) < 400) {
            height = CommonUtil.dpToPx(getActivity(), 400);
            // Setting cardTag size
            ViewGroup.LayoutParams layoutParams = cardTag.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = CommonUtil.dpToPx(getActivity(), 120);
            cardTag.setLayoutParams(layoutParams);
        }

        // Setting cardBack size
        ViewGroup.LayoutParams layoutParams = cardBack.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        cardBack.setLayoutParams(layoutParams);
    }
}
