package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.tabs.Tabs;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewMovieDetailTrailersBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A field {@link ViewMovieDetailTrailersBinding}
     */
    @NonNull
    public final Tabs trailerTabs;

    /**
     * A field {@link ViewMovieDetailTrailersBinding}
     */
    @NonNull
    public final ImageView trailerThumbnail;

    /**
     * A field {@link ViewMovieDetailTrailersBinding}
     */
    @NonNull
    public final YouTubePlayerView webVideoPlayer;

    /**
     * Only bind creates this, after all three child views are found, so no field is ever null.
     */
    private ViewMovieDetailTrailersBinding(@NonNull final LinearLayout rootView,
            @NonNull final Tabs trailerTabs, @NonNull final ImageView trailerThumbnail,
            @NonNull final YouTubePlayerView webVideoPlayer) {
        this.rootView = rootView;
        this.trailerTabs = trailerTabs;
        this.trailerThumbnail = trailerThumbnail;
        this.webVideoPlayer = webVideoPlayer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this ViewBinding.
     *
     * @param inflater  the layout inflater
     * @return the view binding object
     */
    @NonNull
    public static ViewMovieDetailTrailersBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this ViewBinding into the `parent` view hierarchy.
     *
     * @param inflater  the layout inflater
     * @param parent the parent view if attachToParent is true
     * @param attachToParent if true, automatically attach the root view to the parent.
     * 			if false, the parent view is only used to provide LayoutParams for the root view.
     * @return the view binding object
     * @throws NullPointerException if attachToParent is true and parent is null
     */
    @NonNull
    public static ViewMovieDetailTrailersBinding inflate(final @NonNull LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflated with attachToParent false so that root is this layout's LinearLayout and
        // not parent.
        final View root = inflater.inflate(R.layout.view_movie_detail_trailers, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the root of the layout into this ViewBinding.
     *
     * @param rootView  the root view
     * @return the view binding object
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static ViewMovieDetailTrailersBinding bind(@NonNull final View rootView) {
        // Not final: each lookup overwrites id, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first missing view; later ones are not
            // checked.
            id = R.id.trailer_tabs;
            final Tabs trailerTabs = ViewBindings.findChildViewById(rootView, id);
            if (trailerTabs == null) {
                break missingId;
            }

            id = R.id.trailer_thumbnail;
            final ImageView trailerThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (trailerThumbnail == null) {
                break missingId;
            }

            id = R.id.web_video_player;
            // A view with this ID that is not this YouTubePlayerView class throws
            // ClassCastException here.
            final YouTubePlayerView webVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (webVideoPlayer == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. Throws ClassCastException if rootView
            // is not a LinearLayout.
            return new ViewMovieDetailTrailersBinding((LinearLayout) rootView, trailerTabs,
                    trailerThumbnail, webVideoPlayer);
        }
        // Reached only by break; getResourceName turns id into the name shown in the exception.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
