/*
 * Builds a typed handle for one inflated option-list item layout, whose root is a LinearLayout
 * holding 23 required child views. Callers either inflate the layout through one of the two
 * inflate methods or hand an already inflated root to bind; both paths end in bind, which is the
 * only place the private constructor is called. bind looks up every child by resource id in a
 * fixed order and stops at the first one that is absent, so a binding object exists only when all
 * 23 views were found. The public final fields then let callers reach each view directly without
 * further lookups.
 */
package org.renverel.cineamo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import org.renverel.cineamo.R;
import org.renverel.cineamo.custom.view.buddyGroupUserListCompact.BuddyGroupUserListCompact;

/** A view binding container for a layout file. */
@SuppressWarnings("NullableProblems")
public final class ViewMovieDateOptionListItemBinding implements ViewBinding {
    /** The outermost view in a layout file. */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final CardView card;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView cinemaName;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView date;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final LinearLayout dateContainer;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final View divider;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView label;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final MaterialButton movieRatingsButton;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final MaterialCheckBox radioButton;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final ImageView scheduleIcon;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final ImageButton selectWinnerButton;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final CardView selectWinnerCard;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView showingInfo;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final LinearLayout showingInfoContainer;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView showingName;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView status;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final ConstraintLayout ticketButton;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView time;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView timeLabel;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final BuddyGroupUserListCompact userList;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView voteCount;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final LinearLayout votesInfo;

    /**
     * A field {@link ViewMovieDateOptionListItemBinding}
     */
    @NonNull
    public final TextView weekday;

    /**
     * Private, so every instance comes from bind, which passes a non-null view for every
     * parameter; the order of parameters here must match the argument order in the constructor
     * call at the end of bind.
     */
    private ViewMovieDateOptionListItemBinding(@NonNull final LinearLayout rootView,
            @NonNull final CardView card, @NonNull final TextView cinemaName,
            @NonNull final TextView date, @NonNull final LinearLayout dateContainer,
            @NonNull final View divider, @NonNull final TextView label,
            @NonNull final MaterialButton movieRatingsButton,
            @NonNull final ProgressBar progressBar, @NonNull final MaterialCheckBox radioButton,
            @NonNull final ImageView scheduleIcon,
            @NonNull final ImageButton selectWinnerButton,
            @NonNull final CardView selectWinnerCard, @NonNull final TextView showingInfo,
            @NonNull final LinearLayout showingInfoContainer, @NonNull final TextView showingName,
            @NonNull final TextView status, @NonNull final ConstraintLayout ticketButton,
            @NonNull final TextView time, @NonNull final TextView timeLabel,
            @NonNull final BuddyGroupUserListCompact userList, @NonNull final TextView voteCount,
            @NonNull final LinearLayout votesInfo, @NonNull final TextView weekday) {
        // Each field is assigned exactly once, and the instance keeps these references for as long
        // as it lives.
        this.rootView = rootView;
        this.card = card;
        this.cinemaName = cinemaName;
        this.date = date;
        this.dateContainer = dateContainer;
        this.divider = divider;
        this.label = label;
        this.movieRatingsButton = movieRatingsButton;
        this.progressBar = progressBar;
        this.radioButton = radioButton;
        this.scheduleIcon = scheduleIcon;
        this.selectWinnerButton = selectWinnerButton;
        this.selectWinnerCard = selectWinnerCard;
        this.showingInfo = showingInfo;
        this.showingInfoContainer = showingInfoContainer;
        this.showingName = showingName;
        this.status = status;
        this.ticketButton = ticketButton;
        this.time = time;
        this.timeLabel = timeLabel;
        // userList is the app's own BuddyGroupUserListCompact type, so the layout must declare
        // that class for the view with this id.
        this.userList = userList;
        this.voteCount = voteCount;
        this.votesInfo = votesInfo;
        this.weekday = weekday;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, which is what bind cast the
     * root to, so callers get the concrete container without casting it themselves.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same root object that was passed to bind, not a copy.
        return rootView;
    }

    /**
     * Inflates the layout for this ViewBinding.
     *
     * @param inflater  the layout inflater
     * @return the view binding object
     */
    @NonNull
    public static ViewMovieDateOptionListItemBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Passing a null parent with attachToParent false means the inflated root has no parent to
        // take LayoutParams from and is not added anywhere; the caller must place it.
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
    public static ViewMovieDateOptionListItemBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToParent is always passed to the inflater as false; attaching is done separately
        // below. The parent is still given here so it can supply LayoutParams for the root view.
        final View root = inflater.inflate(R.layout.view_movie_date_option_list_item, parent,
                false);
        // Only when attachToParent is true is the root added, as the last child of parent; a null
        // parent in that case throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required child is missing the root has already
        // been added to parent when the exception is thrown.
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
    public static ViewMovieDateOptionListItemBinding bind(@NonNull final View rootView) {
        // Not final because it is overwritten before each lookup; when the block is left by a
        // break it still holds the id whose lookup just failed, which is what the error message
        // reports.
        int id;
        // The labeled block has exactly two exits: the return at its end when every view is found,
        // or a break on the first null, which falls through to the throw below.
        missingId: {
            id = R.id.card;
            // findChildViewById searches the children of rootView, and the result is typed by the
            // variable it is assigned to, so a view with this id but of another class fails at
            // this assignment with a ClassCastException rather than with the missing-view message.
            final CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.cinema_name;
            final TextView cinemaName = ViewBindings.findChildViewById(rootView, id);
            if (cinemaName == null) {
                break missingId;
            }

            id = R.id.date;
            final TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            // This id and timeLabel below are camelCase while the rest are snake_case; the
            // generated constant has to match the id exactly as written in the layout, so renaming
            // either one in the layout requires changing it here too.
            id = R.id.dateContainer;
            final LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.label;
            final TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.movie_ratings_button;
            final MaterialButton movieRatingsButton = ViewBindings.findChildViewById(rootView, id);
            if (movieRatingsButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.radio_button;
            final MaterialCheckBox radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.schedule_icon;
            final ImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
            if (scheduleIcon == null) {
                break missingId;
            }

            id = R.id.select_winner_button;
            final ImageButton selectWinnerButton = ViewBindings.findChildViewById(rootView, id);
            if (selectWinnerButton == null) {
                break missingId;
            }

            id = R.id.select_winner_card;
            final CardView selectWinnerCard = ViewBindings.findChildViewById(rootView, id);
            if (selectWinnerCard == null) {
                break missingId;
            }

            id = R.id.showing_info;
            final TextView showingInfo = ViewBindings.findChildViewById(rootView, id);
            if (showingInfo == null) {
                break missingId;
            }

            id = R.id.showing_info_container;
            final LinearLayout showingInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (showingInfoContainer == null) {
                break missingId;
            }

            id = R.id.showing_name;
            final TextView showingName = ViewBindings.findChildViewById(rootView, id);
            if (showingName == null) {
                break missingId;
            }

            id = R.id.status;
            final TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.ticket_button;
            final ConstraintLayout ticketButton = ViewBindings.findChildViewById(rootView, id);
            if (ticketButton == null) {
                break missingId;
            }

            id = R.id.time;
            final TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Lookups run in the order of the fields, so if both timeLabel and weekday were
            // missing only timeLabel would be reported, since the first null stops the search.
            id = R.id.timeLabel;
            final TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }

            // Found the same way as the platform views; the custom class must be a View subclass
            // for findChildViewById to return it.
            id = R.id.user_list;
            final BuddyGroupUserListCompact userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) {
                break missingId;
            }

            id = R.id.vote_count;
            final TextView voteCount = ViewBindings.findChildViewById(rootView, id);
            if (voteCount == null) {
                break missingId;
            }

            id = R.id.votes_info;
            final LinearLayout votesInfo = ViewBindings.findChildViewById(rootView, id);
            if (votesInfo == null) {
                break missingId;
            }

            // Last of the 23 lookups; reaching the return below means every earlier check passed.
            id = R.id.weekday;
            final TextView weekday = ViewBindings.findChildViewById(rootView, id);
            if (weekday == null) {
                break missingId;
            }

            // The unchecked cast of rootView to LinearLayout throws ClassCastException if bind is
            // given a root of another type, even after every child was found.
            return new ViewMovieDateOptionListItemBinding((LinearLayout) rootView, card, cinemaName,
                    date, dateContainer, divider, label, movieRatingsButton, progressBar,
                    radioButton, scheduleIcon, selectWinnerButton, selectWinnerCard, showingInfo,
                    showingInfoContainer, showingName, status, ticketButton, time, timeLabel,
                    userList, voteCount, votesInfo, weekday);
        }
        // Turns the numeric id into its full resource name, in the package:type/entry form, so the
        // message names the missing view. Example: if card is found but cinema_name is not, the
        // break leaves id equal to R.id.cinema_name, and the message ends with the entry name
        // cinema_name.
        final String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used for a missing view, matching the @throws note; callers
        // that catch only other exception types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
