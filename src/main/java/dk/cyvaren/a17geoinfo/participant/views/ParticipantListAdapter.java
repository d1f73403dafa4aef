/*
 * Shows a list of ParticipantModel rows in a RecyclerView using participant_list_item views.
 * onBindViewHolder fills the name and info text. It loads the photo with Picasso when the row has
 * an image name, and otherwise puts the full name on the letter icon. It then sets a row click
 * that reports the image URL, the participant id and the event id given to the constructor. The
 * adapter keeps the list reference it was given rather than building its own.
 */
package dk.cyvaren.a17geoinfo.participant.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.participant.models.ParticipantModel;
import dk.cyvaren.a17geoinfo.shared.customviews.MaterialLetterIcon;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;

import java.util.List;

/**
 * Rows of participants: photo (or the initials when there is none), name, and title, company and
 * role. A click hands the image URL, the participant id and the event id to the listener.
 */
public class ParticipantListAdapter extends RecyclerView.Adapter<ParticipantListAdapter.ViewHolder> {

    private final List<ParticipantModel> mValues;
    private final int mEventID;
    private final ParticipantItemClickListener mListener;

    public ParticipantListAdapter(List<ParticipantModel> items, int eventID, ParticipantItemClickListener listener) {
        mValues = items;
        mEventID = eventID;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.participant_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ParticipantModel item = mValues.get(position);
        // The same full name is reused below as the letter-icon text when there is no photo.
        String name = item.foreName + " " + item.surName;
        holder.mName.setText(name);
        StringBuilder info = new StringBuilder();
        // Example: title "CEO", company " " and role "Speaker" give "CEO, Speaker". Null or blank
        // parts are skipped, and the separator is only added between kept parts, so no leading or
        // trailing comma appears.
        for (String part : new String[]{item.userTitle, item.company, item.userRole}) {
            if (part != null && !part.trim().isEmpty()) {
                if (info.length() > 0) info.append(", ");
                info.append(part.trim());
            }
        }
        holder.mInfo.setText(info);

        // Stays empty when the row has no image, and that empty string is what the click reports.
        String imageUrl = "";
        if (item.image != null && !item.image.isEmpty()) {
            imageUrl = CommonUtil.getParticipantImageUrl(mEventID, item.id, item.image);
            Picasso.get().load(imageUrl).into(holder.mImage);
        } else {
            // A recycled holder may still have a load running for an earlier row. Cancelling it
            // stops that photo from landing on this row after the letters are set.
            Picasso.get().cancelRequest(holder.mImage);
            holder.mImage.setText(name);
        }
        // Copied into a final local because the lambda may only capture effectively final values,
        // and imageUrl is reassigned above.
        final String icon = imageUrl;
        holder.itemView.setOnClickListener(v -> mListener.onParticipantItemClick(icon, item.id, mEventID));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Finds the three child views once per inflated row, so binding a row does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final MaterialLetterIcon mImage;
        private final TextView mName;
        private final TextView mInfo;

        public ViewHolder(View view) {
            super(view);
            mImage = view.findViewById(R.id.participant_image);
            mName = view.findViewById(R.id.participant_name);
            mInfo = view.findViewById(R.id.participant_info);
        }
    }
}
