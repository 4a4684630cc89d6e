/*
 * Holds a payment session decoded through kotlinx.serialization, with one property for each JSON
 * key the session carries. Every property has a private setter or is a val, so values come only
 * from the serializer or the declared defaults. Any key missing from the input leaves its property
 * null, or an empty list for the two list properties. Callers read the fields directly or print
 * them with toString.
 */
package org.renverel.cineamoMp.api.models.stripe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer writes the backing fields directly, so the private setters do not block
 * decoding.
 */
@Serializable
class StripePaymentSessionDto {
    var id: String? = null
        private set
    /**
     * Kotlin reserves the word object, so the property is named object_ and SerialName ties it
     * back to the JSON key "object".
     */
    @SerialName("object")
    var object_: PaymentObject? = null
        private set
    var amount: Int? = null
        private set
    var amount_capturable: Int? = null
        private set
    var amount_details: AmountDetails? = null
        private set
    var amount_received: Int? = null
        private set
    var application: String? = null
        private set
    var application_fee_amount: Int? = null
        private set
    var automatic_payment_methods: AutomaticPaymentMethods? = null
        private set
    var canceled_at: String? = null
        private set
    var cancellation_reason: String? = null
        private set
    var capture_method: String? = null
        private set
    var client_secret: String? = null
        private set
    var confirmation_method: String? = null
        private set
    /**
     * The value is decoded as an Int, so a JSON number outside the Int range fails to decode
     * rather than being stored.
     */
    var created: Int? = null
        private set
    var currency: String? = null
        private set
    var customer: String? = null
        private set
    var description: String? = null
        private set
    var invoice: String? = null
        private set
    var last_payment_error: String? = null
        private set
    var latest_charge: String? = null
        private set
    var livemode: Boolean? = null
        private set
    /**
     * A val with an empty list as its default, so it is never null and stays empty when the key is
     * absent from the input.
     */
    val metadata: List<String> = listOf()
    var next_action: String? = null
        private set
    var on_behalf_of: String? = null
        private set
    var payment_method: String? = null
        private set
    var payment_method_configuration_details: PaymentMethodConfigurationDetails? = null
        private set
    var payment_method_options: PaymentMethodOptions? = null
        private set
    /**
     * As with metadata, an absent key leaves this as an empty list, and the list is never replaced
     * after construction.
     */
    val payment_method_types: List<PaymentMethodType> = listOf()
    var processing: Boolean? = null
        private set
    var receipt_email: String? = null
        private set
    var review: String? = null
        private set
    var setup_future_usage: String? = null
        private set
    var shipping: String? = null
        private set
    var source: String? = null
        private set
    var statement_descriptor: String? = null
        private set
    var statement_descriptor_suffix: String? = null
        private set
    var status: Status? = null
        private set
    var transfer_data: String? = null
        private set
    var transfer_group: String? = null
        private set

    /**
     * Prints only the scalar fields, one "name: value" pair per line. It leaves out object_, the
     * nested objects and both lists.
     */
    override fun toString(): String {
        // A null field prints the text null, so an absent amount gives "amount: null". The final
        // transfer_group line has no trailing newline.
        return "id: $id\n" +
                "amount: $amount\n" +
                "amount_capturable: $amount_capturable\n" +
                "amount_received: $amount_received\n" +
                "application: $application\n" +
                "application_fee_amount: $application_fee_amount\n" +
                "canceled_at: $canceled_at\n" +
                "cancellation_reason: $cancellation_reason\n" +
                "capture_method: $capture_method\n" +
                "client_secret: $client_secret\n" +
                "confirmation_method: $confirmation_method\n" +
                "created: $created\n" +
                "currency: $currency\n" +
                "customer: $customer\n" +
                "description: $description\n" +
                "invoice: $invoice\n" +
                "last_payment_error: $last_payment_error\n" +
                "latest_charge: $latest_charge\n" +
                "livemode: $livemode\n" +
                "next_action: $next_action\n" +
                "on_behalf_of: $on_behalf_of\n" +
                "payment_method: $payment_method\n" +
                "processing: $processing\n" +
                "receipt_email: $receipt_email\n" +
                "review: $review\n" +
                "setup_future_usage: $setup_future_usage\n" +
                "shipping: $shipping\n" +
                "source: $source\n" +
                "statement_descriptor: $statement_descriptor\n" +
                "statement_descriptor_suffix: $statement_descriptor_suffix\n" +
                "status: $status\n" +
                "transfer_data: $transfer_data\n" +
                "transfer_group: $transfer_group"
    }
}
