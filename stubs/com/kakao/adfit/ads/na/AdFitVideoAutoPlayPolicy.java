// Stand-in for Kakao AdFit's AdFitVideoAutoPlayPolicy (com.kakao.adfit.ads.na; not rebuilt).
package com.kakao.adfit.ads.na;

/**
 * When a video ad plays by itself.
 */
public enum AdFitVideoAutoPlayPolicy {
    NONE
}
