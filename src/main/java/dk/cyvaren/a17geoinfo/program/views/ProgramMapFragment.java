/*
 * Shows a program map image in a zoomable PhotoView. newInstance stores the map URL in the
 * arguments, and onCreate reads it back. onCreate also takes the event's module view from the
 * activity-scoped EventsViewModel. onCreateView loads the image with Picasso while a grey spinner
 * is shown, and it colours the header with the event's primary colour. Tapping the close button
 * pops the back stack.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel;
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView;

import java.util.Objects;

public class ProgramMapFragment extends Fragment {

    @BindView(R.id.map_photo_view)
    PhotoView mMapView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.top_module_title_bg)
    RelativeLayout topBg;

    private EventModuleView mEventModuleView;

    private String mMapURL;

    /**
     * The URL travels in the argument bundle under "program_map" so that it survives fragment
     * recreation; onCreate reads it back with the same key.
     */
    public static ProgramMapFragment newInstance(String ProgramMapURL) {
        ProgramMapFragment fragment = new ProgramMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("program_map", ProgramMapURL);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMapURL = getArguments().getString("program_map");
        }
        if (getActivity() != null) {
            // The view model is scoped to the activity, so this fragment gets the same
            // EventsViewModel instance, and the same module view, as the activity's other
            // fragments.
            EventsViewModel mEventViewModel = ViewModelProviders.of(getActivity()).get(EventsViewModel.class);
            mEventModuleView = mEventViewModel.getModuleView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_map, container, false);
        ButterKnife.bind(this, view);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);

        // Uses the module view fetched in onCreate to tint the header bar with the event's primary
        // colour.
        topBg.setBackgroundColor(mEventModuleView.getEventPrimaryColor());

        // Picasso loads the image asynchronously. Both callbacks hide the spinner, so it
        // disappears whether the load succeeds or fails.
        Picasso.get().load(mMapURL).into(mMapView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
                // The error callback can arrive after the fragment has been detached, when
                // getContext returns null; in that case the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.image_loading_error_text, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Removes this map from the back stack and returns to the screen that added it. requireNonNull
     * throws if the fragment has no activity at the time of the tap.
     */
    @OnClick(R.id.map_close)
    public void mapClose(){
        //close Fragment
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
    }
}
