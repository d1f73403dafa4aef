/*
 * Feeds a RecyclerView with one row per speaker for a single program item. Each row shows the
 * speaker's name, title and HTML-formatted description. For the picture, a row either loads a
 * photo with Picasso from a URL built from the session, module and item ids plus the image name,
 * or passes the speaker's name to a letter icon when there is no image. The list passed in is kept
 * by reference, so its size and order decide the rows.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.program.models.SpeakersModel;
import dk.cyvaren.a17geoinfo.shared.customviews.MaterialLetterIcon;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;

import java.util.List;

public class ProgramSpeakersListAdapter extends RecyclerView.Adapter<ProgramSpeakersListAdapter.ViewHolder> {

    private final List<SpeakersModel> mValues;
    /**
     * These three ids locate the item's images. They are fixed for the adapter's lifetime and are
     * combined with each speaker's own image name.
     */
    private int mSessionID;
    private int mModuleID;
    private int mItemID;

    public ProgramSpeakersListAdapter(List<SpeakersModel> items, int SessionID, int ModuleID, int ItemID) {
        mValues = items;

        mSessionID = SessionID;
        mModuleID = ModuleID;
        mItemID = ItemID;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.speaker_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        holder.mSpeakerName.setText(mValues.get(position).name);
        holder.mSpeakerNickName.setText(mValues.get(position).title);

        // Windows line breaks become <br /> tags before Html.fromHtml, because HTML parsing would
        // otherwise collapse them into spaces; for example "A\r\nB" renders on two lines.
        String description = mValues.get(position).description.replace("\r\n","<br />");
        holder.mSpeakerInfo.setText(Html.fromHtml(description));

        // A null image name and an empty image name both take the letter-icon branch.
        if (mValues.get(position).speakerImage != null && !mValues.get(position).speakerImage.isEmpty()) {
            String URL = CommonUtil.getItemImageUrl(mSessionID, mModuleID, mItemID, mValues.get(position).speakerImage);
            Picasso.get().load(URL).into(holder.mSpeakerImage);
        } else {
            // Rows are recycled, so any pending image request for this view is cancelled;
            // otherwise an earlier speaker's photo could land in a row that should show letters.
            Picasso.get().cancelRequest(holder.mSpeakerImage);
            holder.mSpeakerImage.setText(mValues.get(position).name);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mSpeakerName;
        private final TextView mSpeakerNickName;
        private final TextView mSpeakerInfo;
        private final MaterialLetterIcon mSpeakerImage;

        /**
         * Speaker bound to this holder, replaced on every bind.
         */
        private SpeakersModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mSpeakerName = view.findViewById(R.id.speaker_name);
            mSpeakerNickName = view.findViewById(R.id.speaker_nick_name);
            mSpeakerInfo = view.findViewById(R.id.speaker_info);

            mSpeakerImage = view.findViewById(R.id.speaker_image);
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + mSpeakerName.getText() + "'";
        }
    }
}
