/*
 * Caches the views of the activity_audio_list layout: the audio list and its selection label, a
 * bottom-sheet player section with an ExoPlayer PlayerView, a no-connection panel, the home image,
 * the toolbar and the mopubAudioBottom FrameLayout. inflate builds the tree and forwards it to
 * bind. bind looks up all ten children in a fixed order and either returns a binding holding them
 * all or throws, naming the first one missing. The root view is kept separately and returned by
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welrino.five.R;

public final class ActivityAudioListBinding implements ViewBinding {
    public final LinearLayout audioLayout;
    public final TextView audioSelection;
    public final LinearLayout bottomSheetAudioListPlayer;
    public final ImageView home;
    public final RecyclerView list;
    public final FrameLayout mopubAudioBottom;
    public final LinearLayout noConnection;
    public final LinearLayout playerLayout;
    public final PlayerView playerView;
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    private ActivityAudioListBinding(CoordinatorLayout rootView, LinearLayout audioLayout, TextView audioSelection, LinearLayout bottomSheetAudioListPlayer, ImageView home, RecyclerView list, FrameLayout mopubAudioBottom, LinearLayout noConnection, LinearLayout playerLayout, PlayerView playerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.audioLayout = audioLayout;
        this.audioSelection = audioSelection;
        this.bottomSheetAudioListPlayer = bottomSheetAudioListPlayer;
        this.home = home;
        this.list = list;
        this.mopubAudioBottom = mopubAudioBottom;
        this.noConnection = noConnection;
        this.playerLayout = playerLayout;
        this.playerView = playerView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload with no parent and no attachment, which leaves the caller to place
     * getRoot() in a hierarchy, such as an activity's content view.
     */
    public static ActivityAudioListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAudioListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent provide layout params. The explicit
        // addView below then attaches only when asked, and throws NullPointerException if
        // attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_audio_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAudioListBinding bind(View rootView) {
        // Lookups run in the order audio_layout, audio_selection, bottom_sheet_audio_list_player,
        // home, list, mopub_audio_bottom, no_connection, player_layout, player_view, toolbar, and
        // stop at the first null. id is seeded with the first id and reassigned in the matching
        // else, so the error names only the first miss. For example, if player_layout and toolbar
        // are both absent, id becomes R.id.player_layout and toolbar is never checked.
        int id = R.id.audio_layout;
        LinearLayout audioLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.audio_layout);
        if (audioLayout != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.audio_selection);
            if (textView != null) {
                LinearLayout bottomSheetAudioListPlayer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_audio_list_player);
                if (bottomSheetAudioListPlayer != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.home);
                    if (imageView != null) {
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
                        if (recyclerView != null) {
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mopub_audio_bottom);
                            if (frameLayout != null) {
                                LinearLayout noConnection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.no_connection);
                                if (noConnection != null) {
                                    LinearLayout playerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.player_layout);
                                    if (playerLayout != null) {
                                        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.player_view);
                                        if (playerView != null) {
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                                // Every child is non-null here. The root must itself
                                                // be a CoordinatorLayout, or this cast throws
                                                // ClassCastException.
                                                return new ActivityAudioListBinding((CoordinatorLayout) rootView, audioLayout, textView, bottomSheetAudioListPlayer, imageView, recyclerView, frameLayout, noConnection, playerLayout, playerView, toolbar);
                                            } else {
                                                id = R.id.toolbar;
                                            }
                                        } else {
                                            id = R.id.player_view;
                                        }
                                    } else {
                                        id = R.id.player_layout;
                                    }
                                } else {
                                    id = R.id.no_connection;
                                }
                            } else {
                                id = R.id.mopub_audio_bottom;
                            }
                        } else {
                            id = R.id.list;
                        }
                    } else {
                        id = R.id.home;
                    }
                } else {
                    id = R.id.bottom_sheet_audio_list_player;
                }
            } else {
                id = R.id.audio_selection;
            }
        }
        // getResourceName converts the int id into its resource name, so the message identifies
        // which view is missing instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
