/*
 * Connects an event dashboard screen to a Pusher realtime server and keeps its menu badges, module
 * list, tickets, check-ins and one-to-one chats in step with what arrives. pusherSettings needs
 * eventID to be set first. It subscribes to an event-wide channel, to a per-user channel when a
 * signed-in id is stored, and to one private channel per chat, then binds listeners to each. Each
 * listener moves to the UI thread, parses its JSON payload with Gson or JSONObject, and hands the
 * result to activity-scoped view models for storage, or to the grid and bottom navigation for
 * display. onDestroy unsubscribes these channels and disconnects, so it relies on pusherSettings
 * having run.
 */
package dk.cyvaren.a17geoinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PrivateChannel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.util.HttpAuthorizer;
import com.pusher.pushnotifications.PushNotifications;

import dk.cyvaren.a17geoinfo.activeevents.BadgeViewModel;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.activeevents.UserViewModel;
import dk.cyvaren.a17geoinfo.activeevents.model.BadgeModel;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel;
import dk.cyvaren.a17geoinfo.activeevents.model.GroupModel;
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel;
import dk.cyvaren.a17geoinfo.dashboard.GridMenuAdapter;
import dk.cyvaren.a17geoinfo.message.ChatChannel;
import dk.cyvaren.a17geoinfo.message.ChatViewModel;
import dk.cyvaren.a17geoinfo.message.SingleChat;
import dk.cyvaren.a17geoinfo.message.network.ChatTypingEvent;
import dk.cyvaren.a17geoinfo.message.network.SubscribeChannelRequest;
import dk.cyvaren.a17geoinfo.message.network.UserChannel;
import dk.cyvaren.a17geoinfo.participant.ParticipantsViewModel;
import dk.cyvaren.a17geoinfo.shared.model.ModuleListRequestModel;
import dk.cyvaren.a17geoinfo.shared.model.SharedViewModel;
import dk.cyvaren.a17geoinfo.shared.util.Logger;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.webservice.ServerSettings;
import dk.cyvaren.a17geoinfo.ticket.TicketViewModel;
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel;
import dk.cyvaren.a17geoinfo.ticket.view.TicketFullScreenPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Base activity that owns the realtime connection and the shared dashboard state that the
 * listeners below read and change.
 */
public class PusherActivity extends BaseActivity {
    /**
     * Modules shown in the grid. showBadge changes their badgeCount in place, and the observer in
     * updateModuleUsingPusher replaces the whole list.
     */
    public List<ModuleModel> menuList;
    public GridMenuAdapter gridMenuAdapter;
    @BindView(R.id.grid_recycler)
    public RecyclerView gridRecyclerView;
    /**
     * Module id for each bottom navigation slot. Entries from index 2 on sit one position later in
     * the navigation menu, so lookups add 1 to the index; for example, index 2 maps to menu
     * position 3.
     */
    public ArrayList<Integer> bottomMenuIds = new ArrayList<>();
    /**
     * Badge views made by setBottomMenuBadge, indexed by the unshifted slot. New badges are
     * appended, so an index matches its slot only when the lower slots were filled first.
     */
    private ArrayList<Badge> bottomMenuBadgeViews = new ArrayList<>();
    /**
     * Event id used in channel names, preference keys, auth headers and push interests. It must
     * hold the right value before pusherSettings or logout runs.
     */
    public int eventID;
    @BindView(R.id.navigation)
    public BottomNavigationView navigation;
    public SharedViewModel sharedViewModel;
    public UserViewModel userViewModel;
    public BadgeViewModel badgeViewModel;
    private ParticipantsViewModel participantViewModel;
    public ChatViewModel messageViewModel;
    public EventsViewModel eventsViewModel;
    public TicketViewModel ticketViewModel;
    /**
     * Ticket module id passed with stored tickets and to the ticket popup.
     */
    public int mTicketModuleId;
    /**
     * Passed to the ticket popup as secondaryColor, and 0 until something assigns it.
     */
    public int mSecondaryColor = 0;
    public EventDetailModel mEventDetailModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each view model is scoped to this activity, so anything asking the provider for this
        // activity receives the same instance.
        sharedViewModel = ViewModelProviders.of(this).get(SharedViewModel.class);
        badgeViewModel = ViewModelProviders.of(this).get(BadgeViewModel.class);
        participantViewModel = ViewModelProviders.of(this).get(ParticipantsViewModel.class);
        messageViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        eventsViewModel = ViewModelProviders.of(this).get(EventsViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        ticketViewModel = ViewModelProviders.of(this).get(TicketViewModel.class);
    }

    /**
     * Created in pusherSettings and null before that.
     */
    public Pusher mPusher;
    public Channel mChannel;
    public Channel mUserChannel;
    /**
     * Private chat channels keyed by the channel name given to setChatChannels. The map is created
     * in pusherSettings.
     */
    public HashMap<String, Channel> subscribedChatChannels;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both channel fields are checked for null because mUserChannel is set only when a
        // signed-in user id was stored.
        if (mChannel != null && mChannel.isSubscribed()) {
            mPusher.unsubscribe(mChannel.getName());
        }
        if (mUserChannel != null && mUserChannel.isSubscribed()) {
            mPusher.unsubscribe(mUserChannel.getName());
        }

        // Loops over a copy of the map's values and skips null entries and channels that are no
        // longer subscribed.
        List<Channel> chList = new ArrayList<>(subscribedChatChannels.values());
        for (Channel ch : chList) {
            if (ch != null && ch.isSubscribed()) mPusher.unsubscribe(ch.getName());
        }
        // Closes the connection once every channel has been unsubscribed.
        mPusher.disconnect();
    }

    /**
     * Adds push interests only when the app_push_registered flag is true: one for the event, one
     * for each group in eventDetailModel, and one for the signed-in user. For example, an event
     * with groups 1 and 2 and signed-in user 9 gets the event interest, two group interests and
     * user_9.
     */
    protected void setPushNotificationSubscribes(int event, EventDetailModel eventDetailModel) {
        if (SharedPreferenceUtil.getBooleanSharedPreferenceValue("app_push_registered")) {
            PushNotifications.start(getApplicationContext(), "YOUR_PUSH_NOTIFICATIONS_INSTANCE_ID");
            PushNotifications.addDeviceInterest("6_" + event);
            for (GroupModel g : eventDetailModel.groups) {
                PushNotifications.addDeviceInterest("6_" + event + "_" + g.id);
            }
            // A stored id of 0 means no one is signed in for this event, so no user interest is
            // added.
            int user = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + event, 0);
            if (user > 0) {
                PushNotifications.addDeviceInterest("user_" + user);
            }
        }
    }

    /**
     * Builds the Pusher client and binds every session listener. It must run before onDestroy,
     * which uses mPusher and subscribedChatChannels without null checks.
     */
    protected void pusherSettings() {
        // Private chat subscriptions are authorised through this URL, and the headers set here go
        // with each auth request; the session header carries eventID.
        HttpAuthorizer authorizer = new HttpAuthorizer(ServerSettings.authUrl());
        Map<String, String> headers = new HashMap<>();
        headers.put("x-partner", "6");
        headers.put("x-session-id", String.valueOf(eventID));
        authorizer.setHeaders(headers);

        // Host, port and TLS come from ServerSettings, and the same port is used for both ws and
        // wss.
        PusherOptions options = new PusherOptions();
        options.setCluster("eu");
        options.setHost(ServerSettings.pusherHost()).setWsPort(ServerSettings.pusherPort())
                .setWssPort(ServerSettings.pusherPort()).setEncrypted(ServerSettings.pusherTls());
        options.setAuthorizer(authorizer);

        mPusher = new Pusher("YOUR_PUSHER_APP_KEY", options);
        String channelName = "6_" + eventID;
        // Shared channel for the whole event. It always gets badge, structure and blocked-user
        // bindings, plus a chat binding when a user is signed in.
        mChannel = mPusher.subscribe(channelName);
        // The map is created here, before connect and before any setChatChannels call can add to
        // it.
        subscribedChatChannels = new HashMap<>();
        // Badge events reach setBadges on the UI thread because setBadges rebuilds the grid
        // adapter and changes bottom menu views.
        mChannel.bind("SESSION-DASHBOARD-BADGE", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBadges(data);
                    }
                });
                // Logging happens on the listener thread, so it may come before the posted badge
                // update has run.
                Logger.e(data);
            }
        });

        // A module update, which can hide, rename or add a module, is applied by
        // updateModuleUsingPusher.
        mChannel.bind("SESSION-DASHBOARD-STRUCTURE", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                Logger.e(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateModuleUsingPusher(data);
                    }
                });
            }
        });

        // Forced logout. logoutBlockedUser checks that the payload names this event and the
        // signed-in user before logging out.
        mChannel.bind("SESSION-USER-BLOCKED", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                Logger.e(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoutBlockedUser(data);
                    }
                });
            }
        });

        // A value of 0 means no signed-in user, which skips the chat binding, the user channel and
        // the chat channel fetch.
        final int loginUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + eventID, 0);
        if (loginUserId != 0) {
            // Tells this client that a chat channel was opened. Only notices addressed to
            // loginUserId start a private subscription, and they pass isApiRequired true so the
            // channel's messages are requested after subscribing.
            mChannel.bind("SESSION-PERSONAL-CHAT", new SubscriptionEventListener() {
                @Override
                public void onEvent(String channelName, String eventName, final String data) {
                    Logger.e("PUSHER_SESSION_PERSONAL_CHAT_EVENT ------> " + data);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Of the parsed ChatChannel, only toUserId, channelId, channelName and
                            // moduleId are used.
                            ChatChannel chatChannel = new Gson().fromJson(data, ChatChannel.class);
                            if (loginUserId == chatChannel.toUserId) {
                                setChatChannels(chatChannel.channelId, chatChannel.channelName, "receiver", chatChannel.moduleId, true, null);
                            }
                        }
                    });
                }
            });

            // Must come after mPusher is created, because it subscribes on it.
            setUserSessionChannel(loginUserId);
        }

        // connect is called after the event and user subscriptions. subscribeAllChatChannels then
        // adds private chat channels when the user's channel list arrives.
        mPusher.connect();
        subscribeAllChatChannels(loginUserId);
    }

    /**
     * Per-user channel named from eventID and the user id. It carries ticket and check-in events
     * meant only for this user.
     */
    private void setUserSessionChannel(int loginUserId) {
        String channelName = "6_" + eventID + "_" + loginUserId;
        mUserChannel = mPusher.subscribe(channelName);
        mUserChannel.bind("SESSION-USER-TICKET", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e(data);
                        // The ticket is stored as a one-item list under mTicketModuleId and then
                        // shown full screen.
                        TicketModel ticketModel = new Gson().fromJson(data, TicketModel.class);
                        ArrayList<TicketModel> dataSet = new ArrayList<>();
                        dataSet.add(ticketModel);
                        ticketViewModel.insertItemsToDB(dataSet, eventID, mTicketModuleId);
                        showTicketOverlay(ticketModel);
                    }
                });
            }
        });

        mUserChannel.bind("SESSION-USER-CHECKIN", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e(data);
                        try {
                            // Reading checkedInStatus throws JSONException when the key is
                            // missing, so such a payload updates nothing; its value itself is not
                            // used.
                            JSONObject jsonObject = new JSONObject(data);
                            int ticketId = Integer.parseInt(jsonObject.getString("ticketId"));
                            jsonObject.getBoolean("checkedInStatus");
                            Long checkedInTime = jsonObject.getLong("checkedInTime");
                            ticketViewModel.updateTicket(ticketId, checkedInTime);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the ticket popup after a one-second delay on the calling thread's looper. Venue and
     * start time are read from mEventDetailModel when the delay ends, not when the method is
     * called, and eventStart must be non-null at that point.
     */
    public void showTicketOverlay(TicketModel data) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(PusherActivity.this, TicketFullScreenPopup.class);
                intent.putExtra("EventID", eventID);
                intent.putExtra("TicketModuleId", mTicketModuleId);
                intent.putExtra("VenueLocation", mEventDetailModel.venueLocation);
                // Two lines are joined with a space each: venueAddr1 with venueAddr2, and
                // venueCity with venueZipCode.
                intent.putExtra("VenueAdd1", mEventDetailModel.venueAddr1 + " " + mEventDetailModel.venueAddr2);
                intent.putExtra("VenueAdd2", mEventDetailModel.venueCity + " " + mEventDetailModel.venueZipCode);
                intent.putExtra("eventStart", mEventDetailModel.eventStart.longValue());
                intent.putExtra("secondaryColor", mSecondaryColor);
                startActivity(intent);
            }
        }, 1000);

    }

    /**
     * Sends a typing event on a chat channel already in subscribedChatChannels. Unknown names,
     * non-private channels and channels not yet subscribed are ignored, because Pusher client
     * events go only over subscribed private channels with names that start with client-.
     */
    public void sendTypingEvent(String channelName, ChatTypingEvent data) {
        Channel subscribedChannel = subscribedChatChannels.get(channelName);
        if (subscribedChannel != null)
            try {
                if (subscribedChannel.isSubscribed() && subscribedChannel instanceof PrivateChannel) {
                    ((PrivateChannel) subscribedChannel).
                            trigger("client-PERSONAL-CHAT-TYPING", new Gson().toJson(data));
                }
            } catch (IllegalStateException e) {
                // trigger can throw IllegalStateException, for example when the connection is not
                // open; the event is then logged and dropped.
                Logger.e(e.getMessage());
            }
    }

    /**
     * Reads sessionId, moduleId, itemId and count with getString and parses them as ints.
     * JSONObject returns numbers as text, so payloads that send numbers also work. An action of
     * update, in any letter case, is passed on as the isUpdateCount flag. A missing key or a
     * non-numeric value drops the event.
     */
    public void setBadges(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int eventId = Integer.parseInt(jsonObject.getString("sessionId"));
            int moduleId = Integer.parseInt(jsonObject.getString("moduleId"));
            int itemId = Integer.parseInt(jsonObject.getString("itemId"));
            int badgeCount = Integer.parseInt(jsonObject.getString("count"));

            boolean isUpdateCount = jsonObject.has("action") && jsonObject.getString("action").equalsIgnoreCase("update");
            showBadge(eventId, moduleId, itemId, badgeCount, isUpdateCount);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * When badgeModel is null and the event matches, adds badgeCount to the module's count just as
     * showBadge does, rebuilds the grid, sets the bottom badge, and stores the item as a
     * BadgeModel in the local database. A non-null badgeModel changes nothing.
     */
    private void handleBadgeModel(int eventId, int moduleId, int itemId, int badgeCount,
                                  BadgeModel badgeModel) {
        if (eventId == eventID) {
            if (badgeModel == null) {
                for (ModuleModel module : menuList) {
                    if (module.id == moduleId) {
                        if (module.badgeCount != null) {
                            badgeCount = module.badgeCount + badgeCount;
                        }
                        module.badgeCount = badgeCount;
                        badgeCount = module.badgeCount;
                        eventsViewModel.updateModuleBadgeCount(eventId, moduleId, module.badgeCount, false);
                    }
                }

                gridMenuAdapter = new GridMenuAdapter(PusherActivity.this, eventID,
                        menuList, mEventDetailModel.nonActiveIconColour);
                gridRecyclerView.setAdapter(gridMenuAdapter);

                for (int i = 0; i < bottomMenuIds.size(); i++) {
                    if (bottomMenuIds.get(i) == moduleId) {
                        if (i > 1) {
                            i = i + 1;
                        }
                        setBottomMenuBadge(i, badgeCount);
                    }
                }

                BadgeModel badgeItem = new BadgeModel();
                badgeItem.itemId = itemId;
                badgeItem.moduleId = moduleId;
                badgeItem.sessionId = eventId;
                // add to local db
                badgeViewModel.insertBadgeItem(badgeItem);
            }
        }
    }

    /**
     * Adds badgeCount to the module's stored count: 3 plus an incoming 2 gives 5, and a null count
     * plus 2 gives 2. The total is saved, with isUpdateCount passed through. Events for another
     * event id are ignored.
     */
    private void showBadge(int eventId, int moduleId, int itemId, int badgeCount, boolean isUpdateCount) {
        if (eventId == eventID) {
            for (ModuleModel module : menuList) {
                if (module.id == moduleId) {
                    if (module.badgeCount != null) {
                        badgeCount = module.badgeCount + badgeCount;
                    }

                    module.badgeCount = badgeCount;
                    badgeCount = module.badgeCount;
                    eventsViewModel.updateModuleBadgeCount(eventId, moduleId, module.badgeCount, isUpdateCount);
                }
            }

            // A new adapter is set instead of notifying the old one, so every grid cell is rebuilt
            // with the new counts.
            gridMenuAdapter = new GridMenuAdapter(PusherActivity.this, eventID,
                    menuList, mEventDetailModel.nonActiveIconColour);
            gridRecyclerView.setAdapter(gridMenuAdapter);

            // From index 2 on, a matching index i becomes navigation position i+1;
            // setBottomMenuBadge subtracts the 1 again for its own badge list.
            for (int i = 0; i < bottomMenuIds.size(); i++) {
                if (bottomMenuIds.get(i) == moduleId) {
                    if (i > 1) {
                        i = i + 1;
                    }
                    setBottomMenuBadge(i, badgeCount);
                }
            }
        }
    }

    /**
     * A published value of no removes the module from the stored menu. Any other value renames its
     * bottom menu entry, if it has one, and stores the module. Either way the stored menu list is
     * then observed, and each value it emits replaces menuList and the event's modules before the
     * grid is rebuilt.
     */
    private void updateModuleUsingPusher(String data) {
        ModuleModel moduleModel = new Gson().fromJson(data, ModuleModel.class);
        // The payload carries no event id, so the current one is set before the module is stored.
        moduleModel.eventId = eventID;

        if (moduleModel.published.equalsIgnoreCase("no")) {
            ArrayList<Integer> moduleList = new ArrayList<>();
            moduleList.add(moduleModel.id);
            eventsViewModel.deleteMenuItem(moduleList, eventID);
        } else {
            for (int i = 0; i < bottomMenuIds.size(); i++) {
                if (bottomMenuIds.get(i) == moduleModel.id) {
                    if (i > 1) {
                        i = i + 1;
                    }
                    // Uses the shifted index, so the title lands on the same navigation item that
                    // setBottomMenuBadge targets.
                    Menu navigationMenu = navigation.getMenu();
                    MenuItem navigationItem = navigationMenu.getItem(i);
                    navigationItem.setTitle(moduleModel.moduleName);
                }
            }

            eventsViewModel.insertMenuModuleItem(moduleModel);
        }

        eventsViewModel.getMenuList(eventID).observe(this,
                menufilterList -> {
                    this.menuList = menufilterList;
                    // Modules open through mEventDetailModel.modules, so an added or renamed
                    // module is taken from the same list.
                    mEventDetailModel.modules = menufilterList;
                    setGridMenuAdapter();
                });
    }

    /**
     * Rebuilds the grid from the current menuList, using the event's non-active icon colour.
     */
    private void setGridMenuAdapter() {
        gridMenuAdapter = new GridMenuAdapter(this, eventID, menuList,
                mEventDetailModel.nonActiveIconColour);
        gridRecyclerView.setAdapter(gridMenuAdapter);
    }

    /**
     * Logs out only when the payload's sessionId equals eventID and its userId equals the stored
     * signed-in id. A missing type key or a non-numeric id drops the event.
     */
    private void logoutBlockedUser(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int eventId = Integer.parseInt(jsonObject.getString("sessionId"));
            int userId = Integer.parseInt(jsonObject.getString("userId"));
            jsonObject.getString("type");
            // The signed-in id is read from preferences at the time of the event, not the one
            // captured in pusherSettings.
            int loginUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + eventID, 0);

            if (eventID == eventId && loginUserId == userId) {
                Toast.makeText(Agenda.getContext(), R.string.forced_logout_message, Toast.LENGTH_SHORT).show();
                logout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches this user's chat channels for the event and subscribes to each one; nothing happens
     * when no user is signed in.
     */
    private void subscribeAllChatChannels(int loginUserId) {
        if (loginUserId != 0) {
            ModuleListRequestModel requestModel = new ModuleListRequestModel();
            requestModel.sessionId = String.valueOf(eventID);
            messageViewModel.getUserChannels(requestModel).observe(this, dataSet -> {
                if (dataSet != null) {
                    for (UserChannel item : dataSet) {
                        // Messages are fetched when the channel is not marked subscribed or has
                        // unread messages. For example, subscribed 1 with 0 unread gives false, so
                        // no messages are requested for that channel.
                        boolean isApiRequired = (item.getSubscribed() != 1 || item.getUnreadMessageCount() > 0);
                        setChatChannels(item.getId(), item.getChannelName(), "receiver",
                                item.getModuleId(), isApiRequired, item);
                    }
                }
            });
        }

    }

    /**
     * Subscribes to the private chat channel named key and stores it in subscribedChatChannels; a
     * null or empty key does nothing. Once the subscription succeeds, getSubScribeChatChannels
     * runs on the UI thread. Only the message and typing events are bound: typing payloads go to
     * the shared view model as raw JSON, and messages go to handlePrivateMessage. If
     * subscribePrivate throws, the channel is not stored and sendFirstMessage is still set to 1.
     */
    public void setChatChannels(int channelId, String key, String channelType, int moduleId, boolean isApiRequired, UserChannel item) {
        if (key != null && !key.isEmpty()) {
            try {
                PrivateChannel subscribedChatChannel = mPusher.subscribePrivate(key,
                        new PrivateChannelEventListener() {
                            @Override
                            public void onAuthenticationFailure(String s, Exception e) {
                                Logger.e("onAuthenticationFailure ---> " + s);
                            }

                            @Override
                            public void onSubscriptionSucceeded(String channelName) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSubScribeChatChannels(channelId, channelName, channelType, moduleId, isApiRequired, item);
                                    }
                                });
                            }

                            @Override
                            public void onEvent(String channelName, String eventName, final String data) {
                                Logger.e(data);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (eventName.equalsIgnoreCase("client-PERSONAL-CHAT-TYPING")) {
                                            sharedViewModel.getUserTyping().postValue(data);
                                        } else {
                                            handlePrivateMessage(channelId, channelName, data);
                                        }
                                    }
                                });
                            }
                        }, "PERSONAL-CHAT-MESSAGE", "client-PERSONAL-CHAT-TYPING");

                // The channel is stored as soon as subscribePrivate returns, before authentication
                // completes, which is why sendTypingEvent checks isSubscribed.
                subscribedChatChannels.put(key, subscribedChatChannel);
            } catch (Exception e) {
                e.printStackTrace();
                sharedViewModel.getSendFirstMessage().postValue(1);
            }
        }
    }

    /**
     * Does nothing when isApiRequired is false. Otherwise it sends the server subscription request
     * and stores any returned messages through insertMessages. sendFirstMessage is set to 1
     * whether or not messages came back.
     */
    private void getSubScribeChatChannels(int channelId, String channelName, String channelType,
                                          int moduleId, boolean isApiRequired, UserChannel item) {
        if (isApiRequired) {
            SubscribeChannelRequest channelRequest = new SubscribeChannelRequest(channelType, channelId, eventID, moduleId);
            LiveData<ArrayList<SingleChat>> response = messageViewModel.subscribeChannel(channelRequest);
            response.observe(this, singleChats -> {
                if (singleChats != null && singleChats.size() > 0) {
                    insertMessages(singleChats, channelName, item);
                    sharedViewModel.getSendFirstMessage().postValue(1);
                } else {
                    sharedViewModel.getSendFirstMessage().postValue(1);
                }
            });
        }
    }

    /**
     * position is the navigation position, and the target view is the item view at that index. The
     * badge list is indexed one lower from position 2 on, so position 3 uses badge index 2. An
     * existing badge at that index is reused; otherwise a new one is bound and appended. A count
     * of 0 or less leaves the badge as it is.
     */
    public void setBottomMenuBadge(int position, int count) {
        // The item views of the bottom navigation sit inside its first child
        View target = ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(position);
        if (position > 1) {
            position = position - 1;
        }
        Badge badge;

        if (bottomMenuBadgeViews != null && bottomMenuBadgeViews.size() > position &&
                bottomMenuBadgeViews.get(position) != null) {
            badge = bottomMenuBadgeViews.get(position);
        } else {
            badge = new QBadgeView(PusherActivity.this).
                    bindTarget(target);
            bottomMenuBadgeViews.add(badge);
        }

        if (count > 0) {
            badge.setBadgeText("")
                    .setGravityOffset(10, 10, false)
                    .setBadgeBackgroundColor(Color.WHITE)
                    .setBadgeTextColor(Color.WHITE);

        }

    }

    /**
     * Uses the same position-to-index mapping as setBottomMenuBadge. The badge must already exist,
     * because get throws for an index past the end of the list.
     */
    public void hideBottomBadge(int position) {
        if (position > 1) {
            position = position - 1;
        }
        Badge badge;
        badge = bottomMenuBadgeViews.get(position);
        badge.setBadgeNumber(0);
    }

    /**
     * Clears local sign-in state for eventID, sends the server logout request, removes push
     * interests and finishes the activity.
     */
    public void logout() {
        SharedPreferenceUtil.setSharedPreferenceValue("events_disabled", false);
        SharedPreferenceUtil.setSharedPreferenceValue("last_visited_event", -1);
        String userKey = "signed_user_id_" + eventID;
        // The user id is read before the key is reset to 0 further down, because both the logout
        // request and the user push interest need it.
        int userId = SharedPreferenceUtil.getSharedPreferenceValue(userKey, 0);
        ModuleListRequestModel requestModel = new ModuleListRequestModel();
        requestModel.userId = String.valueOf(userId);
        requestModel.sessionId = String.valueOf(eventID);
        userViewModel.userLogout(requestModel).observe(this, resource -> {

        });

        // Removes the same interests that setPushNotificationSubscribes adds, using the groups of
        // mEventDetailModel.
        if (SharedPreferenceUtil.getBooleanSharedPreferenceValue("app_push_registered")) {
            PushNotifications.unsubscribe("6_" + eventID);
            for (GroupModel g : mEventDetailModel.groups) {
                PushNotifications.unsubscribe("6_" + eventID + "_" + g.id);
            }

            if (userId > 0) {
                PushNotifications.unsubscribe("user_" + userId);
            }
        }

        SharedPreferenceUtil.setSharedPreferenceValue(userKey, 0);
        eventsViewModel.updateLoginUserDetails(eventID, false, 0, "", "", "");
        finish();
    }

    /**
     * Stores each fetched message as read under channelName. It then looks up the stored channel
     * by the last message's session and module and updates it. The caller passes only non-empty
     * lists, so the last element exists. The observer removes itself after the first value, so
     * later database changes do not run handleChannelDetails again.
     */
    private void insertMessages(ArrayList<SingleChat> dataSet, String channelName,
                                UserChannel userChannelDetail) {
        for (SingleChat singleChat : dataSet) {
            singleChat.channelName = channelName;
            singleChat.readStatus = 1;
            messageViewModel.insertSingleChat(singleChat);
        }
        SingleChat singleChat = dataSet.get(dataSet.size() - 1);
        LiveData<ChatChannel> response = messageViewModel.getChannelDetails(singleChat.sessionId,
                singleChat.moduleId, channelName);
        response.observe(this, channelData -> {
            handleChannelDetails(singleChat, channelName, channelData, userChannelDetail);
            response.removeObservers(this);
        });
    }

    /**
     * Builds the conversation row from the last message, or updates the stored one. If the
     * signed-in user received it, the other user is the sender, messageSentType is 0, and the name
     * and image come from the message. Otherwise the other user is the receiver, messageSentType
     * is 1, and the name and image come from the UserChannel, or are empty strings when it is
     * null. An existing row keeps its users and gets only a new type, read status, last message
     * and time.
     */
    private void handleChannelDetails(SingleChat singleChat, String channelName,
                                      ChatChannel channelData, UserChannel userChannelDetail) {
        int loginUserId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_" + eventID, 0);
        if (loginUserId == singleChat.toUserId) {
            if (channelData == null) {
                channelData = new ChatChannel();
                channelData.channelId = singleChat.channelId;
                channelData.channelName = channelName;
                channelData.moduleId = singleChat.moduleId;
                channelData.sessionId = singleChat.sessionId;
                channelData.secondUserId = singleChat.fromUserId;
                channelData.userId = singleChat.toUserId;
                channelData.messageSentType = 0;
                channelData.readStatus = 1;
                channelData.secondUserName = singleChat.senderName;
                channelData.secondUserImage = singleChat.senderProfileImage;
            } else {
                channelData.messageSentType = 0;
                channelData.readStatus = 1;
            }
        } else {
            if (channelData == null) {
                channelData = new ChatChannel();
                channelData.channelId = singleChat.channelId;
                channelData.channelName = channelName;
                channelData.moduleId = singleChat.moduleId;
                channelData.sessionId = singleChat.sessionId;
                channelData.secondUserId = singleChat.toUserId;
                channelData.userId = singleChat.fromUserId;
                channelData.messageSentType = 1;
                channelData.readStatus = 1;
                if (userChannelDetail != null) {
                    channelData.secondUserName = userChannelDetail.getSenderName();
                    channelData.secondUserImage = userChannelDetail.getSenderProfileImage();
                } else {
                    channelData.secondUserName = "";
                    channelData.secondUserImage = "";
                }
            } else {
                channelData.messageSentType = 1;
                channelData.readStatus = 1;
            }
        }

        channelData.lastMessage = singleChat.message;
        channelData.messageSentTime = singleChat.messageSentTime;
        messageViewModel.insertChatChannel(channelData);
    }

    /**
     * Only messages addressed to the signed-in user are handled; any other message on the channel
     * is not stored here. An IllegalStateException is logged and the message dropped.
     */
    private void handlePrivateMessage(int channelId, String channelName, String data) {
        try {
            SingleChat singleChat = new Gson().fromJson(data, SingleChat.class);
            int loginUserId = SharedPreferenceUtil.
                    getSharedPreferenceValue("signed_user_id_" + eventID,
                            0);

            if (loginUserId == singleChat.toUserId) {
                singleChat.channelName = channelName;
                singleChat.readStatus = 1;
                LiveData<ChatChannel> response = messageViewModel.getChannelDetails(
                        singleChat.sessionId, singleChat.moduleId, channelName);
                // Removing the observer after its first value means a single database read per
                // incoming message.
                response.observe(this, channelData -> {
                    handleChatMessage(channelId, channelName, singleChat, channelData);
                    response.removeObservers(this);
                });
            }
        } catch (IllegalStateException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Creates the channel row when none is stored, with the sender as the second user, then stores
     * the message and the channel and sets sendFirstMessage to 1. Finally it builds a badge
     * payload with count 1 for the channel's module and passes it through setBadges, which adds 1
     * to that module's badge; for example, 4 becomes 5.
     */
    private void handleChatMessage(int channelId, String channelName, SingleChat singleChat,
                                   ChatChannel channelData) {
        if (channelData == null) {
            channelData = new ChatChannel();
            channelData.channelId = channelId;
            channelData.channelName = channelName;
            channelData.moduleId = singleChat.moduleId;
            channelData.sessionId = singleChat.sessionId;
            channelData.secondUserId = singleChat.fromUserId;
            channelData.userId = singleChat.toUserId;
            channelData.messageSentType = 0;
            channelData.readStatus = 1;
            channelData.secondUserName = singleChat.senderName;
            channelData.secondUserImage = singleChat.senderProfileImage;
        } else {
            channelData.messageSentType = 0;
            channelData.readStatus = 1;
        }
        channelData.lastMessage = singleChat.message;
        channelData.messageSentTime = singleChat.messageSentTime;

        messageViewModel.insertSingleChat(singleChat);
        messageViewModel.insertChatChannel(channelData);

        sharedViewModel.getSendFirstMessage().postValue(1);

        try {
            JSONObject object = new JSONObject();
            object.put("sessionId", channelData.sessionId);
            object.put("moduleId", channelData.moduleId);
            // The channel id is used as the item id, so the badge event names this conversation.
            object.put("itemId", channelData.channelId);
            object.put("count", 1);
            setBadges(object.toString());
        } catch (Exception e) {

        }
    }

}
