// Stand-in for Kakao AdFit's AdFitNativeAdBinder (com.kakao.adfit.ads.na; not rebuilt): a type only,
// as the stand-in's loads report no fill and never hand one out.
package com.kakao.adfit.ads.na;

/**
 * Puts a loaded ad into a layout.
 */
public interface AdFitNativeAdBinder {
    void bind(AdFitNativeAdLayout layout);

    void unbind();
}
