/*
 * Lists material entries vertically and draws folders and files differently. A folder row shows a
 * folder icon and its child count and hides the pin and share icons. A file row shows when it was
 * added, its type icon and its pin state. Pin taps go to MaterialFragment or
 * MaterialFolderFragment. Folder taps open child folders only under MaterialFragment. File taps
 * open or download through the hosting BaseActivity, and share taps use the share variants of
 * those calls. An earlier download is found again through an id stored in shared preferences under
 * the file URL.
 */
package dk.cyvaren.a17geoinfo.material.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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

public class MaterialFileListAdapter extends RecyclerView.Adapter<MaterialFileListAdapter.ViewHolder> {

    private Activity mContext;
    private List<MaterialItemModel> mValues;
    private int sessionID, moduleID;
    /**
     * Kept as a plain Fragment; the click handlers test its class to pick the pin or folder method
     * and do nothing for any other fragment type.
     */
    private Fragment materialFragment;
    /**
     * Colour applied to every row's name text, folders included.
     */
    private int mEventColor;

    public MaterialFileListAdapter(Activity context, Fragment fragment, int sessionID, int moduleID, List<MaterialItemModel> items,
                                    int eventColor) {
        mContext = context;
        mValues = items;
        this.sessionID = sessionID;
        this.moduleID = moduleID;
        materialFragment = fragment;
        mEventColor = eventColor;
    }

    @NonNull
    @Override
    public MaterialFileListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.material_file_list_item, parent, false);
        return new MaterialFileListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialFileListAdapter.ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.mFileName.setText(mValues.get(position).name);
        holder.mFileName.setTextColor(mEventColor);

        // type must be non-null here, as equalsIgnoreCase is called on it; matching ignores case,
        // so "Folder" also counts.
        if(mValues.get(position).type.equalsIgnoreCase("folder")){
            holder.mDocImage.setImageResource(R.drawable.folder_icon_blue);
            // With a childCount of 4 this reads as the material_contains string, then 4, then the
            // material_files string, separated by single spaces.
            String noOfFiles = mContext.getString(R.string.material_contains) + " "
                    + mValues.get(position).childCount + " "
                    + mContext.getString(R.string.material_files);
            holder.mFileDate.setText(noOfFiles);
            // INVISIBLE rather than GONE keeps the icons' space in the layout.
            holder.mPinIcon.setVisibility(View.INVISIBLE);
            holder.mShare.setVisibility(View.INVISIBLE);
        }else {
            // A non-folder item without fileType gets blank text, no icon and hidden pin and
            // share, and every view is reset so nothing from a recycled holder shows through.
            if(mValues.get(position).fileType != null){
                // The relative time is prefixed with the material_added string, unlike the
                // horizontal card.
                if(mValues.get(position).updatedAt != null){
                    String dateToString = mContext.getString(R.string.material_added) + " "
                            + TimeHandler.getRelativeTimeFile(mValues.get(position).updatedAt, mContext);
                    holder.mFileDate.setText(dateToString);
                }else {
                    holder.mFileDate.setText("");
                }
                holder.mDocImage.setImageResource(CommonUtil.getDocImage(mValues.get(position).fileType));
                holder.mPinIcon.setVisibility(View.VISIBLE);
                holder.mShare.setVisibility(View.VISIBLE);

                if(mValues.get(position).isYourPin){
                    holder.mPinIcon.setImageResource(R.drawable.pin_materials_active);
                }else {
                    holder.mPinIcon.setImageResource(R.drawable.pin_materials_inactive);
                }
            }else {
                holder.mFileDate.setText("");
                holder.mDocImage.setImageDrawable(null);
                holder.mPinIcon.setVisibility(View.INVISIBLE);
                holder.mShare.setVisibility(View.INVISIBLE);
            }
        }

        holder.mPinIcon.setTag(position);
        holder.mPinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // MaterialFragment receives the toggled pin state, while MaterialFolderFragment
                // receives only the item.
                if(materialFragment instanceof MaterialFragment){
                    ((MaterialFragment) materialFragment).updateYourPins(mValues.get(pos), !mValues.get(pos).isYourPin);
                }else  if(materialFragment instanceof MaterialFolderFragment){
                    ((MaterialFolderFragment) materialFragment).updateYourPins(mValues.get(pos));
                }
            }
        });

        holder.mFileLayout.setTag(position);
        holder.mFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if(mValues.get(pos).type.equalsIgnoreCase("folder")){
                    // A folder tap does something only if hasChildItems is true and the host is a
                    // MaterialFragment.
                    if(mValues.get(pos).hasChildItems && materialFragment instanceof MaterialFragment){
                        ((MaterialFragment) materialFragment).setChildFolderView(mValues.get(pos));
                    }
                }else {
                    String fileUrl = CommonUtil.getMaterialFileUrl(sessionID, moduleID, mValues.get(pos).id, mValues.get(pos).fileName);
                    long downloadID = SharedPreferenceUtil.getSharedPreferenceValueLong(fileUrl, 0);
                    // 0 is the default for an unrecorded URL. A stored id is opened first, and the
                    // file is downloaded again if opening fails.
                    if(downloadID != 0){
                        boolean isFileOpened = ((BaseActivity) mContext).openDownloadedAttachment(downloadID, false);
                        if(!isFileOpened){
                            // The name falls back to the current time in milliseconds when null,
                            // and a non-null fileType is appended as the extension, e.g. "Plan"
                            // and "docx" give "Plan.docx".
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
            }
        });

        holder.mShare.setTag(position);
        holder.mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Share taps are ignored for folders, whose share icon is also hidden.
                if(!mValues.get(pos).type.equalsIgnoreCase("folder")){
                    String fileUrl = CommonUtil.getMaterialFileUrl(sessionID, moduleID, mValues.get(pos).id, mValues.get(pos).fileName);
                    long downloadID = SharedPreferenceUtil.getSharedPreferenceValueLong(fileUrl, 0);
                    if(downloadID != 0){

                        // Same flow as a row tap, but this call passes true and falls back to
                        // downloadShareFile instead of downloadFile.
                        boolean isFileOpened = ((BaseActivity) mContext).openDownloadedAttachment(downloadID, true);
                        if(!isFileOpened){
                            String fileNameToSave = mValues.get(pos).name != null ? mValues.get(pos).name : String.valueOf(Calendar.getInstance().getTimeInMillis());
                            fileNameToSave = mValues.get(pos).fileType != null ? fileNameToSave + "." + mValues.get(pos).fileType : fileNameToSave;
                            ((BaseActivity) mContext).downloadShareFile(fileUrl, fileNameToSave);
                        }

                    }else {
                        String fileNameToSave = mValues.get(pos).name != null ? mValues.get(pos).name : String.valueOf(Calendar.getInstance().getTimeInMillis());
                        fileNameToSave = mValues.get(pos).fileType != null ? fileNameToSave + "." + mValues.get(pos).fileType : fileNameToSave;
                        ((BaseActivity) mContext).downloadShareFile(fileUrl, fileNameToSave);

                    }
                }
            }
        });

        // Each row gets a 5 dp bottom margin and the last gets 15 dp, so with ten items only
        // position 9 gets 15 dp. Both branches set all four margins, so a recycled holder keeps no
        // old value.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mView.getLayoutParams();
        if (position != mValues.size()-1){
            params.setMargins(0, 0, 0, CommonUtil.dpToPx(mContext, 5));
        }else {
            params.setMargins(0, 0, 0, CommonUtil.dpToPx(mContext, 15));
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * mFileLayout receives taps that open an entry, while mView is used only for the row margins.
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

        @BindView(R.id.share)
        ImageView mShare;

        @BindView(R.id.file_layout)
        View mFileLayout;

        private MaterialItemModel mItem;
        private final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
