/*
 * Shows a list of BibleAudio items as cards, each with an icon from the app's assets, a
 * description and a formatted duration, and turns taps on a card into events on one
 * PublishSubject. onCreateViewHolder inflates item_audio and binds its views. onBindViewHolder
 * fills them from the list and the font preference and hooks the card's click stream into clicks,
 * which callers read through getClicks. addAudio and clear change the list without notifying the
 * RecyclerView, so the caller must trigger the redraw.
 */
package com.welrino.five.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welrino.five.R;
import com.welrino.five.data.network.model.BibleAudio;
import com.welrino.five.model.Preference;
import bible.FontHelper;
import com.welrino.five.util.TimeFormatter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BibleAudio> audios = new ArrayList<>();
    private PublishSubject<BibleAudio> clicks;
    private Preference preference;

    public void addAudio(BibleAudio audio) {
        audios.add(audio);
    }

    public AudioAdapter(Context context, List<BibleAudio> audios, Preference preference) {
        this.context = context;
        // The caller's list replaces the empty default without a copy, so addAudio and clear also
        // change the caller's list.
        this.audios = audios;
        this.clicks = PublishSubject.create();
        this.preference = preference;
    }

    public void clear() {
        audios.clear();
    }

    public PublishSubject<BibleAudio> getClicks() {
        return clicks;
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        final BibleAudio audio = this.audios.get(i);
        Timber.d("audio: " + audio);
        String uri = "file:///android_asset/icons/" + audio.getName() + ".png";
        Glide.with(context).load(uri).into(cardViewHolder.icon);
        cardViewHolder.book.setText(audio.getDescription());
        cardViewHolder.book.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));
        cardViewHolder.duration.setText(TimeFormatter.format(audio.getDuration()));

        // When the font preference is above zero, this replaces the appearance set above with the
        // one for the next lower index. With a font of 2 the text ends up with FontHelper's style
        // for 1, and a font of 0 keeps the first setting.
        if (preference.getFont() > 0) {
            cardViewHolder.book.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont() - 1, false));
        }

        // Each bind subscribes the shared subject to a new stream for this item. That stream's
        // listener replaces the one set at the holder's previous bind, so a tap emits the item
        // bound last.
        cardViewHolder.clickEvents(audio).subscribe(clicks);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_audio, viewGroup, false);
        return new CardViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so all rows share one kind of CardViewHolder.
        return 2;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        View view;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.book)
        TextView book;

        @BindView(R.id.duration)
        TextView duration;

        public CardViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        Observable<BibleAudio> clickEvents(final BibleAudio audio) {
            // The stream never completes, and each click on the card's root view emits the audio
            // captured when the stream was built.
            return Observable.create(emitter -> view.setOnClickListener(view -> {
                emitter.onNext(audio);
            }));
        }
    }
}
