// Stand-in for ExoPlayer 2's trackselection.DefaultTrackSelector
// (com.google.android.exoplayer2.trackselection, not served here): holds its parameters only, as
// the plain player stand-in plays no tracks.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

/**
 * Chooses the tracks to play.
 */
public class DefaultTrackSelector {

    private Parameters parameters = new Parameters();

    public DefaultTrackSelector(Context context) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Constraints on the selected tracks; the stand-in has none.
     */
    public static final class Parameters {
        private Parameters() {
        }
    }
}
