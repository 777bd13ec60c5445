/*
 * Displays the user's denarii balance and a four-column grid of disciples in the device language,
 * marking which ones the user owns and which is currently selected. Tapping a disciple opens a
 * sheet to buy or select it. Disciples come from the application's BoxStore, while the balance and
 * owned characters come from userBoxStore. The nested adapter pushes tapped disciples into a
 * PublishSubject, and onCreate subscribes to it to open a bottom sheet whose listeners write the
 * user store and refresh the adapter. An invite button shares a message through the Kakao share
 * client.
 */
package com.welrino.five;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityDenarionBinding;

import bible.CharacterArt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Disciple;
import com.welrino.five.data.db.model.Disciple_;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.model.Preference;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.kakao.sdk.common.KakaoSdk;

import com.kakao.sdk.share.ShareClient;

import logging.Logger;

/**
 * Also acts as the click listener for the invite button, registered in onCreate.
 */
public class DenarionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Store the disciple list is read from; user data such as the balance and owned characters
     * comes from the inherited userBoxStore instead.
     */
    BoxStore boxStore;
    /**
     * Package-visible so ConfirmYesClickListener can update the balance text after a purchase.
     */
    ActivityDenarionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is reported to Crashlytics and swallowed, so the activity
        // stays open with whatever was set up before the failure.
        try {

            super.onCreate(savedInstanceState);
            binding = ActivityDenarionBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.inviteFriend.setOnClickListener(this);

            boxStore = ((FiveApp) getApplication()).getBoxStore();

            analytics = FirebaseAnalytics.getInstance(this);

            Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mActionBarToolbar);

            Box<Denarii> denariiBox = userBoxStore.boxFor(Denarii.class);

            // The first Denarii object found is taken as the balance; with none stored the balance
            // is formatted as 0, which formatDenarion renders as an empty string.
            Denarii denarii = denariiBox.query()
                    .build()
                    .findFirst();

            if (denarii != null) {
                binding.danarii.setText(formatDenarion(denarii.getAmount()));
            } else {
                binding.danarii.setText(formatDenarion(0));
            }

            String lang;
            // Korean locales get the "ko" disciple rows; every other language falls back to "en".
            if (getResources().getConfiguration().locale.getLanguage().toLowerCase().startsWith("ko")) {
                lang = "ko";
            } else {
                lang = "en";
            }

            Box<Disciple> discipleBox = boxStore.boxFor(Disciple.class);
            // Matches the lang column case-sensitively and sorts by ord, so grid position follows
            // ord.
            List<Disciple> list = discipleBox.query()
                    .equal(Disciple_.lang, lang, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .order(Disciple_.ord)
                    .build()
                    .find();

            Box<Character> characterBox = userBoxStore.boxFor(Character.class);
            List<Character> characterList = characterBox.query()
                    .build()
                    .find();

            // Four columns; vertical orientation makes the rows scroll downward.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            binding.list.setHasFixedSize(true);
            binding.list.setLayoutManager(mLayoutManager);

            DiscipleAdapter adapter = new DiscipleAdapter(this, list, characterList);

            binding.list.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            // Each tap on a grid item emits its Disciple through the adapter's subject, which
            // opens that disciple's sheet.
            adapter.getClickSubject()
                    .subscribe(item -> showCharacterSheet(adapter, (Disciple) item));

        } catch (Exception ex) {

            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_basic, menu);

        // setOptionalIconsVisible is not public on MenuBuilder, so it is reached by reflection to
        // make item icons show; a missing method is only logged, while any other reflection
        // failure is rethrown unchecked.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                final Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException e) {

                Logger.error(e,"onMenuOpened");
            } catch (Exception e) {

                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onResume() {
        super.onResume();

        // Determine if theme or night mode has changed.
        Preference current = getPreference();
        // Only a change in theme or night mode triggers recreate; other preference differences
        // leave the screen as it is.
        if (preference.getTheme() != current.getTheme()
                || preference.isNight() != current.isNight()) {
            preference = current;
            recreate();
        }
    }

    /**
     * Shows the character's information and options
     */
    private void showCharacterSheet(DiscipleAdapter adapter, Disciple model) {

        // Only ords below 12 open a sheet; tapping a disciple with ord 12 or higher does nothing.
        if (model.getOrd() < 12) {
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_character_selection, null);

            TextView name = sheetView.findViewById(R.id.character_denarii);

            // The disciple's art goes to the left of the price text; the zeros mean no top, right
            // or bottom drawable.
            name.setCompoundDrawablesWithIntrinsicBounds(CharacterArt.getArt(model.getOrd()),0, 0, 0 );

            // Shows the disciple's price, e.g. 7500 as "1 talent 1,500 denarii" in English.
            name.setText(formatDenarion(model.getDenarion()));

            TextView messageView = sheetView.findViewById(R.id.message);

            TextView setAsMyCharacter = sheetView.findViewById(R.id.set_as_my_character);

            // Both listeners share the sheet's message view and dialog, so either can report a
            // refusal or close the sheet.
            setAsMyCharacter.setOnClickListener(new SetCharacterClickListener(this, model, adapter, messageView, dialog));

            TextView exchange = sheetView.findViewById(R.id.character_exchange);

            exchange.setOnClickListener(new ExchangeClickListener(this, model, sheetView, messageView, adapter, dialog));

            dialog.setContentView(sheetView);
            dialog.show();
        }
    }

    /**
     * Static bridge so listener classes can reach the private formatter through an activity
     * reference.
     */
    static String formatDenarionFor(DenarionActivity activity, int denarion) {
        return activity.formatDenarion(denarion);
    }

    /**
     * Splits an amount into talents of 6000 denarii and leftover denarii, e.g. 13500 gives 2 and
     * 1500, rendered "2 talent 1,500 denarii". A zero part is omitted, so 6000 gives "1 talent "
     * with a trailing space and 0 gives an empty string; Korean locales use Korean unit words.
     */
    private String formatDenarion(int denarion) {

        int t = denarion / 6000;

        int d = denarion % 6000;

        StringBuffer denarionStr = new StringBuffer();

        // Groups thousands in the remainder, e.g. 1500 becomes "1,500" in an English locale; the
        // talent count is appended without grouping.
        NumberFormat f = new DecimalFormat("#,##0");

        if (getResources().getConfiguration().locale.getLanguage().toLowerCase().startsWith("ko")) {
            if (t > 0) {
                denarionStr.append(t).append(" 달란트 ");
            }

            if (d > 0) {
                denarionStr.append(f.format(d)).append(" 데나리온");
            }

        } else {
            if (t > 0) {
                denarionStr.append(t).append(" talent ");
            }

            if (d > 0) {
                denarionStr.append(f.format(d)).append(" denarii");
            }
        }

        return denarionStr.toString();
    }

    /**
     * Inner adapter for the grid. It holds the disciple list fixed at construction and a character
     * list that listeners replace through setCharacters before calling notifyDataSetChanged.
     */
    class DiscipleAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<Disciple> disciples = new ArrayList<>();
        private List<Character> characters = new ArrayList<>();

        public PublishSubject getClickSubject() {
            return clickSubject;
        }

        /**
         * Subject that every bound row forwards its clicks into; it delivers only to subscribers
         * present when a click is emitted.
         */
        private PublishSubject clickSubject;

        public DiscipleAdapter(Context context, List<Disciple> disciples, List<Character> characterSelection) {

            this.context = context;
            this.disciples = disciples;
            this.characters = characterSelection;
            clickSubject = PublishSubject.create();
        }

        /**
         * Replaces the ownership list used when rows are bound; callers must notify the adapter
         * afterwards for the grid to change.
         */
        public void setCharacters(List<Character> characters) {

            this.characters = characters;
        }

        @Override
        public int getItemCount() {

            // The count follows disciples only; characters affect only how each row is drawn.
            return disciples.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new DiscipleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_disciple, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            DiscipleViewHolder viewHolder = (DiscipleViewHolder) holder;

            Disciple disciple = disciples.get(position);

            viewHolder.name.setText(disciple.getName());

            boolean currentCharacter = false;
            boolean owned = false;

            // A disciple is owned if any character shares its ord, and current if such a character
            // is selected. The loop stops at the first selected match, since that settles both
            // flags.
            for (Character c : characters) {
                if (c.getOrd() == disciple.getOrd()) {
                    if (c.isSelected()) {
                        currentCharacter = true;
                        owned = true;
                        break;
                    } else {
                        owned = true;
                    }
                }
            }

            // Owned disciples show at full saturation, others at 0.25, so unowned art looks faded.
            if (owned) {
                ColorMatrix cm = new ColorMatrix();

                cm.setSaturation(1);

                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                viewHolder.photo.setColorFilter(f);
            } else {
                ColorMatrix cm = new ColorMatrix();

                cm.setSaturation(0.25f);

                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                viewHolder.photo.setColorFilter(f);
            }

            // The current character gets the 56dp drawable and the others the 48dp one; an ord
            // outside 1 to 12 sets no drawable here.
            switch (disciple.getOrd()) {
                case 1:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_peter_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_peter_48dp));
                    }
                    break;
                case 2:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_andrew_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_andrew_48dp));
                    }
                    break;
                case 3:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_james_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_james_48dp));
                    }
                    break;
                case 4:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_john_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_john_48dp));
                    }
                    break;
                case 5:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_philip_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_philip_48dp));
                    }
                    break;
                case 6:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bartholomew_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bartholomew_48dp));
                    }
                    break;
                case 7:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_thomas_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_thomas_48dp));
                    }
                    break;
                case 8:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_matthew_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_matthew_48dp));
                    }
                    break;
                case 9:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_jamesthelesser_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_jamesthelesser_48dp));
                    }
                    break;
                case 10:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_simon_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_simon_48dp));
                    }
                    break;
                case 11:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_thaddeus_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_thaddeus_48dp));
                    }
                    break;
                case 12:
                    if (currentCharacter) {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_judas_56dp));
                    } else {
                        viewHolder.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_judas_48dp));
                    }
                    break;
            }

            // Subscribing runs bindClick, which sets this row's click listener. A View holds one
            // click listener, so a rebind replaces the previous one, and each click is pushed into
            // clickSubject.
            viewHolder.clicks(disciple)
                    .subscribe(clickSubject);
        }

        @Override
        public int getItemViewType(int position) {

            // Constant type, so all rows share one layout.
            return 2;
        }

        public class DiscipleViewHolder extends RecyclerView.ViewHolder {

            View itemView;
            TextView name;
            ImageView photo;

            public DiscipleViewHolder(View itemView) {

                super(itemView);

                this.itemView = itemView;

                this.photo = itemView.findViewById(R.id.photo);
                this.name = itemView.findViewById(R.id.disciple);
            }

            /**
             * Nothing is attached until this Observable is subscribed, which onBindViewHolder does
             * at once.
             */
            Observable clicks(Disciple item) {

                return Observable.create(emitter -> bindClick(item, emitter));
            }

            private void bindClick(Disciple item, ObservableEmitter emitter) {

                itemView.setOnClickListener(view -> emitClick(emitter, item, view));
            }

            /**
             * Emits the Disciple captured when the row was bound, not one looked up from the
             * clicked view.
             */
            private static void emitClick(ObservableEmitter emitter, Disciple item, View view) {

                emitter.onNext(item);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Only the invite button is handled; other views using this listener are ignored.
        if (view.getId() == R.id.invite_friend) {

            try {
                // The SDK is initialised on each tap with the app key from resources, before
                // sharing.
                KakaoSdk.init(this, getResources().getString(R.string.kakao_app_key));

                HashMap<String, String> templateArgs = new HashMap<>();
                HashMap<String, String> serverCallbackArgs = new HashMap<>();

                // Shares a custom message template by its numeric id with empty template and
                // callback arguments. On a result, its intent is started to open the share target,
                // and errors go to the log. Returning null satisfies the Kotlin callback's return
                // type.
                ShareClient.getInstance().shareCustom(this, 12276L, templateArgs, serverCallbackArgs, (sharingResult, throwable) -> {
                    if(sharingResult!=null) {
                        Logger.debug("sharingResult: " + sharingResult.getWarningMsg());
                        startActivity(sharingResult.getIntent());
                    }
                    if(throwable!=null) {
                        Logger.error(throwable);
                    }

                    return null;
                });
            } catch (Exception ex) {

                // Failures in init or in the share call are logged and the screen stays as it is.
                Logger.error(ex, "onInviteFriend");
            }
        }
    }
}
