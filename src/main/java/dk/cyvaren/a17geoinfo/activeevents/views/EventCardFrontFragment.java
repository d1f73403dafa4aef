/*
 * Shows the front face of one event card, taken from the event list by the "pos" argument. On view
 * creation it loads all events once through EventsViewModel and lets EventActivity update their
 * status. It then colours and sizes the card from the event and the screen, and chooses which
 * buttons to show from the event type and login state. Taps can flip to the back card, through a
 * BackCard callback or the parent EventPagerFragment. They can also sign the user in or create
 * them through UserViewModel and then open the dashboard, open the registration page, or select
 * this card in the pager. Several paths cast the activity to EventActivity or BaseActivity, so the
 * fragment is meant to be hosted by EventActivity.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.cyvaren.a17geoinfo.BaseActivity;
import dk.cyvaren.a17geoinfo.LinkLoadActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.activeevents.UserViewModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel;
import dk.cyvaren.a17geoinfo.activeevents.model.UserFormModel;
import dk.cyvaren.a17geoinfo.core.extensions.DateKt;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.Resource;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class EventCardFrontFragment extends Fragment {
    /**
     * Root of the inflated front-card layout, kept for focus clearing and keyboard hiding after
     * binding.
     */
    View view;
    @BindView(R.id.card_base)
    CardView cardBase;
    @BindView(R.id.card_tag)
    ImageView cardTag;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_description)
    TextView titleDescription;
    @BindView(R.id.title_date)
    TextView titleDate;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.sign_in_button)
    Button signINBTN;
    @BindView(R.id.proceed_btn)
    Button proceedBTN;
    @BindView(R.id.enter_button)
    Button enterBTN;
    @BindView(R.id.register_button)
    Button registerBTN;
    /**
     * Filled only by updateUI when the event list arrives; the click handlers read it, so they
     * expect the data to have loaded first.
     */
    EventDataModel dataSource;

    /**
     * Index of this card's event in the list from updateEventStatus; it stays 0 when no arguments
     * were supplied.
     */
    private int pos;
    private EventsViewModel viewModel;
    private String mEventType;
    private UserViewModel userViewModel;
    /**
     * Optional flip callback; when it is set it takes priority over flipping through the parent
     * EventPagerFragment.
     */
    private BackCard backCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pos = getArguments().getInt("pos");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_front_card, container, false);
        ButterKnife.bind(this, view);

        // ViewModelProviders.of(this) scopes both view models to this fragment, so each card gets
        // its own instances.
        viewModel = ViewModelProviders.of(this).get(EventsViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        SharedPreferenceUtil.getSharedPreferenceValue("ae_filtered_event_id", -1);
        LiveData<List<EventDataModel>> eventsLiveData = viewModel.getAllEvents();

        // The observer removes itself on the first delivery, so updateUI runs once per created
        // view and later changes to the events are not redrawn.
        eventsLiveData.observe(this, list -> {
            eventsLiveData.removeObservers(this);
            updateUI(list);
        });
        // Clears focus and hides the soft keyboard that may still be open from another card or
        // screen.
        view.clearFocus();
        CommonUtil.hideKeyboardFrom(getContext(), view);
        return view;
    }

    public void setBackCard(BackCard c) {
        this.backCard = c;
    }
    /**
     * Shared by the proceed and sign-in buttons, and also run by handleLoginResponse after a
     * failed login. It sets the activity background from this event before flipping. When neither
     * a BackCard nor an EventPagerFragment parent is present, the tap does nothing.
     */
    @OnClick({R.id.proceed_btn, R.id.sign_in_button})
    void proceedClick() {
        if(backCard != null) {
            if (getActivity() != null && getActivity() instanceof EventActivity) {
                ((EventActivity) getActivity()).setBgImage(dataSource);
            }
            backCard.onBackCard();
        } else if (getParentFragment() != null
                && getParentFragment() instanceof EventPagerFragment) {
            if (getActivity() != null && getActivity() instanceof EventActivity) {
                ((EventActivity) getActivity()).setBgImage(dataSource);
            }
            ((EventPagerFragment) getParentFragment()).flipCard();
        }
    }

    /**
     * For an event marked as logged in, it shows a loading view and sends a request for the stored
     * user. Public events go through userCreation with the saved email. Other events go through
     * userLogin with the saved username, and with the password when one is saved. Events not
     * marked as logged in go straight to the dashboard.
     */
    @OnClick(R.id.enter_button)
    void enterClick() {
        if (dataSource.isLoggedIn) {

            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showProgressView(R.string.loading);
            }
            UserFormModel userFormModel = new UserFormModel();
            userFormModel.sessionId = dataSource.id;
            if (dataSource.eventType.contains("Public")) {
                userFormModel.email = dataSource.loggedInUserEmail;
                LiveData<Resource<UserFormModel>> formLiveData = userViewModel.userCreation(userFormModel);
                formLiveData.observe(this, resource -> {
                    // isLogin is false here, so a successful user creation does not write the
                    // per-event id and email to shared preferences.
                    handleLoginResponse(resource, false);
                });
            } else {
                // The password is sent only when non-empty, so events signed in with a username
                // alone log in again with the username only.
                if (dataSource.loggedInUserPass != null && dataSource.loggedInUserPass.length() > 0) {
                    userFormModel.userName = dataSource.loggedInUserName;
                    userFormModel.password = dataSource.loggedInUserPass;
                    LiveData<Resource<UserFormModel>> formLiveData = userViewModel.userLogin(userFormModel);
                    formLiveData.observe(this, resource -> {
                        handleLoginResponse(resource, true);
                    });
                } else {
                    userFormModel.userName = dataSource.loggedInUserName;
                    LiveData<Resource<UserFormModel>> formLiveData = userViewModel.userLogin(userFormModel);
                    formLiveData.observe(this, resource -> {
                        handleLoginResponse(resource, true);
                    });
                }
            }
        } else {
            if (getActivity() != null) {
                ((EventActivity) getActivity()).goToDashboard(dataSource, pos);
            }
        }

    }

    /**
     * Preference keys are scoped per event, e.g. event id 42 gives "signed_user_id_42" and
     * "signed_user_email_42". A response counts as success only when its status equals "SUCCESS",
     * ignoring case.
     */
    private void handleLoginResponse(Resource<UserFormModel> eventsResource, boolean isLogin) {
        String loggedInUserID = "signed_user_id_" + dataSource.id;
        String loggedInUserEmail = "signed_user_email_" + dataSource.id;
        // The status is compared case-insensitively, so "success" and "Success" also count as
        // success.
        if (eventsResource != null && eventsResource.response != null &&
                eventsResource.response.status != null &&
                eventsResource.response.status.equalsIgnoreCase("SUCCESS")) {
            /*
             * Store sign in user credentials to shared preference
             */
            if (eventsResource.result != null &&
                    eventsResource.result.id != null &&
                    isLogin) {
                // The returned id is stored as an int under the per-event key, and the email
                // beside it, only after a login and only when the result carries an id.
                SharedPreferenceUtil.setSharedPreferenceValue(loggedInUserID, eventsResource.result.id.intValue());
                SharedPreferenceUtil.setSharedPreferenceValue(loggedInUserEmail, eventsResource.result.email);
            }

            // Goes to the dashboard first, then saves the profile from the response result when
            // one is present.
            if (getActivity() != null) {
                ((EventActivity) getActivity()).goToDashboard(dataSource, pos);
                // Navigation to the dashboard happens even when the result is null; only saving
                // the profile needs the result.
                if (eventsResource.result != null) {
                    ((BaseActivity) getActivity()).saveProfileDetails(eventsResource.result.id,
                            dataSource.id,
                            eventsResource.result.foreName,
                            eventsResource.result.surName,
                            eventsResource.result.email,
                            eventsResource.result.userRole);
                }
            }
        } else {
            // On failure it dismisses the loading view and shows the server's message, or the
            // generic error when there is no response. It then clears the event's login state in
            // the view model and resets the stored user id to 0. Last, it flips to the back card
            // so the user can sign in again.
            if (getActivity() != null && eventsResource != null) {
                ((BaseActivity) getActivity()).dismissProgressView();
                if (eventsResource.response != null) {
                    ((EventActivity) getActivity()).showStatusAlert(eventsResource.response.message);
                } else {
                    ((EventActivity) getActivity()).showStatusAlert(getString(R.string.error_message));
                }
                viewModel.updateLoginUserDetails(dataSource.id, false, 0, "", "", "");
                SharedPreferenceUtil.setSharedPreferenceValue(loggedInUserID, 0);
                proceedClick();
            }
        }
    }

    /**
     * Tapping the card image moves the activity's view pager to this card's position.
     */
    @OnClick(R.id.card_tag)
    void cardClick() {
        if (getActivity() != null) {
            ((EventActivity) getActivity()).setViewPagerCurrentItem(pos);
        }
    }

    /**
     * Opens the event's registration URL in LinkLoadActivity, passing the event colour for
     * styling, with a slide-up transition.
     */
    @OnClick(R.id.register_button)
    void registerClick() {
        if (getActivity() != null) {
            Intent webIntent = new Intent(getActivity(),
                    LinkLoadActivity.class);
            webIntent.putExtra("TYPE", "TYPE");
            webIntent.putExtra("load_url", dataSource.registrationUrl);
            webIntent.putExtra("event_color", dataSource.primaryEventColour);
            getActivity().startActivity(webIntent);
            getActivity().overridePendingTransition(R.anim.slide_up_activity, R.anim.slide_down_activity);
        }
    }

    private void updateUI(List<EventDataModel> list) {
        // updateEventStatus runs on the whole list before indexing, so dataSource carries the
        // activity's status (e.g. login state) for this event.
        dataSource = ((EventActivity) getActivity()).updateEventStatus(list).get(pos);

        if (getActivity() != null) {
            ((EventActivity) getActivity()).cacheBGImage(dataSource);
        }
        setViewPagerWidth();
        // Styling is applied only for a non-empty colour; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, such as one without the leading
        // '#'.
        if (!dataSource.primaryEventColour.isEmpty()) {
            cardBase.setCardBackgroundColor(Color.parseColor(dataSource.primaryEventColour));
            signINBTN.setBackground(CommonUtil.getButtonBackground("#FFFFFF", dataSource.primaryEventColour));
            signINBTN.setTextColor(Color.parseColor(dataSource.primaryEventColour));
            proceedBTN.setBackground(CommonUtil.getButtonBackground("#FFFFFF", dataSource.primaryEventColour));
            proceedBTN.setTextColor(Color.parseColor(dataSource.primaryEventColour));
            // The register button gets the two colours in the opposite order to the others, with
            // white text, so it stands out from them.
            registerBTN.setBackground(CommonUtil.getButtonBackground(dataSource.primaryEventColour, "#FFFFFF"));
            registerBTN.setTextColor(Color.WHITE);
            enterBTN.setBackground(CommonUtil.getButtonBackground("#FFFFFF", dataSource.primaryEventColour));
            enterBTN.setTextColor(Color.parseColor(dataSource.primaryEventColour));
        }
        title.setText(dataSource.title);
        if (dataSource.subheading != null && dataSource.subheading.length() > 0) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(dataSource.subheading);
        } else {
            subTitle.setVisibility(View.GONE);
        }

        // eventStart is in seconds; the L makes the multiplication long, since e.g. 1,700,000,000
        // seconds times 1000 is far beyond int range.
        Date date = new Date(dataSource.eventStart * 1000L);
        titleDate.setText(DateKt.toMonthDisplayFormat(date));
        // The description holds HTML, which is rendered as styled text rather than shown as raw
        // tags.
        titleDescription.setText(Html.fromHtml(dataSource.description));
        // The event type and password flag are combined into one key, which showActiveButtons
        // matches against fixed strings.
        String eventType = CommonUtil.getEventType(dataSource.eventType, dataSource.loginWithPassword);
        showActiveButtons(eventType);

        // Registration is offered only when enableRegistration is "yes", ignoring case, and the
        // user is not already logged in for this event.
        if (dataSource.enableRegistration != null && dataSource.enableRegistration.equalsIgnoreCase("yes") &&
                !dataSource.isLoggedIn) {
            registerBTN.setVisibility(View.VISIBLE);
        } else {
            registerBTN.setVisibility(View.GONE);
        }
    }

    /**
     * Each case first hides the buttons, then shows one: enter when logged in, otherwise sign-in
     * for private types and proceed for profile types. Open types always show enter. A key that
     * matches no case leaves visibility as the layout set it.
     */
    private void showActiveButtons(String eventType) {
        switch (eventType) {
            case "Private_UserOnly":
                signINBTN.setVisibility(View.GONE);
                proceedBTN.setVisibility(View.GONE);
                enterBTN.setVisibility(View.GONE);
                if (dataSource.isLoggedIn) {
                    enterBTN.setVisibility(View.VISIBLE);
                } else {
                    signINBTN.setVisibility(View.VISIBLE);
                }
                break;
            case "Private_UserAndPass":
                signINBTN.setVisibility(View.GONE);
                proceedBTN.setVisibility(View.GONE);
                enterBTN.setVisibility(View.GONE);
                if (dataSource.isLoggedIn) {
                    enterBTN.setVisibility(View.VISIBLE);
                } else {
                    signINBTN.setVisibility(View.VISIBLE);
                }
                break;
            case "PrivateReg_UserOnly":
                signINBTN.setVisibility(View.GONE);
                proceedBTN.setVisibility(View.GONE);
                enterBTN.setVisibility(View.GONE);

                if (dataSource.isLoggedIn) {
                    enterBTN.setVisibility(View.VISIBLE);
                } else {
                    signINBTN.setVisibility(View.VISIBLE);
                }
                break;
            case "PrivateReg_UserAndPass":
                signINBTN.setVisibility(View.GONE);
                proceedBTN.setVisibility(View.GONE);
                enterBTN.setVisibility(View.GONE);

                if (dataSource.isLoggedIn) {
                    enterBTN.setVisibility(View.VISIBLE);
                } else {
                    signINBTN.setVisibility(View.VISIBLE);
                }
                break;
            case "Public_Open":
                signINBTN.setVisibility(View.GONE);
                proceedBTN.setVisibility(View.GONE);
                enterBTN.setVisibility(View.VISIBLE);

                break;
            case "Public_UserProfile ":
                signINBTN.setVisibility(View.GONE);
                proceedBTN.setVisibility(View.GONE);
                enterBTN.setVisibility(View.GONE);
                if (dataSource.isLoggedIn) {
                    enterBTN.setVisibility(View.VISIBLE);
                } else {
                    proceedBTN.setVisibility(View.VISIBLE);
                }
                break;
            case "PublicReg_Open":
                signINBTN.setVisibility(View.GONE);
                proceedBTN.setVisibility(View.GONE);
                enterBTN.setVisibility(View.VISIBLE);

                if (dataSource.isLoggedIn) {
                    enterBTN.setVisibility(View.VISIBLE);
                }
                break;
            case "PublicReg_UserProfile":
                signINBTN.setVisibility(View.GONE);
                proceedBTN.setVisibility(View.GONE);
                enterBTN.setVisibility(View.GONE);
                if (dataSource.isLoggedIn) {
                    enterBTN.setVisibility(View.VISIBLE);
                } else {
                    proceedBTN.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    /**
     * Sizes the card to 75% of the screen width and 65% of its height. If that height is under
     * 400dp, it is raised to 400dp and the tag image is given a fixed 120dp height. For example, a
     * 1920-pixel-tall screen gives a 1248-pixel card before the minimum is checked. requireNonNull
     * throws if the fragment is no longer attached.
     */
    private void setViewPagerWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int deviceWidth = displaymetrics.widthPixels;
        int deviceHeight = displaymetrics.heightPixels;

        int newWidth = (int) (deviceWidth * 0.750);
        int newHeight = (int) (deviceHeight * 0.650);
        int heightDp = CommonUtil.pxToDp(getActivity(), newHeight);

        if (heightDp < 400) {
            newHeight = CommonUtil.dpToPx(getActivity(), 400);
            ViewGroup.LayoutParams tagLayoutParams = cardTag.getLayoutParams();
            tagLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tagLayoutParams.height = CommonUtil.dpToPx(getActivity(),120);
            cardTag.setLayoutParams(tagLayoutParams);
        }

        ViewGroup.LayoutParams layoutParams = cardBase.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        cardBase.setLayoutParams(layoutParams);
    }

    /**
     * Implemented by the host that shows the back card; proceedClick calls it in place of the
     * parent pager's flip.
     */
    public interface BackCard {
        void onBackCard();
    }
}
