// Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2, not served here): the playlist,
// play/pause, speed and release calls the project makes, and Player.Listener with every callback the
// project overrides (all default no-ops).
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * A media player with a playlist.
 */
public interface Player {

    /** Not prepared. */
    int STATE_IDLE = 1;
    /** Prepared, loading. */
    int STATE_BUFFERING = 2;
    /** Prepared, able to play from the current position. */
    int STATE_READY = 3;
    /** Played to the end, or nothing to play. */
    int STATE_ENDED = 4;

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void addMediaItem(MediaItem mediaItem);

    void clearMediaItems();

    int getMediaItemCount();

    MediaItem getMediaItemAt(int index);

    /** The index of the current item in the playlist. */
    int getCurrentWindowIndex();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /** Moves from {@link #STATE_IDLE} to {@link #STATE_READY}, or {@link #STATE_ENDED} with nothing to play. */
    void prepare();

    int getPlaybackState();

    /** Goes to an item of the playlist; {@link C#TIME_UNSET} starts it at its beginning. */
    void seekTo(int mediaItemIndex, long positionMs);

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    /** Stops and lets go of the playlist and the listeners; the player is not to be used after. */
    void release();

    /** The commands a player can execute. */
    final class Commands {
    }

    /** The events of one batch of changes. */
    final class Events {
    }

    /** A playback position. */
    final class PositionInfo {
    }

    /**
     * Callbacks of a {@link Player}.
     */
    interface Listener {

        default void onEvents(Player player, Events events) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(@Nullable PlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onCues(List<Cue> cues) {
        }

        default void onCues(CueGroup cueGroup) {
        }

        default void onMetadata(Metadata metadata) {
        }
    }
}
