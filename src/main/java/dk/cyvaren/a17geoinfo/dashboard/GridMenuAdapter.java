/*
 * Shows a dashboard's modules as grid cells, each with a name, a remotely loaded tinted icon and
 * an optional badge, and sends taps back to DashboardActivity. Each ViewHolder creates one
 * QBadgeView bound to its badge view and keeps it in that view's tag; onBindViewHolder reuses it
 * through setMenuBadge. A tap closes the menu and then passes the module's type and id to
 * gridItemClick. The module list is held as given, not copied, so the adapter sees any later
 * changes only after a RecyclerView notify call.
 */
package dk.cyvaren.a17geoinfo.dashboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dk.cyvaren.a17geoinfo.R;
import dk.cyvaren.a17geoinfo.activeevents.model.ModuleModel;
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class GridMenuAdapter extends RecyclerView.Adapter<GridMenuAdapter.ViewHolder> {

    private final List<ModuleModel> mValues;
    private int eventID;
    private String mIconColor;
    private DashboardActivity dashboardActivity;

    public GridMenuAdapter(Activity activity, int eventID, List<ModuleModel> items, String iconColor) {
        mValues = items;
        this.eventID = eventID;
        // A null or one-character color falls back to white, so both null and "#" become
        // "#ffffff". Other strings are kept as they are and later go to Color.parseColor, which
        // throws on an invalid color.
        mIconColor = (iconColor == null || iconColor.length() <= 1) ? "#ffffff" : iconColor;
        // The cast throws ClassCastException unless the given activity is a DashboardActivity.
        dashboardActivity = (DashboardActivity)activity;
    }

    @Override
    public GridMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mMenuText.setText(mValues.get(position).moduleName);
        // The tint is applied in onSuccess because the image view holds the loaded drawable only
        // after Picasso has set it.
        Picasso.get().load(CommonUtil.getMenuImageUrl(eventID, mValues.get(position))).into(holder.mMenuImage, new Callback() {
            @Override
            public void onSuccess() {
                if (holder.mMenuImage.getDrawable() != null && mIconColor.length() > 0) {
                    DrawableCompat.setTint(holder.mMenuImage.getDrawable(),Color.parseColor(mIconColor));
                }
            }
            @Override
            public void onError(Exception e) {
            }
        });

        // The explicit badgeCount wins over the pusher flag for every module type except "home"
        // and "MODULE_GENERIC_WEB". For example, badgeCount 0 with isLastUpdatePusher true takes
        // this first branch and hides the badge.
        if (mValues.get(position).badgeCount != null && !mValues.get(position).moduleType.equalsIgnoreCase("home") && !mValues.get(position).moduleType.equalsIgnoreCase("MODULE_GENERIC_WEB")) {
            setMenuBadge(holder.badgeCount, mValues.get(position).badgeCount);
        }
        else if (mValues.get(position).isLastUpdatePusher) {
            setMenuBadge(holder.badgeCount, 1);
        } else {
            // Hides the cell's badge, so no badge is shown for this item.
            setMenuBadge(holder.badgeCount, 0);
        }

        // The position is stored in the tag at bind time and read back on click, and every rebind
        // of a recycled cell overwrites it.
        holder.mView.setTag(position);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int)view.getTag();
                // The menu is closed before the activity handles the chosen module.
                dashboardActivity.closeMenuAction();
                dashboardActivity.gridItemClick(mValues.get(pos).moduleType, mValues.get(pos).id);
            }
        });
    }

    /**
     * Zero or negative counts hide the badge. Every positive count shows the same text-less badge, so
     * the number itself is never displayed.
     */
    private void setMenuBadge(View target, int number) {
        // The tag was set to this cell's QBadgeView in the ViewHolder constructor.
        QBadgeView badge = (QBadgeView) target.getTag();
        if (number > 0) {
            badge.setBadgeText("").setGravityOffset(0, 0, false).setBadgeBackgroundColor(Color.WHITE).setBadgeTextColor(Color.WHITE);
        } else {
            badge.hide(false);
        }
    }

    @Override
   public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView mMenuImage;
        public TextView mMenuText;

        public View badgeCount;

        public ViewHolder(View view) {
            super(view);
            mMenuImage = view.findViewById(R.id.menu_item_image);
            mMenuText = view.findViewById(R.id.menu_item_text);
            badgeCount = view.findViewById(R.id.badge_count);
            // As an inner class, the holder uses the adapter's activity as the badge's context;
            // its single badge is reused on every bind.
            QBadgeView badge = new QBadgeView(dashboardActivity);
            badge.bindTarget(badgeCount);
            badgeCount.setTag(badge);
            mView = view;
        }
    }
}
