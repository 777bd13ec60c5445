/*
 * Binds one ad product to a product card and forwards clicks on its image and content areas.
 * Assigning product fills in the image, title, rating, price, discount with a struck-through
 * original price, and a delivery badge. Setting clickListener wires both areas to report
 * onProductClick with the product current at click time. The original price gets its
 * strike-through once, in init, and keeps it across rebinds.
 */
package ads.view

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.coupang.ads.config.OnAdsClickListener
import com.coupang.ads.dto.AdsProduct
import com.coupang.ads.view.rating.StarRating
import ads.res.DrawableIds
import ads.res.ViewIds
import ads.util.bindText
import ads.util.formatDiscount
import ads.util.formatPrice
import ads.util.hide
import ads.util.show
import ui.ActionType

internal class AdsProductViewHolder(val rootView: View) {
    /**
     * Each lookup is optional: a missing view, or one of another type, becomes null and its
     * binding is skipped.
     */
    private val imageView: ImageView? = rootView.findViewById<View>(ViewIds.image) as? ImageView
    private val titleView: TextView? = rootView.findViewById<View>(ViewIds.title) as? TextView
    val priceView: TextView? = rootView.findViewById<View>(ViewIds.price) as? TextView
    val ratingView: StarRating? = rootView.findViewById<View>(ViewIds.rating) as? StarRating
    val rocketBadgeView: ImageView? = rootView.findViewById<View>(ViewIds.rocketBadge) as? ImageView
    val freeDeliveryView: TextView? = rootView.findViewById<View>(ViewIds.freeDelivery) as? TextView
    private val discountView: TextView? = rootView.findViewById<View>(ViewIds.discount) as? TextView
    val originalPriceView: TextView? = rootView.findViewById<View>(ViewIds.originalPrice) as? TextView
    private val extraInfoView: TextView? = rootView.findViewById<View>(ViewIds.extraInfo) as? TextView
    private val discountBadgeView: TextView? = rootView.findViewById<View>(ViewIds.discountBadge) as? TextView
    private val contentView: View? = rootView.findViewById(ViewIds.content)
    val cardView: View? = rootView.findViewById(ViewIds.card)

    /**
     * Each assignment rebinds both areas, and assigning null clears their click handlers.
     */
    var clickListener: OnAdsClickListener? = null
        set(listener) {
            field = listener
            imageView?.bindClickListener(listener)
            contentView?.bindClickListener(listener)
        }

    private fun bindRocketBadge(product: AdsProduct) {
        // ROCKET and FRESH show the badge image with their own drawable and hide free delivery.
        // FREE and CONDITIONAL_FREE show only the free-delivery view. Any other value, including
        // null, hides both.
        when (product.rocketBadge) {
            "ROCKET" -> {
                // The drawable is set on every bind, so a card reused for another product does not
                // keep the previous badge.
                rocketBadgeView?.setImageDrawable(rootView.context.getDrawable(DrawableIds.rocketBadge))
                rocketBadgeView?.let { show(it) }
                freeDeliveryView?.let { hide(it) }
            }
            "FREE" -> {
                rocketBadgeView?.let { hide(it) }
                freeDeliveryView?.let { show(it) }
            }
            "CONDITIONAL_FREE" -> {
                rocketBadgeView?.let { hide(it) }
                freeDeliveryView?.let { show(it) }
            }
            "FRESH" -> {
                rocketBadgeView?.setImageDrawable(rootView.context.getDrawable(DrawableIds.freshBadge))
                rocketBadgeView?.let { show(it) }
                freeDeliveryView?.let { hide(it) }
            }
            else -> {
                rocketBadgeView?.let { hide(it) }
                freeDeliveryView?.let { hide(it) }
            }
        }
    }

    init {
        originalPriceView?.apply {
            // OR-ing keeps the existing paint flags and adds strike-through. It is done once
            // because the flag stays set when the text changes.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun View.bindClickListener(listener: OnAdsClickListener?) {
        val listenerView = this
        this.setOnClickListener(
            if (listener != null) {
                View.OnClickListener { view ->
                    val actionType = when (listenerView.id) {
                        ViewIds.image -> ActionType.IMAGE
                        ViewIds.content -> ActionType.CONTENT
                        else -> ActionType.NULL
                    }
                    // The product is read at click time, so it may be null if a click comes before
                    // any product is set.
                    listener.onProductClick(view, actionType, product)
                }
            } else {
                null
            }
        )
    }

    var product: AdsProduct? = null
        set(value) {
            field = value
            // Assigning null leaves the previous content on screen, because bindViews does nothing
            // without a product.
            bindViews()
        }

    private fun bindViews() {
        product?.let {
            val context = rootView.context
            imageView?.let { imageView ->
                Glide.with(context)
                    .load(it.imageMainPath)
                    .R(DrawableIds.defaultImage)
                    .into(imageView)
            }
            titleView?.bindText(it.title)
            ratingView?.setRating(it.ratingCount, it.ratingAverage)

            // The discount, badge and original price are only touched when a discount view exists.
            discountView?.let { discountView ->
                val price = it.price?.toDouble() ?: Double.NaN
                val orgPrice = it.orgPrice?.toDouble() ?: Double.NaN
                // For example, price 7000 and orgPrice 10000 give 100 * 3000 / 10000 = 30, exact
                // for whole prices. A rate of 33.3 truncates to 33. A rate of 0 or below (price not
                // under orgPrice) is dropped, as is 100 (price 0).
                val discount =
                    (100 * (orgPrice - price) / orgPrice)
                        .let { rate ->
                            if (rate.isFinite() && rate > 0.0 && rate < 100.0) {
                                rate.toInt()
                            } else null
                        }
                val discountText =
                    discount?.let { value -> formatDiscount(value, context) }
                // The Boolean from bindText picks the branch: true shows the discount badge and
                // the struck original price, false hides both.
                if (discountView.bindText(discountText)) {
                    show(discountBadgeView)
                    originalPriceView?.bindText(formatPrice(it.orgPrice, context))
                } else {
                    hide(discountBadgeView)
                    originalPriceView?.let(::hide)
                }
            }
            priceView?.bindText(formatPrice(it.price, context))
            // The extra-info view always gets null text here, whatever the product holds.
            extraInfoView?.bindText(null)

            // The delivery badge is bound last and does not depend on the discount result.
            bindRocketBadge(it)
        }
    }
}
