/*
 * Presents an event's help content as a bottom sheet that opens fully expanded, with two tabs: a
 * support text page and a contact form. The sheet closes either from its close icon or when a
 * local "email_send_intent" broadcast arrives. newInstance stores the session id, support text and
 * color in the arguments. onViewCreated reads them and builds the pages through
 * EventsHelpSupportAdapter, passing the text to EventSupportFragment and the id and color to
 * EventContactFragment. The receiver is registered in onCreateView and unregistered in
 * onDestroyView, so a broadcast sent after a successful support mail dismisses the sheet only
 * while its view exists.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import dk.cyvaren.a17geoinfo.R;

public class EventInfoFragment extends BottomSheetDialogFragment {

    private static String ARG_SESSION_ID = "arg_session_id";
    private static String ARG_SUPPORT_TEXT = "arg_support_text";
    private static String ARG_EVENT_COLOR = "arg_event_color";

    @BindView(R.id.viewPagerHelpSupport) ViewPager viewPagerHelpSupport;
    @BindView(R.id.tabLayoutHelpSupport) TabLayout tabLayoutHelpSupport;
    @BindView(R.id.close_info_view) ImageView closeImageView;
    /**
     * Set in onCreate only when an activity is attached; both registering and unregistering the
     * receiver use it.
     */
    private LocalBroadcastManager broadcastManager;

    public EventInfoFragment() {
        // Required empty public constructor
    }

    public static EventInfoFragment newInstance(int sessionID, String supportText, String eventColor) {
        EventInfoFragment fragment = new EventInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SESSION_ID, sessionID);
        args.putString(ARG_SUPPORT_TEXT, supportText);
        args.putString(ARG_EVENT_COLOR, eventColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null)
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_event_info, container, false);
        ButterKnife.bind(this, v);
        // Registration is limited to the same attached-activity case in which onCreate obtained
        // broadcastManager.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("email_send_intent");
            broadcastManager.registerReceiver(listener, intentFilter);
        }

        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener runs once the dialog is shown, when the design_bottom_sheet frame exists.
        // Forcing STATE_EXPANDED opens the sheet at full height instead of the default collapsed
        // peek.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null)
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String supportText = getArguments().getString(ARG_SUPPORT_TEXT, "");
            String eventColor = getArguments().getString(ARG_EVENT_COLOR, "");
            int sessionID = getArguments().getInt(ARG_SESSION_ID, 0);
            // The child fragment manager is used because the pages live inside this fragment, so
            // they are saved and destroyed together with it.
            EventsHelpSupportAdapter eventsHelpSupportAdapter = new EventsHelpSupportAdapter(getChildFragmentManager());
            // The order of addFragment calls fixes the tab order: support text first, then the
            // contact form.
            eventsHelpSupportAdapter.addFragment(EventSupportFragment.newInstance(supportText), getString(R.string.SupportTitle));
            eventsHelpSupportAdapter.addFragment(EventContactFragment.newInstance(sessionID, eventColor), getString(R.string.ContactTitle));
            viewPagerHelpSupport.setAdapter(eventsHelpSupportAdapter);
            // This must run after setAdapter, because the tab layout builds its tabs from the
            // pager's current adapter.
            tabLayoutHelpSupport.setupWithViewPager(viewPagerHelpSupport);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView keeps a broadcast from calling dismiss on a
        // sheet whose view is being torn down.
        if (broadcastManager != null)
            broadcastManager.unregisterReceiver(listener);
        super.onDestroyView();
    }

    @OnClick(R.id.close_info_view)
    public void closeDialog() {
        dismiss();
    }

    /**
     * Any broadcast matching the registered filter dismisses the sheet; the intent's contents are
     * not read.
     */
    public BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismiss();
        }
    };

}
