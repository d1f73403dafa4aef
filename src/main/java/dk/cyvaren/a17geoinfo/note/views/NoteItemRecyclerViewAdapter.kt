/*
 * Binds a list of notes to rows that show the note text, a relative update time, a gray-tinted
 * module icon and a module label, and opens the tapped note in a single-note fragment. During
 * binding, each row view gets its note as a tag. The single click listener built in init reads
 * that tag and passes the note to openNoteView. A note with a non-empty linked module icon shows
 * that module's icon and its linked item text. Any other note shows the activity's note module
 * icon and the personal note string.
 */
package dk.cyvaren.a17geoinfo.note.views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity
import dk.cyvaren.a17geoinfo.note.models.NoteItem
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler

/**
 * Show list of [NoteItem]
 *
 *
 * @param mValues list of [NoteItem] items to show.
 */
class NoteItemRecyclerViewAdapter(
    private val mValues: List<NoteItem>, private val activity: DashboardActivity
) : RecyclerView.Adapter<NoteItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * One listener shared by every row. It works only because onBindViewHolder stores each row's
     * NoteItem in the view tag before the listener can fire.
     */
    private val mOnClickListener: View.OnClickListener
    /**
     * Swaps the note view into fragment_container and adds it to the back stack, so Back returns
     * to this list. A note without a date or link text opens with none.
     */
    fun openNoteView(item: NoteItem) {
        // The last two animations passed to setCustomAnimations are the pop animations, so they
        // play when Back removes the note view again.
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_bottom, R.anim.enter_from_bottom, R.anim.exit_to_top)
            .replace(R.id.fragment_container, SingleNoteFragment.newInstance(
                item.linkedModuleItemText ?: "",
                item.notes,
                item.linkedModuleItemId,
                item.linkedModuleId,
                item.id,
                item.updatedAt ?: 0,
                true))
            .addToBackStack(null)
            .commit()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; attaching here would add
     * the view twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_note_item, parent, false)

        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = mValues.get(position)
        // Rows are recycled, so every field set below must be written on each bind, including the
        // empty cases.
        holder.mContentView.setText(item.notes)

        if (item.updatedAt != null){
            holder.mDateView.setText(TimeHandler.getRelativeTimeFile(item.updatedAt!!, activity))
        } else {
            // Clearing the date matters: without it, a recycled row would keep the previous note's
            // date.
            holder.mDateView.text = ""
        }



        with(holder.mView) {
            // Storing the note on the view lets the shared mOnClickListener find which note was
            // tapped without knowing the position.
            tag = item
            setOnClickListener(mOnClickListener)
        }

        // If linked to another module
        if (mValues[position].linkedModuleIcon != null && mValues[position].linkedModuleIcon?.length!!  > 0) {
            // fill in data
            Picasso.get().load(
                CommonUtil.getMenuImageUrl(
                    item.sessionId,
                    item.linkedModuleId,
                    item.linkedModuleIcon
                )
            ).into(holder.mModuleIcon, object : Callback { //Hack to color icon
                // Tinting runs only after Picasso has set the image, because before that the
                // ImageView holds no loaded drawable to tint.
                override fun onSuccess() {
                    val catDrawable = holder.mModuleIcon.getDrawable()
                    if (catDrawable != null) {
                        DrawableCompat.setTint(catDrawable, Color.GRAY)
                    }

                }

                // On a failed load the image is left as Picasso sets it, with no gray tint
                // applied.
                override fun onError(e: Exception) {}
            })
            // Missing or empty link text clears the label so a recycled row does not show another
            // note's text.
            if (item.linkedModuleItemText != null && item.linkedModuleItemText?.length!! >0)
                holder.moduleText.text = item.linkedModuleItemText
            else
                holder.moduleText.text = ""

            // General note
        } else {// If not linked to other. set info accordingly
            // Notes with no linked icon fall back to the note module's own id and icon taken from
            // the hosting activity.
            Picasso.get().load(CommonUtil.getMenuImageUrl(item.sessionId, activity.mNoteModuleId, activity.mNoteModuleIcon)).into(holder.mModuleIcon, object : Callback {
                override fun onSuccess() {
                    val catDrawable = holder.mModuleIcon.getDrawable()
                    if (catDrawable != null) {
                        DrawableCompat.setTint(catDrawable, Color.GRAY)
                    }

                }

                override fun onError(e: Exception) {}
            })
            holder.moduleText.text  = activity.getString(R.string.personal_note)
        }
    }

    override fun getItemCount(): Int = mValues.size

    /**
     * Looks up the four child views once per row so that binding does not repeat findViewById
     * calls.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val mContentView: TextView = mView.findViewById(R.id.content)
        val mDateView: TextView = mView.findViewById(R.id.date)
        val moduleText: TextView = mView.findViewById(R.id.moduleText)
        val mModuleIcon: ImageView = mView.findViewById(R.id.moduleIcon)
    }

    /**
     * Runs after the constructor properties are set, so the listener exists before RecyclerView
     * binds any row.
     */
    init {

        mOnClickListener = View.OnClickListener { v ->

            val item = v.tag as NoteItem
            openNoteView(item)

        }
    }
}
