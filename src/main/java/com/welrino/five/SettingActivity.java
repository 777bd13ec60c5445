/*
 * Runs the settings screen, where the user picks a colour theme, a font size and reader switches,
 * signs in to a Kakao account, and copies the local user database to or from a server. The
 * activity itself receives clicks, switch changes and seek-bar moves, and tells them apart by view
 * id. Each handler reads the stored Preference, changes one field and saves it back, and some
 * handlers call recreate() so the new theme or night mode takes effect. Two inner adapters fill
 * the lists: ThemeAdapter draws the twelve theme swatches and reports taps through an Rx subject,
 * and VerseAdapter draws sample verse rows for the font and theme previews. Export serialises
 * every user box to JSON for upload, and import parses a downloaded copy and then replaces each
 * box.
 */
package com.welrino.five;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bible.CharacterArt;
import bible.Translation;

import app.databinding.ActivitySettingBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.User;
import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.network.model.Export;
import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.CharacterEntityInfo;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.data.user.model.Favorite;
import com.welrino.five.data.user.model.FavoriteBundle;
import com.welrino.five.data.user.model.Highlight;
import com.welrino.five.data.user.model.Note;
import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;
import com.welrino.five.model.VersePair;

import kotlin.Unit;
import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

import logging.Logger;
import com.kakao.sdk.user.UserApiClient;

/**
 * One instance handles every button, switch and the font seek bar, so onClick and onCheckedChanged
 * branch on getId() and ignore ids they do not list. onCreate must run first, because it creates
 * the binding and the bottom-sheet behaviour that the handlers read.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Controls the font preview sheet in the layout. onCreate assigns it, onBackPressed collapses
     * it, and onProgressChanged expands it while the font size changes.
     */
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * Created in onCreate before any listener is attached. Every handler, Kakao callbacks
     * included, reaches the views through it.
     */
    ActivitySettingBinding binding;

    /**
     * Shows one tinted swatch per theme number. Taps come out of getSelectionSubject() instead of
     * a listener interface, so the activity subscribes once and receives the theme number of the
     * tapped row.
     */
    class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
        private Context context;
        private List<Integer> themes = new ArrayList<>();

        /**
         * Collects the clicks from every bound row into one stream. Each bind subscribes a row
         * observable to it. Those observables never call onComplete, so no row can end the stream
         * for the others.
         */
        private PublishSubject<Integer> selectionSubject;

        public ThemeAdapter(Context context, List<Integer> themes) {
            this.context = context;
            this.themes = themes;
            selectionSubject = PublishSubject.create();
        }

        public PublishSubject<Integer> getSelectionSubject() {
            return selectionSubject;
        }

        @NonNull
        @Override
        public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
            return new ThemeViewHolder(itemView);
        }

        /**
         * The theme number picks the colour resource used to tint the swatch image. Numbers
         * outside 1 to 12 skip the tint and keep the image as inflated.
         */
        @Override
        public void onBindViewHolder(@NonNull ThemeAdapter.ThemeViewHolder holder, int position) {
            ThemeViewHolder themeViewHolder = holder;
            Integer theme = themes.get(position);
            switch (theme) {
                case 1:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.peter));
                    break;
                case 2:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.andrew));
                    break;
                case 3:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.james));
                    break;
                case 4:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.john));
                    break;
                case 5:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.philip));
                    break;
                case 6:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.bartholomew));
                    break;
                case 7:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.thomas));
                    break;
                case 8:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.matthew));
                    break;
                case 9:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.jamesthelesser));
                    break;
                case 10:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.simon));
                    break;
                case 11:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.thaddeus));
                    break;
                case 12:
                    themeViewHolder.themeImage.setColorFilter(getResources().getColor(R.color.judas));
                    break;
                default:
                    break;
            }
            // Each bind creates a new observable for the row. Subscribing it sets the item view's
            // click listener, and that replaces the listener from any earlier bind. A recycled row
            // therefore emits only the theme it was last bound to.
            themeViewHolder.clicks(theme).subscribe(selectionSubject);
        }

        @Override
        public int getItemViewType(int position) {
            // Every swatch uses one layout, so the adapter returns the same view type for each
            // position.
            return 2;
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            ImageView themeImage;

            public ThemeViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                themeImage = itemView.findViewById(R.id.theme);
            }

            private void emitClick(ObservableEmitter<Integer> emitter, int theme, View view) {
                emitter.onNext(theme);
            }

            private void bindClick(int theme, ObservableEmitter<Integer> emitter) {
                itemView.setOnClickListener(view -> emitClick(emitter, theme, view));
            }

            /**
             * Observable.create runs bindClick once per subscription, and each tap then calls
             * onNext with the captured theme. The clicked view is passed to emitClick but is not
             * used there.
             */
            Observable<Integer> clicks(int theme) {
                return Observable.create(emitter -> bindClick(theme, emitter));
            }
        }
    }

    /**
     * Pairs a verse from the primary book with the verse at the same index from the second book
     * and shows both texts in each row. The font size comes from a Preference snapshot, so a font
     * change needs setPreference followed by a rebind.
     */
    class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseViewHolder> {
        private Context context;
        private List<VersePair> verses = new ArrayList<>();
        private Preference preference;

        public VerseAdapter(Context context, List<VersePair> verses) {
            this.context = context;
            this.verses = verses;
            // The preference is read once, when the adapter is built. Later saves are not seen
            // until setPreference is called, which onProgressChanged does.
            this.preference = getPreference();
        }

        public void setPreference(Preference preference) {
            this.preference = preference;
        }

        @NonNull
        @Override
        public VerseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // View types 1 and 2 both inflate item_verse. Any other type leaves the holder null.
            VerseViewHolder verseViewHolder = null;
            switch (viewType) {
                case 1:
                case 2:
                    View itemView = layoutInflater.inflate(R.layout.item_verse, parent, false);
                    verseViewHolder = new VerseViewHolder(itemView);
                    break;
                default:
                    break;
            }
            return verseViewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // negative verse numbers mark title rows
            if (verses.get(position).getPrimary().getVerse() < 0) {
                return 1;
            }
            return 2;
        }

        @Override
        public void onBindViewHolder(@NonNull VerseAdapter.VerseViewHolder holder, int position) {
            // Title rows, which have type 1, get a holder but are not filled here, so they show
            // the layout as inflated.
            if (holder.getItemViewType() == 2) {
                VerseViewHolder verseViewHolder = holder;
                VersePair verse = verses.get(position);
                verseViewHolder.verseText.setText(String.valueOf(verse.getPrimary().getVerse()));
                int[] textAppearances = {R.style.content_0, R.style.content_1, R.style.content_2, R.style.content_3, R.style.content_4, R.style.content_5, R.style.content_6, R.style.content_7, R.style.content_8, R.style.content_9, R.style.content_10};
                // The stored font index selects one of the eleven styles, 0 to 10. For example, a
                // font of 3 applies content_3. A value of 11 or a negative value fails the check,
                // and the text keeps whatever appearance the holder already had.
                if (preference.getFont() < textAppearances.length && preference.getFont() >= 0) {
                    TextViewCompat.setTextAppearance(verseViewHolder.contentText, textAppearances[preference.getFont()]);
                }
                verseViewHolder.contentText.setText(verse.getPrimary().getContent());
                verseViewHolder.secondaryContentText.setText(verse.getSecondary().getContent());
                // The colour is set after the text appearance because applying a style can change
                // the text colour. Setting it again keeps both columns in primary_text.
                verseViewHolder.contentText.setTextColor(getResources().getColor(R.color.primary_text));
                verseViewHolder.secondaryContentText.setTextColor(getResources().getColor(R.color.primary_text));
            }
        }

        @Override
        public int getItemCount() {
            return verses.size();
        }

        public class VerseViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            TextView verseText;
            TextView contentText;
            TextView secondaryContentText;

            public VerseViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                verseText = itemView.findViewById(R.id.verse);
                contentText = itemView.findViewById(R.id.content);
                secondaryContentText = itemView.findViewById(R.id.secondary_content);
            }
        }
    }

    /**
     * Shared by both login paths in onClick. Success and failure are only logged. The button state
     * then follows from refreshLoginState, which asks the SDK for the current user.
     */
    Function2<OAuthToken, Throwable, Unit> loginCallback = new Function2<OAuthToken, Throwable, Unit>() {
        @Override
        public Unit invoke(OAuthToken oAuthToken, Throwable throwable) {
            if (oAuthToken != null) {
                Logger.debug("Token 전달되었고, 로그인 성공");
            }
            if (throwable != null) {
                Logger.debug("Throwable : " + throwable);
            }

            // Runs on every outcome, including a cancelled login, so the login button is shown or
            // hidden from the SDK's answer and not from this callback's arguments.
            refreshLoginState();

            return null;
        }
    };

    /**
     * Builds one Export from the Kakao user id and a Gson JSON array of all rows in each of the
     * eight user boxes. It then shows a bottom sheet that asks for confirmation, and only its
     * confirm button uploads. The snapshot is taken when the sheet opens, so edits made while the
     * sheet is showing are not included.
     */
    private void exportData(Long kakaoId) {
        // The "0" pattern prints the id with no grouping or decimals, so 1234567890 becomes
        // "1234567890". The same formatting is used in importData, which lets the downloaded
        // record match the uploaded one.
        Export export = new Export(new DecimalFormat("0").format(kakaoId),
                new Gson().toJson(userBoxStore.boxFor(Character.class).query().build().find()),
                new Gson().toJson(userBoxStore.boxFor(Denarii.class).query().build().find()),
                new Gson().toJson(userBoxStore.boxFor(Favorite.class).query().build().find()),
                new Gson().toJson(userBoxStore.boxFor(FavoriteBundle.class).query().build().find()),
                new Gson().toJson(userBoxStore.boxFor(Highlight.class).query().build().find()),
                new Gson().toJson(userBoxStore.boxFor(Note.class).query().build().find()),
                new Gson().toJson(userBoxStore.boxFor(VerseBundle.class).query().build().find()),
                new Gson().toJson(userBoxStore.boxFor(BibleRead.class).query().build().find()),
                new Date(), new Date());

        BottomSheetDialog exportConfirmation = new BottomSheetDialog(this);
        View exportView = getLayoutInflater().inflate(R.layout.bottom_sheet_data_export, null);
        TextView exportedDate = exportView.findViewById(R.id.exported_date);
        // The date shown is the time the sheet opened, formatted medium for both date and time in
        // the default locale.
        exportedDate.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault()).format(new Date()));
        TextView exportedContent = exportView.findViewById(R.id.exported_content);
        // The summary reads the amount from the first Denarii row and shows it as talents and
        // denarii through formatDenarii.
        exportedContent.setText(formatDenarii(userBoxStore.boxFor(Denarii.class).query().build().find().get(0).getAmount()) + " " + getResources().getString(R.string.setting_kakao_export_content));
        ImageView confirm = exportView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            private void showSuccess(BottomSheetDialog b, String msg) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SettingActivity.this)
                        .setTitle(R.string.setting_export_to)
                        .setMessage(R.string.setting_kakao_export_success);
                builder.show();
                b.dismiss();
            }

            private void showFailure(BottomSheetDialog b, Throwable throwable) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SettingActivity.this)
                        .setTitle(R.string.setting_kakao_export_failed)
                        .setMessage(throwable.getMessage());
                builder.show();
                b.dismiss();
            }

            @Override
            public void onClick(View v) {
                // The upload runs on the io scheduler, and the result is observed on the main
                // thread so the dialogs can be shown. On success or failure, the matching helper
                // shows a dialog and closes the confirmation sheet.
                Disposable disposable = apiService.addExport(export)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(msg -> showSuccess(exportConfirmation, msg), throwable -> showFailure(exportConfirmation, throwable));
                // The subscription is kept in the shared disposables container, so the request can
                // be disposed together with the others the activity holds.
                disposables.add(disposable);
            }
        });
        ImageView cancel = exportView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportConfirmation.dismiss();
            }
        });
        exportConfirmation.setContentView(exportView);
        exportConfirmation.show();
    }

    /**
     * Splits an amount into talents of 6000 denarii plus the remainder, and only adds a part when
     * it is above zero. For example, 13500 gives 2 talents and 1500 left, shown as "2 talent 1,500
     * denarii". 12000 gives "2 talent " with a trailing space, and 0 gives an empty string. The
     * remainder is grouped with "#,##0".
     */
    private String formatDenarii(int denarii) {
        int talent = denarii / 6000;
        int keepDenarii = denarii % 6000;
        StringBuffer content = new StringBuffer();
        NumberFormat numberFormat = new DecimalFormat("#,##0");
        // A Korean locale uses the Korean unit words, and every other language uses the English
        // words. The same split is used in both cases.
        String language = getResources().getConfiguration().locale.getLanguage().toLowerCase();
        if (language.startsWith("ko")) {
            // Korean
            if (talent > 0) {
                content.append(talent);
                content.append(" 달란트 ");
            }

            if (keepDenarii > 0) {
                content.append(numberFormat.format(keepDenarii));
                content.append(" 데나리온");
            }
        } else {
            // English
            if (talent > 0) {
                content.append(talent);
                content.append(" talent ");
            }

            if (keepDenarii > 0) {
                content.append(numberFormat.format(keepDenarii));
                content.append(" denarii");
            }
        }

        return content.toString();
    }

    /**
     * Downloads the stored export for this Kakao id and shows it in the import sheet. Network
     * errors go to showImportError. If showImportDialog throws inside onNext, RxJava passes that
     * error to the same handler.
     */
    private void importData(Long kakaoId) {
        String id = new DecimalFormat("0").format(kakaoId);
        apiService.getExport(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(export -> showImportDialog(export), this::showImportError);
    }

    /**
     * Shows the downloaded export and, on confirmation, replaces the local user data with it.
     * Parsing happens before the sheet appears, so a bad export never reaches the replacing code.
     * A null export or one with an empty id only shows the no-data text.
     */
    private void showImportDialog(Export exportData) {
        BottomSheetDialog importConfirmation = new BottomSheetDialog(this);
        View importView = getLayoutInflater().inflate(R.layout.bottom_sheet_data_import, null);
        // The id is treated as the sign that a stored export exists. Without one, the else branch
        // shows the no-data message and no confirm handler is set.
        if (exportData != null && exportData.getId().length() > 0) {
            TextView exportedDate = importView.findViewById(R.id.exported_date);
            String modifiedDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault()).format(exportData.getModified());
            exportedDate.setText(getResources().getString(R.string.setting_kakao_export_date) + " " + modifiedDate);

            TextView exportedContent = importView.findViewById(R.id.exported_content);
            // Every part is parsed here, before anything is replaced, so a missing or broken part
            // fails the whole import (showImportError) and leaves the local data as it is.
            List<Character> characters = new Gson().fromJson(exportData.getCharacter(), new TypeToken<ArrayList<Character>>() {
            }.getType());
            ArrayList<Denarii> denariis = new Gson().fromJson(exportData.getDenarii(), new TypeToken<ArrayList<Denarii>>() {
            }.getType());
            List<Favorite> favorites = new Gson().fromJson(exportData.getFavorite(), new TypeToken<ArrayList<Favorite>>() {
            }.getType());
            List<FavoriteBundle> bundles = new Gson().fromJson(exportData.getBundle(), new TypeToken<ArrayList<FavoriteBundle>>() {
            }.getType());
            List<Highlight> highlights = new Gson().fromJson(exportData.getHighlight(), new TypeToken<ArrayList<Highlight>>() {
            }.getType());
            List<Note> notes = new Gson().fromJson(exportData.getNote(), new TypeToken<ArrayList<Note>>() {
            }.getType());
            List<VerseBundle> verses = new Gson().fromJson(exportData.getVerse(), new TypeToken<ArrayList<VerseBundle>>() {
            }.getType());
            List<BibleRead> reads = new Gson().fromJson(exportData.getRead(), new TypeToken<ArrayList<BibleRead>>() {
            }.getType());
            // Gson returns null for a null JSON input, so any part that is missing from the export
            // ends here. The JsonParseException carries a localised message, which showImportError
            // then displays.
            if (characters == null || denariis == null || favorites == null || bundles == null
                    || highlights == null || notes == null || verses == null || reads == null) {
                throw new JsonParseException(getString(R.string.setting_kakao_import_nodata));
            }
            // The sheet previews the amount from the first parsed Denarii entry, just as the
            // export sheet did.
            String denariiDisplay = formatDenarii(denariis.get(0).getAmount());
            exportedContent.setText(denariiDisplay + " " + getResources().getString(R.string.setting_kakao_import_content));
            ImageView confirm = importView.findViewById(R.id.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The catch covers only building and showing the second confirmation. The box
                    // replacement runs later, inside the positive-button handler, after this
                    // onClick has returned.
                    try {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SettingActivity.this)
                                .setTitle(R.string.setting_import_from)
                                .setMessage(R.string.setting_kakao_import_confirmation)
                                .setPositiveButton(R.string.five_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The sheet is closed before the boxes are rewritten, so
                                        // it cannot be confirmed twice while the import is
                                        // running.
                                        importConfirmation.dismiss();
                                        Box<Character> characterBox = userBoxStore.boxFor(Character.class);
                                        // Each box is emptied before it is refilled, so import
                                        // replaces local data rather than merging with it. The
                                        // lists were all parsed before the sheet was shown.
                                        characterBox.removeAll();
                                        for (Character character : characters) {
                                            // In ObjectBox an id of 0 makes put assign a fresh id.
                                            // Imported rows therefore get new local ids instead of
                                            // keeping the ids they had on the exporting device.
                                            character.setId(0L);
                                            characterBox.put(character);
                                        }

                                        Box<Denarii> denariiBox = userBoxStore.boxFor(Denarii.class);
                                        denariiBox.removeAll();
                                        for (Denarii denarii : denariis) {
                                            denarii.setId(0L);
                                            denariiBox.put(denarii);
                                        }

                                        Box<Favorite> favoriteBox = userBoxStore.boxFor(Favorite.class);
                                        favoriteBox.removeAll();
                                        for (Favorite favorite : favorites) {
                                            favorite.setId(0L);
                                            favoriteBox.put(favorite);
                                        }

                                        Box<FavoriteBundle> bundleBox = userBoxStore.boxFor(FavoriteBundle.class);
                                        bundleBox.removeAll();
                                        for (FavoriteBundle bundle : bundles) {
                                            bundle.setId(0L);
                                            bundleBox.put(bundle);
                                        }

                                        Box<Highlight> highlightBox = userBoxStore.boxFor(Highlight.class);
                                        highlightBox.removeAll();
                                        for (Highlight highlight : highlights) {
                                            highlight.setId(0L);
                                            highlightBox.put(highlight);
                                        }

                                        Box<Note> noteBox = userBoxStore.boxFor(Note.class);
                                        noteBox.removeAll();
                                        for (Note note : notes) {
                                            note.setId(0L);
                                            noteBox.put(note);
                                        }

                                        Box<VerseBundle> verseBox = userBoxStore.boxFor(VerseBundle.class);
                                        verseBox.removeAll();
                                        for (VerseBundle verse : verses) {
                                            verse.setId(0L);
                                            verseBox.put(verse);
                                        }

                                        Box<BibleRead> readBox = userBoxStore.boxFor(BibleRead.class);
                                        readBox.removeAll();
                                        for (BibleRead read : reads) {
                                            read.setId(0L);
                                            readBox.put(read);
                                        }

                                        // This success dialog is shown only after all eight boxes
                                        // have been cleared and refilled in the order above.
                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SettingActivity.this)
                                                .setTitle(R.string.setting_import_from)
                                                .setMessage(R.string.setting_kakao_import_success)
                                                .setPositiveButton(R.string.five_confirm, null);
                                        builder.show();
                                    }
                                })
                                .setNegativeButton(R.string.five_no, null);
                        builder.show();
                    } catch (Exception exception) {
                        Logger.error(exception, "import failed");
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SettingActivity.this)
                                .setTitle(R.string.setting_import_from)
                                .setMessage(exception.getMessage())
                                .setPositiveButton(R.string.five_confirm, null);
                        builder.show();
                    }
                    // Runs whether or not the confirmation dialog was built, so the import sheet
                    // closes as soon as confirm is tapped and the final choice is left to the
                    // dialog.
                    importConfirmation.dismiss();
                }
            });
        } else {
            // In this branch confirm has no listener, so only cancel does anything.
            TextView exportedContent = importView.findViewById(R.id.exported_content);
            exportedContent.setText(R.string.setting_kakao_import_nodata);
        }
        ImageView cancel = importView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importConfirmation.dismiss();
            }
        });
        importConfirmation.setContentView(importView);
        importConfirmation.show();
    }

    /**
     * Shows the failure message with the throwable's text and logs it. This is the error path for
     * both the download and the parse check in showImportDialog.
     */
    private void showImportError(Throwable throwable) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.setting_kakao_import_failed)
                .setMessage(throwable.getMessage())
                .setPositiveButton(R.string.five_confirm, null);
        builder.show();
        Logger.error(throwable);
    }

    /**
     * Previews one theme, with its colour, icon, description and a few sample verses, before
     * applying it. Applying it requires a Character row whose ord equals the theme number;
     * otherwise a dialog says the theme is not available. The sample rows appear only when both
     * preview books are found.
     */
    private void showThemeDialog(Integer theme) {
        BottomSheetDialog themeSelection = new BottomSheetDialog(this);
        View themeView = getLayoutInflater().inflate(R.layout.bottom_sheet_theme_selection, null);
        LinearLayout themeColor = themeView.findViewById(R.id.theme);
        TextView description = themeView.findViewById(R.id.description);
        ImageView check = themeView.findViewById(R.id.check);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme is applied only if the user database holds a Character with this ord.
                // For example, tapping theme 5 needs a Character row with ord 5.
                Character character = userBoxStore.boxFor(Character.class).query().equal(CharacterEntityInfo.ord, theme.intValue()).build().findFirst();
                if (character != null) {
                    // Unchecking the switch fires onCheckedChanged for night_mode. If night mode
                    // was on, that handler saves night=false and calls recreate itself. The
                    // following lines then read the saved preference and store the new theme.
                    binding.nightMode.setChecked(false);
                    Preference preference = getPreference();
                    preference.setTheme(theme);
                    preference.setNight(false);
                    savePreference(preference);
                    themeSelection.dismiss();
                    // Recreating the activity applies the saved theme to the whole screen.
                    recreate();
                } else {
                    // The dialog is built from v.getContext(), with the character's name and art
                    // looked up by theme number through CharacterArt.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(v.getContext())
                            .setTitle(getString(CharacterArt.nameRes(theme.intValue())))
                            .setIcon(ContextCompat.getDrawable(v.getContext(), CharacterArt.getArt(theme.intValue())))
                            .setMessage(R.string.setting_theme_not_supported)
                            .setPositiveButton(R.string.setting_theme_confirm, null);
                    builder.show();
                }
            }
        });
        // For each theme number the background, icon, description text and check tint come from
        // matching resources. A number outside 1 to 12 leaves the sheet's default look.
        switch (theme) {
            case 1:
                themeColor.setBackgroundColor(getResources().getColor(R.color.peter));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_peter_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_peter));
                description.setTextColor(getResources().getColor(R.color.peter));
                check.setColorFilter(getResources().getColor(R.color.peter));
                break;
            case 2:
                themeColor.setBackgroundColor(getResources().getColor(R.color.andrew));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_andrew_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_andrew));
                description.setTextColor(getResources().getColor(R.color.andrew));
                check.setColorFilter(getResources().getColor(R.color.andrew));
                break;
            case 3:
                themeColor.setBackgroundColor(getResources().getColor(R.color.james));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_james_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_james));
                description.setTextColor(getResources().getColor(R.color.james));
                check.setColorFilter(getResources().getColor(R.color.james));
                break;
            case 4:
                themeColor.setBackgroundColor(getResources().getColor(R.color.john));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_john_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_john));
                description.setTextColor(getResources().getColor(R.color.john));
                check.setColorFilter(getResources().getColor(R.color.john));
                break;
            case 5:
                themeColor.setBackgroundColor(getResources().getColor(R.color.philip));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_philip_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_philip));
                description.setTextColor(getResources().getColor(R.color.philip));
                check.setColorFilter(getResources().getColor(R.color.philip));
                break;
            case 6:
                themeColor.setBackgroundColor(getResources().getColor(R.color.bartholomew));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bartholomew_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_bartholomew));
                description.setTextColor(getResources().getColor(R.color.bartholomew));
                check.setColorFilter(getResources().getColor(R.color.bartholomew));
                break;
            case 7:
                themeColor.setBackgroundColor(getResources().getColor(R.color.thomas));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thomas_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_thomas));
                description.setTextColor(getResources().getColor(R.color.thomas));
                check.setColorFilter(getResources().getColor(R.color.thomas));
                break;
            case 8:
                themeColor.setBackgroundColor(getResources().getColor(R.color.matthew));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_matthew_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_matthew));
                description.setTextColor(getResources().getColor(R.color.matthew));
                check.setColorFilter(getResources().getColor(R.color.matthew));
                break;
            case 9:
                themeColor.setBackgroundColor(getResources().getColor(R.color.jamesthelesser));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_jamesthelesser_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_jamesthelesser));
                description.setTextColor(getResources().getColor(R.color.jamesthelesser));
                check.setColorFilter(getResources().getColor(R.color.jamesthelesser));
                break;
            case 10:
                themeColor.setBackgroundColor(getResources().getColor(R.color.simon));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_simon_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_simon));
                description.setTextColor(getResources().getColor(R.color.simon));
                check.setColorFilter(getResources().getColor(R.color.simon));
                break;
            case 11:
                themeColor.setBackgroundColor(getResources().getColor(R.color.thaddeus));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thaddeus_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_thaddeus));
                description.setTextColor(getResources().getColor(R.color.thaddeus));
                check.setColorFilter(getResources().getColor(R.color.thaddeus));
                break;
            case 12:
                themeColor.setBackgroundColor(getResources().getColor(R.color.judas));
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_judas_48dp, 0, 0, 0);
                description.setText(getResources().getString(R.string.setting_theme_judas));
                description.setTextColor(getResources().getColor(R.color.judas));
                check.setColorFilter(getResources().getColor(R.color.judas));
                break;
            default:
                break;
        }
        RecyclerView recyclerView = themeView.findViewById(R.id.list);
        LastRead lastRead = getLastRead();
        // Fetches the preview chapter with index 997 in the last-read translation, plus the same
        // index in translation code "500". The two books are shown side by side, and the string
        // comparison is case-sensitive.
        Book bookChapter = boxStore.boxFor(Book.class).query().equal(Book_.translation, lastRead.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.idx, 997).build().findFirst();
        Book englishChapter = boxStore.boxFor(Book.class).query()
                .equal(Book_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.idx, 997).build().findFirst();
        // If either book is missing, the preview list stays empty but the sheet still opens.
        if (bookChapter != null && englishChapter != null) {
            TextView book = themeView.findViewById(R.id.book);
            TextView secondaryBook = themeView.findViewById(R.id.secondary_book);
            TextView chapter = themeView.findViewById(R.id.chapter);
            TextView translation = themeView.findViewById(R.id.translation);
            TextView secondaryTranslation = themeView.findViewById(R.id.secondary_translation);
            book.setText(bookChapter.getBook());
            secondaryBook.setText(englishChapter.getBook());
            chapter.setText(String.valueOf(bookChapter.getChapter()));
            translation.setText(Translation.fromCode(bookChapter.getTranslation()).getName());
            secondaryTranslation.setText(Translation.fromCode(englishChapter.getTranslation()).getName());

            List<VersePair> list = new ArrayList<>();
            // Pairs verses 0 to 4 by position, so both books must hold at least five verses.
            for (int i = 0; i < 5; i++) {
                VersePair verse = new VersePair(bookChapter.verses.get(i), englishChapter.verses.get(i));
                list.add(verse);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);

            VerseAdapter verseAdapter = new VerseAdapter(this, list);
            recyclerView.setAdapter(verseAdapter);
            verseAdapter.notifyDataSetChanged();
        }
        themeSelection.setContentView(themeView);
        themeSelection.show();
    }

    /**
     * Asks the Kakao SDK for the current user and shows the login button only when there is none.
     * It is called from onResume, onNewIntent and the login callback, so the button follows
     * sign-ins that finish outside this screen.
     */
    private void refreshLoginState() {
        UserApiClient.getInstance().me(new Function2<User, Throwable, Unit>() {
            @Override
            public Unit invoke(User user, Throwable throwable) {
                if (user != null) {
                    Logger.debug("Login 되어 있음");
                    Logger.debug("invoke: id" + user.getId());
                    Logger.debug("invoke: nickname" + user.getKakaoAccount().getProfile().getNickname());
                    Logger.debug("invoke: email" + user.getKakaoAccount().getEmail());
                    Logger.debug("invoke: gerder" + user.getKakaoAccount().getGender());
                    Logger.debug("invoke: age" + user.getKakaoAccount().getAgeRange());
                    // INVISIBLE hides the button but keeps its space, so the layout does not shift
                    // when the login state changes.
                    binding.kakaoLoginButton.setVisibility(View.INVISIBLE);
                } else {
                    Logger.debug("Login 되어 있지 않음");
                    binding.kakaoLoginButton.setVisibility(View.VISIBLE);
                }
                return null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded font sheet. Only a second back, with the sheet not
        // expanded, leaves the screen.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Screen-on only saves the flag and does not recreate the activity.
        if (buttonView.getId() == R.id.screen_on) {
            Logger.debug("screen on " + isChecked);
            Preference preference = getPreference();
            preference.setScreenOn(isChecked);
            savePreference(preference);
        } else if (buttonView.getId() == R.id.night_mode) {
            Logger.debug("night mode " + isChecked);
            Preference preference = getPreference();
            // The check skips saving and recreate when the stored value already matches. This
            // matters because onCreate sets the switch from the preference, and code elsewhere
            // unchecks it before a theme change.
            if (isChecked != preference.isNight()) {
                preference.setNight(isChecked);
                savePreference(preference);
                recreate();
            }
        } else if (buttonView.getId() == R.id.verse_on_start) {
            Logger.debug("verse on start on " + isChecked);
            // Turning the option off needs confirmation, while turning it on saves at once. The
            // dialog captures isChecked, which is false, so the positive button stores false.
            if (!isChecked) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                        .setTitle(getResources().getString(R.string.setting_verse_on_start))
                        .setMessage(R.string.setting_verse_on_start_warning)
                        .setPositiveButton(R.string.five_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Preference preference = getPreference();
                                preference.setVerseOnStart(isChecked);
                                savePreference(preference);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.five_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Re-checking the switch fires this handler again with true, and
                                // the else branch then saves true.
                                binding.verseOnStart.setChecked(true);
                            }
                        });
                builder.show();
            } else {
                Preference preference = getPreference();
                preference.setVerseOnStart(isChecked);
                savePreference(preference);
            }
        } else if (buttonView.getId() == R.id.appbar_on_top) {
            Logger.debug("appbar on top " + isChecked);
            // The stored flag is the opposite of the switch. A checked switch stores
            // SCROLL_FLAG=false, and onResume reads it back with the same inversion.
            store.putBoolean("SCROLL_FLAG", !isChecked);
            binding.appbarOnTop.setChecked(isChecked);
        } else if (buttonView.getId() == R.id.morning) {
            Logger.debug("morning " + isChecked);
            Preference preference = getPreference();
            preference.setMorning(isChecked);
            savePreference(preference);
            if (isChecked) {
                // The topic name follows the locale language when the switch changes: a language
                // starting with KO picks the _KO topic, and any other language picks _EN. The
                // matching unsubscribe below uses the language in effect at that later time.
                if (getResources().getConfiguration().locale.getLanguage().toUpperCase().startsWith("KO")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("MORNING_BIBLE_VERSE_KO");
                } else {
                    FirebaseMessaging.getInstance().subscribeToTopic("MORNING_BIBLE_VERSE_EN");
                }
            } else {
                if (getResources().getConfiguration().locale.getLanguage().toUpperCase().startsWith("KO")) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("MORNING_BIBLE_VERSE_KO");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("MORNING_BIBLE_VERSE_EN");
                }
            }
        } else if (buttonView.getId() == R.id.noon) {
            Logger.debug("noon " + isChecked);
            Preference preference = getPreference();
            preference.setNoon(isChecked);
            savePreference(preference);
            if (isChecked) {
                if (getResources().getConfiguration().locale.getLanguage().toUpperCase().startsWith("KO")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("BIBLE_VERSE_KO");
                } else {
                    FirebaseMessaging.getInstance().subscribeToTopic("BIBLE_VERSE_EN");
                }
            } else {
                if (getResources().getConfiguration().locale.getLanguage().toUpperCase().startsWith("KO")) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("BIBLE_VERSE_KO");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("BIBLE_VERSE_EN");
                }
            }
        } else if (buttonView.getId() == R.id.evening) {
            Logger.debug("evening " + isChecked);
            Preference preference = getPreference();
            preference.setEvening(isChecked);
            savePreference(preference);
            if (isChecked) {
                if (getResources().getConfiguration().locale.getLanguage().toUpperCase().startsWith("KO")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("EVENING_BIBLE_VERSE_KO");
                } else {
                    FirebaseMessaging.getInstance().subscribeToTopic("EVENING_BIBLE_VERSE_EN");
                }
            } else {
                if (getResources().getConfiguration().locale.getLanguage().toUpperCase().startsWith("KO")) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("EVENING_BIBLE_VERSE_KO");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("EVENING_BIBLE_VERSE_EN");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Login goes through the KakaoTalk app when the SDK reports it is available, and through
        // the Kakao account web flow otherwise. Both paths report to loginCallback.
        if (view.getId() == R.id.kakao_login_button) {
            Logger.debug("on kakao login button clicked");
            if (UserApiClient.getInstance().isKakaoTalkLoginAvailable(SettingActivity.this)) {
                Logger.debug("trying to login with kakaotalk");
                UserApiClient.getInstance().loginWithKakaoTalk(SettingActivity.this, loginCallback);
            } else {
                Logger.debug("trying to login with kakao account");
                UserApiClient.getInstance().loginWithKakaoAccount(SettingActivity.this, loginCallback);
            }
        } else if (view.getId() == R.id.export_to_kakao) {
            // Export and import both fetch the current user first, because the user id is the
            // record key. A null user, for example before login, shows a dialog asking the user to
            // log in first.
            UserApiClient.getInstance().me(new Function2<User, Throwable, Unit>() {
                @Override
                public Unit invoke(User user, Throwable throwable) {
                    if (user != null) {
                        exportData(user.getId());
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(view.getContext())
                                .setTitle(R.string.setting_kakao_login)
                                .setMessage(R.string.setting_kakao_login_first)
                                .setPositiveButton(R.string.five_confirm, null);
                        builder.show();
                    }
                    return null;
                }
            });
        } else if (view.getId() == R.id.import_from_kakao) {
            UserApiClient.getInstance().me(new Function2<User, Throwable, Unit>() {
                @Override
                public Unit invoke(User user, Throwable throwable) {
                    if (user != null) {
                        importData(user.getId());
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(view.getContext())
                                .setTitle(R.string.setting_kakao_login)
                                .setMessage(R.string.setting_kakao_login_first)
                                .setPositiveButton(R.string.five_confirm, null);
                        builder.show();
                    }
                    return null;
                }
            });
        } else if (view.getId() == R.id.theme_five_brown) {
            // Theme 0 is applied without a Character lookup. The night switch is unchecked first,
            // just as in showThemeDialog.
            binding.nightMode.setChecked(false);
            Preference preference = getPreference();
            preference.setTheme(0);
            preference.setNight(false);
            savePreference(preference);
            recreate();
        } else if (view.getId() == R.id.permission_for_notification) {
            // Opens the system app-details settings page for this package. The intent uses the
            // action string and a package: URI built from getPackageName().
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as content before injection and before listeners are
        // attached. The handlers depend on the binding, so this order must stay.
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((FiveApp) getApplication()).getAppComponent().inject(this);

        // account service
        binding.kakaoLoginButton.setOnClickListener(this);
        binding.exportToKakao.setOnClickListener(this);
        binding.importFromKakao.setOnClickListener(this);

        // theme selection
        binding.themeFiveBrown.setOnClickListener(this);

        // permission for notification
        binding.permissionForNotification.setOnClickListener(this);

        // switches
        binding.screenOn.setOnCheckedChangeListener(this);
        // The switch listeners are attached before the stored values are applied further down.
        // Restoring a value that differs from the inflated state therefore runs onCheckedChanged,
        // which re-saves the preference and, for the notification switches, subscribes or
        // unsubscribes the topic again.
        binding.nightMode.setOnCheckedChangeListener(this);
        binding.verseOnStart.setOnCheckedChangeListener(this);
        binding.appbarOnTop.setOnCheckedChangeListener(this);
        binding.morning.setOnCheckedChangeListener(this);
        binding.noon.setOnCheckedChangeListener(this);
        binding.evening.setOnCheckedChangeListener(this);

        // The preview books are read from this store below, so it must be set before those
        // queries.
        boxStore = ((FiveApp) getApplication()).getBoxStore();

        analytics = FirebaseAnalytics.getInstance(this);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // The progress is set before the listener is attached, so restoring the saved font does
        // not save it again or expand the sheet.
        binding.fontBar.setProgress(getPreference().getFont());
        binding.fontBar.setOnSeekBarChangeListener(this);

        // Must be assigned before onBackPressed or onProgressChanged can run, because both read
        // its state.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetFontSelection);

        RecyclerView recyclerView = binding.bottomSheetFontSelection.findViewById(R.id.list);
        LastRead lastRead = getLastRead();
        Book bookChapter = boxStore.boxFor(Book.class).query().equal(Book_.translation, lastRead.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.idx, 997).build().findFirst();
        Book englishChapter = boxStore.boxFor(Book.class).query()
                .equal(Book_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.idx, 997).build().findFirst();
        // The same preview as in showThemeDialog, but with ten rows. When either book is missing,
        // no adapter is set, and onProgressChanged checks for that null adapter.
        if (bookChapter != null && englishChapter != null) {
            TextView book = binding.bottomSheetFontSelection.findViewById(R.id.book);
            TextView secondaryBook = binding.bottomSheetFontSelection.findViewById(R.id.secondary_book);
            TextView chapter = binding.bottomSheetFontSelection.findViewById(R.id.chapter);
            TextView translation = binding.bottomSheetFontSelection.findViewById(R.id.translation);
            TextView secondaryTranslation = binding.bottomSheetFontSelection.findViewById(R.id.secondary_translation);
            book.setText(bookChapter.getBook());
            secondaryBook.setText(englishChapter.getBook());
            chapter.setText(String.valueOf(bookChapter.getChapter()));
            translation.setText(Translation.fromCode(bookChapter.getTranslation()).getName());
            secondaryTranslation.setText(Translation.fromCode(englishChapter.getTranslation()).getName());

            List<VersePair> list = new ArrayList<>();
            // Pairs verses 0 to 9 by position, so both preview books must hold at least ten
            // verses.
            for (int i = 0; i < 10; i++) {
                VersePair verse = new VersePair(bookChapter.verses.get(i), englishChapter.verses.get(i));
                list.add(verse);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);

            VerseAdapter verseAdapter = new VerseAdapter(this, list);
            recyclerView.setAdapter(verseAdapter);
            verseAdapter.notifyDataSetChanged();
        }

        // The callback is empty, so sheet state changes have no side effects here. onBackPressed
        // and onProgressChanged read and set the state directly instead.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        RecyclerView themeList = findViewById(R.id.theme_list);
        // Six columns lay out the twelve theme numbers in two rows.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 6);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        themeList.setHasFixedSize(true);
        themeList.setLayoutManager(linearLayoutManager);
        int[] datas = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            list.add(datas[i]);
        }

        ThemeAdapter themeAdapter = new ThemeAdapter(this, list);
        themeList.setAdapter(themeAdapter);
        themeAdapter.notifyDataSetChanged();
        // Each swatch tap opens the preview sheet for that theme number. The subscription lives as
        // long as the subject, which belongs to this adapter.
        themeAdapter.getSelectionSubject().subscribe(theme -> showThemeDialog(theme));

        Preference preference = getPreference();
        Logger.debug("preference: " + preference);
        // night_mode already has its listener, so restoring the same stored value changes nothing
        // thanks to the check in onCheckedChanged.
        binding.nightMode.setChecked(preference.isNight());
        binding.screenOn.setChecked(preference.isScreenOn());
        // The preference is read again before each group. The earlier setChecked calls may already
        // have saved through onCheckedChanged.
        preference = getPreference();
        binding.verseOnStart.setChecked(preference.isVerseOnStart());
        preference = getPreference();
        binding.morning.setChecked(preference.isMorning());
        binding.noon.setChecked(preference.isNoon());
        binding.evening.setChecked(preference.isEvening());

        TimeZone tz = TimeZone.getDefault();
        // getOffset returns milliseconds and is read for now, daylight time included. The value
        // is converted to whole minutes, so UTC+9 gives 540.
        long offset = TimeUnit.MINUTES.convert(tz.getOffset(System.currentTimeMillis()), TimeUnit.MILLISECONDS);
        // offset / 60 is integer division and drops any leftover minutes. For example, UTC+5:30
        // gives 330 / 60 = 5 hours.
        int hours = Math.round(offset / 60);
        // In UTC+9 the switch labels come from string resources. In every other zone they show the
        // converted hour.
        if (hours == 9) {
            binding.morning.setText(getResources().getString(R.string.setting_notification_morning));
            binding.noon.setText(getResources().getString(R.string.setting_notification_noon));
            binding.evening.setText(getResources().getString(R.string.setting_notification_evening));
        } else {
            // shift the 7:00, 12:00 and 19:00 times of UTC+9 into the local time zone
            int morning = (hours + 7 - 9 + 24) % 24;
            // Adding 24 before the modulo keeps the result within 0 to 23 for western offsets. For
            // UTC+0: morning (0+7-9+24)%24 = 22, noon 3, evening 10. For UTC-5: morning 17, noon
            // 22, evening 5.
            int afternoon = (hours + 12 - 9 + 24) % 24;
            int evening = (hours + 19 - 9 + 24) % 24;

            binding.morning.setText(morning + ":00");
            binding.noon.setText(afternoon + ":00");
            binding.evening.setText(evening + ":00");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_basic, menu);
        // The check compares only the runtime class's simple name. Reflection then calls
        // setOptionalIconsVisible(true) so icons show in the overflow menu.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException e) {
                Logger.error(e, "onMenuOpened");
            } catch (Exception e) {
                // A missing method is only logged. Any other reflection failure is wrapped and
                // rethrown, which ends menu creation with a RuntimeException.
                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can arrive when the Kakao login returns to this activity, so the login
        // button is refreshed here as well.
        refreshLoginState();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change is saved, so the font is kept even if the sheet is closed
        // mid-drag. The progress value is used directly as the index into VerseAdapter's styles.
        Preference preference = getPreference();
        preference.setFont(progress);
        savePreference(preference);
        // Moving the bar opens the preview sheet, so the sample verses are visible while the size
        // changes.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        RecyclerView recyclerView = binding.bottomSheetFontSelection.findViewById(R.id.list);
        // onCreate sets no VerseAdapter when the preview rows are missing.
        VerseAdapter verseAdapter = (VerseAdapter) recyclerView.getAdapter();
        if (verseAdapter != null) {
            verseAdapter.setPreference(preference);
            verseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch shows the inverse of SCROLL_FLAG, and a missing flag counts as false, so the
        // switch is checked by default. Reading it here picks up changes saved while the screen
        // was away.
        binding.appbarOnTop.setChecked(!store.getBoolean("SCROLL_FLAG", false));
        refreshLoginState();
    }

    /**
     * Only the progress value matters, so touch start and stop need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
