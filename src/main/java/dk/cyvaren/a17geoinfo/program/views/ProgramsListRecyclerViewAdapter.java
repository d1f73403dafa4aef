/*
 * Binds each ProgramModel in a list to a row that shows one of two layouts: an ongoing layout with
 * title, location and article image, or a normal layout with start time, title, location and icon,
 * plus a distinct background for programs of type "Break". CommonUtil.isProgramOngoing decides the
 * layout per row from the start and end timestamps, so a row can change layout when it is rebound.
 * Picasso loads the images from URLs built from the session, module and program ids, and rows
 * without an image cancel any pending load for that view. Taps pass the program id and its
 * hasChild flag to the listener.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.program.models.ProgramModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ProgramModel}.
 */
public class ProgramsListRecyclerViewAdapter extends RecyclerView.Adapter<ProgramsListRecyclerViewAdapter.ViewHolder> {

    /**
     * Shown in order; its size is the item count.
     */
    private final List<ProgramModel> mValues;
    private ProgramItemClickListener mListener;
    private int mModuleID;
    /**
     * Receives the event id from the fragment and is used only to build image URLs.
     */
    private int mSessionID;

    ProgramsListRecyclerViewAdapter(List<ProgramModel> programLists, int moduleID, int sessionID, ProgramItemClickListener listener) {
        mValues = programLists;
        this.mModuleID = moduleID;
        this.mSessionID = sessionID;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_programs_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Rows are recycled, so each branch sets every visibility, text and image it owns; otherwise a
     * previous item's state would show through.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);

        //*************** Ongoing Program layout *********************//
        if (CommonUtil.isProgramOngoing(mValues.get(position).startDate.intValue(),  mValues.get(position).endDate.intValue())) {
            holder.mOngoingContainer.setVisibility(View.VISIBLE);
            holder.mNormalContainer.setVisibility(View.GONE);

            holder.mOngoingTitle.setText(mValues.get(position).title);
            // location must be non-null here, since isEmpty is called on it directly.
            if (mValues.get(position).location.isEmpty()) {
                holder.mOngoingLocationIcon.setVisibility(View.GONE);
            } else {
                holder.mOngoingLocationIcon.setVisibility(View.VISIBLE);
            }
            holder.mOngoingLocation.setText(mValues.get(position).location);

            if (mValues.get(position).articleImage != null && !mValues.get(position).articleImage.isEmpty()) {
                Picasso.get()
                        .load(CommonUtil.getItemImageUrl(mSessionID, mModuleID, mValues.get(position).id, mValues.get(position).articleImage))
                        .into(holder.mArticleImage);
            } else {
                // Cancelling stops an earlier load for this recycled view from filling it later;
                // the image is then cleared.
                Picasso.get().cancelRequest(holder.mArticleImage);
                holder.mArticleImage.setImageDrawable(null);
            }

        //*************** Normal Program layout *********************//
        } else {
            holder.mOngoingContainer.setVisibility(View.GONE);
            holder.mNormalContainer.setVisibility(View.VISIBLE);

            // mIdView holds the start time formatted from the timestamp, not an id.
            holder.mIdView.setText(CommonUtil.getTimeFromTimeStamp(mValues.get(position).startDate.intValue()));
            holder.mContentView.setText(mValues.get(position).title);
            if (mValues.get(position).location.isEmpty()) {
                holder.mLocationIcon.setVisibility(View.GONE);
            } else {
                holder.mLocationIcon.setVisibility(View.VISIBLE);
            }
            holder.mLocation.setText(mValues.get(position).location);

            //***** Draw Break style ******//
            if (holder.mItem.programType.equalsIgnoreCase("Break")) {
                // Break rows get a fixed light background. Other rows restore the background
                // captured when the row was inflated, because a recycled break row would otherwise
                // stay grey.
                holder.mView.setBackground(new ColorDrawable(Color.parseColor("#FAFAFA")));
                // A break without an icon of its own shows the fallback image.
                if (holder.mItem.programIcon == null || holder.mItem.programIcon.isEmpty()) {
                    holder.mItemIcon.setVisibility(View.VISIBLE);
                    holder.mItemIcon.setImageResource(R.drawable.program_break_fallback_image);
                }
            } else {
                holder.mView.setBackground(holder.mDefaultBackground);
            }

            // Example: a Break without an icon gets the fallback image above and then stays
            // visible in the else branch. A non-break without an icon is hidden. Any row with an
            // icon loads it over whatever was set before.
            if (holder.mItem.programIcon != null && !holder.mItem.programIcon.isEmpty()) {
                holder.mItemIcon.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(CommonUtil.getItemImageUrl(mSessionID, mModuleID, holder.mItem.id, holder.mItem.programIcon))
                        .into(holder.mItemIcon);
            } else {
                Picasso.get().cancelRequest(holder.mItemIcon);
                // A break keeps its fallback image.
                holder.mItemIcon.setVisibility(holder.mItem.programType.equalsIgnoreCase("Break") ? View.VISIBLE : View.GONE);
            }
        }
        //*********** Common functionality *****************//
        holder.mView.setOnClickListener(v -> {
            if(holder.mItem.hasChild) {
                mListener.onProgramItemClick(holder.mItem.id, true);
            }else{
                mListener.onProgramItemClick(holder.mItem.id, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the views of both layouts so binding only toggles and fills them. mDefaultBackground
     * is captured before any Break style is applied.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View mView;
        private final RelativeLayout mOngoingContainer;
        private final ImageView mArticleImage;
        private final TextView mOngoingTitle;
        private final TextView mOngoingLocation;
        private final ImageView mOngoingLocationIcon;
        private final TextView mOngoingCommentsCount;

        private final RelativeLayout mNormalContainer;
        private final TextView mIdView;
        private final TextView mContentView;
        private final TextView mLocation;
        private final ImageView mLocationIcon;
        private final ImageView mItemIcon;
        private final Drawable mDefaultBackground;

        private ProgramModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mDefaultBackground = view.getBackground();

            mOngoingContainer = view.findViewById(R.id.ongoing_type_container);
            mArticleImage = view.findViewById(R.id.articleImage);
            mOngoingTitle = view.findViewById(R.id.program_title);
            mOngoingLocation = view.findViewById(R.id.program_location);
            mOngoingLocationIcon = view.findViewById(R.id.ongoing_loc_icon);
            mOngoingCommentsCount = view.findViewById(R.id.comments_count);

            mNormalContainer = view.findViewById(R.id.default_break_layout_container);
            mIdView = view.findViewById(R.id.item_date);
            mContentView = view.findViewById(R.id.item_title);
            mLocation = view.findViewById(R.id.item_location);
            mLocationIcon = view.findViewById(R.id.loc_icon);
            mItemIcon = view.findViewById(R.id.item_icon);
        }

        @Override
        public String toString() {
            // Appends the normal layout's title text to the default description.
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
