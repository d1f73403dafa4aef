/*
 * Shows one ticket full screen: the event and ticket-module ids, venue lines, event start and card
 * colour arrive as intent extras in onCreate, which then observes TicketViewModel.getAllTickets
 * for that pair. Each emission goes to updateUIData, which fills the views from the first ticket
 * and, when a signed-in user id is stored for the event, observes AppSettingsViewModel for the
 * profile and hands it to updateUserInfo. The fields are written only in onCreate and read later
 * by updateUIData, so the observer must be registered after they are set. The two expand arrows
 * toggle the description and location sections independently.
 */
package dk.cyvaren.a17geoinfo.ticket.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.squareup.picasso.Picasso
import dk.cyvaren.a17geoinfo.R
import dk.cyvaren.a17geoinfo.settings.AppSettingsViewModel
import dk.cyvaren.a17geoinfo.settings.ProfileDetails
import dk.cyvaren.a17geoinfo.shared.util.CommonUtil
import dk.cyvaren.a17geoinfo.shared.util.SharedPreferenceUtil
import dk.cyvaren.a17geoinfo.shared.util.TimeHandler
import dk.cyvaren.a17geoinfo.ticket.TicketViewModel
import dk.cyvaren.a17geoinfo.ticket.model.TicketModel

class TicketFullScreenPopup : AppCompatActivity() {

    /**
     * Card background colour from the launching intent; when the extra is missing it stays 0,
     * which Android treats as fully transparent.
     */
    var secondaryColor : Int = 0

    /**
     * getStringExtra returns null for an absent key, so these can be null and the venue TextViews
     * then show nothing.
     */
    var venueLocationText : String? = ""
    var venueLocationLine1 : String? = ""
    var venueLocationLine2 : String? = ""

    var eventID : Int? = null
    var moduleId : Int? = null
    var eventStart : Long? = 0

    private lateinit var viewModel : TicketViewModel
    private lateinit var settingsViewModel: AppSettingsViewModel

    var ticket : TicketModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ticket_pop_up)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both view models are scoped to this activity, so they are reused across configuration
        // changes.
        settingsViewModel = ViewModelProviders.of(this)[AppSettingsViewModel::class.java]
        viewModel = ViewModelProviders.of(this)[TicketViewModel::class.java]

        // Missing numeric extras come back as 0 rather than null, so the id lookup below runs with
        // 0 in that case.
        eventID = intent.getIntExtra("EventID", 0)
        moduleId = intent.getIntExtra("TicketModuleId", 0)
        venueLocationText = intent.getStringExtra("VenueLocation")
        venueLocationLine1 = intent.getStringExtra("VenueAdd1")
        venueLocationLine2 = intent.getStringExtra("VenueAdd2")
        eventStart = intent.getLongExtra("eventStart",0)
        secondaryColor = intent.getIntExtra("secondaryColor",0)

        val layout : LinearLayout = findViewById(R.id.ticketCard)
        layout.setBackgroundColor(secondaryColor)

        val expandDesc : ImageView = findViewById(R.id.expandDesc)
        expandDesc.setOnClickListener {
            showHideDetails()
        }

        val expandLoc : ImageView = findViewById(R.id.expandLoc)
        expandLoc.setOnClickListener {
            showHideLocation()
        }

        val close : ImageView = findViewById(R.id.closePopup)
        close.setOnClickListener {
            onBackPressed()
        }

        // LiveData observer tied to this activity's lifecycle; every new ticket list re-runs
        // updateUIData and rewrites all views.
        if (eventID != null && moduleId != null) {
            viewModel.getAllTickets(eventID!!, moduleId!!).observe(this,  {
                updateUIData(it,eventID, moduleId)
            })
        }
    }

    /**
     * Flips the location section between GONE and VISIBLE and swaps the arrow to match: down when
     * collapsed, up when expanded; a section that is INVISIBLE counts as hidden and is made
     * visible.
     */
    private fun showHideLocation() {
        val locationDetails: LinearLayout = findViewById(R.id.locationDetails)

        if (locationDetails.visibility == View.VISIBLE) {
            locationDetails.visibility = View.GONE

            val expandDesc: ImageView = findViewById(R.id.expandLoc)
            expandDesc.setImageResource(R.drawable.down_arrow)

        } else {
            locationDetails.visibility = View.VISIBLE

            val expandDesc: ImageView = findViewById(R.id.expandLoc)
            expandDesc.setImageResource(R.drawable.up_arrow)
        }
    }

    private fun showHideDetails() {
        val descriptionLayout: LinearLayout = findViewById(R.id.descriptionLayout)

        if (descriptionLayout.visibility == View.VISIBLE) {
            descriptionLayout.visibility = View.GONE

            val expandDesc: ImageView = findViewById(R.id.expandDesc)
            expandDesc.setImageResource(R.drawable.down_arrow)

        } else {
            descriptionLayout.visibility = View.VISIBLE

            val expandDesc: ImageView = findViewById(R.id.expandDesc)
            expandDesc.setImageResource(R.drawable.up_arrow)
        }
    }

    /**
     * Only ticketList[0] is shown; an empty list leaves every field as the layout defines it,
     * apart from the hidden loading bar.
     */
    private fun updateUIData(ticketList: List<TicketModel>, eventID: Int?, moduleId: Int?) {
        val loadingBar: ProgressBar = findViewById(R.id.loadingBar)
        // Hidden before the emptiness check, so the spinner disappears even when no tickets
        // arrive.
        loadingBar.visibility = View.GONE

        if (ticketList != null && ticketList.isNotEmpty()) {

            val ticket = ticketList[0]

            // The stored user id is keyed per event, e.g. eventID 12 reads "signed_user_id_12";
            // the default 0 means no user, which skips the profile lookup below.
            val userId = SharedPreferenceUtil.getSharedPreferenceValue("signed_user_id_$eventID", 0)
            ticket.let {
                val ticketTitle : TextView = findViewById(R.id.ticketTitle)
                ticketTitle.text = it.title

                val ticketDescription : TextView = findViewById(R.id.ticketDescription)
                ticketDescription.text = it.description

                val ticketBgColor = it.ticketColor
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for other text; an empty or null colour keeps the
                // layout's own colours.
                if (null != ticketBgColor && ticketBgColor.isNotEmpty()){
                    val ticketTop: RelativeLayout = findViewById(R.id.topBg)
                    ticketTop.setBackgroundColor(Color.parseColor(ticketBgColor))
                    ticketTop.alpha = 0.9f


                    val dateMonth: TextView = findViewById(R.id.dateMonth)
                    dateMonth.setBackgroundColor(Color.parseColor(ticketBgColor))

                    val dateDay: TextView = findViewById(R.id.dateDay)
                    dateDay.background = CommonUtil.getBackground(Color.WHITE,Color.parseColor(ticketBgColor), 0)
                    dateDay.setTextColor(Color.parseColor(ticketBgColor))

                    val venueTitle : TextView = findViewById(R.id.venueTitle)
                    venueTitle.setTextColor(Color.parseColor(ticketBgColor))

                    val descriptionTitle : TextView = findViewById(R.id.descriptionTitle)
                    descriptionTitle.setTextColor(Color.parseColor(ticketBgColor))

                    val checkStatus : TextView = findViewById(R.id.checkStatus)
                    checkStatus.setTextColor(Color.parseColor(ticketBgColor))
                }

                // A status of "sent", in any letter case, hides the scan block; any other status
                // shows it.
                if (ticket.scannedStatus.equals("sent", ignoreCase = true)){
                    val scanStatusLayout : LinearLayout = findViewById(R.id.scanStatusLayout)
                    scanStatusLayout.visibility = View.GONE

                } else {
                    val scanStatusLayout : LinearLayout = findViewById(R.id.scanStatusLayout)
                    scanStatusLayout.visibility = View.VISIBLE

                    // With no scan time the scanTime view keeps whatever text it already had.
                    ticket.scannedTime?.let {
                        val scanTime : TextView = findViewById(R.id.scanTime)
                        scanTime.text = TimeHandler.getTicketScanDate(it)
                    }
                }

                if (moduleId != null && eventID != null) {
                    // The URL is built from the event, module and ticket ids plus the ticket's
                    // image value; Picasso loads it asynchronously into the view.
                    val qrCodeUrl = CommonUtil.getQRCodeImageUrl(eventID, moduleId, ticket.id, ticket.qrCodeImage)
                    val ticketQrCode: ImageView = findViewById(R.id.QRCode)
                    Picasso.get().load(qrCodeUrl).into(ticketQrCode)
                }

            }

            val venueLocation : TextView = findViewById(R.id.venueLocation)
            venueLocation.text = venueLocationText

            val venueAddress : TextView = findViewById(R.id.venueAddress)
            venueAddress.text = venueLocationLine1

            val venueCity : TextView = findViewById(R.id.venueCity)
            venueCity.text = venueLocationLine2

            // Because the extra defaults to 0, eventStart is non-null here whenever onCreate has
            // run, so the month and day are always set.
            if (eventStart != null){
                val dateMonth : TextView = findViewById(R.id.dateMonth)
                dateMonth.text = TimeHandler.getTicketEventMonth(eventStart!!)

                val dateDay : TextView = findViewById(R.id.dateDay)
                dateDay.text = TimeHandler.getTicketEventDay(eventStart!!)
            }

            // Each call registers a new profile observer for the same event and user.
            if (userId > 0) {
                settingsViewModel.getProfileDetails(eventID, userId).observe(this, {
                    updateUserInfo(it)
                })
            }
        }
    }

    /**
     * A null profile leaves the role and name views unchanged; otherwise the name is forename and
     * surname joined by one space, e.g. "Ann" and "Lee" give "Ann Lee".
     */
    private fun updateUserInfo(user: ProfileDetails?) {
        user?.let {
            val role: TextView = findViewById(R.id.userRole)
            role.text = it.userRole

            val userName: TextView = findViewById(R.id.userName)
            userName.text = it.foreName + " " + it.surName
        }
    }
}
