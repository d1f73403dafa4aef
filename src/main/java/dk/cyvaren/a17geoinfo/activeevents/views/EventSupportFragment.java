/*
 * A fragment that renders HTML support text passed in through its arguments. It is created with
 * newInstance.
 */
package dk.cyvaren.a17geoinfo.activeevents.views;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.cyvaren.a17geoinfo.R;

/**
 * Support tab of the event info sheet: shows the event's support text (HTML).
 */
public class EventSupportFragment extends Fragment {

    private static String ARG_SUPPORT_TEXT = "arg_support_text";

    @BindView(R.id.textViewSupport) TextView supportTextView;

    public EventSupportFragment() {
        // Required empty public constructor
    }

    /**
     * The text goes into the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static EventSupportFragment newInstance(String supportText) {
        EventSupportFragment fragment = new EventSupportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SUPPORT_TEXT, supportText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_support, container, false);
        ButterKnife.bind(this, view);
        // getString returns the default only when the key is absent, not when a null was stored,
        // so the null check on the next line is still needed.
        String supportText = getArguments() != null ? getArguments().getString(ARG_SUPPORT_TEXT, "") : "";
        supportTextView.setText(Html.fromHtml(supportText == null ? "" : supportText));
        return view;
    }
}
