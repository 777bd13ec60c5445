/*
 * Adds spacing around items of a RecyclerView that uses a LinearLayoutManager, along its scroll
 * axis. Every item gets half the spacing on each side, and the first and last items also get the
 * start and end spacing. Any other layout manager gets no added offsets.
 */
package ads.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ProductItemDecoration(
    val startSpacing: Int,
    spacing: Int,
    val endSpacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * With spacing 16, each item adds 8 per side, so neighbors are 16 apart. The first item gets
     * startSpacing + 8 before it.
     */
    val halfSpacing = spacing / 2
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Offsets are added with +=, so whatever super set is kept.
        super.getItemOffsets(outRect, view, parent, state)

        val layoutManager = parent.layoutManager as? LinearLayoutManager

        layoutManager?.let {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0

            val currentStartSpacing = if (position == 0) startSpacing else 0
            // A single-item list is both first and last and gets both extra spacings.
            val currentEndSpacing = if (position == itemCount - 1) endSpacing else 0

            if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                outRect.top += currentStartSpacing + halfSpacing
                outRect.bottom += currentEndSpacing + halfSpacing
            } else {
                outRect.left += currentStartSpacing + halfSpacing
                outRect.right += currentEndSpacing + halfSpacing
            }
        }
    }
}
