/*
 * Draws a row of dots centred under a RecyclerView, one per adapter item. The dot at the layout
 * manager's first visible position is opaque white and the others are translucent white.
 * getItemOffsets adds a strip below every child view, so the dots sit in empty space rather than
 * over item content.
 */
package dk.cyvaren.a17geoinfo.video.views

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one dot per item below a horizontal list; the dot of the first visible item is filled.
 */
class CirclePagerIndicatorDecoration : RecyclerView.ItemDecoration() {

    /**
     * Sizes are in dp and become pixels through the system density. For example, at density 2 the
     * strip is 32 px, the radius 6 px and the dot spacing 20 px.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val indicatorHeight = (16 * density).toInt()
    private val radius = 3 * density
    private val spacing = 10 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With no adapter the count is 0, so a list of zero or one item draws no dots.
        if (itemCount < 2) return
        val totalWidth = spacing * (itemCount - 1)
        // With 5 items and spacing 20 px the row is 80 px wide, so in a 400 px wide parent the
        // dots run from x = 160 to 240.
        val startX = (parent.width - totalWidth) / 2f
        val y = parent.height - indicatorHeight / 2f
        // Any other layout manager falls back to dot 0, and NO_POSITION (-1) fills no dot.
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        for (i in 0 until itemCount) {
            // Alpha 102 of 255 is about 40 % opacity.
            paint.color = if (i == active) Color.WHITE else Color.argb(102, 255, 255, 255)
            c.drawCircle(startX + i * spacing, y, radius, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = indicatorHeight
    }
}
