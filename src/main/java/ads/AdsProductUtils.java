/*
 * Narrows a generic DTO to ad product types. asProduct returns an AdsProduct as is, or the first
 * entry of an AdsProductPage, and asProductPage casts pages only. Both return null rather than
 * throwing when the DTO is null, is another type, or holds no products.
 */
package ads;

import com.coupang.ads.dto.AdsProduct;
import com.coupang.ads.dto.AdsProductPage;
import com.coupang.ads.dto.DTO;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class AdsProductUtils {
    // Product with every field left at its default value.
    private static final AdsProduct emptyProduct = new AdsProduct(null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, 16383, null);

    public static final AdsProduct asProduct(DTO dto) {
        AdsProduct adsProduct = dto instanceof AdsProduct ? (AdsProduct) dto : null;
        if (adsProduct != null) {
            return adsProduct;
        }
        // A page whose product list is null falls through to the final null, the same as an
        // unrelated DTO.
        if (dto instanceof AdsProductPage) {
            ArrayList<AdsProduct> adsProductList = ((AdsProductPage) dto).getAdsProductList();
            if (adsProductList != null) {
                // First product of the page, or null when the list is empty.
                return CollectionsKt.getOrNull(adsProductList, 0);
            }
        }
        return null;
    }

    public static final AdsProductPage asProductPage(DTO dto) {
        return dto instanceof AdsProductPage ? (AdsProductPage) dto : null;
    }
}
