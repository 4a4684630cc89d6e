package org.renverel.cineamoMp.backend.network.json.request

/**
 *  transmits the minimal necessities to process and wrap and generate template for a server request
 */
interface PipelineRequestProcessInterface {

    /**
     * sends the request to the backend
     */
    fun processResponse()

    /**
     * will generate the model from a json response
     * @param result is the json response
     * @param responseCode the status code of the response
     */
    fun buildResponse(result: String, responseCode: Int)

}
