// Stand-in for ExoPlayer 2's player implementation (com.google.android.exoplayer2, not served here):
// a plain player that decodes nothing and does not advance. It keeps its playlist, current item, play/pause
// state, playback state and speed, and calls its listeners back on each change.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player {@link ExoPlayer.Builder} builds.
 */
final class ExoPlayerImpl implements ExoPlayer {

    private static final int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    private static final int MEDIA_ITEM_TRANSITION_REASON_SEEK = 2;
    private static final int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    /** A set: a listener added twice is called once. */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private int currentIndex;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addMediaItem(MediaItem mediaItem) {
        mediaItems.add(mediaItem);
        // Only the transition is reported; the real player also calls onTimelineChanged on every
        // playlist change, which this stub never does.
        if (mediaItems.size() == 1) {
            currentIndex = 0;
            for (Listener listener : listeners) {
                listener.onMediaItemTransition(mediaItem, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED);
            }
        }
        if (playbackState == STATE_ENDED && currentIndex < mediaItems.size()) {
            setPlaybackState(STATE_READY);
        }
    }

    @Override
    public void clearMediaItems() {
        if (mediaItems.isEmpty()) {
            return;
        }
        mediaItems.clear();
        currentIndex = 0;
        for (Listener listener : listeners) {
            listener.onMediaItemTransition(null, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED);
        }
        if (playbackState != STATE_IDLE) {
            setPlaybackState(STATE_ENDED);
        }
    }

    @Override
    public int getMediaItemCount() {
        return mediaItems.size();
    }

    @Override
    public MediaItem getMediaItemAt(int index) {
        return mediaItems.get(index);
    }

    @Override
    public int getCurrentWindowIndex() {
        return currentIndex;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        for (Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
        notifyIsPlaying(wasPlaying);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void prepare() {
        if (playbackState == STATE_IDLE) {
            // Jumps from IDLE straight to READY; the real player reports STATE_BUFFERING first
            // while it loads the item.
            setPlaybackState(currentIndex < mediaItems.size() ? STATE_READY : STATE_ENDED);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    /** The position within the item is not kept: nothing plays. */
    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        if (mediaItemIndex < 0 || (!mediaItems.isEmpty() && mediaItemIndex >= mediaItems.size())) {
            throw new IndexOutOfBoundsException("seek to item " + mediaItemIndex + " of " + mediaItems.size());
        }
        // No onPositionDiscontinuity is reported for a seek here, unlike the real player, which
        // reports one with the seek reason.
        if (mediaItemIndex != currentIndex) {
            currentIndex = mediaItemIndex;
            if (!mediaItems.isEmpty()) {
                for (Listener listener : listeners) {
                    listener.onMediaItemTransition(mediaItems.get(mediaItemIndex), MEDIA_ITEM_TRANSITION_REASON_SEEK);
                }
            }
        }
        if (playbackState == STATE_ENDED && currentIndex < mediaItems.size()) {
            setPlaybackState(STATE_READY);
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Listeners hear every call, even with an unchanged speed; the real player returns early
        // when the new parameters equal the current ones.
        this.playbackParameters = playbackParameters;
        for (Listener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    /** The only attributes there are, AudioAttributes.DEFAULT, are the player's own already. */
    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
    }

    @Override
    public void release() {
        listeners.clear();
        mediaItems.clear();
        playWhenReady = false;
        playbackState = STATE_IDLE;
    }

    private boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void setPlaybackState(int playbackState) {
        boolean wasPlaying = isPlaying();
        this.playbackState = playbackState;
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(playbackState);
        }
        notifyIsPlaying(wasPlaying);
    }

    private void notifyIsPlaying(boolean wasPlaying) {
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            for (Listener listener : listeners) {
                listener.onIsPlayingChanged(playing);
            }
        }
    }
}
