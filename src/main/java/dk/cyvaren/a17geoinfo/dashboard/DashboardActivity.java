/*
 * Runs one event's dashboard: it loads the event's details, builds a bottom navigation bar of up
 * to four configured entries plus a menu button, and swaps module pages into a single fragment
 * container. Details are read from the local database. When the activity is started from a
 * notification, fresh details are first requested through eventsViewModel.loadEventDetails and
 * stored. handleEventDetails starts a chain that fills the bar slot by slot, from first to fourth,
 * and ends in completeBottomMenu, which opens the default or notified page, builds the module grid
 * and applies badges and colours. lastLoadedMenuItem and secondLastLoadedMenuItem form a one-step
 * history that the navigation listener, the slide-down grid menu and back handling all read and
 * update. It also runs a program-file panel and an image chooser whose camera, gallery or crop
 * results go to the registered ImagesActionListener.
 */
package dk.cyvaren.a17geoinfo.dashboard;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.RemoteMessage;
import com.pusher.pushnotifications.PushNotificationReceivedListener;
import com.pusher.pushnotifications.PushNotifications;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import dk.cyvaren.a17geoinfo.Agenda;
import dk.cyvaren.a17geoinfo.PusherActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventRequestModel;
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel;
import dk.cyvaren.a17geoinfo.discussion.DiscussionFragment;
import dk.cyvaren.a17geoinfo.genericweb.WebFragment;
import dk.cyvaren.a17geoinfo.home.HomeFragment;
import dk.cyvaren.a17geoinfo.information.views.InformationFragment;
import dk.cyvaren.a17geoinfo.material.views.MaterialFragment;
import dk.cyvaren.a17geoinfo.message.ChatFragment;
import dk.cyvaren.a17geoinfo.message.ChatViewModel;
import dk.cyvaren.a17geoinfo.message.MessageListFragment;
import dk.cyvaren.a17geoinfo.message.NewChatFragment;
import dk.cyvaren.a17geoinfo.note.models.LinkedModule;
import dk.cyvaren.a17geoinfo.note.views.NoteFragment;
import dk.cyvaren.a17geoinfo.participant.views.ParticipantFragment;
import dk.cyvaren.a17geoinfo.program.models.FilesModel;
import dk.cyvaren.a17geoinfo.program.views.ProgramFileListAdapter;
import dk.cyvaren.a17geoinfo.program.views.ProgramFragment;
import dk.cyvaren.a17geoinfo.question.QuestionFragment;
import dk.cyvaren.a17geoinfo.settings.SettingsFragment;
import dk.cyvaren.a17geoinfo.shared.customviews.BottomNavigationViewHelper;
import dk.cyvaren.a17geoinfo.shared.model.AnalyticsRequestModel;
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel;
import dk.cyvaren.a17geoinfo.shared.util.CameraUtil;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.Constants;
import dk.cyvaren.a17geoinfo.shared.util.ImagesActionListener;
import dk.cyvaren.a17geoinfo.shared.util.Logger;
import dk.cyvaren.a17geoinfo.shared.util.OnSwipeTouchListener;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.ticket.view.TicketBaseFragment;
import dk.cyvaren.a17geoinfo.video.views.VideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Its public methods let other classes open pages, pop back, fill the file panel, reset badges or
 * pick images; all of them touch views, so they must run on the main thread.
 */
public class DashboardActivity extends PusherActivity {
    /**
     * Filled by setNoteModuleId with the id and name of every program-type module, and rebuilt
     * each time event details arrive.
     */
    public ArrayList<LinkedModule> noteModules;
    @BindView(R.id.dashboard_bg_image)
    ImageView dashboardBG;
    @BindView(R.id.menu_container)
    RelativeLayout menuLayout;
    @BindView(R.id.bg_color_menu_layout)
    View bgColorMenuLayout;
    @BindView(R.id.bg_color_menu)
    ImageView bgColorMenu;
    @BindView(R.id.menu_layout)
    View menuBGLayout;
    @BindView(R.id.title_menu)
    TextView menuTitle;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.file_list_layout)
    View fileListLayout;
    @BindView(R.id.file_list)
    RecyclerView fileList;
    @BindView(R.id.file_top_gray)
    ImageView fileTopGray;
    @BindView(R.id.swipe_up_close_menu)
    ImageView swipeUpCloseMenu;
    @BindView(R.id.swipe_up_close_layout)
    View swipeUpCloseLayout;
    /**
     * Id and image of the notes module found by setNoteModuleId; when several exist, the last in
     * list order wins, and both keep their defaults until details load.
     */
    public int mNoteModuleId;
    public String mNoteModuleIcon;
    /**
     * Duration in milliseconds of the menu slide and overlay fade animations.
     */
    private static int MENU_ANIM_DURATION = 500;
    private MenuItem menuItem1, menuItem2, menuItem3, menuItem4;
    /**
     * Both values come from a notification intent; itemID is passed to the first program or
     * information page, or to the material page, and is then cleared by loadModuleFragment.
     */
    private int itemID, moduleID;
    /**
     * True while a notification target may still need opening; completeBottomMenu reads it and
     * loadModuleFragment clears it.
     */
    private boolean
            isFromNotification = false;
    /**
     * Id of the page shown now: a module id, 8888 for home, 7777 for settings, or a Constants
     * value such as MENU_INT while the grid menu is open; 0 before anything loads.
     * secondLastLoadedMenuItem keeps the previous value so that closing the menu or going back can
     * restore it.
     */
    public int lastLoadedMenuItem = 0;
    private int
            secondLastLoadedMenuItem = 0;
    /**
     * Milliseconds between building the last bar slot and running completeBottomMenu when the
     * chain ends in addFourthBottomMenu.
     */
    private static int MENU_LOAD_DELAY = 3000;
    private int mPrimaryColor;
    /**
     * Gets one count per configured bar entry, added together with bottomMenuIds, so index i of
     * both lists describes the same entry; the menu button has no count here.
     */
    private ArrayList<Integer> bottomMenuBadgeCounts = new ArrayList<>();
    /**
     * True while the program-file panel is open; back then closes the panel instead of leaving the
     * page.
     */
    private boolean isProgramFileOpened = false;
    /**
     * Set from the launch intent and cleared in completeBottomMenu once the first ticket overlay
     * has been shown.
     */
    public boolean showTicketOverlay = false;
    private UpdatedTimeViewModel updatedTimeViewModel;
    /**
     * Every bar tap reports success, so the item is drawn as selected, but no page loads while the
     * grid menu is open. The condensed title of each item carries the module type string that
     * loadModuleFragment switches on.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (lastLoadedMenuItem != Constants.MENU_INT) {
                loadModuleFragment(item.getTitleCondensed().toString(), item.getItemId(), false);
            }
            return true;
        }
    };

    /**
     * Keeps the menu button from being added twice while the second slot is built;
     * handleEventDetails resets it before the first slot.
     */
    private boolean isBottomMenuAdded = false;
    /**
     * Receives the chooser outcome; openImageChooser sets it, and removeImage and onActivityResult
     * need it to be set.
     */
    private ImagesActionListener imagesActionListener;
    /**
     * Holds the negation of the flag passed to openImageChooser, which is then handed to the
     * dialog.
     */
    private boolean isRemovePhoto;

    /**
     * Opens a module picked from the grid. A module with a bar entry is selected in the bar, so
     * the highlight moves and the navigation listener loads it; any other module loads directly.
     * For example, with bottomMenuIds [12, 8888, 40], id 40 is found at index 2 and selected in
     * the bar, while id 55 gives -1 and loads directly.
     */
    public void gridItemClick(String moduleType, int moduleID) {
        int position = bottomMenuIds.indexOf(moduleID);
        // the menu button occupies the third slot of the bottom navigation
        if (position > 1) {
            position++;
        }
        if (position > -1) {
            navigation.setSelectedItemId(moduleID);
        } else {
            loadModuleFragment(moduleType, moduleID, false);
        }
    }

    /**
     * Shows the page for moduleType unless menuID is already the last loaded page, so tapping the
     * current entry does nothing. Every type except home, settings and the menu needs a matching
     * ModuleModel; without one nothing is shown, but the history below is still updated.
     */
    private void loadModuleFragment(String moduleType, int menuID, boolean isAnimation) {
        if (lastLoadedMenuItem != menuID) {
            ModuleModel model = getBottomMenuItem(menuID);
            // A found module also has its data loaded through eventsViewModel, and if it shows a
            // badge, that badge is cleared two seconds later, both in the view model and on
            // screen.
            if (model != null) {
                EventModuleView module = new EventModuleView(eventID, mPrimaryColor, mSecondaryColor, menuID,
                        model.moduleName, model.listOrderInApp, model.notesEnabled);
                eventsViewModel.loadEventModuleData(module);
                if (model.badgeCount != null && model.badgeCount > 0) {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        eventsViewModel.updateModuleBadgeCount(eventID, menuID, 0, false);
                        resetBadge(eventID, menuID);
                    }, 2000);
                }
            }
            // Cases match the condensed titles set on the bar items and the moduleType strings of
            // ModuleModel; an unknown type loads nothing.
            switch (moduleType) {
                case "home":
                    loadFragment(HomeFragment.newInstance(eventID, mPrimaryColor), isAnimation, "");
                    break;
                case "settings":
                    loadFragment(SettingsFragment.newInstance(eventID, mPrimaryColor), isAnimation, "");
                    break;
                // The menu entry slides the grid menu down instead of replacing the current
                // fragment.
                case "MODULE_MENU":
                    loadMenuFragment();
                    break;
                case "MODULE_PROGRAM":
                    if (model != null) {
                        // Resets the favourites view state before a new program page is created.
                        eventsViewModel.updateFavouriteViewStatus(false);
                        loadFragment(ProgramFragment.newInstance(itemID), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_PARTICIPANT":
                    if (model != null) {
                        loadFragment(ParticipantFragment.newInstance(), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_MATERIAL":
                    if (model != null) {
                        loadFragment(MaterialFragment.newInstance(eventID, menuID, mPrimaryColor, model.displayType, model.moduleName, itemID), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_INFORMATION":
                    if (model != null) {
                        loadFragment(InformationFragment.newInstance(itemID), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_QUESTION":
                    if (model != null) {
                        loadFragment(QuestionFragment.newInstance(eventID, menuID, mPrimaryColor, model.moduleName), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_GENERIC_WEB":
                    if (model != null) {
                        loadFragment(WebFragment.newInstance(eventID, menuID, mPrimaryColor, model.displayType, model.moduleName), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_MESSAGES":
                    if (model != null) {
                        loadFragment(MessageListFragment.newInstance(eventID, menuID, mPrimaryColor, model.moduleName), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_VIDEO":
                    if (model != null) {
                        loadFragment(new VideoFragment(), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_NOTES":
                    if (model != null) {
                        loadFragment(new NoteFragment(), isAnimation, model.displayType);
                    }
                    break;
                case "MODULE_TICKETS":
                    if (model != null) {
                        loadFragment(new TicketBaseFragment(), isAnimation, model.displayType);
                    }
                    break;
                case Constants.MODULE_DISCUSSION:
                    if (model != null) {
                        loadFragment(DiscussionFragment.newInstance(model.moduleName, eventID, menuID, mPrimaryColor), isAnimation, model.displayType);
                    }
                    break;
            }
            // itemID and the notification flag apply only to the first load after launch. The
            // history shifts only after the fragment is loaded, because loadFragment calls
            // closeMenu, which needs lastLoadedMenuItem to still equal MENU_INT to slide the menu
            // away.
            itemID = 0;
            isFromNotification = false;
            secondLastLoadedMenuItem = lastLoadedMenuItem;
            lastLoadedMenuItem = menuID;
        }
    }

    /**
     * Binds the views before any use and starts both overlays transparent; a progress view stays
     * up until completeBottomMenu dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        bgColorMenu.setAlpha(0);
        fileTopGray.setAlpha(0);
        messageViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel.class);
        // A null tint list keeps the icons' own colours until setBottomNavigationColor installs a
        // colour state list.
        navigation.setItemIconTintList(null);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        showProgressView(R.string.loading);
        // Notification launch: the stored last-update time for this event and module becomes the
        // request timestamp, fresh details are loaded and written to the database, and only then
        // is the database read.
        if (getIntent().hasExtra("is_from_notification")) {
            isFromNotification = true;
            eventID = getIntent().getIntExtra("event_id", 0);
            moduleID = getIntent().getIntExtra("module_id", 0);
            itemID = getIntent().getIntExtra("item_id", 0);
            updatedTimeViewModel.loadLastUpdateTime(eventID, "ae_details_api", String.valueOf(moduleID));
            EventRequestModel requestModel = new EventRequestModel();
            requestModel.eventId = eventID;
            // With no stored time, the timestamp is sent empty. The observers nest: the stored
            // time triggers the detail request, the response is written to the database, and the
            // database LiveData then drives handleEventDetails.
            updatedTimeViewModel.getLastUpdatedTime().observe(this, lastUpdatedTimeModel -> {
                if (lastUpdatedTimeModel == null) {
                    requestModel.timestamp = "";
                } else {
                    requestModel.timestamp = lastUpdatedTimeModel.lastUpdatedTime;
                }
                eventsViewModel.loadEventDetails(requestModel);
                eventsViewModel.getEventDetails().observe(this, eventDetailsResponseModel -> {
                    eventsViewModel.insertEventDetails(eventDetailsResponseModel.getEventDetails());
                    eventsViewModel.insertBottomMenu(eventDetailsResponseModel.getBottomMenu());
                    eventsViewModel.insertMenuList(eventDetailsResponseModel.getModuleModelList());
                    eventsViewModel.insertGroupModel(eventDetailsResponseModel.getGroupModelList());
                    eventsViewModel.deleteMenuItem(eventDetailsResponseModel.getDeletedModelList(), eventID);
                    // A non-empty server time is saved and the stored-time observer is removed;
                    // with an empty time that observer stays attached.
                    if (!eventDetailsResponseModel.getLastUpdatedTimeModel().lastUpdatedTime.isEmpty()) {
                        updatedTimeViewModel.updateTimeDB(eventDetailsResponseModel.getLastUpdatedTimeModel());
                        updatedTimeViewModel.getLastUpdatedTime().removeObservers(DashboardActivity.this);
                    }
                    // The response is handled once; removing its observer keeps later emissions
                    // from inserting the same data again.
                    eventsViewModel.getEventDetails().removeObservers(DashboardActivity.this);
                    // Every emission from the database, including later changes, calls
                    // handleEventDetails again; a null row shows an error snackbar instead.
                    eventsViewModel.getEventDetailsFromDB(eventID).observe(this, eventDetailModel -> {
                        if (eventDetailModel != null) {
                            handleEventDetails(eventDetailModel);
                        } else {
                            Snackbar.make(menuLayout, R.string.error_message, Snackbar.LENGTH_LONG).show();
                        }
                    });
                });
            });
        } else {
            // Normal launch: details are read only from the database, and the ticket overlay is
            // wanted only when the extra is present and true.
            isFromNotification = false;
            eventID = getIntent().getIntExtra("event_id", 0);
            showTicketOverlay = getIntent().hasExtra("show_ticket_overlay") && getIntent().getBooleanExtra("show_ticket_overlay", false);
            eventsViewModel.getEventDetailsFromDB(eventID).observe(this, eventDetailModel -> {
                if (eventDetailModel != null) {
                    handleEventDetails(eventDetailModel);
                } else {
                    Snackbar.make(menuLayout, R.string.error_message, Snackbar.LENGTH_LONG).show();
                }
            });
        }

        // An upward swipe on the strip below the open menu closes the menu, the same as tapping
        // the strip.
        swipeUpCloseLayout.setOnTouchListener(new OnSwipeTouchListener(DashboardActivity.this) {
            @Override
            public void onSwipeTop() {
                closeMenuAction();
            }
        });

        pusherSettings();
    }

    /**
     * Scans every module once. It records the notes and tickets module ids, with the last of each
     * type winning, and collects every program module as a LinkedModule. Type matching ignores
     * case. It must run after mEventDetailModel is set, as handleEventDetails does.
     */
    private void setNoteModuleId() {
        noteModules = new ArrayList<>();
        for (ModuleModel module : mEventDetailModel.modules) {
            if (module.moduleType.equalsIgnoreCase("MODULE_NOTES")) {
                mNoteModuleId = module.id;
                mNoteModuleIcon = module.moduleImage;
            }
            if (module.moduleType.equalsIgnoreCase("MODULE_TICKETS")) {
                mTicketModuleId = module.id;
            }
            if (module.moduleType.equalsIgnoreCase("MODULE_PROGRAM")) {
                noteModules.add(new LinkedModule(module.id, module.moduleName));
            }
        }
    }

    /**
     * Applies newly loaded details: it stores the model, resolves module ids, background, push
     * subscriptions and colours, then starts the bar-building chain at the first slot. The bar
     * stays invisible until completeBottomMenu shows it. Color.parseColor throws on a malformed
     * colour string, and only the steps from the try block onward catch exceptions.
     */
    private void handleEventDetails(EventDetailModel eventDetailModel) {
        mEventDetailModel = eventDetailModel;
        setNoteModuleId();
        navigation.setVisibility(View.INVISIBLE);
        setBgImage(mEventDetailModel);
        setPushNotificationSubscribes(eventID, mEventDetailModel);
        // An empty primary colour falls back to the app's colorPrimary, both for the menu tint and
        // for mPrimaryColor, which is passed to fragments; an empty secondary colour leaves
        // mSecondaryColor as it was.
        if (!mEventDetailModel.primaryEventColour.isEmpty()) {
            bgColorMenu.setBackgroundColor(Color.parseColor(mEventDetailModel.primaryEventColour));
            mPrimaryColor = Color.parseColor(mEventDetailModel.primaryEventColour);
        } else {
            bgColorMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mPrimaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        }
        if (!mEventDetailModel.secondaryEventColour.isEmpty()) {
            mSecondaryColor = Color.parseColor(mEventDetailModel.secondaryEventColour);
        }
        bgColorMenu.setAlpha(0);
        fileTopGray.setAlpha(0);

        setMenuTheme(eventDetailModel);

        if (eventDetailModel.bottomMenus != null) {

            if (eventDetailModel.primaryEventColour != null && !eventDetailModel.primaryEventColour.isEmpty()) {
                navigation.setBackgroundColor(Color.parseColor(eventDetailModel.primaryEventColour));
            }

            // Each slot value is treated as empty, as "home" or "settings" in any case, or as a
            // module id parsed with parseInt. A non-numeric id throws; it is logged here and the
            // chain stops before completeBottomMenu, so the bar stays hidden.
            try {
                isBottomMenuAdded = false;
                // An empty first slot adds nothing and moves straight on to the second.
                if (eventDetailModel.bottomMenus.first == null || eventDetailModel.bottomMenus.first.trim().isEmpty()) {
                    addSecondBottomMenu();
                } else {
                    if (eventDetailModel.bottomMenus.first.equalsIgnoreCase("home")
                            || eventDetailModel.bottomMenus.first.equalsIgnoreCase("settings")) {
                        // The 2 tells generateHomeSettingMenu to continue with the second slot.
                        generateHomeSettingMenu(eventDetailModel.bottomMenus.first, 2);
                    } else {
                        // An id that matches no module adds nothing, but the chain still
                        // continues.
                        int menuItem = Integer.parseInt(eventDetailModel.bottomMenus.first);
                        ModuleModel moduleModel = getBottomMenuItem(menuItem);
                        if (moduleModel != null) {
                            // The item id is the module id and its condensed title is the module
                            // type; the built-in icon is a placeholder, replaced by the downloaded
                            // image once getImage emits a bitmap.
                            menuItem1 = navigation.getMenu().add(Menu.NONE, moduleModel.id, Menu.NONE,
                                    moduleModel.moduleName).setTitleCondensed(moduleModel.moduleType).setIcon(getBottomMenuIcon(moduleModel)).setChecked(false);
                            menuItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                            // bottomMenuIds and bottomMenuBadgeCounts grow together. Without a
                            // badge count from the server, a module flagged isLastUpdatePusher
                            // gets a badge of 1, otherwise 0.
                            bottomMenuIds.add(menuItem);
                            if (moduleModel != null && moduleModel.badgeCount != null) {
                                bottomMenuBadgeCounts.add(moduleModel.badgeCount);
                            } else {
                                if (moduleModel.isLastUpdatePusher) {
                                    bottomMenuBadgeCounts.add(1);
                                } else {
                                    bottomMenuBadgeCounts.add(0);
                                }
                            }
                            eventsViewModel.getImage(CommonUtil.getMenuImageUrl(eventID, moduleModel)).observe(this, bitmap -> {
                                BitmapDrawable logo = new BitmapDrawable(getResources(), bitmap);
                                menuItem1.setIcon(logo);
                            });
                            addSecondBottomMenu();
                        } else {
                            addSecondBottomMenu();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * Linear search over all modules by id. Returns null when details are not loaded or no module
     * has that id, so the home, settings and menu ids give null unless a module uses the same
     * number.
     */
    private ModuleModel getBottomMenuItem(int ID) {
        if (mEventDetailModel != null && mEventDetailModel.modules != null) {
            for (ModuleModel moduleModel : mEventDetailModel.modules) {
                if (moduleModel.id == ID) {
                    return moduleModel;
                }
            }
        }
        return null;
    }

    /**
     * Opens the notes module found by setNoteModuleId; the page loads only if getBottomMenuItem
     * finds a module with that id.
     */
    public void gotoNoteModule() {
        loadModuleFragment("MODULE_NOTES", mNoteModuleId, false);
    }

    /**
     * Second step of the bar chain, which also places the menu button. With slots (12, "", 30, "")
     * the bar becomes 12, button, 30. With slots 3 and 4 both empty, the button goes before the
     * second entry, so (12, 20, "", "") gives 12, button, 20; otherwise it goes after it, so (12,
     * 20, 30, "") gives 12, 20, button, 30.
     */
    private void addSecondBottomMenu() {
        if (mEventDetailModel.bottomMenus.second == null || mEventDetailModel.bottomMenus.second.trim().isEmpty()) {
            if (!isBottomMenuAdded) {
                addBottomMenu();
            }
            addThirdBottomMenu();
        } else {
            if ((mEventDetailModel.bottomMenus.third == null || mEventDetailModel.bottomMenus.third.isEmpty()) &&
                    (mEventDetailModel.bottomMenus.fourth == null || mEventDetailModel.bottomMenus.fourth.isEmpty())) {
                isBottomMenuAdded = true;
                addBottomMenu();
            }

            if (mEventDetailModel.bottomMenus.second.equalsIgnoreCase("home")
                    || mEventDetailModel.bottomMenus.second.equalsIgnoreCase("settings")) {
                generateHomeSettingMenu(mEventDetailModel.bottomMenus.second, 3);
            } else {
                int menuItem = Integer.parseInt(mEventDetailModel.bottomMenus.second);
                ModuleModel moduleModel = getBottomMenuItem(menuItem);
                if (moduleModel != null) {
                    menuItem2 = navigation.getMenu().add(Menu.NONE, moduleModel.id, Menu.NONE,
                            moduleModel.moduleName).setTitleCondensed(moduleModel.moduleType).setIcon(getBottomMenuIcon(moduleModel)).setChecked(false);
                    menuItem2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                    bottomMenuIds.add(menuItem);
                    if (moduleModel != null && moduleModel.badgeCount != null) {
                        bottomMenuBadgeCounts.add(moduleModel.badgeCount);
                    } else {
                        if (moduleModel.isLastUpdatePusher) {
                            bottomMenuBadgeCounts.add(1);
                        } else {
                            bottomMenuBadgeCounts.add(0);
                        }
                    }
                    if (!isBottomMenuAdded) {
                        addBottomMenu();
                    }
                    eventsViewModel.getImage(CommonUtil.getMenuImageUrl(eventID, moduleModel)).observe(this, bitmap -> {
                        BitmapDrawable logo = new BitmapDrawable(getResources(), bitmap);
                        menuItem2.setIcon(logo);
                    });
                    addThirdBottomMenu();
                } else {
                    // No module for this id: only the button is added before moving on to the
                    // third slot.
                    if (!isBottomMenuAdded) {
                        addBottomMenu();
                    }
                    addThirdBottomMenu();
                }
            }
        }
    }

    /**
     * Third step: adds the third entry when it names home, settings or a known module, then moves
     * to the fourth slot (through generateHomeSettingMenu for home and settings).
     */
    private void addThirdBottomMenu() {
        if (mEventDetailModel.bottomMenus.third == null || mEventDetailModel.bottomMenus.third.trim().isEmpty()) {
            addFourthBottomMenu();
        } else {
            if (mEventDetailModel.bottomMenus.third.equalsIgnoreCase("home")
                    || mEventDetailModel.bottomMenus.third.equalsIgnoreCase("settings")) {
                generateHomeSettingMenu(mEventDetailModel.bottomMenus.third, 4);
            } else {
                int menuItem = Integer.parseInt(mEventDetailModel.bottomMenus.third);
                ModuleModel moduleModel = getBottomMenuItem(menuItem);
                if (moduleModel != null) {
                    menuItem3 = navigation.getMenu().add(Menu.NONE, moduleModel.id, Menu.NONE,
                            moduleModel.moduleName).setTitleCondensed(moduleModel.moduleType).setIcon(getBottomMenuIcon(moduleModel)).setChecked(false);
                    menuItem3.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                    bottomMenuIds.add(menuItem);
                    if (moduleModel != null && moduleModel.badgeCount != null) {
                        bottomMenuBadgeCounts.add(moduleModel.badgeCount);
                    } else {
                        if (moduleModel.isLastUpdatePusher) {
                            bottomMenuBadgeCounts.add(1);
                        } else {
                            bottomMenuBadgeCounts.add(0);
                        }
                    }
                    eventsViewModel.getImage(CommonUtil.getMenuImageUrl(eventID, moduleModel)).observe(this, bitmap -> {
                        BitmapDrawable logo = new BitmapDrawable(getResources(), bitmap);
                        menuItem3.setIcon(logo);
                    });
                    addFourthBottomMenu();
                } else {
                    addFourthBottomMenu();
                }
            }
        }
    }

    /**
     * Last step: adds the fourth entry if there is one, then schedules completeBottomMenu after
     * MENU_LOAD_DELAY on a Handler tied to the current thread's looper. For home or settings, the
     * chain instead finishes at once through generateHomeSettingMenu with position 5.
     */
    private void addFourthBottomMenu() {
        if (mEventDetailModel.bottomMenus.fourth == null || mEventDetailModel.bottomMenus.fourth.trim().isEmpty()) {
            Handler handler = new Handler();
            handler.postDelayed(this::completeBottomMenu, MENU_LOAD_DELAY);
        } else {
            if (mEventDetailModel.bottomMenus.fourth.equalsIgnoreCase("home")
                    || mEventDetailModel.bottomMenus.fourth.equalsIgnoreCase("settings")) {
                generateHomeSettingMenu(mEventDetailModel.bottomMenus.fourth, 5);
            } else {
                int menuItem = Integer.parseInt(mEventDetailModel.bottomMenus.fourth);
                ModuleModel moduleModel = getBottomMenuItem(menuItem);
                if (moduleModel != null) {
                    menuItem4 = navigation.getMenu().add(Menu.NONE, moduleModel.id, Menu.NONE,
                            moduleModel.moduleName).setTitleCondensed(moduleModel.moduleType).setIcon(getBottomMenuIcon(moduleModel)).setChecked(false);
                    menuItem4.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                    bottomMenuIds.add(menuItem);
                    if (moduleModel != null && moduleModel.badgeCount != null) {
                        bottomMenuBadgeCounts.add(moduleModel.badgeCount);
                    } else {
                        if (moduleModel.isLastUpdatePusher) {
                            bottomMenuBadgeCounts.add(1);
                        } else {
                            bottomMenuBadgeCounts.add(0);
                        }
                    }
                    eventsViewModel.getImage(CommonUtil.getMenuImageUrl(eventID, moduleModel)).observe(this, bitmap -> {
                        BitmapDrawable logo = new BitmapDrawable(getResources(), bitmap);
                        menuItem4.setIcon(logo);
                    });
                    Handler handler = new Handler();
                    handler.postDelayed(this::completeBottomMenu, MENU_LOAD_DELAY);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(this::completeBottomMenu, MENU_LOAD_DELAY);
                }
            }
        }
    }

    /**
     * Final step of the chain: it removes shift mode, opens the start page, builds the grid,
     * applies badges, handles the notification target, colours and shows the bar, hides the
     * progress view and may show a ticket overlay. 8888 and 7777 are the item ids that
     * generateHomeSettingMenu gives to home and settings.
     */
    private void completeBottomMenu() {
        BottomNavigationViewHelper.removeShiftMode(navigation);
        ModuleModel model = null;
        // The default page is skipped when a notification names a module, because the notification
        // target is opened further down. The default page comes from defaultSessionPage when set,
        // otherwise (or when it names a module that is not found) from the first bar slot.
        if (!(isFromNotification && moduleID != 0)) {
            if (!mEventDetailModel.defaultSessionPage.isEmpty()) {
                if (mEventDetailModel.defaultSessionPage.equalsIgnoreCase("home")) {
                    loadFragment(HomeFragment.newInstance(eventID, mPrimaryColor), true, "");
                    navigation.setSelectedItemId(8888);
                } else if (mEventDetailModel.defaultSessionPage.equalsIgnoreCase("settings")) {
                    loadFragment(SettingsFragment.newInstance(eventID, mPrimaryColor), true, "");
                    navigation.setSelectedItemId(7777);
                } else {
                    model = getBottomMenuItem(Integer.parseInt(mEventDetailModel.defaultSessionPage));
                }
            } else if ("home".equalsIgnoreCase(mEventDetailModel.bottomMenus.first)) {
                loadFragment(HomeFragment.newInstance(eventID, mPrimaryColor), true, "");
                navigation.setSelectedItemId(8888);
            } else if ("settings".equalsIgnoreCase(mEventDetailModel.bottomMenus.first)) {
                loadFragment(SettingsFragment.newInstance(eventID, mPrimaryColor), true, "");
                navigation.setSelectedItemId(7777);
            } else {
                if (mEventDetailModel.bottomMenus.first != null && !mEventDetailModel.bottomMenus.first.isEmpty()) {
                    model = getBottomMenuItem(Integer.parseInt(mEventDetailModel.bottomMenus.first));
                }
            }

            // Fallback when no module was found and the default page is neither home nor settings.
            // For example, a defaultSessionPage of "42" with no module 42 leaves model null, so
            // the first slot decides, opening home here if that slot reads "home".
            if (model != null) {
                loadModuleFragment(model.moduleType, model.id, true);
            } else if (!mEventDetailModel.defaultSessionPage.equalsIgnoreCase("home")
                    && !mEventDetailModel.defaultSessionPage.equalsIgnoreCase("settings")) {
                if ("home".equalsIgnoreCase(mEventDetailModel.bottomMenus.first)) {
                    loadFragment(HomeFragment.newInstance(eventID, mPrimaryColor), true, "");
                    navigation.setSelectedItemId(8888);
                } else if ("settings".equalsIgnoreCase(mEventDetailModel.bottomMenus.first)) {
                    loadFragment(SettingsFragment.newInstance(eventID, mPrimaryColor), true, "");
                    navigation.setSelectedItemId(7777);
                } else {
                    if (mEventDetailModel.bottomMenus.first != null && !mEventDetailModel.bottomMenus.first.isEmpty()) {
                        model = getBottomMenuItem(Integer.parseInt(mEventDetailModel.bottomMenus.first));
                        if (model != null) {
                            loadModuleFragment(model.moduleType, model.id, true);
                        }
                    }
                }
            }

            // Highlights the module's bar entry when it has one.
            if (model != null) {
                navigation.setSelectedItemId(model.id);
            }
        }

        // Badges are applied only now, after every slot is in the bar, because their slot
        // positions depend on where the menu button ended up.
        setGridMenu();
        setNavigationBadgeCount();

        // A chat opens only when both user ids parse as positive numbers. Otherwise the
        // notification's module is opened through gridItemClick.
        if (isFromNotification) {
            int toUserID = 0, fromUserID = 0;
            try {
                toUserID = Integer.parseInt(getIntent().getStringExtra("toUserId"));
                fromUserID = Integer.parseInt(getIntent().getStringExtra("fromUserId"));
            } catch (NumberFormatException nfe) {
                // missing or invalid ids leave the chat closed
            }
            String name = getIntent().getStringExtra("senderName");
            String imageUrl = getIntent().getStringExtra("senderProfileImage");
            if (toUserID > 0 && fromUserID > 0)
                loadFragment(ChatFragment.newInstance(eventID, moduleID, mPrimaryColor, name, fromUserID, imageUrl), false, "");
            else {
                ModuleModel moduleModel = getBottomMenuItem(moduleID);
                if (moduleModel != null) {
                    gridItemClick(moduleModel.moduleType, moduleModel.id);
                }
            }
        }

        setBottomNavigationColor(mEventDetailModel.activeIconColour, mEventDetailModel.nonActiveIconColour);
        navigation.setVisibility(View.VISIBLE);
        dismissProgressView();
        // The flag is checked again inside the observer and cleared after the first ticket is
        // shown, so later emissions of the ticket list do not reopen the overlay; a null or empty
        // list shows nothing and leaves the flag set.
        if (showTicketOverlay) {
            ticketViewModel.getAllTickets(eventID, mTicketModuleId).observe(this, tickets -> {
                if (tickets != null && !tickets.isEmpty()) {
                    if (showTicketOverlay) {
                        showTicketOverlay(tickets.get(0));
                        showTicketOverlay = false;
                    }
                }
            });
        }
    }

    /**
     * Badge indices skip the slot where the menu button sits. For example, with the button at
     * slot 2, counts [a, b, c, d] go to bar slots 0, 1, 3 and 4.
     */
    private void setNavigationBadgeCount() {
        int menuSlot = getMenuButtonSlot();
        for (int i = 0; i < bottomMenuBadgeCounts.size(); i++) {
            if (i < menuSlot) {
                setBottomMenuBadge(i, bottomMenuBadgeCounts.get(i));
            } else {
                setBottomMenuBadge(i + 1, bottomMenuBadgeCounts.get(i));
            }
        }
    }

    /**
     * Index of the menu button among the bar items, or the item count when there is no button, so
     * setNavigationBadgeCount then shifts no badge.
     */
    private int getMenuButtonSlot() {
        Menu menu = navigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == Constants.MENU_INT) {
                return i;
            }
        }
        return menu.size();
    }

    /**
     * Shows every module, not only the bar entries, in a four-column grid. menuList is kept for
     * loadMenuFragment and resetBadge, which rebuild the adapter from it.
     */
    private void setGridMenu() {
        menuList = mEventDetailModel.modules;
        gridRecyclerView.setNestedScrollingEnabled(false);
        gridRecyclerView.requestDisallowInterceptTouchEvent(true);
        gridRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        gridMenuAdapter = new GridMenuAdapter(this, eventID, menuList, mEventDetailModel.nonActiveIconColour);
        gridRecyclerView.setAdapter(gridMenuAdapter);
    }

    /**
     * Replaces the single fragment container and returns false only for a null fragment;
     * displayType must not be null. Animated loads slide in, while loads without animation first
     * close the grid menu if it is open. Fullscreen pages hide the bar and join the back stack, as
     * do question and chat pages; all other pages replace the current one without a back-stack
     * entry.
     */
    public boolean loadFragment(Fragment fragment, boolean isAnimation, String displayType) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            if (isAnimation) {
                fragmentTransaction = fragmentTransaction.setCustomAnimations(R.animator.slide_down, R.animator.slide_up,
                        R.animator.slide_down, R.animator.slide_up);
            } else {
                closeMenu();
            }
            if (displayType.equalsIgnoreCase("fullscreen")) {
                navigation.setVisibility(View.GONE);
                fragmentTransaction.replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
            } else {
                if (fragment instanceof QuestionFragment || fragment instanceof ChatFragment || fragment instanceof NewChatFragment) {
                    fragmentTransaction.replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
                } else {
                    fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the grid menu. A fresh adapter shows current badges, slideUpDown moves the menu from
     * minus its height to 0 and the container down by the same height, the swipe-up strip comes
     * in, and the colour overlay jumps to 0.6 alpha without animation. It reads current view
     * heights, so the views must already be laid out.
     */
    private void loadMenuFragment() {
        gridMenuAdapter = new GridMenuAdapter(this, eventID, menuList, mEventDetailModel.nonActiveIconColour);
        gridRecyclerView.setAdapter(gridMenuAdapter);

        slideUpDown(menuLayout, -menuLayout.getHeight(), 0, MENU_ANIM_DURATION);
        slideUpDown(container, 0, menuLayout.getHeight(), MENU_ANIM_DURATION);
        slideUpDown(swipeUpCloseLayout, swipeUpCloseLayout.getHeight(), 0, MENU_ANIM_DURATION);
        bgColorMenu.setAlpha(0.6f);
    }

    /**
     * Moves the page container from the menu height back to 0 when the menu closes.
     */
    private void slideUpFrameLayout() {
        slideUpDown(container, menuLayout.getHeight(), 0f, MENU_ANIM_DURATION);
    }

    /**
     * Adds a home entry (id 8888) or a settings entry (id 7777) with a zero badge, then resumes
     * the chain at the step that position names: 2 is the second slot, 3 adds the menu button if
     * it is absent and then does the third slot, 4 is the fourth slot, and 5 runs
     * completeBottomMenu at once, without the delay. The switch matches exact lowercase text; any
     * other spelling adds nothing, but the chain still continues.
     */
    private void generateHomeSettingMenu(String menuName, int position) {
        switch (menuName) {
            case "home":
                navigation.getMenu().add(Menu.NONE, 8888, Menu.NONE,
                        "home").setTitleCondensed("home").setIcon(R.drawable.ic_home_black_24dp).setChecked(false).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                bottomMenuIds.add(8888);
                bottomMenuBadgeCounts.add(0);
                break;
            case "settings":
                navigation.getMenu().add(Menu.NONE, 7777, Menu.NONE,
                        "settings").setTitleCondensed("settings").setIcon(R.drawable.bottom_menu_settings).setChecked(false).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                bottomMenuIds.add(7777);
                bottomMenuBadgeCounts.add(0);
                break;
        }

        switch (position) {
            case 2:
                addSecondBottomMenu();
                break;
            case 3:
                if (!isBottomMenuAdded) {
                    addBottomMenu();
                }
                addThirdBottomMenu();
                break;
            case 4:
                addFourthBottomMenu();
                break;
            case 5:
                completeBottomMenu();
                break;
        }
    }

    /**
     * Picks a built-in placeholder icon by module type; unlisted types and null get the settings
     * drawable.
     */
    private int getBottomMenuIcon(ModuleModel model) {
        if (model != null) {
            switch (model.moduleType) {
                case "MODULE_PROGRAM":
                    return R.drawable.bottom_menu_program;
                case "MODULE_PARTICIPANT":
                    return R.drawable.bottom_menu_participant;
                case "MODULE_MATERIAL":
                    return R.drawable.bottom_menu_material;
                case "MODULE_INFORMATION":
                    return R.drawable.bottom_menu_settings;
                case "MODULE_GENERIC_WEB":
                    return R.drawable.bottom_menu_web;
                case "home":
                case "settings":
                    return R.drawable.bottom_menu_settings;
            }
        }
        return R.drawable.bottom_menu_settings;
    }

    /**
     * Adds the menu button with id Constants.MENU_INT and condensed title MODULE_MENU, which
     * loadModuleFragment maps to loadMenuFragment; the button gets no badge count.
     */
    private void addBottomMenu() {
        navigation.getMenu().add(Menu.NONE, Constants.MENU_INT, Menu.NONE,
                R.string.menu).setTitleCondensed("MODULE_MENU").setIcon(R.drawable.menu_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    /**
     * Only while the grid menu is open: closes it and restores the page that was shown before it.
     */
    @OnClick(R.id.swipe_up_close_layout)
    public void closeMenuAction() {
        if (lastLoadedMenuItem == Constants.MENU_INT) {
            closeMenu();
            lastLoadedMenuItem = secondLastLoadedMenuItem;
        }
    }

    /**
     * Tapping the menu container acts like the back button.
     */
    @OnClick(R.id.menu_container)
    public void toActiveEvents() {
        onBackPressed();
    }

    /**
     * Runs the closing animations only while lastLoadedMenuItem is MENU_INT and leaves that value
     * for the caller to change. The menu moves up by its background height plus 70 dp, the
     * container returns, the strip slides down and the overlay fades from 0.6 to 0.
     */
    public void closeMenu() {
        if (lastLoadedMenuItem == Constants.MENU_INT) {
            slideUpDown(swipeUpCloseLayout, 0f, swipeUpCloseLayout.getHeight(), MENU_ANIM_DURATION);
            slideUpDown(menuLayout, 0, -menuBGLayout.getHeight() - CommonUtil.dpToPx(this, 70), MENU_ANIM_DURATION);
            slideUpFrameLayout();
            bgColorAnimationUp();
        }
    }

    /**
     * Fades the colour overlay out over MENU_ANIM_DURATION.
     */
    private void bgColorAnimationUp() {
        final ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(bgColorMenu,
                View.ALPHA, 0.6f, 0f);
        imageViewObjectAnimator.setDuration(MENU_ANIM_DURATION);
        imageViewObjectAnimator.start();
    }

    private void bgColorAnimationDown() {
        final ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(bgColorMenu,
                View.ALPHA, 0, 0.6f);
        imageViewObjectAnimator.setDuration(MENU_ANIM_DURATION * 2);
        imageViewObjectAnimator.start();
    }

    /**
     * Shows the event title in the menu and paints its header with the primary colour; an empty
     * colour keeps the layout's own background.
     */
    private void setMenuTheme(EventDetailModel eventDetailModel) {
        menuTitle.setText(eventDetailModel.title);
        if (!eventDetailModel.primaryEventColour.isEmpty()) {
            menuBGLayout.setBackgroundColor(Color.parseColor(eventDetailModel.primaryEventColour));
        }
    }

    /**
     * First clears the preferences that onResume set for this event. An open file panel is only
     * closed. Otherwise, with the grid menu open, every back-stack entry is popped; then the bar
     * is shown, the history steps back (or resets to 0 after a LEVEL_2 page) and the default back
     * action runs. An IllegalStateException from the fragment manager also falls through to the
     * default back action.
     */
    @Override
    public void onBackPressed() {
        SharedPreferenceUtil.setSharedPreferenceValue("events_disabled", false);
        SharedPreferenceUtil.setSharedPreferenceValue("last_visited_event", -1);
        try {
            if (isProgramFileOpened) {
                closeProgramFiles();
            } else {
                if (lastLoadedMenuItem == Constants.MENU_INT) {
                    final FragmentManager manager = getSupportFragmentManager();
                    // popBackStack is asynchronous, so the count stays the same during the loop
                    // and one pop request is queued per entry.
                    for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                        manager.popBackStack();
                    }
                }
                navigation.setVisibility(View.VISIBLE);
                if (lastLoadedMenuItem != Constants.LEVEL_2) {
                    lastLoadedMenuItem = secondLastLoadedMenuItem;
                } else {
                    lastLoadedMenuItem = 0;
                }
                super.onBackPressed();
            }
        } catch (IllegalStateException ex) {
            super.onBackPressed();
        }
    }

    /**
     * Pops one back-stack entry if there is one and shows the bar again, which a fullscreen page
     * may have hidden; the history fields stay unchanged.
     */
    public void popLastView() {
        final FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
        navigation.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the program-file panel with one module's files; openProgramFiles then shows it.
     */
    public void setFileAdapter(int menuID, int listOrderInApp, List<FilesModel> files) {
        fileList.setLayoutManager(new LinearLayoutManager(Agenda.getContext()));
        fileList.setAdapter(new ProgramFileListAdapter(this, eventID, menuID, listOrderInApp, files));
    }

    /**
     * Slides the file panel in over 300 ms while the gray scrim fades to 0.55 alpha over 150 ms
     * after a 150 ms delay, so both finish together. It also sets the flag that makes back close
     * the panel.
     */
    public void openProgramFiles() {
        slideUpDown(fileListLayout, fileListLayout.getHeight(), 0, 300);

        final ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(fileTopGray,
                View.ALPHA, 0, 0.55f);
        imageViewObjectAnimator.setDuration(150);
        imageViewObjectAnimator.setStartDelay(150);
        imageViewObjectAnimator.start();
        isProgramFileOpened = true;
    }

    /**
     * Reverses openProgramFiles, except that the scrim fade starts at once and ends halfway
     * through the slide.
     */
    @OnClick(R.id.swipe_up_close_menu)
    public void closeProgramFiles() {
        slideUpDown(fileListLayout, 0, fileListLayout.getHeight(), 300);

        final ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(fileTopGray,
                View.ALPHA, 0.55f, 0);
        imageViewObjectAnimator.setDuration(150);
        imageViewObjectAnimator.start();
        isProgramFileOpened = false;
    }

    @OnClick(R.id.dummy_action)
    public void dummyAction() {
    }

    /**
     * Shows settings without animation, which closes the menu if it is open, and only afterwards
     * records SETTINGS_INT as the current page, keeping the previous one for back.
     */
    @OnClick(R.id.menu_open_close)
    public void loadSettings() {
        loadFragment(SettingsFragment.newInstance(eventID, mPrimaryColor), false, "");
        secondLastLoadedMenuItem = lastLoadedMenuItem;
        lastLoadedMenuItem = Constants.SETTINGS_INT;
    }

    /**
     * Clears one module's badge. It returns early for another event or before the grid exists,
     * zeroes badgeCount on matching modules and rebuilds the grid adapter so the grid redraws,
     * then hides the bar badge. menuList is the same list object as mEventDetailModel.modules, so
     * loadModuleFragment afterwards sees a zero count and schedules no second reset. Bar indices
     * above 1 are shifted by one to step over the menu button, as in gridItemClick.
     */
    public void resetBadge(int eventID, int menuID) {
        if (eventID != this.eventID || menuList == null || menuList.isEmpty()) {
            return;
        }
        for (ModuleModel moduleModel : menuList) {
            if (moduleModel.id == menuID) {
                moduleModel.badgeCount = 0;
            }
        }
        gridMenuAdapter = new GridMenuAdapter(this, eventID, menuList, mEventDetailModel.nonActiveIconColour);
        gridRecyclerView.setAdapter(gridMenuAdapter);

        for (int i = 0; i < bottomMenuIds.size(); i++) {
            if (bottomMenuIds.get(i) == menuID) {
                if (i > 1) {
                    i++;
                }
                hideBottomBadge(i);
            }
        }
    }

    /**
     * Stores the listener and the negated remove flag, then shows the chooser if storage
     * permission is held, or requests it otherwise.
     */
    public void openImageChooser(ImagesActionListener actionListener, boolean isRemovePhoto) {
        imagesActionListener = actionListener;
        this.isRemovePhoto = !isRemovePhoto;
        checkExternalPermission();
    }

    /**
     * Dialog choice 1 starts the camera, 2 the gallery and 3 removes the image; other values do
     * nothing.
     */
    private void showImageChooserDialog() {
        ImageChooserDialogFragment imageDialogFragment = new ImageChooserDialogFragment();
        imageDialogFragment.setActionListener(isRemovePhoto, new ImageChooserDialogFragment.actionListener() {
            @Override
            public void selectedItem(int item) {
                switch (item) {
                    case 1:
                        fromCamera();
                        break;
                    case 2:
                        fromGallery();
                        break;
                    case 3:
                        removeImage();
                        break;
                }
            }
        });

        imageDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    public void fromGallery() {
        CameraUtil.getInstance().pickFromGallery(this);
    }

    /**
     * Both read and write storage permission must be held; otherwise both are requested under code
     * 3333, which onRequestPermissionsResult handles.
     */
    private void checkExternalPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
            showImageChooserDialog();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3333);
        }
    }

    /**
     * Only grantResults[0], the read permission requested first, is checked; a denial or an empty
     * result shows a toast. A grant does not open the chooser here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 3333: {
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.storage_access_message, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Marks this event as the visible one in shared preferences (onBackPressed undoes this) and
     * registers a push listener that only logs the in-app payload while the activity is visible.
     * It also posts one AppVisit analytics record each time it finds Agenda.isForeground set,
     * clearing the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferenceUtil.setSharedPreferenceValue("events_disabled", true);
        SharedPreferenceUtil.setSharedPreferenceValue("last_visited_event", eventID);
        PushNotifications.setOnMessageReceivedListenerForVisibleActivity(this, new PushNotificationReceivedListener() {
            @Override
            public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
                String customData = remoteMessage.getData().get("inAppNotificationMessage");
                Logger.e(remoteMessage.getData().toString());

                if (customData == null) {
                    Log.i("MyActivity", "Payload was missing");
                } else {
                    Log.i("MyActivity", customData);
                }
            }
        });

        if (Agenda.isForeground) {
            Agenda.isForeground = false;
            // The signed-in user id is stored per event; 0 means no user, and the request is then
            // sent without a user id.
            int userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + eventID, 0);
            AnalyticsRequestModel requestModel = new AnalyticsRequestModel();
            requestModel.visitType = "AppVisit";
            if (userId > 0) {
                requestModel.userId = userId;
            }

            userViewModel.postAppVisit(requestModel);
        }
    }

    public void fromCamera() {
        CameraUtil.getInstance().captureImage(this);
    }

    /**
     * Needs openImageChooser to have set the listener first.
     */
    public void removeImage() {
        imagesActionListener.onImageRemoved();
    }

    /**
     * Routes image results to the listener. Code 100 starts a crop on CameraUtil's file uri, 300
     * on the uri from the result intent, 4000 delivers CameraUtil's cropped uri, and the CropImage
     * request code delivers the crop result uri. Each success reports its uri with an empty string
     * and 300; unsuccessful results and other codes pass nothing on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri selectedImage = CameraUtil.getInstance().getFileUri();
            CameraUtil.getInstance().performCrop(this, selectedImage);
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            CameraUtil.getInstance().performCrop(this, selectedImage);
        } else if (requestCode == 4000 && resultCode == RESULT_OK) {
            imagesActionListener.onImageSuccess(CameraUtil.getInstance().mCroppedImageUri, "", 300);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                imagesActionListener.onImageSuccess(resultUri, "", 300);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    /**
     * Applies only when both colours are non-blank. The first matching state wins: unchecked items
     * and the catch-all default use the inactive colour, and the checked item uses the active one,
     * for both text and icon tint. A malformed colour makes Color.parseColor throw.
     */
    private void setBottomNavigationColor(String activeColor, String inActiveColor) {
        if (activeColor != null && inActiveColor != null &&
                !activeColor.trim().isEmpty() && !inActiveColor.trim().isEmpty()) {
            ColorStateList navigationMenuItemColors = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked},
                            new int[]{}
                    },
                    new int[]{
                            Color.parseColor(inActiveColor),
                            Color.parseColor(activeColor),
                            Color.parseColor(inActiveColor)
                    }
            );
            navigation.setItemTextColor(navigationMenuItemColors);
            navigation.setItemIconTintList(navigationMenuItemColors);
        }
    }

    /**
     * Picks the background by screen density: the HDPI path is the default, and the XHIGH, XXHIGH
     * or XXXHIGH path replaces it only when non-empty, while other densities keep HDPI. For
     * example, a 480 dpi screen matches DENSITY_XXHIGH and, with an empty XXHDPI path, still loads
     * the HDPI image. With no path at all, a background colour other than "#ffffff" fills the
     * view; otherwise the blurred splash image is used.
     */
    public void setBgImage(EventDetailModel model) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        String imagePath = model.androidBgHDPI;

        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_XHIGH:
                if (model.androidBgXHDPI.length() > 0) {
                    imagePath = model.androidBgXHDPI;
                }
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                if (model.androidBgXXHDPI.length() > 0) {
                    imagePath = model.androidBgXXHDPI;
                }
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                if (model.androidBgXXXHDPI.length() > 0) {
                    imagePath = model.androidBgXXXHDPI;
                }
                break;
            default:
                break;
        }

        // Picasso loads the image from a URL built from the event id and the chosen path into the
        // background view without blocking the caller.
        if (imagePath != null && imagePath.length() > 0) {
            Picasso.get().load(CommonUtil.getImageUrl(model.id, imagePath)).into(dashboardBG);
        } else {
            if (model.backgroundColour != null && model.backgroundColour.length() > 0 && !model.backgroundColour.equalsIgnoreCase("#ffffff")) {
                dashboardBG.setImageDrawable(new ColorDrawable(Color.parseColor(model.backgroundColour)));
            } else {
                dashboardBG.setImageResource(R.mipmap.splash_blur);
            }
        }
    }
}
