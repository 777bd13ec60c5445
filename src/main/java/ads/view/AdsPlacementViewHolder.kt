/*
 * Binds one ad placement page to a view tree and reports clicks on its controls. Setting page
 * refreshes the views: the opt-out control is shown only when the page has opt-out data, and the
 * ad product list is passed to the product container. Setting clickListener wires the close, logo
 * and positive controls and the container to that listener. Each click event carries an action
 * type, the current page and the container's first visible product.
 */
package ads.view

import android.util.Log
import android.view.View
import com.coupang.ads.config.IProductContainer
import com.coupang.ads.config.OnAdsClickListener
import com.coupang.ads.dto.AdsProductPage
import ads.res.ViewIds
import ads.util.AdsOptOutNavigator
import ads.util.hide
import ads.util.show
import ui.ActionType

internal class AdsPlacementViewHolder(val rootView: View) {
    /**
     * Every child view is optional, since the layout may lack any of them, and each use is
     * null-guarded.
     */
    private val optOutView: View? = rootView.findViewById(ViewIds.optOut)
    private val closeView: View? = rootView.findViewById(ViewIds.close)
    private val positiveView: View? = rootView.findViewById(ViewIds.positive)
    private val logoView: View? = rootView.findViewById(ViewIds.logo)
    private val detailView: View? = rootView.findViewById(ViewIds.detail)
    /**
     * The safe cast gives null when the view is missing or is not an IProductContainer; product
     * binding and first-visible lookup are then skipped.
     */
    val productContainer: IProductContainer? =
        rootView.findViewById<View>(ViewIds.productContainer) as? IProductContainer

    /**
     * Each assignment rebinds all handlers, and assigning null clears them from the close, logo
     * and positive views and from the container.
     */
    var clickListener: OnAdsClickListener? = null
        set(listener) {
            field = listener
            closeView?.bindClickListener(listener)
            logoView?.bindClickListener(listener)
            positiveView?.bindClickListener(listener)
            productContainer?.onAdsClickListener = listener
        }

    init {
        // The opt-out handler is wired once and does not depend on clickListener, so navigation
        // works even when no listener is set.
        optOutView?.setOnClickListener(this::onOptOutClick)
    }

    private fun onOptOutClick(view: View) {
        Log.d(TAG, "onOptOut click")
        // Navigation needs a page, but the listener is still told about the click with a null
        // page.
        page?.let { AdsOptOutNavigator.navigate(it, rootView.context) }
        clickListener?.onPageClick(view, ActionType.OPTOUT, page, productContainer?.firstVisibleProduct)
    }

    private fun View.bindClickListener(listener: OnAdsClickListener?) {
        val listenerView = this
        this.setOnClickListener(
            if (listener != null) {
                View.OnClickListener { view ->
                    val actionType = when (listenerView.id) {
                        ViewIds.close -> ActionType.CLOSE
                        ViewIds.positive -> ActionType.POSITIVE
                        ViewIds.logo -> ActionType.LOGO
                        else -> ActionType.NULL
                    }
                    // The page and first visible product are read when the click happens, not when
                    // the handler is bound.
                    listener.onPageClick(view, actionType, page, productContainer?.firstVisibleProduct)
                }
            } else {
                null
            }
        )
    }

    var page: AdsProductPage? = null
        set(value) {
            field = value
            // Assigning null leaves every view as it was, because updateViews does nothing without
            // a page.
            updateViews()
        }

    private fun updateViews() {
        page?.let {
            if (it.optOut.isNullOrEmpty()) {
                hide(optOutView)
            } else {
                show(optOutView)
            }

            // product list
            productContainer?.productList = it.adsProductList
        }
    }

    companion object {
        private const val TAG = "AdsPlacementViewHolder"
    }
}
