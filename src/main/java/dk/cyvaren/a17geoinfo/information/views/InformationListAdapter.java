/*
 * Turns a list of information items into list rows and opens the details screen for a tapped row.
 * Each row shows its category and title, then picks one picture mode: a full list image with a
 * gradient and loading spinner, else a small icon, else the title alone. Image URLs are built from
 * the session and module ids given at construction, plus the item's id and file name.
 */
package dk.cyvaren.a17geoinfo.information.views;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity;
import dk.cyvaren.a17geoinfo.information.models.InformationItemModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.Constants;

import java.util.ArrayList;

public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.ViewHolder> {

    /**
     * The list is stored as given, not copied. The fragment builds a new adapter for each new or
     * filtered list.
     */
    private ArrayList<InformationItemModel> mValues;
    private int mSessionID;
    private int mModuleID;

    public InformationListAdapter(ArrayList<InformationItemModel> informationItemModels, int sessionID, int moduleID) {
        this.mValues = informationItemModels;
        this.mSessionID = sessionID;
        this.mModuleID = moduleID;
    }


    @NonNull
    @Override
    public InformationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_list_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Reads the item through getAdapterPosition, while the click handler below uses the
        // position argument captured at bind time.
        InformationItemModel item = mValues.get(holder.getAdapterPosition());

        if (item.category != null && !item.category.isEmpty()) {
            holder.mCategory.setText(item.category);
        }

        if (item.title != null && !item.title.isEmpty()) {
            holder.mTitle.setText(item.title);
        }

        // In list-image mode the text turns white over a gradient, and the spinner stays visible
        // until Picasso reports success or an error.
        if (item.listImage != null && !item.listImage.isEmpty()) {
            holder.mIconImage.setVisibility(View.GONE);
            holder.mLoadingBar.setVisibility(View.VISIBLE);
            holder.mCategory.setTextColor(Color.WHITE);
            holder.mTitle.setTextColor(Color.WHITE);
            holder.mListImageGradient.setVisibility(View.VISIBLE);

            String imageURL = CommonUtil.getItemImageUrl(mSessionID, mModuleID, item.id, item.listImage);
            Picasso.get().load(imageURL).into(holder.mListImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.mLoadingBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    holder.mLoadingBar.setVisibility(View.GONE);
                }
            });

        } else if (item.iconImage != null && !item.iconImage.isEmpty()) {
            holder.mIconImage.setVisibility(View.VISIBLE);
            holder.mLoadingBar.setVisibility(View.GONE);
            holder.mListImageGradient.setVisibility(View.GONE);
            String iconURL = CommonUtil.getItemImageUrl(mSessionID, mModuleID, item.id, item.iconImage);
            Picasso.get().load(iconURL).into(holder.mIconImage);
        } else if (item.title != null && !item.title.isEmpty()) {
            holder.mIconImage.setVisibility(View.GONE);
            holder.mLoadingBar.setVisibility(View.GONE);
            holder.mListImageGradient.setVisibility(View.GONE);
            holder.mTitle.setText(item.title);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's context is cast to DashboardActivity, so clicks work only while the
                // list is shown inside that activity.
                DashboardActivity activity = (DashboardActivity) view.getContext();
                activity.lastLoadedMenuItem = Constants.LEVEL_2;
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                // Passes the index in this adapter's list, which for a search result is the index
                // within the filtered items.
                fragmentTransaction.replace(R.id.fragment_container, InformationDetailsFragment.newInstance(position));
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mCategory;
        private final TextView mTitle;
        private final ImageView mListImage;
        private final ImageView mListImageGradient;
        private final ImageView mIconImage;
        private final ProgressBar mLoadingBar;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            mCategory = view.findViewById(R.id.info_category);
            mTitle = view.findViewById(R.id.info_title);
            mListImage = view.findViewById(R.id.list_image);
            mListImageGradient = view.findViewById(R.id.list_image_gradient);
            mIconImage = view.findViewById(R.id.icon_image);
            mLoadingBar = view.findViewById(R.id.progress_bar);
            // Tints the row spinner gray, the same as the fragment's progress bar.
            mLoadingBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }

        @Override
        public String toString() {
            // Appends the shown title to the default holder text for debugging output.
            return super.toString() + " '" + mTitle.getText() + "'";
        }
    }
}
