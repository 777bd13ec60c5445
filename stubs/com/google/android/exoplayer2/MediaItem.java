// Stand-in for ExoPlayer 2's MediaItem (com.google.android.exoplayer2, not served here): an entry of
// the player's playlist with its URI and metadata.
package com.google.android.exoplayer2;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * One item of a playlist.
 */
public final class MediaItem {

    /** Where the item is loaded from; null when no URI was set. */
    @Nullable public final LocalConfiguration localConfiguration;
    public final MediaMetadata mediaMetadata;

    private MediaItem(@Nullable LocalConfiguration localConfiguration, MediaMetadata mediaMetadata) {
        this.localConfiguration = localConfiguration;
        this.mediaMetadata = mediaMetadata;
    }

    /**
     * The URI of an item.
     */
    public static final class LocalConfiguration {
        public final Uri uri;

        private LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    /**
     * Builds a {@link MediaItem}.
     */
    public static final class Builder {
        @Nullable private Uri uri;
        private MediaMetadata mediaMetadata = new MediaMetadata.Builder().build();

        public Builder setUri(@Nullable String uri) {
            this.uri = uri == null ? null : Uri.parse(uri);
            return this;
        }

        public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri == null ? null : new LocalConfiguration(uri), mediaMetadata);
        }
    }
}
