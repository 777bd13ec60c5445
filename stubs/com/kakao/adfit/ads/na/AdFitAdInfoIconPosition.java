// Stand-in for Kakao AdFit's AdFitAdInfoIconPosition (com.kakao.adfit.ads.na; not rebuilt).
package com.kakao.adfit.ads.na;

/**
 * Where the ad info icon sits.
 */
public enum AdFitAdInfoIconPosition {
    RIGHT_TOP
}
