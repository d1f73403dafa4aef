/*
 * Drives the launcher. Room's event list is observed first and shown, and its first emission
 * starts authorise. authorise stores the server settings, then registers the push token and runs
 * loadEvents. loadEvents writes the server lists into Room, which re-emits to the same observer,
 * so showEvents is the single place the pager is rebuilt. displayStatus and the filtered event id
 * in shared preferences together pick the events shown: selectTab clears the filter and
 * onActivityResult sets it. Opening an event goes through goToDashboard, which waits until the
 * event's modules are stored before starting the dashboard.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.BaseActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.AuthTokenViewModel;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDataModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventRequestModel;
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.firebase.FireBaseTokenRequest;
import dk.cyvaren.a17geoinfo.firebase.FireBaseTokenViewModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.ticket.TicketViewModel;
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's start: authorises the device (initialise), loads the active events (session/getAll)
 * into Room and shows them as flip cards under planned / ongoing / previous. The cards call back
 * into this activity for the list behind the current tab, the background and the dashboard.
 */
public class EventActivity extends BaseActivity {

    /**
     * Tab keys stored in EventDataModel.displayStatus. The server's ended list is stored under
     * PREVIOUS.
     */
    static final String PLANNED = "planned";
    static final String ONGOING = "ongoing";
    static final String PREVIOUS = "previous";
    /**
     * Request code that onActivityResult checks before reading the search result.
     */
    private static final int SEARCH_REQUEST = 1;
    /**
     * Preference key for the searched event id. A value of -1 (or any value not above 0) means no
     * filter.
     */
    private static final String FILTERED_EVENT_ID = "ae_filtered_event_id";

    @BindView(R.id.top_button_layout)
    View buttonLayout;
    @BindView(R.id.bg_image)
    ImageView bgImageView;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.planned)
    TextView mPlanned;
    @BindView(R.id.ongoing)
    TextView mOngoing;
    @BindView(R.id.previous)
    TextView mPrevious;

    private EventsViewModel eventsViewModel;
    private AuthTokenViewModel authTokenViewModel;
    /**
     * Starts on the same tab that onCreate selects.
     */
    private String displayStatus = ONGOING;
    /**
     * The latest Room snapshot. It stays empty until the first emission, and addWithStatus reads
     * it to carry over login fields.
     */
    private List<EventDataModel> allEvents = new ArrayList<>();
    /**
     * The list the current adapter was built from. It is null until the first showEvents, so that
     * first call always builds an adapter.
     */
    private ArrayList<EventDataModel> shownEvents;
    /**
     * Makes authorise run once per activity instance, although Room emits again after every write.
     */
    private boolean loadStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        ButterKnife.bind(this);
        eventsViewModel = ViewModelProviders.of(this).get(EventsViewModel.class);
        authTokenViewModel = ViewModelProviders.of(this).get(AuthTokenViewModel.class);
        findViewById(R.id.launcher_search).setOnClickListener(v ->
                startActivityForResult(new Intent(this, EventSearchActivity.class), SEARCH_REQUEST));
        // Runs before any data arrives, so the first build shows the no-events view. It also
        // clears a search filter left in preferences by an earlier launch.
        selectTab(ONGOING);
        // The stored events show at once; the device is authorised and the list refreshed after
        // the first read, so the login fields of stored rows are known when new rows replace them.
        eventsViewModel.getAllEvents().observe(this, events -> {
            // Every insert or delete made by loadEvents comes back through here, so the pager
            // follows Room and not the server response.
            allEvents = events;
            showEvents();
            if (!loadStarted) {
                loadStarted = true;
                authorise();
            }
        });
    }

    /**
     * POST initialise: the public key signs every later request (WebserviceHelper); the S3
     * settings go where the URL builders in CommonUtil read them, and the row into Room.
     */
    private void authorise() {
        // Stays up until loadEvents gets its result, or until the error alert below.
        showProgressView(R.string.loading);
        authTokenViewModel.getAuthorize();
        authTokenViewModel.getAuthTokenDataModelMutableLiveData().observe(this, authToken -> {
            // A null token means the call failed. loadEvents is then never started, and the stored
            // list stays on screen.
            if (authToken == null) {
                dismissProgressView();
                showStatusAlert(getString(R.string.error_message));
                return;
            }
            SharedPreferenceUtil.setSharedPreferenceValue("public_key", authToken.getPublicKey());
            SharedPreferenceUtil.setSharedPreferenceValue("S3_URL", authToken.getS3_URL());
            SharedPreferenceUtil.setSharedPreferenceValue("S3_ROOT_FOLDER", authToken.getS3_ROOT_FOLDER());
            SharedPreferenceUtil.setSharedPreferenceValue("S3_ACCOUNT_FOLDER", authToken.getS3_ACCOUNT_FOLDER());
            SharedPreferenceUtil.setSharedPreferenceValue("S3_ACCOUNT_SESSION_FOLDER", authToken.getS3_ACCOUNT_SESSION_FOLDER());
            SharedPreferenceUtil.setSharedPreferenceValue("S3_ACCOUNT_MODULE_FOLDER", authToken.getS3_ACCOUNT_MODULE_FOLDER());
            authTokenViewModel.insert(authToken);
            // Both calls come after the public key is stored, because their requests are signed
            // with it.
            registerPushToken();
            loadEvents();
        });
    }

    private void loadEvents() {
        eventsViewModel.getAllEventModels().observe(this, eventList -> {
            // Dismissed on every result, null included, because the dialog cannot be cancelled by
            // the user.
            dismissProgressView();
            if (eventList == null) {
                return;
            }
            List<EventDataModel> received = new ArrayList<>();
            addWithStatus(received, eventList.planned, PLANNED);
            addWithStatus(received, eventList.ongoing, ONGOING);
            addWithStatus(received, eventList.ended, PREVIOUS);
            // Inserts first, then removes the server's deleted ids from both the event rows and
            // their stored details. The Room observer in onCreate then refreshes the pager.
            eventsViewModel.insert(received);
            if (eventList.deleted != null) {
                for (Integer id : eventList.deleted) {
                    eventsViewModel.deleteEvent(id);
                }
                eventsViewModel.deleteEventDetails(new ArrayList<>(eventList.deleted));
            }
        });
    }

    /**
     * Marks each event with its list and keeps the login fields of the stored row, which the
     * server's copy does not carry.
     */
    private void addWithStatus(List<EventDataModel> received, List<EventDataModel> events, String status) {
        // The server may leave a list out; a null list adds nothing.
        if (events == null) {
            return;
        }
        for (EventDataModel event : events) {
            event.displayStatus = status;
            // Linear search with no break, so if stored ids repeat, the last match wins. For
            // example, stored id 7 with isLoggedIn true makes the incoming id 7 keep isLoggedIn
            // true.
            for (EventDataModel stored : allEvents) {
                if (stored.id.equals(event.id)) {
                    event.isLoggedIn = stored.isLoggedIn;
                    event.loggedInUserId = stored.loggedInUserId;
                    event.loggedInUserEmail = stored.loggedInUserEmail;
                    event.loggedInUserPass = stored.loggedInUserPass;
                    event.loggedInUserName = stored.loggedInUserName;
                }
            }
            received.add(event);
        }
    }

    /**
     * POST apns with the push token that the messaging service stored, once per token.
     */
    private void registerPushToken() {
        String token = SharedPreferenceUtil.getSharedPreferenceValue("firebase_token", "");
        // An empty token means none has been stored yet. The flag is set only on a SUCCESS
        // response, so a failed attempt is retried on the next launch.
        if (token.isEmpty() || SharedPreferenceUtil.getBooleanSharedPreferenceValue("app_push_registered")) {
            return;
        }
        FireBaseTokenRequest request = new FireBaseTokenRequest();
        request.deviceToken = token;
        request.deviceType = "android";
        request.status = "1";
        ViewModelProviders.of(this).get(FireBaseTokenViewModel.class).sendToken(request).observe(this, resource -> {
            if (resource != null && resource.response != null && "SUCCESS".equalsIgnoreCase(resource.response.status)) {
                SharedPreferenceUtil.setSharedPreferenceValue("app_push_registered", true);
            }
        });
    }

    /**
     * The events behind the current tab (or only the searched event), newest id first as
     * EventsDao.getEvents orders them. The pager and the cards index this same list.
     */
    public List<EventDataModel> updateEventStatus(List<EventDataModel> events) {
        // The filter id is above 0 only after a search result, and then it overrides the tab.
        int filteredId = SharedPreferenceUtil.getSharedPreferenceValue(FILTERED_EVENT_ID, -1);
        List<EventDataModel> list = new ArrayList<>();
        for (EventDataModel event : events) {
            // With filter 12, only event 12 passes, whatever its tab. With filter -1 and
            // displayStatus "planned", every planned event passes.
            if (filteredId > 0 ? event.id == filteredId : displayStatus.equals(event.displayStatus)) {
                list.add(event);
            }
        }
        // Sorts by id, descending. For example, ids 3, 9, 5 become 9, 5, 3.
        Collections.sort(list, (a, b) -> b.id - a.id);
        return list;
    }

    /**
     * Rebuilds the pager only when the events behind the tab change, so a card being used is not
     * replaced when only its row's fields change.
     */
    private void showEvents() {
        List<EventDataModel> list = updateEventStatus(allEvents);
        // Compares id sequences only. Shown [9, 5, 3] against new [9, 5, 3] with changed titles
        // skips the rebuild; new [9, 3] rebuilds.
        if (shownEvents != null && ids(list).equals(ids(shownEvents))) {
            return;
        }
        shownEvents = new ArrayList<>(list);
        // The adapter gets shownEvents, which stays the list that positions in the pager and the
        // cards refer to.
        mViewPager.setAdapter(new EventsPagerFragmentAdapter(getSupportFragmentManager(), shownEvents));
        findViewById(R.id.launcher_no_events).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static List<Integer> ids(List<EventDataModel> events) {
        List<Integer> ids = new ArrayList<>();
        for (EventDataModel event : events) {
            ids.add(event.id);
        }
        return ids;
    }

    private void selectTab(String status) {
        // Tapping any tab ends search mode.
        SharedPreferenceUtil.setSharedPreferenceValue(FILTERED_EVENT_ID, -1);
        displayStatus = status;
        // The selected tab is drawn fully opaque and the other two at half alpha.
        mPlanned.setAlpha(PLANNED.equals(status) ? 1f : 0.5f);
        mOngoing.setAlpha(ONGOING.equals(status) ? 1f : 0.5f);
        mPrevious.setAlpha(PREVIOUS.equals(status) ? 1f : 0.5f);
        showEvents();
    }

    @OnClick(R.id.planned)
    public void toPlanned(View view) {
        selectTab(PLANNED);
    }

    @OnClick(R.id.ongoing)
    public void toOngoing(View view) {
        selectTab(ONGOING);
    }

    @OnClick(R.id.previous)
    public void toPrevious(View view) {
        selectTab(PREVIOUS);
    }

    /**
     * The searched event id comes back under "search_ae_key"; the event is shown alone under its
     * own tab until a tab is tapped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled search and a missing result intent.
        if (requestCode != SEARCH_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        String searched = data.getStringExtra("search_ae_key");
        for (EventDataModel event : allEvents) {
            // Compares the event id as text with the trimmed search text, so " 42 " finds event
            // 42. A null result matches nothing.
            if (String.valueOf(event.id).equals(searched == null ? "" : searched.trim())) {
                // selectTab clears the filter, so it has to run before the filter is set. The
                // second showEvents then applies the filter.
                selectTab(event.displayStatus);
                SharedPreferenceUtil.setSharedPreferenceValue(FILTERED_EVENT_ID, event.id.intValue());
                showEvents();
                return;
            }
        }
        // No match leaves the current tab and list as they are.
        showStatusAlert(getString(R.string.launcher_event_not_found));
    }

    public void setViewPagerCurrentItem(int pos) {
        // Scrolls smoothly to the page instead of jumping.
        mViewPager.setCurrentItem(pos, true);
    }

    /**
     * The event's background image for this density (HDPI by default), else its colour (white
     * counts as none), else the bundled splash image; as DashboardActivity.setBgImage.
     */
    public void setBgImage(EventDataModel model) {
        String imagePath = bgImagePath(model);
        if (imagePath != null && imagePath.length() > 0) {
            // The URL is built from the event id and the chosen image path.
            Picasso.get().load(CommonUtil.getImageUrl(model.id, imagePath)).into(bgImageView);
        } else if (model.backgroundColour != null && model.backgroundColour.length() > 0
                && !model.backgroundColour.equalsIgnoreCase("#ffffff")) {
            // The colour must be in a form Color.parseColor accepts, such as #RRGGBB.
            bgImageView.setImageDrawable(new ColorDrawable(Color.parseColor(model.backgroundColour)));
        } else {
            setBgImageBack();
        }
    }

    public void setBgImageBack() {
        bgImageView.setImageResource(R.mipmap.splash_blur);
    }

    public void cacheBGImage(EventDataModel model) {
        String imagePath = bgImagePath(model);
        if (imagePath != null && imagePath.length() > 0) {
            // fetch downloads the image into Picasso's cache without a target, so a later
            // setBgImage for this event can load it from the cache.
            Picasso.get().load(CommonUtil.getImageUrl(model.id, imagePath)).fetch();
        }
    }

    private String bgImagePath(EventDataModel model) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String path = null;
        // Only exact XHIGH, XXHIGH and XXXHIGH densities pick their own image. Any other density,
        // for example 420 dpi, uses the HDPI path.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_XHIGH:
                path = model.androidBgXHDPI;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                path = model.androidBgXXHDPI;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                path = model.androidBgXXXHDPI;
                break;
            default:
                break;
        }
        // An empty density-specific path also falls back. A 480 dpi device with an empty
        // androidBgXXHDPI gets androidBgHDPI.
        return path != null && path.length() > 0 ? path : model.androidBgHDPI;
    }

    /**
     * POST session/details and store it as DashboardActivity's notification path does (plus the
     * forced tickets), then open the dashboard once the modules are in Room.
     */
    public void goToDashboard(EventDataModel event, int pos) {
        int eventId = event.id;
        showProgressView(R.string.loading);
        EventRequestModel requestModel = new EventRequestModel();
        requestModel.eventId = eventId;
        requestModel.timestamp = "";
        eventsViewModel.loadEventDetails(requestModel);
        eventsViewModel.getEventDetails().observe(this, details -> {
            // Removes this activity's observers from the details data, so each call handles only
            // the first value it receives.
            eventsViewModel.getEventDetails().removeObservers(this);
            // A details object without an id means the request failed, and nothing is stored.
            if (details.getEventDetails().id == null) {
                dismissProgressView();
                showStatusAlert(getString(R.string.error_message));
                return;
            }
            eventsViewModel.insertEventDetails(details.getEventDetails());
            eventsViewModel.insertBottomMenu(details.getBottomMenu());
            eventsViewModel.insertMenuList(details.getModuleModelList());
            eventsViewModel.insertGroupModel(details.getGroupModelList());
            eventsViewModel.deleteMenuItem(details.getDeletedModelList(), eventId);
            // Stores the update time only when the server sent one.
            if (!details.getLastUpdatedTimeModel().lastUpdatedTime.isEmpty()) {
                ViewModelProviders.of(this).get(UpdatedTimeViewModel.class).updateTimeDB(details.getLastUpdatedTimeModel());
            }
            List<TicketModel> tickets = details.getForcedTickets();
            boolean forcedTickets = tickets != null && !tickets.isEmpty();
            if (forcedTickets) {
                // Stays 0 when no MODULE_TICKETS module exists. If there are several, the last one
                // wins.
                int ticketModuleId = 0;
                for (ModuleModel module : details.getModuleModelList()) {
                    if (module.moduleType.equalsIgnoreCase("MODULE_TICKETS")) {
                        ticketModuleId = module.id;
                    }
                }
                ViewModelProviders.of(this).get(TicketViewModel.class).insertItemsToDB(tickets, eventId, ticketModuleId);
            }
            // Counts the modules the server sent. The observer below waits until Room returns at
            // least that many; with 5 sent, an emission of 3 is skipped and 5 opens the dashboard.
            // With 0 sent, the first non-null emission opens it.
            int moduleCount = details.getModuleModelList().size();
            LiveData<List<ModuleModel>> storedModules = eventsViewModel.getMenuList(eventId);
            storedModules.observe(this, modules -> {
                // The module rows are written last, so once they are in, the dashboard finds the
                // whole event.
                if (modules == null || modules.size() < moduleCount) {
                    return;
                }
                // Stops observing, so later writes to the modules do not start the dashboard
                // again.
                storedModules.removeObservers(this);
                dismissProgressView();
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.putExtra("event_id", eventId);
                if (forcedTickets) {
                    // Tells the dashboard to show the ticket overlay for the forced tickets just
                    // stored.
                    intent.putExtra("show_ticket_overlay", true);
                }
                startActivity(intent);
            });
        });
    }

    public void showStatusAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showSnackBarMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
