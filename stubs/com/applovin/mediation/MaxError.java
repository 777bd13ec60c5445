// Stand-in for AppLovin MAX's MaxError (com.applovin.mediation; not rebuilt).
package com.applovin.mediation;

import androidx.annotation.Nullable;

/**
 * Why a load failed.
 */
public interface MaxError {
    int getCode();

    String getMessage();

    @Nullable
    MaxAdWaterfallInfo getWaterfall();
}
