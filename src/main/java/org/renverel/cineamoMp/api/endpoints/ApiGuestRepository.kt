/*
 * Registers a guest user by posting a UserInputDto to the guest endpoint and reports the outcome
 * through an ApiResultHandler. The interface create method takes its token from the optional
 * BearerTokenStorageInterface and passes it to the overload, which does the request. A successful
 * response yields a GuestUserDto, a 400 with a readable body yields form errors, and every other
 * outcome ends in failure.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.renverel.cineamoMp.api.ApiCommandControllerInterface
import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.formError.ApiFormError
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.api.models.oauth.OAuthAccessTokenResponse
import org.renverel.cineamoMp.api.models.user.GuestUserDto
import org.renverel.cineamoMp.api.models.user.UserInputDto
import org.renverel.cineamoMp.http.HttpClient
import org.renverel.cineamoMp.storage.BearerTokenStorageInterface

class ApiGuestRepository(val bearerTokenStorage: BearerTokenStorageInterface?) : ApiCommandControllerInterface<UserInputDto,GuestUserDto> {
    override suspend fun create(content: UserInputDto, apiResultHandler: ApiResultHandler<GuestUserDto>?){
        // With no storage, or nothing stored, the overload runs with a null token.
        create(this.bearerTokenStorage?.load(),content,apiResultHandler);
    }

    suspend fun create(oAuthAccessTokenResponse: OAuthAccessTokenResponse?,content: UserInputDto?, apiResultHandler: ApiResultHandler<GuestUserDto>?){
        val response = try {
            HttpClient.apiClient.post(
                urlString = "/guest",
            ){
                header(
                    HttpHeaders.Authorization,
                    "Bearer ${oAuthAccessTokenResponse?.accessToken}",
                );
                contentType(ContentType.Application.Json)
                // The ContentType.Application.Json set just above makes the body serialize as
                // JSON.
                setBody(content);

            }
        } catch (e: Exception) {
            null;
        };

        // Only 201 Created counts as success. Even a 200 goes to failure, and so does a null
        // response from a caught exception, which gives a null message and a null code.
        if(response?.status != HttpStatusCode.Created){
            // A 400 carries form validation errors; if the body cannot be turned into an
            // ApiFormError, the handler gets a failure with the status instead.
            if(response?.status == HttpStatusCode.BadRequest){
                ApiFormError.createFromJsonNewApi(response.bodyAsText())?.also {
                    apiResultHandler?.formError(it);
                    return;
                }
            }
            apiResultHandler?.failure(response?.status?.description,response?.status?.value);
            return;
        }

        // The body is decoded into GuestUserDto only once the Created check has passed.
        apiResultHandler?.setContent(response.body());
    }

    override suspend fun update(content: UserInputDto, apiResultHandler: ApiResultHandler<GuestUserDto>?) {
        TODO("Not yet implemented")
    }

    override suspend fun delete(content: GuestUserDto, apiResultHandler: ApiResultHandler<HalResponse<*>>?) {
        TODO("Not yet implemented")
    }



}
