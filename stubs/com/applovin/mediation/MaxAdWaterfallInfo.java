// Stand-in for AppLovin MAX's MaxAdWaterfallInfo (com.applovin.mediation; not rebuilt): a type only;
// the stand-in's no-fill errors have no waterfall (null).
package com.applovin.mediation;

/**
 * The ad networks a load went through.
 */
public interface MaxAdWaterfallInfo {
}
