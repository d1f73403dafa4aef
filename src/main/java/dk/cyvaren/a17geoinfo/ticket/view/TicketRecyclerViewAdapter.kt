/*
 * Fills a RecyclerView with ticket type names, one inflated row per string in the given list, each
 * written into the row's ticketContent TextView. A shared click listener reads a row's tag as its
 * String item and passes it to openNoteView.
 */
package dk.cyvaren.a17geoinfo.ticket.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity

/**
* [RecyclerView.Adapter] that displays a list of ticket type names.
*/
class TicketRecyclerViewAdapter(
    private val mValues: List<String>, private val activity: DashboardActivity
        ) : RecyclerView.Adapter<TicketRecyclerViewAdapter.ViewHolder>() {

    /**
     * Built once in init and shared by all rows; the cast requires that the clicked view's tag is
     * a String.
     */
    private val mOnClickListener: View.OnClickListener

    init {
        mOnClickListener = View.OnClickListener { v ->
             val item = v.tag as String

            openNoteView(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_ticket_type_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * The position indexes the list directly, so getItemCount must keep matching mValues.size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.mContentView.text = item
    }

    override fun getItemCount(): Int = mValues.size

    fun openNoteView(item: String) {
    }


    /**
     * Looks up the text view once per holder, so rebinding only sets its text.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mContentView: TextView = mView.findViewById(R.id.ticketContent)

    }
}
