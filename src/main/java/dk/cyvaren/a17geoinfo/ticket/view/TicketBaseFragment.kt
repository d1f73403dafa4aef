/*
 * Shows one ticket for the current event module and keeps it in step with the server through a
 * local database. onCreate takes the module (IDs, colors, title) from the activity-scoped
 * EventsViewModel. onViewCreated styles the card, wires the click handlers and starts a chain:
 * read the stored last-update time, send a ticket request with it, and write the response's items,
 * deletions and timestamp to the database. Then it stops observing the network LiveData and
 * observes the database instead, whose first ticket fills the card. The progress bar stays visible
 * until that database data arrives.
 */
package dk.cyvaren.a17geoinfo.ticket.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.activeevents.EventsViewModel
import dk.cyvaren.a17geoinfo.dashboard.DashboardActivity
import dk.cyvaren.a17geoinfo.dashboard.EventModuleView
import dk.cyvaren.a17geoinfo.settings.AppSettingsViewModel
import dk.cyvaren.a17geoinfo.settings.ProfileDetails
import dk.cyvaren.a17geoinfo.shared.updatedTime.LastUpdatedTimeModel
import dk.cyvaren.a17geoinfo.shared.updatedTime.UpdatedTimeViewModel
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler
import dk.cyvaren.a17geoinfo.ticket.TicketViewModel
import dk.cyvaren.a17geoinfo.ticket.model.TicketListRequest
import dk.cyvaren.a17geoinfo.ticket.model.TicketListResponse
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel

class TicketBaseFragment : Fragment() {


    companion object {
        fun newInstance() = TicketBaseFragment()
    }

    /**
     * Set in onCreate and dereferenced with !! by every later method, so it must be assigned
     * before onViewCreated runs; the fragment lifecycle calls onCreate first.
     */
    internal var mEventModuleView: EventModuleView? = null

    /**
     * These three are lateinit and assigned in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TicketViewModel
    private lateinit var updatedTimeViewModel: UpdatedTimeViewModel
    private lateinit var settingsViewModel: AppSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ticket_base_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // ViewModelProviders.of(this) scopes these view models to this fragment, while
        // EventsViewModel below is scoped to the activity, so its moduleView is the instance
        // shared by every fragment of that activity.
        viewModel = ViewModelProviders.of(this).get(TicketViewModel::class.java)
        updatedTimeViewModel = ViewModelProviders.of(this).get(UpdatedTimeViewModel::class.java)
        settingsViewModel = ViewModelProviders.of(this).get(AppSettingsViewModel::class.java)

        val eventsViewModel =
            if (activity != null) {
                ViewModelProviders.of(activity!!).get(EventsViewModel::class.java)
            } else {
                null
            }
        mEventModuleView = eventsViewModel!!.moduleView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar and card take the module's primary and secondary colors. topBg, dateMonth
        // and dateDay start with the default ticket_color, and handleTicketsDB replaces it when
        // the ticket has its own color.
        requireView().findViewById<View>(R.id.ticketToolbar).setBackgroundColor(
            mEventModuleView!!.eventPrimaryColor
        )

        requireView().findViewById<RelativeLayout>(R.id.topBg)
            .setBackgroundResource(R.color.ticket_color)

        requireView().findViewById<TextView>(R.id.dateMonth).setBackgroundResource(R.color.ticket_color)

        requireView().findViewById<LinearLayout>(R.id.ticketCard).setBackgroundColor(
            mEventModuleView!!.eventSecondaryColor
        )
        // The white-and-ticket_color pair passed here matches the call handleTicketsDB repeats
        // with the ticket's own color, so both paths style dateDay the same way.
        requireView().findViewById<TextView>(R.id.dateDay).background =
            CommonUtil.getBackground(
                Color.WHITE,
                ContextCompat.getColor(activity!!, R.color.ticket_color),
                0
            )

        requireView().findViewById<TextView>(R.id.dateDay).setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.ticket_color
            )
        )
        requireView().findViewById<TextView>(R.id.module_title).text = mEventModuleView!!.selectedModuleTitle

        // Horizontal list that, as built here, holds exactly one entry, "VENUE", rendered by
        // TicketRecyclerViewAdapter.
        requireView().findViewById<RecyclerView>(R.id.ticketTypeList).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        val list: MutableList<String> = ArrayList()
        list.add("VENUE")

        // The cast requires the host activity to be a DashboardActivity; handleTicketsDB casts it
        // the same way.
        requireView().findViewById<RecyclerView>(R.id.ticketTypeList).adapter =
            TicketRecyclerViewAdapter(list, activity as DashboardActivity)

        requireView().findViewById<ImageView>(R.id.expandDesc)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showHideDetails()
                }
            })
        requireView().findViewById<ImageView>(R.id.expandLoc)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showHideLocation()
                }
            })
        requireView().findViewById<ImageView>(R.id.rightArrow)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    rightArrowClick()
                }
            })
        requireView().findViewById<ImageView>(R.id.leftArrow)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    leftArrowClick()
                }
            })

        // The signed-in user ID is stored per event under "signed_user_id_" plus the event ID,
        // with 0 as the default. It goes into every ticket request and decides below whether the
        // profile is fetched.
        val signedUserID = SharedPreferenceUtil.getSharedPreferenceValue(
            "signed_user_id_" +
                    mEventModuleView!!.eventID, 0
        )
        // Loading state: the progress bar is shown and the ticket layout hidden until
        // handleTicketsDB swaps them.
        requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.ticketLayout).visibility = View.GONE

        // Asks for the stored update time of "ticket_item_api" for this event and module. The
        // observer below reacts to the result, so the ticket request is sent only after this
        // lookup answers.
        updatedTimeViewModel.loadLastUpdateTime(
            mEventModuleView!!.eventID,
            "ticket_item_api", mEventModuleView!!.selectedModuleID.toString()
        )



        // Captured by the observer below. It keeps its initial value when no stored time comes
        // back (updateTime is null), and takes the stored time otherwise.
        var lastUpdateTime: String = ""
        // Registered with the fragment itself, not viewLifecycleOwner, because handleTickets calls
        // removeObservers(this) on this LiveData and on viewModel.tickets. After the first
        // response, further emissions no longer trigger requests.
        updatedTimeViewModel.lastUpdatedTime.observe(this,
            object : Observer<LastUpdatedTimeModel?> {
                override fun onChanged(updateTime: LastUpdatedTimeModel?) {

                    if (updateTime != null)
                        lastUpdateTime = updateTime.lastUpdatedTime

                    val ticketRequest = TicketListRequest(
                        mEventModuleView!!.eventID,
                        mEventModuleView!!.selectedModuleID,
                        signedUserID,
                        lastUpdateTime
                    )
                    viewModel.loadAllTickets(ticketRequest)

                    viewModel.tickets.observe(
                        this@TicketBaseFragment,
                        object : Observer<TicketListResponse> {
                            override fun onChanged(ticketListResponse: TicketListResponse) {
                                handleTickets(ticketListResponse)
                            }
                        })
                }
            })

        // The profile lookup runs only for a positive user ID, so with the default 0 the role and
        // name views keep their layout text.
        if (signedUserID > 0) {
            settingsViewModel.getProfileDetails(
                mEventModuleView!!.eventID,
                signedUserID
            )
                .observe(viewLifecycleOwner, object : Observer<ProfileDetails?> {
                    override fun onChanged(profile: ProfileDetails?) {
                        updateUserInfo(profile)
                    }
                })
        }

    }

    /**
     * A null profile leaves both views unchanged; otherwise the name is forename and surname
     * joined by one space.
     */
    private fun updateUserInfo(profile: ProfileDetails?) {
        if (profile != null) {
            requireView().findViewById<TextView>(R.id.userRole).text = profile!!.userRole
            requireView().findViewById<TextView>(R.id.userName).text =
                profile!!.foreName + " " + profile!!.surName
        }
    }

    /**
     * The two arrows flip between the QR code and the user details. Each click hides its own arrow
     * and shows the other one, so exactly one arrow is visible after any click.
     */
    private fun rightArrowClick() {
        requireView().findViewById<ImageView>(R.id.leftArrow).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.rightArrow).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.userDetails).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.QRCode).visibility = View.GONE
    }


    private fun leftArrowClick() {
        requireView().findViewById<ImageView>(R.id.leftArrow).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.rightArrow).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.userDetails).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.QRCode).visibility = View.VISIBLE
    }


    /**
     * Merges one server response into the local store and then switches the screen to database
     * data. Example: two items, an empty deleted list and a timestamp lead to both items being
     * inserted, nothing being deleted, and the timestamp being saved as the next request's
     * last-update time. A null or empty list skips its step, and a null event ID is stored as -1.
     */
    internal fun handleTickets(tickets: TicketListResponse) {

        if (tickets.items != null && !tickets.items!!.isEmpty()) {
            viewModel.insertItemsToDB(
                tickets.items!!,
                mEventModuleView!!.eventID
                    ?: -1,
                mEventModuleView!!.selectedModuleID.toInt()
            )
        }

        if (tickets.deleted != null && !tickets.deleted!!.isEmpty()) {
            viewModel.deleteItemsFromDB(tickets.deleted!!)
        }

        // Saving the response timestamp under the same event, "ticket_item_api" and module keys
        // read in onViewCreated lets the next load send it as lastUpdateTime.
        if (tickets.timestamp != null) {
            val updateTime: LastUpdatedTimeModel = LastUpdatedTimeModel()
            updateTime.eventId = mEventModuleView!!.eventID ?: -1
            updateTime.apiName = "ticket_item_api"
            updateTime.moduleId = mEventModuleView!!.selectedModuleID.toString()
            updateTime.lastUpdatedTime = tickets.timestamp.toString()
            updatedTimeViewModel.updateTimeDB(updateTime)
        }

        // Both observers were registered with this fragment as owner, so these calls detach them
        // and end the request chain. From here on only the database LiveData drives the view.
        updatedTimeViewModel.lastUpdatedTime.removeObservers(this)
        viewModel.tickets.removeObservers(this)

        // Observed with viewLifecycleOwner, so this observer is dropped when the fragment's view
        // is destroyed. Every database change re-runs handleTicketsDB.
        viewModel.getAllTickets(mEventModuleView!!.eventID, mEventModuleView!!.selectedModuleID)
            .observe(
                viewLifecycleOwner,
                object : Observer<List<TicketModel>> {
                    override fun onChanged(dbTickets: List<TicketModel>?) {
                        handleTicketsDB(dbTickets);
                    }
                })


    }


    /**
     * Ends the loading state on every call, even for a null or empty list. In that case the card
     * fields keep their layout defaults. Only the first ticket in the list is displayed.
     */
    private fun handleTicketsDB(tickets: List<TicketModel>?) {


        requireView().findViewById<ProgressBar>(R.id.loadingBar).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.ticketLayout).visibility = View.VISIBLE

        if (tickets != null && tickets!!.size > 0) {
            val ticketInfo: TicketModel = tickets!!.get(0)
            requireView().findViewById<TextView>(R.id.ticketTitle).text = ticketInfo.title
            requireView().findViewById<TextView>(R.id.ticketDescription).text =
                ticketInfo.description

            // The color is applied only when it is non-empty, and it must be in a format
            // Color.parseColor accepts, such as "#RRGGBB"; any other text makes parseColor throw
            // IllegalArgumentException.
            if (ticketInfo.ticketColor != null && ticketInfo.ticketColor.length > 0) {
                requireView().findViewById<RelativeLayout>(R.id.topBg)
                    .setBackgroundColor(Color.parseColor(ticketInfo.ticketColor))
                requireView().findViewById<TextView>(R.id.dateMonth)
                    .setBackgroundColor(Color.parseColor(ticketInfo.ticketColor))

                requireView().findViewById<TextView>(R.id.dateDay).background =
                    CommonUtil.getBackground(
                        Color.WHITE,
                        Color.parseColor(ticketInfo.ticketColor),
                        0
                    )
                requireView().findViewById<TextView>(R.id.dateDay)
                    .setTextColor(Color.parseColor(ticketInfo.ticketColor))
                requireView().findViewById<TextView>(R.id.venueTitle)
                    .setTextColor(Color.parseColor(ticketInfo.ticketColor))
                requireView().findViewById<TextView>(R.id.descriptionTitle)
                    .setTextColor(Color.parseColor(ticketInfo.ticketColor))
                requireView().findViewById<TextView>(R.id.checkStatus)
                    .setTextColor(Color.parseColor(ticketInfo.ticketColor))
                requireView().findViewById<TextView>(R.id.userRole)
                    .setTextColor(Color.parseColor(ticketInfo.ticketColor))

            }


            // The comparison ignores case, so "sent", "SENT" or "Sent" hide the scan status. Any
            // other value, including null, shows it. The scan time is filled only when scannedTime
            // is non-null; otherwise the view keeps its previous text.
            if ("sent".equals(
                    ticketInfo!!.scannedStatus,
                    true
                )
            ) {
                requireView().findViewById<LinearLayout>(R.id.scanStatusLayout).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.scanStatusLayout).visibility =
                    View.VISIBLE
                if (ticketInfo!!.scannedTime != null) {
                    requireView().findViewById<TextView>(R.id.scanTime)
                        .setText(TimeHandler.getTicketScanDate(ticketInfo!!.scannedTime!!))
                }
            }

            // Venue and date come from the activity's event details. When they are absent, these
            // views keep their layout text. eventStart is converted with toInt before TimeHandler
            // formats the month and day.
            if (activity != null && (activity as DashboardActivity).mEventDetailModel != null) {
                val eventDetailModel =
                    (activity as DashboardActivity).mEventDetailModel
                requireView().findViewById<TextView>(R.id.venueLocation)
                    .setText(eventDetailModel!!.venueLocation)
                requireView().findViewById<TextView>(R.id.venueAddress)
                    .setText(eventDetailModel!!.venueAddr1 + " " + eventDetailModel!!.venueAddr2)
                requireView().findViewById<TextView>(R.id.venueCity)
                    .setText(eventDetailModel!!.venueCity + " " + eventDetailModel.venueZipCode)


                requireView().findViewById<TextView>(R.id.dateMonth)
                    .setText(TimeHandler.getTicketEventMonth(eventDetailModel.eventStart.toInt()))
                requireView().findViewById<TextView>(R.id.dateDay)
                    .setText(TimeHandler.getTicketEventDay(eventDetailModel.eventStart.toInt()))

            }
            SharedPreferenceUtil.getSharedPreferenceValue(
                "signed_user_id_" +
                        mEventModuleView!!.eventID, 0
            )


            // The QR image URL is built from the event ID (with a fallback of -1), the module ID,
            // the ticket ID (with a fallback of 0) and the ticket's qrCodeImage. Picasso loads it
            // straight into the QRCode view.
            Picasso.get()
                .load(
                    CommonUtil.getQRCodeImageUrl(
                        mEventModuleView!!.eventID ?: -1,
                        mEventModuleView!!.selectedModuleID,
                        ticketInfo?.id ?: 0,
                        ticketInfo?.qrCodeImage
                    )
                )
                .into(requireView().findViewById<ImageView>(R.id.QRCode))
        }

    }


    /**
     * Only a VISIBLE section collapses. GONE or INVISIBLE both expand, and the arrow icon is
     * switched to match the new state.
     */
    private fun showHideDetails() {

        if (requireView().findViewById<LinearLayout>(R.id.descriptionLayout).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.descriptionLayout).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.expandDesc)
                .setImageResource(R.drawable.down_arrow)
        } else {
            requireView().findViewById<LinearLayout>(R.id.descriptionLayout).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.expandDesc)
                .setImageResource(R.drawable.up_arrow)
        }
    }

    /**
     * Same toggle as showHideDetails, applied to the location section and its expandLoc icon.
     */
    private fun showHideLocation() {

        if (requireView().findViewById<LinearLayout>(R.id.locationDetails).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.locationDetails).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.expandLoc)
                .setImageResource(R.drawable.down_arrow)
        } else {
            requireView().findViewById<LinearLayout>(R.id.locationDetails).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.expandLoc)
                .setImageResource(R.drawable.up_arrow)
        }
    }

}
