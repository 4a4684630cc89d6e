/*
 * Looks up the geolocation of an IP address and finds the caller's public IP, and reports each
 * result through an ApiResultHandler rather than returning it. Both methods work the same way: a
 * request exception leaves a null response, an OK status hands the decoded body to setContent, and
 * any other outcome ends in failure.
 */
package org.renverel.cineamoMp.api.endpoints

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode

import org.renverel.cineamoMp.api.ApiResultHandler
import org.renverel.cineamoMp.api.models.HalResponse
import org.renverel.cineamoMp.http.AuthClient
import org.renverel.cineamoMp.http.HttpClient

import org.renverel.cineamoMp.api.models.geoLocation.GeoLocationDto

class ApiGeoLocationRepository {
    suspend fun getLocation(ip : String,  apiResultHandler: ApiResultHandler<GeoLocationDto>) {
        // A confidential-client token is fetched on every call and sent as the Bearer token below.
        val accessToken  = AuthClient.getConfidentialClientAccessToken();
        val response = try {
            HttpClient.apiClient.get(
                urlString = "/locate?ip="+ip,
            ){
                header(
                    HttpHeaders.Authorization,
                    "Bearer ${accessToken?.accessToken}",
                );
            }
        } catch (e: Exception) {
            // A caught exception leaves response null, so the failure call below gets a null
            // message and a null code.
            null;
        };

        if(response?.status == HttpStatusCode.OK ){
            apiResultHandler.setContent(response.body());
            return;
        }
        // The error body is read as a HAL document only for its detail text. If no converter
        // matches, the status description is used instead, so a 404 reports "Not Found" with code
        // 404.
        val halResponse = try {
            response?.body<HalResponse<GeoLocationDto>?>()
        }catch (_ : NoTransformationFoundException){
            null;
        }

        apiResultHandler.failure(
            halResponse?.detail ?: response?.status?.description,
            response?.status?.value
        );
        return;
    }

    suspend fun getPublicIp(apiResultHandler: ApiResultHandler<String>) {
        val response = try {
            HttpClient.apiClient.get(
                urlString = System.getProperty("cineamo.ipUrl") ?: "https://api.ipify.org/",
            );
        } catch (e: Exception) {
            null;
        };

        if(response?.status == HttpStatusCode.OK ){
            apiResultHandler.setContent(response.body());
            return;
        }
        val halResponse = try {
            response?.body<HalResponse<GeoLocationDto>?>()
        }catch (_ : NoTransformationFoundException){
            null;
        }

        apiResultHandler.failure(
            halResponse?.detail ?: response?.status?.description,
            response?.status?.value
        );
        return;
    }
}
