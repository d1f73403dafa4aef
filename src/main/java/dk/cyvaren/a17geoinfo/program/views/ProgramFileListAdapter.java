/*
 * Lists the file attachments of one program item in a RecyclerView and opens or fetches a file on
 * tap. Each row shows the document title, an "added" prefix with a relative creation time, and an
 * icon chosen by extension. On tap, the file URL built from the session, module and item ids is
 * looked up in shared preferences for a stored download id. A stored id is handed to the host
 * activity to open. When there is no stored id, or the open fails, the same activity starts a
 * fresh download.
 */
package dk.cyvaren.a17geoinfo.program.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dk.cyvaren.a17geoinfo.BaseActivity;
import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.program.models.FilesModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil;
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler;

import java.util.Calendar;
import java.util.List;

public class ProgramFileListAdapter extends RecyclerView.Adapter<ProgramFileListAdapter.ViewHolder> {

    /**
     * Kept by reference as passed in, so the caller owns the list and changes to it appear only
     * after the adapter is notified.
     */
    private final List<FilesModel> mValues;
    /**
     * Although typed as Activity, this is cast to BaseActivity in the click handler, so any other
     * activity fails on the first tap of a downloadable row.
     */
    private Activity mContext;
    private int itemID;
    private int sessionID;
    private int moduleID;



    public ProgramFileListAdapter(
            Activity activity,
            int sessionID,
            int moduleID,
            int itemID,
            List<FilesModel> items) {
        mContext = activity;
        mValues = items;
        this.sessionID = sessionID;
        this.moduleID = moduleID;
        this.itemID    =   itemID;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);
        holder.mFileName.setText(mValues.get(position).docTitle);

        String timeAgo = mContext.getString(R.string.material_added) + " "+ TimeHandler.getRelativeTimeFile(mValues.get(position).createdAt, mContext);
        holder.mFileDate.setText(timeAgo);

        // Clearing the image when there is no extension keeps a recycled row from showing the
        // previous file's icon.
        if(mValues.get(position).docExtension != null)  {

            holder.mDocImage.setImageResource(CommonUtil.getDocImage(mValues.get(position).docExtension));
        } else {
            holder.mDocImage.setImageDrawable(null);
        }

        // The bound position is stored in the tag and read back in onClick, so the row's model is
        // looked up from the list at tap time.
        holder.mView.setTag(position);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int listPosition = (int) v.getTag();

                // Rows whose model has a null or empty fileName do nothing when tapped.
                if (mValues.get(listPosition).fileName != null
                        && !mValues.get(listPosition).fileName.isEmpty()) {
                    // open the file if it was downloaded before, otherwise download it
                    String fileUrl = CommonUtil.getProgramFileUrl(
                            sessionID,
                            moduleID,
                            itemID,
                            mValues.get(listPosition));
                    // Zero is the default when no id is stored for this exact URL, and it is
                    // treated as not yet downloaded.
                    long downloadIdentifier = SharedPreferenceUtil.getSharedPreferenceValueLong(fileUrl, 0);
                    if (downloadIdentifier != 0) {
                        // file is downloaded
                        boolean canOpenFile = ((BaseActivity)mContext).openDownloadedAttachment(downloadIdentifier, false);
                        if (!canOpenFile) {
                            // The saved name is docTitle, or the current time in milliseconds when
                            // the title is null, followed by a dot and the extension if there is
                            // one. For example, title "Agenda" with extension "pdf" becomes
                            // "Agenda.pdf".
                            String title = (mValues.get(listPosition).docTitle != null ? mValues.get(listPosition).docTitle :  String.valueOf(Calendar.getInstance().getTimeInMillis()))+(mValues.get(listPosition).docExtension != null ? "."+mValues.get(listPosition).docExtension : "");

                            // document does not exist or could not be opened. Need to re-download
                            ((BaseActivity)mContext).downloadFile(fileUrl, title);
                        }
                    } else {
                        // Uses the same naming rule as the re-download branch above, here for a
                        // first download.
                        String title = (mValues.get(listPosition).docTitle != null ? mValues.get(listPosition).docTitle :  String.valueOf(Calendar.getInstance().getTimeInMillis()))+(mValues.get(listPosition).docExtension != null ? "."+mValues.get(listPosition).docExtension : "");
                        ((BaseActivity)mContext).downloadFile(fileUrl, title);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mFileName;
        private final TextView mFileDate;
        private final ImageView mDocImage;

        private FilesModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mFileName =    view.findViewById(R.id.file_name);
            mFileDate = view.findViewById(R.id.file_date);
            mDocImage = view.findViewById(R.id.doc_image);

        }

    }

}
