/*
 * Shows material files as a horizontal RecyclerView row, one card per MaterialItemModel with its
 * name, relative update time, type icon and pin toggle. Binding reads each item by position from
 * the list passed to the constructor, which is kept by reference, so later changes show only after
 * the adapter is notified. Taps on the pin go back to the MaterialFragment. A tap on the card
 * opens the file through the hosting BaseActivity: it reuses a download id stored in shared
 * preferences under the file URL, or it starts a new download.
 */
package dk.cyvaren.a17geoinfo.material.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.cyvaren.a17geoinfo.BaseActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.material.models.MaterialItemModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler;

import java.util.Calendar;
import java.util.List;

public class MaterialFileHorizontalAdapter extends RecyclerView.Adapter<MaterialFileHorizontalAdapter.ViewHolder>{

    /**
     * Cast to BaseActivity on card taps, so the activity passed in must be a BaseActivity.
     */
    private Activity mContext;
    private List<MaterialItemModel> mValues;
    /**
     * Both ids feed into the URL that identifies each file for download and for the stored
     * download id.
     */
    private int sessionID, moduleID;
    private MaterialFragment materialFragment;

    public MaterialFileHorizontalAdapter(Activity context, MaterialFragment fragment, int sessionID, int moduleID, List<MaterialItemModel> items) {
        mContext = context;
        mValues = items;
        this.sessionID = sessionID;
        this.moduleID = moduleID;
        materialFragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.material_file_horizontal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.mFileName.setText(mValues.get(position).name);
        // A null updatedAt clears the text, so a recycled holder does not keep the date of its
        // previous item.
        if(mValues.get(position).updatedAt != null){
            String dateToString = TimeHandler.getRelativeTimeFile(mValues.get(position).updatedAt, mContext);
            holder.mFileDate.setText(dateToString);
        }else {
            holder.mFileDate.setText("");
        }
        if(mValues.get(position).fileType != null){
            holder.mDocImage.setImageResource(CommonUtil.getDocImage(mValues.get(position).fileType));
        }else {
            // Clearing the drawable keeps a recycled holder from showing the previous item's icon.
            holder.mDocImage.setImageDrawable(null);
        }

        if(mValues.get(position).isYourPin){
            holder.mPinIcon.setImageResource(R.drawable.pin_materials_active);
        }else {
            holder.mPinIcon.setImageResource(R.drawable.pin_materials_inactive);
        }
        // The position is stored as the tag and read back in the listener, so a tap acts on the
        // item most recently bound to this holder.
        holder.mPinIcon.setTag(position);
        holder.mPinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Passes the inverse of the current pin state, e.g. an item with isYourPin true is
                // sent false.
                materialFragment.updateYourPins(mValues.get(pos), !mValues.get(pos).isYourPin);
            }
        });

        holder.mView.setTag(position);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                String fileUrl = CommonUtil.getMaterialFileUrl(sessionID, moduleID, mValues.get(pos).id, mValues.get(pos).fileName);
                // 0 is the default when no download is recorded for this URL, so any other value
                // means an earlier download exists.
                long downloadID = SharedPreferenceUtil.getSharedPreferenceValueLong(fileUrl, 0);
                if(downloadID != 0){
                    // If the recorded download cannot be opened, the file is downloaded again.
                    boolean isFileOpened = ((BaseActivity) mContext).openDownloadedAttachment(downloadID, false);
                    if(!isFileOpened){
                        // The saved name is the item name, or the current time in milliseconds
                        // when the name is null; a non-null fileType is added as the extension,
                        // e.g. name "Map" and fileType "pdf" give "Map.pdf".
                        String fileNameToSave = mValues.get(pos).name != null ? mValues.get(pos).name : String.valueOf(Calendar.getInstance().getTimeInMillis());
                        fileNameToSave = mValues.get(pos).fileType != null ? fileNameToSave + "." + mValues.get(pos).fileType : fileNameToSave;
                        ((BaseActivity) mContext).downloadFile(fileUrl, fileNameToSave);
                    }

                }else {
                    String fileNameToSave = mValues.get(pos).name != null ? mValues.get(pos).name : String.valueOf(Calendar.getInstance().getTimeInMillis());
                    fileNameToSave = mValues.get(pos).fileType != null ? fileNameToSave + "." + mValues.get(pos).fileType : fileNameToSave;
                    ((BaseActivity) mContext).downloadFile(fileUrl, fileNameToSave);
                }
            }
        });

        // Every card gets a 20 dp left margin and the last card also gets 20 dp on the right, so
        // with three items only position 2 has both. The LayoutParams object is edited in place.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mView.getLayoutParams();
        if (position != mValues.size()-1){
            params.setMargins(CommonUtil.dpToPx(mContext, 20), 0, 0, 0);
        }else {
            params.setMargins(CommonUtil.dpToPx(mContext, 20), 0, CommonUtil.dpToPx(mContext, 20), 0);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated view fields from the inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.file_name)
        TextView mFileName;

        @BindView(R.id.file_date)
        TextView mFileDate;

        @BindView(R.id.doc_image)
        ImageView mDocImage;

        @BindView(R.id.pin_icon)
        ImageView mPinIcon;

        /**
         * The model last bound to this holder.
         */
        private MaterialItemModel mItem;
        private final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
