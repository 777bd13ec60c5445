/*
 * Handles the confirm button of the mobile-data dialog shown by startPlaybackOnNetwork. It runs
 * the same three Wi-Fi branches against the activity, reaching its private state through
 * AudioListActivity's static accessors and its package-visible fields. Not bound with chapters
 * loaded: it starts and binds AudioPlayerService and sets the title from the first chapter. Bound
 * with the same book current: it attaches the view again. Bound with another book: it rebuilds the
 * playlist from the start. The sheet is expanded in every case.
 */
package com.welrino.five;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welrino.five.data.network.model.BibleAudio;
import com.welrino.five.data.network.model.BibleAudioChapter;

import java.util.List;

import logging.Logger;

class MobileConfirmListener implements DialogInterface.OnClickListener {

    /**
     * The book picked when the dialog was built. Its description drives the same-book check and
     * titles the rebuilt items.
     */
    final BibleAudio audio;
    final AudioListActivity outer;

    MobileConfirmListener(AudioListActivity outer, BibleAudio selected) {
        this.outer = outer;
        this.audio = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.debug("TYPE MOBILE");
        Logger.debug("mBound : " + AudioListActivity.isBound(outer));

        // Binding creates the service, and playback begins once onServiceConnected builds the
        // playlist. That playlist comes from the activity's chapters as they stand at connection
        // time, not when the dialog was shown.
        if (!AudioListActivity.isBound(outer) && AudioListActivity.getChapters(outer).size() > 0) {
            Logger.debug("not bound, now binding...");
            Intent audioService = new Intent(outer, AudioPlayerService.class);
            outer.bindService(audioService, AudioListActivity.getServiceConnection(outer), Context.BIND_AUTO_CREATE);

            ContextCompat.startForegroundService(outer.context, audioService);

            TextView playing_title = outer.findViewById(R.id.audio_title);
            // Title formatting matches the activity: chapter 23 of 시편 reads 시편 23편, chapter 3 of
            // another book ends in 3장, and KJV shows the name and a space.
            BibleAudioChapter chapter = (BibleAudioChapter) AudioListActivity.getChapters(outer).get(0);
            if ("개역개정".equals(outer.binding.audioSelection.getText().toString())) {
                if ("시편".equals(chapter.getBook())) {
                    playing_title.setText(chapter.getBook() + " " + chapter.getChapter() + "편");
                } else {
                    playing_title.setText(chapter.getBook() + " " + chapter.getChapter() + "장");
                }
            } else {
                playing_title.setText(chapter.getBook() + " ");
            }

            Logger.debug("startForegroundService");
        } else if (AudioListActivity.isBound(outer) && AudioListActivity.getPlayer(outer) != null && AudioListActivity.getChapters(outer).size() > 0
                && audio.getDescription().equals(AudioListActivity.getPlayer(outer).getMediaItemAt(AudioListActivity.getPlayer(outer).getCurrentWindowIndex()).mediaMetadata.title)) {
            // The same book is already current, so only the title, sheet, listener and view are
            // attached again.
            Logger.debug("bound, playing same audio...");

            MediaItem mediaItem = AudioListActivity.getPlayer(outer).getMediaItemAt(AudioListActivity.getPlayer(outer).getCurrentWindowIndex());
            TextView playing_title = outer.findViewById(R.id.audio_title);
            if ("개역개정".equals(outer.binding.audioSelection.getText().toString())) {
                if ("시편".equals(mediaItem.mediaMetadata.title)) {
                    playing_title.setText(mediaItem.mediaMetadata.title + " " + mediaItem.mediaMetadata.subtitle + "편");
                } else {
                    playing_title.setText(mediaItem.mediaMetadata.title + " " + mediaItem.mediaMetadata.subtitle + "장");
                }
            } else {
                playing_title.setText(mediaItem.mediaMetadata.title + " ");
            }

            if (outer.bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                outer.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            AudioListActivity.getPlayer(outer).addListener(outer);
            outer.binding.playerView.setPlayer(AudioListActivity.getPlayer(outer));
            outer.binding.playerView.showController();
        } else if (AudioListActivity.isBound(outer) && AudioListActivity.getPlayer(outer) != null && AudioListActivity.getChapters(outer).size() > 0) {
            // A different book: the old items are cleared and the new chapters added in order,
            // starting at index 0, position 0.
            Logger.debug("bound, clear audio and playing new...");
            outer.resumeIndex = 0;
            outer.resumePosition = 0L;
            AudioListActivity.getPlayer(outer).clearMediaItems();

            for (BibleAudioChapter chapter : (List<BibleAudioChapter>) AudioListActivity.getChapters(outer)) {
                String newUrl = chapter.getUrl().replaceAll("http:", "https:");
                MediaMetadata mediaMetadata = new MediaMetadata.Builder()
                        .setTitle(audio.getDescription())
                        .setSubtitle(String.valueOf(chapter.getChapter()))
                        .build();
                MediaItem mediaItem = new MediaItem.Builder()
                        .setMediaMetadata(mediaMetadata)
                        .setUri(newUrl)
                        .build();
                AudioListActivity.getPlayer(outer).addMediaItem(mediaItem);
            }
            AudioListActivity.getPlayer(outer).setPlayWhenReady(true);
            AudioListActivity.getPlayer(outer).seekTo(outer.resumeIndex, outer.resumePosition);
            AudioListActivity.getPlayer(outer).prepare();
            AudioListActivity.getPlayer(outer).addListener(outer);
            outer.binding.playerView.setPlayer(AudioListActivity.getPlayer(outer));
            outer.binding.playerView.showController();
        }

        // The sheet is expanded even while the service is still connecting.
        if (outer.bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            outer.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
