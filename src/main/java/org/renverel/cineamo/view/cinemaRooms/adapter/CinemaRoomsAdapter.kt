/*
 * Builds one pager page per cinema room, showing the room image, name, note and a set of property
 * items (seats, ports, power) packed into centered rows of at most three. instantiateItem gets a
 * page view from the base class, fills the current _binding through setContent, then attaches the
 * view to the container. addIndicator separately rebuilds a row of dots, one per page, inside the
 * parent fragment's binding and highlights the selected one, so parentView must be assigned before
 * it is called.
 */
package org.renverel.cineamo.view.cinemaRooms.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.cinemaRoomProperty.RoomPropertyItem
import org.renverel.cineamo.databinding.CinemaRoomsPageBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.android.AbstractPagerAdapter
import org.renverel.cineamo.view.cinemaRooms.CinemaRoomsFragment
import org.renverel.cineamoMp.api.models.cinemaRoom.CinemaRoomDto

class CinemaRoomsAdapter(context: Context, cinemaRooms: List<CinemaRoomDto>) :
        AbstractPagerAdapter<CinemaRoomsPageBinding>(context) {

    lateinit var parentView: CinemaRoomsFragment
    /**
     * Page count is fixed from the list size at construction; instantiateItem indexes cinemaRooms
     * by position, so PAGES must never exceed that size.
     */
    var PAGES = cinemaRooms.size
    private val cinemaRooms = cinemaRooms
    var context = context

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The safe cast yields null for anything that is not a LinearLayout, so such objects never
        // match a view.
        return view == (obj as? LinearLayout)
    }

    override fun getCount(): Int {
        return PAGES
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = super.instantiateItem(container, position)
        // Content is written into the binding before the view is attached, so the page appears
        // already filled.
        setContent(cinemaRooms[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The hard cast requires every page object to be a LinearLayout; anything else throws
        // ClassCastException here.
        container.removeView(obj as LinearLayout)
    }

    fun setContent(cinemaRoom: CinemaRoomDto) {
        // The nested checks fill the page only when image, name, note and properties views all
        // exist in the binding; if any one is null, the method does nothing at all.
        _binding?.apply {
            cinemaRoomImage?.let { image ->
                _binding?.apply {
                    cinemaRoomName?.let { name ->
                        _binding?.apply {
                            cinemaRoomNote?.let { note ->
                                _binding?.apply {
                                    cinemaRoomProperties?.let { roomProperties ->
                                        prepareContainer(roomProperties)
                                        // A null or empty URL shows the bundled room drawable
                                        // directly; otherwise the loader shows the same drawable
                                        // as a placeholder while loading.
                                        if (cinemaRoom.profileImageUrl.isNullOrEmpty())
                                            image.setImageResourceOptimized(context, R.drawable.im_cinema_room)
                                        else
                                            ImageLoader(context).load(cinemaRoom.profileImageUrl, image, cinemaRoom.profileImageUrl, placeholder = R.drawable.im_cinema_room)
                                        name.text = cinemaRoom.name
                                        // name is tested with isEmpty and note with isNullOrEmpty;
                                        // an empty value hides the view rather than leaving a
                                        // blank gap.
                                        name.visibility = if (cinemaRoom.name.isEmpty()) View.GONE else View.VISIBLE
                                        note.text = cinemaRoom.note
                                        note.visibility = if (cinemaRoom.note.isNullOrEmpty()) View.GONE else View.VISIBLE
                                        // properties are laid out in rows of at most three items
                                        var itemsInRow: RoomPropertiesRow? = null
                                        for (item in prepareProperties(cinemaRoom)) {
                                            // A new row starts on the first item and whenever the
                                            // current row holds three; five items give one row of
                                            // three and one of two.
                                            if (itemsInRow == null || itemsInRow.childCount >= 3) {
                                                itemsInRow = RoomPropertiesRow(context)
                                                roomProperties.addView(itemsInRow)
                                            }
                                            itemsInRow.addView(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Items come out in a fixed order: seats first, only when the count is above zero, then WLAN,
     * DP, HDMI, LAN, VGA and Power. The nullable flags add an item only when they are exactly
     * true, so null counts as absent.
     */
    private fun prepareProperties(cinemaRoom: CinemaRoomDto): List<RoomPropertyItem> {
        val items = mutableListOf<RoomPropertyItem>()
        cinemaRoom.seatCount?.let { seatCount ->
            if (seatCount > 0) {
                items.add(RoomPropertyItem(context = context).apply {
                    setIcon(R.drawable.ic_seat_48pt)
                    setTitle(seatCount.toString())
                })
            }
        }
        if (cinemaRoom.isWlanPort == true)
            items.add(RoomPropertyItem(context = context, icon = R.drawable.ic_wifi_48pt, title = "WLAN"))
        if (cinemaRoom.isDisplayportPort == true)
            items.add(RoomPropertyItem(context = context, icon = R.drawable.ic_display_port_cable_48pt, title = "DP"))
        if (cinemaRoom.isHdmiPort == true)
            items.add(RoomPropertyItem(context = context, icon = R.drawable.ic_hdmi_cable_48pt, title = "HDMI"))
        if (cinemaRoom.isLanPort == true)
            items.add(RoomPropertyItem(context = context, icon = R.drawable.ic_lan_cable_48pt, title = "LAN"))
        if (cinemaRoom.isVgaPort == true)
            items.add(RoomPropertyItem(context = context, icon = R.drawable.ic_vga_cable_48pt, title = "VGA"))
        if (cinemaRoom.isPowerConnection == true)
            items.add(RoomPropertyItem(context = context, icon = R.drawable.ic_power_cable_48pt, title = "Power"))

        return items
    }

    @SuppressLint("WrongConstant")
    fun addIndicator(position: Int = 0) {
        // The indicator container is cleared first, so repeated calls replace the dots instead of
        // adding more.
        val indicators: MutableList<TextView> = mutableListOf()
        parentView._binding?.apply {
            cinemaRoomStepIndicator?.removeAllViews()
        }
        // One dot per page, all drawn in the dimmed color until the selected one is restyled
        // below.
        for (i in 0 until PAGES) {
            indicators.add(TextView(context).apply {
                text = HtmlCompat.fromHtml("&#9679;", 0)
                textSize = 12f
                letterSpacing = 0.6f
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                includeFontPadding = false
                setTextColor(ContextCompat.getColor(context, R.color.colorWhite50))
            })

            parentView._binding?.apply {
                cinemaRoomStepIndicator?.addView(indicators[i])
            }
        }
        // With zero pages there are no dots, so nothing is highlighted.
        if (indicators.size > 0) {
            // Positions past the end fall back to the last dot: with 4 pages, position 7
            // highlights index 3.
            val currentPosition = if (position < indicators.size) position else indicators.size - 1
            indicators[currentPosition].setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            indicators[currentPosition].text = HtmlCompat.fromHtml("&#9679;", 0)
            indicators[currentPosition].setTextColor(ContextCompat.getColor(context, R.color.colorCyan))
        }
    }

    private fun prepareContainer(container: LinearLayout) {
        container.apply {
            gravity = Gravity.CENTER
            // Dividers go only between rows, spacing them vertically without a gap above the first
            // or below the last.
            dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_24)
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): CinemaRoomsPageBinding {
        // Inflates the page layout that the base class uses to create each page view.
        return CinemaRoomsPageBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Horizontal row whose divider is a fully transparent shape 50 pixels wide, so it only adds
     * spacing between neighbouring items.
     */
    inner class RoomPropertiesRow(context: Context) : LinearLayout(context) {
        init {
            gravity = Gravity.CENTER

            dividerDrawable = ShapeDrawable().apply {
                intrinsicWidth = 50
                alpha = 0
            }
            showDividers = SHOW_DIVIDER_MIDDLE
        }
    }

}
