/*
 * Creates guest users, adds favourite cinemas to a user and derives guest usernames. The two
 * network methods start a coroutine on a new MainScope and return at once, so their results arrive
 * only through the callbacks they are given. createGuestUser fetches a confidential-client access
 * token before it calls the guest repository. asynchronouslyAddFavoriteCinemas sends one request
 * per cinema and keeps local state so that its single completion callback runs after every request
 * has answered. getRandomGuestUsername is pure and makes no network calls.
 */
package org.renverel.cineamoMp.util.helper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.random.Random

import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.endpoints.ApiGuestRepository
import org.renverel.cineamoMp.api.endpoints.ApiUserRepository
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.cinema.CinemaDto
import org.renverel.cineamoMp.api.models.user.GuestUserDto
import org.renverel.cineamoMp.api.models.user.UserDto
import org.renverel.cineamoMp.api.models.user.UserInputDto
import org.renverel.cineamoMp.http.AuthClient

class UserHelper {
    companion object {
        fun createGuestUser(
            apiGuestRepository: ApiGuestRepository,
            callback: (dto: GuestUserDto?, errors: ApiFormError?) -> Unit,
            errorCallback: (errorMessage: String, errorCode: Int) -> Unit
        ) {
            val mainScope = MainScope()
            mainScope.launch {
                // The token is awaited first because the create call needs it as its first
                // argument.
                val authDto = AuthClient.getConfidentialClientAccessToken()
                // An empty UserInputDto is sent, so the server receives no user fields. Form
                // validation errors come back through callback, and transport failures come back
                // through errorCallback.
                apiGuestRepository.create(
                    authDto,
                    UserInputDto(),
                    ApiResultHandler.createForm(
                        callback = { dto, errors ->
                            callback(dto, errors)
                        },
                        failureCallback = { errorMessage, errorCode ->
                            errorCallback(errorMessage, errorCode)
                        }
                    ))
            }
        }

        fun asynchronouslyAddFavoriteCinemas(
            apiUserRepository: ApiUserRepository,
            userId: Int,
            favoriteCinemas: List<CinemaDto>,
            callback: () -> Unit
        ) {
            // Both values are captured by every request's handlers. A request that succeeds or
            // fails adds one entry, so the size of completedRequests counts finished requests.
            var callbackCalled = false
            val completedRequests = mutableListOf<Boolean>()

            // Invokes the callback once, after every request has finished
            fun checkRequestsComplete() {
                // With three cinemas the callback fires on the third response. The flag keeps it
                // from firing again.
                if (!callbackCalled && completedRequests.size >= favoriteCinemas.size) {
                    callback()
                    callbackCalled = true
                }
            }

            // With no cinemas no request would ever finish, so without this early return the
            // callback would never run.
            if (favoriteCinemas.isEmpty()) {
                callback()
                return
            }

            for (cinema in favoriteCinemas) {
                println(">>>>> Adding favorite cinema ${cinema.id} ${cinema.name} to user ...")

                val mainScope = MainScope()
                // Each cinema gets its own coroutine, so the requests can finish in any order.
                mainScope.launch {
                    // Failures count as finished too, so the callback means "all done", not "all
                    // succeeded".
                    apiUserRepository.addFavoriteCinema(
                        userId,
                        cinema.id,
                        ApiResultHandler.createSingle<UserDto>(
                            callback = { user ->
                                println(">>>>> Favorite cinema ${cinema.id} ${cinema.name} added to user!")

                                completedRequests.add(true)
                                checkRequestsComplete()
                            },
                            failureCallback = { errorMessage, errorCode ->
                                println(">>>>> Error adding favorite cinema ${cinema.id} ${cinema.name}! ($errorMessage, $errorCode)")

                                completedRequests.add(true)
                                checkRequestsComplete()
                            }
                        )
                    )
                }
            }
        }

        fun getRandomGuestUsername(userId: Int): String {
            val prefixes = listOf("Cinematic", "Moviegoer", "Enthusiastic", "FilmLover", "Hollywood", "Adventurous", "Creative", "Imaginative", "Curious", "Fantastic", "Daring", "Epic", "Magical", "Whimsical", "Brilliant", "Exciting", "Mysterious", "Witty", "Eclectic", "Fascinating")
            val suffixes = listOf("Wizard", "Sorcerer", "Hero", "Villain", "Dragon", "Elf", "Unicorn", "Knight", "Hobbit", "Fairy", "Mermaid", "Pirate", "Ninja", "Vampire", "Werewolf", "Goblin", "Dwarf", "Magician", "Ghost", "Monster", "Witch", "Siren", "Superhero", "Alien", "Genie", "Sorceress", "Archer", "Shapeshifter", "Mystic", "Myth")

            // Seeding with userId makes the name repeatable, so the same id always yields the same
            // name. There are 20 prefixes and 30 suffixes, which gives 600 possible names.
            val random = Random(userId)
            return "${prefixes[random.nextInt(prefixes.size)]}${suffixes[random.nextInt(suffixes.size)]}"
        }
    }
}
