/*
 * Shows a dialog with no title offering four photo actions, reports the chosen action to a
 * listener as a number and then closes. setActionListener must be called before the view is
 * created, because onCreateView reads hideRemove to hide the remove option and its divider.
 * Neither the listener nor hideRemove is saved in the instance state. A dialog that the system
 * recreates therefore has no listener and shows the remove option.
 */
package dk.cyvaren.a17geoinfo.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import dk.cyvaren.a17geoinfo.R;

public class ImageChooserDialogFragment extends DialogFragment implements View.OnClickListener {

    private actionListener listener;
    private boolean hideRemove;
    public interface actionListener {
        void selectedItem(int id);
    }

    public void setActionListener(boolean hideRemove, actionListener listener) {
        this.listener = listener;
        this.hideRemove = hideRemove;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_chooser, container, false);
        // requestFeature has to run before any content is added to the window, and at this point
        // the dialog's content is not yet attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.image_choose_bg);
        view.findViewById(R.id.take_photo).setOnClickListener(this);
        view.findViewById(R.id.choose_photo).setOnClickListener(this);
        view.findViewById(R.id.remove_photo).setOnClickListener(this);
        view.findViewById(R.id.cancel_photo).setOnClickListener(this);

        if (hideRemove) {
            view.findViewById(R.id.remove_photo).setVisibility(View.GONE);
            view.findViewById(R.id.remove_line).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onClick(View view) {

        // The codes are 1 take photo, 2 choose photo, 3 remove photo and 4 cancel. Without a
        // listener, a click reports nothing but still closes the dialog.
        if (listener != null) switch (view.getId()) {
            case R.id.take_photo:
                listener.selectedItem(1);
                break;
            case R.id.choose_photo:
                listener.selectedItem(2);
                break;
            case R.id.remove_photo:
                listener.selectedItem(3);
                break;
            case R.id.cancel_photo:
                listener.selectedItem(4);
                break;
        }

        dismiss();
    }
}
