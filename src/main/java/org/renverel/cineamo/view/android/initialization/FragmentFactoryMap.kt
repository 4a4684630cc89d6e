/*
 * Turns a screen id string and an argument bag into a new Fragment, so callers can open a screen
 * by name instead of by class. A caller passes the id together with a FragmentIntent, and the
 * matching branch reads typed values from that intent by key and hands them to the target
 * fragment's newInstance factory. The class holds no state, so every call builds a fresh fragment
 * and calls do not depend on each other or on order. The FragmentIntent is only read here. An id
 * with no branch ends in FragmentIdNotFoundException, so a typo in an id fails when the screen is
 * requested.
 */
package org.renverel.cineamo.view.android.initialization

import androidx.fragment.app.Fragment

import org.renverel.cineamo.backend.form.AndroidFormError
import org.renverel.cineamo.custom.view.bottomSheet.addFavoriteCinemas.AddFavoriteCinemasBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToListWithSearch.AddMovieToListWithSearchBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList.AddMovieToMovieListBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.addShowingToMovieDateBottomSheet.AddShowingToMovieDateBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupInviteMembers.BuddyGroupInviteMembersBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers.BuddyGroupInvitesFragment
import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers.BuddyGroupMembersBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.buddyGroupMembers.BuddyGroupMembersFragment
import org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker.CinemaPickerBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup.CreateBuddyGroupBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.CreateMovieDateBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption.CreateMovieDateOptionBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.manageFavoriteGenres.ManageFavoriteGenresBottomSheetContentFragment
import org.renverel.cineamo.custom.view.bottomSheet.showtimesAndTickets.ShowtimesAndTicketsBottomSheetContentFragment
import org.renverel.cineamo.view.android.initialization.exception.FragmentIdNotFoundException
import org.renverel.cineamo.view.android.intent.Intent
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.buddyGroup.BuddyGroupDetailFragment
import org.renverel.cineamo.view.buddyGroup.BuddyGroupInvitationListFragment
import org.renverel.cineamo.view.buddyGroup.BuddyGroupListFragment
import org.renverel.cineamo.view.buddyGroup.BuddyGroupTabParentFragment
import org.renverel.cineamo.view.buddyGroup.lastVisits.BuddyGroupLastVisitsFragment
import org.renverel.cineamo.view.buddyGroup.upNext.BuddyGroupUpNextListFragment
import org.renverel.cineamo.view.changeCinema.ChangeCinemaFragment
import org.renverel.cineamo.view.cinema.CinemaDetailsFragment
import org.renverel.cineamo.view.cinema.settings.CinemaSearchFragment
import org.renverel.cineamo.view.cinema.settings.ManageCinemaFragment
import org.renverel.cineamo.view.cinemaProduct.CinemaProductFragment
import org.renverel.cineamo.view.cinemaProduct.CinemaProductListFragment
import org.renverel.cineamo.view.cinemaRooms.CinemaRoomsFragment
import org.renverel.cineamo.view.cinemaSpecial.CinemaSpecialFragment
import org.renverel.cineamo.view.dealSave.DealSaveFragment
import org.renverel.cineamo.view.deals.DealDetailFragment
import org.renverel.cineamo.view.deals.DealListFragment
import org.renverel.cineamo.view.deals.DealListTabbedFragment
import org.renverel.cineamo.view.explore.DistributorMovieListsFragment
import org.renverel.cineamo.view.explore.MoviePickerFragment
import org.renverel.cineamo.view.home.HomeFragment
import org.renverel.cineamo.view.init.SelectCinemaFragment
import org.renverel.cineamo.view.locationFilter.LocationFilterBottomSheetFragment
import org.renverel.cineamo.view.login.LoginFragment
import org.renverel.cineamo.view.login.SignInOrRegisterFragment
import org.renverel.cineamo.view.maintenance.MaintenanceFragment
import org.renverel.cineamo.view.message.ConversationFragment
import org.renverel.cineamo.view.message.UserMessageFragment
import org.renverel.cineamo.view.messaging.NotificationDetailFragment
import org.renverel.cineamo.view.messaging.NotificationListFragment
import org.renverel.cineamo.view.movie.MovieFragment
import org.renverel.cineamo.view.movieDateRating.MovieDateRatingListFragment
import org.renverel.cineamo.view.movieRating.MovieRatingListFragment
import org.renverel.cineamo.view.myCinema.MyCinemaFragment
import org.renverel.cineamo.view.noInternet.NoInternetFragment
import org.renverel.cineamo.view.onboarding.OnboardingFragment
import org.renverel.cineamo.view.openingHours.OpeningHoursFragment
import org.renverel.cineamo.view.others.EulaFragment
import org.renverel.cineamo.view.others.WebViewFragment
import org.renverel.cineamo.view.profile.ProfileFragment
import org.renverel.cineamo.view.program.EventTypeDetailFragment
import org.renverel.cineamo.view.program.EventTypeListFragment
import org.renverel.cineamo.view.program.ProgramDetailFragment
import org.renverel.cineamo.view.program.ProgramFragment
import org.renverel.cineamo.view.register.RegistrationWizardFragment
import org.renverel.cineamo.view.register.page.RegistrationWizardPage2
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamo.view.request.list.RequestConfirmedFragment
import org.renverel.cineamo.view.request.list.RequestListFragment
import org.renverel.cineamo.view.request.list.RequestPrivateListFragment
import org.renverel.cineamo.view.request.list.RequestSavedListFragment
import org.renverel.cineamo.view.request.single.RequestDetailsFragment
import org.renverel.cineamo.view.request.single.RequestDetailsPrivateFragment
import org.renverel.cineamo.view.requestChat.RequestChatEditFragment
import org.renverel.cineamo.view.requestChat.RequestChatListFragment
import org.renverel.cineamo.view.requestComment.RequestCommentEditFragment
import org.renverel.cineamo.view.requestComment.RequestCommentListFragment
import org.renverel.cineamo.view.search.SearchFragment
import org.renverel.cineamo.view.search.tabs.SearchResultCinemasFragment
import org.renverel.cineamo.view.search.tabs.SearchResultMoviesFragment
import org.renverel.cineamo.view.settings.ActivateAccountFragment
import org.renverel.cineamo.view.settings.SettingsEmailFragment
import org.renverel.cineamo.view.settings.SettingsFragment
import org.renverel.cineamo.view.settings.SettingsNotificationsFragment
import org.renverel.cineamo.view.settings.SettingsPasswordFragment
import org.renverel.cineamo.view.settings.SettingsPersonDataFragment
import org.renverel.cineamo.view.settings.password.PasswordResetFragment
import org.renverel.cineamo.view.settings.password.PasswordResetRequestFragment
import org.renverel.cineamo.view.talk.CommentEditFragment
import org.renverel.cineamo.view.talk.TalkDetailFragment
import org.renverel.cineamo.view.talk.TalkEditFragment
import org.renverel.cineamo.view.talk.TalkFragment
import org.renverel.cineamo.view.talk.TalkGlobalFragment
import org.renverel.cineamo.view.talk.TalkListTabbedFragment
import org.renverel.cineamo.view.userMovieList.CreateUserMovieListFragment
import org.renverel.cineamo.view.userMovieList.UserMovieListDetailFragment
import org.renverel.cineamo.view.userMovieList.UserMovieListFragment

/**
 * Stateless lookup table from string ids to fragment constructors. One instance can serve any
 * number of calls, and creating several instances changes nothing, since there are no fields.
 */
class FragmentFactoryMap {
    /**
     * Builds the fragment for fragmentId from the values stored in arguments. The get readers
     * return nullable values, as the ?: fallbacks and the Int? declarations below show. The
     * require readers are used for keys that a route treats as mandatory. Each branch picks its
     * own reader and type for a key, so the same key name can be read as an Int in one route and
     * as a String in another. A caller must store each value with the type that route expects.
     */
    fun create(fragmentId: String, arguments: FragmentIntent): Fragment {
        // Matching is exact, case-sensitive string equality. "home" reaches HomeFragment, while
        // "Home" or "home " falls through to the else branch. Ids mix snake_case and camelCase
        // (for example "userMovieList" and "notificationList"), so callers must copy them exactly.
        // Several ids lead to the same fragment class, which lets more than one name open the same
        // screen.
        return when (fragmentId) {
            "select_cinema" -> SelectCinemaFragment.newInstance()
            "contact_screen" -> WebViewFragment.newInstance(WebViewFragment.StaticPage.Contact)
            "password_reset_request" -> PasswordResetRequestFragment.newInstance()
            "password_reset" -> {
                // The reset token is read as a mandatory string and passed on unchanged. There is
                // no fallback value for it.
                val token = arguments.requireStringParameter("token")
                PasswordResetFragment.newInstance(token)
            }
            "imprint_screen" -> WebViewFragment.newInstance(WebViewFragment.StaticPage.Imprint)
            "dataprotection" -> WebViewFragment.newInstance(WebViewFragment.StaticPage.DataProtection)
            "activate_account" -> ActivateAccountFragment.newInstance()
            "opening_hours" -> OpeningHoursFragment.newInstance(arguments.getIntParameter("cinema_id"))
            "deal_save" -> DealSaveFragment.newInstance()
            "eula" -> EulaFragment.newInstance()
            "cinema_details" -> {
                // cinema_id is mandatory here. The "opening_hours", "mycinema", "portfolio" and
                // "cinema_special" routes read the same key with getIntParameter, so for those
                // routes it may be absent.
                val cinemaId = arguments.requireIntParameter("cinema_id")
                CinemaDetailsFragment.newInstance(cinemaId)
            }
            "select_account" -> SignInOrRegisterFragment.newInstance()
            "maintenance" -> MaintenanceFragment.newInstance()
            "cinema_rooms" -> {
                // Same mandatory cinema_id read as "cinema_details", but the value goes to the
                // rooms screen.
                val cinemaId = arguments.requireIntParameter("cinema_id")
                CinemaRoomsFragment.newInstance(cinemaId)
            }
            "no_internet" -> NoInternetFragment.newInstance()
            "movie_picker" -> {
                // The key is "movie_list_id" and it is read as a string. The local name only
                // labels it inside this branch.
                val deepLinkListId = arguments.requireStringParameter("movie_list_id")
                MoviePickerFragment.newInstance(deepLinkListId)
            }
            "conversation" -> ConversationFragment.newInstance()
            "portfolio" -> CinemaProductListFragment.newInstance().apply { cinemaId = arguments.getIntParameter("cinema_id") }
            "cinema_picker_bottom_sheet_content" -> CinemaPickerBottomSheetContentFragment.newInstance()
            "product" -> {
                // The key is the camelCase "portfolioId", unlike most snake_case keys here. A
                // caller that writes "portfolio_id" will not be matched by this read.
                val portfolioId = arguments.requireStringParameter("portfolioId")
                CinemaProductFragment.newInstance(portfolioId)
            }
            "cinema_special" -> {
                // The id may be null, and that nullable value is passed on to
                // CinemaSpecialFragment as is.
                val cinemaId = arguments.getIntParameter("cinema_id")
                CinemaSpecialFragment.newInstance(cinemaId)
            }
            "change_cinema" -> ChangeCinemaFragment.newInstance()
            "distributor_movie_lists" -> DistributorMovieListsFragment.newInstance()
            "home" -> HomeFragment.newInstance()
            "search" -> SearchFragment.newInstance()
            "custom_url" -> {
                // The url is mandatory. It is forwarded with StaticPage.Custom, so this route
                // shows whatever address the caller supplies, while the fixed pages above pass
                // only a StaticPage value.
                val url = arguments.requireStringParameter("url")
                // The title key is all lowercase with no separator. When the title is absent, an
                // empty string is used, so newInstance always receives a non-null text.
                val actionBar = arguments.getStringParameter("customactionbartext") ?: ""
                // Passes the page kind, the address and the action bar text in that order.
                WebViewFragment.newInstance(WebViewFragment.StaticPage.Custom, url, actionBar)
            }
            "registration_wizard" -> RegistrationWizardFragment.newInstance()
            "login" -> LoginFragment.newInstance()
            "userMovieList" -> UserMovieListFragment.newInstance()
            "user_movie_list_detail" -> {
                // The list id is mandatory. The screen title read below is optional and may be
                // null.
                val userMovieListId = arguments.requireIntParameter("user_movie_list_id")
                val userMovieListScreenTitle = arguments.getStringParameter("user_movie_list_screen_title")
                // Both values are passed through, including a null title.
                UserMovieListDetailFragment.newInstance(userMovieListId, userMovieListScreenTitle)
            }
            "user_movie_list_edit" -> {
                // The edit route reuses CreateUserMovieListFragment and gives it the id of an
                // existing list. The id is mandatory here.
                val userMovieListId = arguments.requireIntParameter("user_movie_list_id")
                CreateUserMovieListFragment.newInstance(userMovieListId)
            }
            "movie_detail" -> {
                // The movie id is a mandatory string. The start and end times are optional
                // strings, so a caller can open the movie with no time window, with one bound, or
                // with both bounds.
                val cineamoMovieId = arguments.requireStringParameter("cineamo_movie_id")
                val timeSlotStart = arguments.getStringParameter("start_datetime")
                val timeSlotEnd = arguments.getStringParameter("end_datetime")
                // Builds the same fragment, with the same three keys, as the "movie_display"
                // branch further down. The two ids are interchangeable for callers.
                MovieFragment.newInstance(
                    cineamoMovieId,
                    timeSlotStart,
                    timeSlotEnd
                )
            }
            "onboarding" -> OnboardingFragment.newInstance()
            "offer" -> DealListFragment.newInstance()
            "offer_list_tabbed" -> DealListTabbedFragment.newInstance()
            "deal_detail" -> {
                // The key is the camelCase "offerId". The route name says "deal" but the key says
                // "offer", so callers must use "offerId".
                val offerId = arguments.requireStringParameter("offerId")
                DealDetailFragment.newInstance(offerId)
            }
            "settings" -> SettingsFragment.newInstance()
            "settings_email" -> {
                // A missing is_password_set is taken as false, so the email screen acts as if no
                // password exists unless the caller says otherwise.
                val hasPassword = arguments.getBooleanParameter("is_password_set") ?: false
                SettingsEmailFragment.newInstance(hasPassword)
            }
            "settings_password" -> {
                // Same default as the email route. Without the key, hasPassword is false.
                val hasPassword = arguments.getBooleanParameter("is_password_set") ?: false
                SettingsPasswordFragment.newInstance(hasPassword)
            }
            "settings_person_data" -> {
                // This branch expects arguments to be an Intent at runtime. Any other
                // FragmentIntent makes the cast throw ClassCastException. The error object is
                // looked up in the raw objectParameter map under "errorMessages" instead of
                // through a typed reader. The safe cast as? gives null when the entry is missing
                // or has another type, so the screen then opens with no form errors.
                val formErrors = (arguments as Intent).objectParameter
                    .parameter["errorMessages"] as? AndroidFormError
                // A null formErrors is passed through as is, so SettingsPersonDataFragment
                // receives either the errors or null.
                SettingsPersonDataFragment.newInstance(formErrors)
            }
            "settings_notifications" -> SettingsNotificationsFragment.newInstance()
            "mycinema" -> MyCinemaFragment.newInstance(arguments.getIntParameter("cinema_id"))
            "manage_cinema" -> ManageCinemaFragment.newInstance()
            "showing_detail" -> {
                // All five values of the showing detail are optional strings, so any of them may
                // reach ProgramDetailFragment as null.
                val contentId = arguments.getStringParameter("content_id")
                // The value is read from "event_request_id" but called requestId here. It is
                // passed to ProgramDetailFragment in second position.
                val requestId = arguments.getStringParameter("event_request_id")
                val showingStart = arguments.getStringParameter("start_datetime")
                val showingEnd = arguments.getStringParameter("end_datetime")
                val messageId = arguments.getStringParameter("message_id")
                // The order of arguments matters: content, request, start, end, message. All are
                // nullable strings, so mixing up two of them would not be caught when the code is
                // built.
                ProgramDetailFragment.newInstance(
                    contentId,
                    requestId,
                    showingStart,
                    showingEnd,
                    messageId
                )
            }
            "add_favorite_cinemas_bottom_sheet_content" -> AddFavoriteCinemasBottomSheetContentFragment.newInstance()
            "showtimes_and_tickets_bottom_sheet_content" -> {
                // Here movie_id is a string but content_id is an Int. The "showing_detail" route
                // reads content_id as a string, so the same key carries different types in
                // different routes.
                val movieId = arguments.getStringParameter("movie_id")
                val contentId = arguments.getIntParameter("content_id")
                val showingTitle = arguments.getStringParameter("showing_title")
                // Unlike the movie routes, the start of the time filter is mandatory here, while
                // the end stays optional.
                val filterTimeSlotStart = arguments.requireStringParameter("start_datetime")
                val filterTimeSlotEnd = arguments.getStringParameter("end_datetime")
                // Both display flags use requireBooleanParameter, so the caller must state them
                // explicitly. The flags use the require reader with no default, unlike the ?:
                // false defaults used in the settings routes.
                val showCinemaSlider = arguments.requireBooleanParameter("show_cinema_slider")
                val showStats = arguments.requireBooleanParameter("show_stats")
                // Seven positional values. The order here must match the parameter order of the
                // fragment's newInstance.
                ShowtimesAndTicketsBottomSheetContentFragment.newInstance(
                    movieId,
                    contentId,
                    showingTitle,
                    filterTimeSlotStart,
                    filterTimeSlotEnd,
                    showCinemaSlider,
                    showStats
                )
            }
            "manage_favorite_genres_bottom_sheet_content" -> ManageFavoriteGenresBottomSheetContentFragment.newInstance()
            "add_movie_to_movie_list_bottom_sheet_content" -> AddMovieToMovieListBottomSheetContentFragment.newInstance()
            "add_movie_to_list_with_search_bottom_sheet_content" -> {
                // The list id is mandatory and the list title is optional. The title key is
                // "user_movie_list_title", which differs from "user_movie_list_screen_title" used
                // by the detail route.
                val userMovieListId = arguments.requireIntParameter("user_movie_list_id")
                val userMovieListTitle = arguments.getStringParameter("user_movie_list_title")
                AddMovieToListWithSearchBottomSheetContentFragment.newInstance(userMovieListId, userMovieListTitle)
            }
            "request_list" -> RequestListFragment.newInstance()
            "request_saved_list" -> RequestSavedListFragment.newInstance()
            "request_confirmed_list" -> RequestConfirmedFragment.newInstance()
            "request_private_list" -> RequestPrivateListFragment.newInstance()
            "request_details_private" -> {
                // Private request details are looked up by "unique_id" as a string, not by
                // request_id.
                val uniqueId = arguments.requireStringParameter("unique_id")
                RequestDetailsPrivateFragment.newInstance(uniqueId)
            }
            "request_chat_list" -> {
                // request_id is read as an Int here. The "request_details" route below reads the
                // same key as a string.
                val requestId = arguments.requireIntParameter("request_id")
                RequestChatListFragment.newInstance(requestId)
            }
            "request_chat_edit" -> {
                // The key is "request_chat_id", which the edit screen receives as a mandatory Int.
                val requestChatId = arguments.requireIntParameter("request_chat_id")
                RequestChatEditFragment.newInstance(requestChatId)
            }
            "request_details" -> {
                // request_id is read as a string for this route. A caller that stored it as an Int
                // for the chat or comment routes must store it as a string here.
                val requestId = arguments.requireStringParameter("request_id")
                RequestDetailsFragment.newInstance(requestId)
            }
            "request_comment_list" -> {
                // The comment list uses request_id as a mandatory Int, like the chat list.
                val requestId = arguments.requireIntParameter("request_id")
                RequestCommentListFragment.newInstance(requestId)
            }
            "request_comment_edit" -> {
                // The value comes from "request_comment_id", a different key from "comment_id" in
                // the "comment_edit" route.
                val commentId = arguments.requireIntParameter("request_comment_id")
                RequestCommentEditFragment.newInstance(commentId)
            }
            "request_edit" -> {
                // The request id is optional here, so RequestEditFragment may receive null instead
                // of an id.
                val requestId = arguments.getIntParameter("request_id")
                RequestEditFragment.newInstance(requestId)
            }
            "talk_list_tabbed" -> TalkListTabbedFragment.newInstance()
            "comment_edit" -> {
                // The thread id is mandatory and the comment id is optional, so this route can
                // open an edit screen either with or without a comment id.
                val threadId = arguments.requireIntParameter("thread_id")
                val commentId = arguments.getIntParameter("comment_id")
                CommentEditFragment.newInstance(threadId, commentId)
            }
            "thread" -> TalkFragment.newInstance()
            "thread_global" -> TalkGlobalFragment.newInstance()
            "thread_detail" -> {
                // The thread detail screen needs a thread id. It is read with the mandatory
                // reader.
                val threadId = arguments.requireIntParameter("thread_id")
                TalkDetailFragment.newInstance(threadId)
            }
            "thread_edit" -> {
                // The thread id is optional. A missing global_thread flag defaults to false, so
                // without the key the thread is treated as not global.
                val threadId = arguments.getIntParameter("thread_id")
                val isGlobal = arguments.getBooleanParameter("global_thread") ?: false
                TalkEditFragment.newInstance(threadId, isGlobal)
            }
            "notificationList" -> NotificationListFragment.newInstance()
            "notification_detail" -> {
                // The notification id is a mandatory Int.
                val notificationId = arguments.requireIntParameter("notification_id")
                NotificationDetailFragment.newInstance(notificationId)
            }
            "movieDateOption_details" -> {
                // Despite its name, this route opens BuddyGroupDetailFragment, exactly as
                // "buddy_group_detail" does. Both read the camelCase key "buddyGroupId", not the
                // "buddy_group_id" used by the other buddy group routes.
                val buddyGroupId = arguments.requireIntParameter("buddyGroupId")
                BuddyGroupDetailFragment.newInstance(buddyGroupId)
            }
            "buddyGroupList" -> BuddyGroupListFragment.newInstance()
            "buddyGroupInvitation_details" -> {
                // Uses the same optional key and target as "buddy_group_tab_parent" below, so the
                // two ids produce the same screen.
                val buddyInvitationId = arguments.getIntParameter("buddy_group_tab_invitation_id")
                BuddyGroupTabParentFragment.newInstance(buddyInvitationId)
            }
            "buddyGroupInvitationList" -> BuddyGroupInvitationListFragment.newInstance()
            "buddy_group_members_fragment" -> {
                // The members fragment needs the snake_case "buddy_group_id".
                val buddyGroupId = arguments.requireIntParameter("buddy_group_id")
                BuddyGroupMembersFragment.newInstance(buddyGroupId)
            }
            "movie_date_ratings" -> {
                // Three mandatory ids come first. Their types differ: the movie date id and the
                // group id are Ints, and the movie id is a string.
                val movieDateId = arguments.requireIntParameter("movie_date_id")
                val buddyGroupId = arguments.requireIntParameter("buddy_group_id")
                val cineamoMovieId = arguments.requireStringParameter("cineamo_movie_id")
                // The last two values are read with requireObjectParameter, with no cast written
                // here. Their types are taken from the parameter types of newInstance, so the
                // stored objects must match those types.
                MovieDateRatingListFragment.newInstance(
                    movieDateId,
                    buddyGroupId,
                    cineamoMovieId,
                    arguments.requireObjectParameter("movie_date_rating_list_item_data"),
                    arguments.requireObjectParameter("movie_date_rating_list_item_state")
                )
            }
            "movie_ratings" -> {
                // The movie id and the user id are both optional, and they are read as a string
                // and an Int.
                val movieId = arguments.getStringParameter("movie_id")
                val userId = arguments.getIntParameter("user_id")
                MovieRatingListFragment.newInstance(movieId, userId)
            }
            "buddy_group_up_next_list" -> {
                // Mandatory snake_case group id, as in the members and last visits routes.
                val buddyGroupId = arguments.requireIntParameter("buddy_group_id")
                BuddyGroupUpNextListFragment.newInstance(buddyGroupId)
            }
            "buddy_group_last_visits" -> {
                // Same mandatory read of buddy_group_id as the up next list, feeding the last
                // visits screen.
                val buddyGroupId = arguments.requireIntParameter("buddy_group_id")
                BuddyGroupLastVisitsFragment.newInstance(buddyGroupId)
            }
            "buddy_group_members_bottom_sheet_content" -> {
                // The bottom sheet variant of the members screen needs the same mandatory group
                // id.
                val buddyGroupId = arguments.requireIntParameter("buddy_group_id")
                BuddyGroupMembersBottomSheetContentFragment.newInstance(buddyGroupId)
            }
            "create_buddy_group_bottom_sheet_content" -> {
                // The id is optional here, so the create sheet can be opened without any group id.
                val id = arguments.getIntParameter("buddy_group_id")
                CreateBuddyGroupBottomSheetContentFragment.newInstance(id)
            }
            "buddy_group_invite_members_bottom_sheet_content" -> {
                // Inviting members needs an existing group, so its id is read with the mandatory
                // reader.
                val buddyGroupId = arguments.requireIntParameter("buddy_group_id")
                BuddyGroupInviteMembersBottomSheetContentFragment.newInstance(buddyGroupId)
            }
            "add_showing_to_movie_date_bottom_sheet_content" -> AddShowingToMovieDateBottomSheetContentFragment.newInstance()
            "create_movie_date_bottom_sheet_content" -> {
                // The explicit Int? types show that both ids may be absent. The sheet can open
                // with neither, either one or both.
                val movieDateId: Int? = arguments.getIntParameter("movie_date_id")
                val buddyGroupId: Int? = arguments.getIntParameter("buddy_group_id")
                CreateMovieDateBottomSheetContentFragment.newInstance(movieDateId, buddyGroupId)
            }
            "create_movie_date_option_bottom_sheet_content" -> CreateMovieDateOptionBottomSheetContentFragment.newInstance()
            "profile" -> {
                // The profile is looked up by "person_data_id", a mandatory Int.
                val personDataId = arguments.requireIntParameter("person_data_id")
                ProfileFragment.newInstance(personDataId)
            }
            "program" -> ProgramFragment.newInstance()
            "show_time_list" -> EventTypeListFragment.newInstance()
            "user_message" -> {
                // The key is "user_id" read as a string, while "movie_ratings" reads the same key
                // as an Int.
                val senderId = arguments.requireStringParameter("user_id")
                UserMessageFragment.newInstance(senderId)
            }
            "buddy_group_detail" -> {
                // Same target and camelCase key as "movieDateOption_details".
                val buddyGroupId = arguments.requireIntParameter("buddyGroupId")
                BuddyGroupDetailFragment.newInstance(buddyGroupId)
            }
            "buddy_group_invites_fragment" -> {
                // The invites list needs the snake_case "buddy_group_id".
                val buddyGroupId = arguments.requireIntParameter("buddy_group_id")
                BuddyGroupInvitesFragment.newInstance(buddyGroupId)
            }
            "event_type_detail" -> {
                // The camelCase "cinemaId" is optional and read as a string here, unlike the Int
                // "cinema_id" in the cinema routes.
                val cinemaId = arguments.getStringParameter("cinemaId")
                val eventTypeId = arguments.requireIntParameter("eventTypeId")
                // The date is the only Long read in this method. A caller must store it as a Long,
                // not as an Int or a string.
                val date = arguments.requireLongParameter("date")
                // Passes the nullable cinema id, the mandatory event type id and the date, in that
                // order.
                EventTypeDetailFragment.newInstance(cinemaId, eventTypeId, date)
            }
            "cinema_search" -> CinemaSearchFragment.newInstance()
            "search_result_movies" -> SearchResultMoviesFragment.newInstance()
            "search_result_cinemas" -> SearchResultCinemasFragment.newInstance()
            "location_filter_bottom_sheet" -> LocationFilterBottomSheetFragment.newInstance()
            "buddy_group_tab_parent" -> {
                // The invitation id is optional, so the tab parent may receive null.
                val invitationId = arguments.getIntParameter("buddy_group_tab_invitation_id")
                BuddyGroupTabParentFragment.newInstance(invitationId)
            }
            "movie_display" -> {
                // Same keys and target as "movie_detail", so "movie_display" and "movie_detail"
                // give the same result.
                val cineamoMovieId = arguments.requireStringParameter("cineamo_movie_id")
                val timeSlotStart = arguments.getStringParameter("start_datetime")
                val timeSlotEnd = arguments.getStringParameter("end_datetime")
                // The mandatory movie id comes first, then the two optional bounds of the time
                // window.
                MovieFragment.newInstance(
                    cineamoMovieId,
                    timeSlotStart,
                    timeSlotEnd
                )
            }
            "registration_confirmation" -> RegistrationWizardPage2.newInstance()


            else -> throw FragmentIdNotFoundException(String.format("fragment id '%s' not found!", fragmentId))
        }
    }
}
