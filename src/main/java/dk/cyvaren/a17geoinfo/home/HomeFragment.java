/*
 * Builds the home page view on each onCreateView. The title bar colour comes from the arguments
 * that newInstance stores, read once in onCreate; the event text is copied from the hosting
 * PusherActivity's mEventDetailModel at inflate time, so a later change to that model shows only
 * after the view is rebuilt.
 */
package dk.cyvaren.a17geoinfo.home;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dk.cyvaren.a17geoinfo.PusherActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.model.EventDetailModel;
import dk.cyvaren.a17geoinfo.core.extensions.DateKt;

import java.util.Date;

/**
 * Home page of the dashboard: the event the dashboard holds (title, dates, venue, description,
 * contact) under a title bar in the event colour.
 */
public class HomeFragment extends Fragment {
    /**
     * Stays 0 when the fragment has no arguments, and a colour int of 0 paints the title bar
     * transparent.
     */
    private int mEventColor;

    public static Fragment newInstance(int eventId, int primaryColor) {
        Fragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("event_id", eventId);
        args.putInt("event_color", primaryColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEventColor = getArguments().getInt("event_color");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.home_title_bg).setBackgroundColor(mEventColor);
        // The host activity must be a PusherActivity or this cast throws ClassCastException; a
        // null model leaves every text view with its layout default.
        EventDetailModel event = ((PusherActivity) requireActivity()).mEventDetailModel;
        if (event != null) {
            ((TextView) view.findViewById(R.id.home_title)).setText(event.title);
            // eventStart and eventEnd are in seconds.
            if (event.eventStart != null && event.eventEnd != null) {
                ((TextView) view.findViewById(R.id.home_dates)).setText(
                        DateKt.toMonthDisplayFormat(new Date(event.eventStart * 1000L)) + " - "
                                + DateKt.toMonthDisplayFormat(new Date(event.eventEnd * 1000L)));
            }
            ((TextView) view.findViewById(R.id.home_venue)).setText(join(event.venueLocation,
                    event.venueAddr1, event.venueAddr2, join(event.venueZipCode, event.venueCity)));
            // The description is treated as HTML markup, so its tags are rendered as formatting
            // rather than shown as text.
            if (event.description != null) {
                ((TextView) view.findViewById(R.id.home_description)).setText(Html.fromHtml(event.description));
            }
            ((TextView) view.findViewById(R.id.home_contact)).setText(join(event.contactName,
                    event.contactEmail, event.contactPhone));
        }
        return view;
    }

    /**
     * Joins the non-empty parts with ", ".
     */
    private static String join(String... parts) {
        // Example: join(" Hall ", null, "", "Main St") skips the null and the empty part, trims
        // the rest and returns "Hall, Main St"; input with no non-blank part returns "".
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                // The separator is added only once text already holds a part, so the result never
                // starts with a comma.
                text.append(text.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        return text.toString();
    }
}
