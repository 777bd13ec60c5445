// Stand-in for ExoPlayer 2's MediaMetadata (com.google.android.exoplayer2, not served here): the
// title and subtitle the project sets and reads.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/**
 * The metadata of a media item.
 */
public final class MediaMetadata {

    @Nullable public final CharSequence title;
    @Nullable public final CharSequence subtitle;

    private MediaMetadata(Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
    }

    /**
     * Builds a {@link MediaMetadata}.
     */
    public static final class Builder {
        @Nullable private CharSequence title;
        @Nullable private CharSequence subtitle;

        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(@Nullable CharSequence subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public MediaMetadata build() {
            return new MediaMetadata(this);
        }
    }
}
