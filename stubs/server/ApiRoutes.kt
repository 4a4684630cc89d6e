// Stands in for the cinema API host (api.service.example): the routes the app's repositories call,
// a generic list/get/create/update/delete per table and specific code where the app needs more.
package org.renverel.stubs.server

import kotlinx.serialization.json.*
import java.util.UUID

/** Tables served with list and get-by-id; the HAL key of each list is the table name. */
private val LISTED = listOf("cinemas", "cinema-opening-hours", "cinema-products", "cinema-rooms", "cinema-movie-recommendations",
    "deals", "price-discounts", "seats", "seat-categories", "movies", "contents", "showings", "distributor-movie-lists",
    "distributor-movie-list-items", "genres", "movie-ratings", "user-movie-lists", "user-movie-list-items", "buddy-groups",
    "buddy-group-invitations", "movie-dates", "movie-date-options", "movie-date-votes", "event-requests", "event-request-dates",
    "event-request-comments", "event-request-organization-comments", "threads", "thread-tags", "comments", "messages")

/** Tables the app writes, with the input fields a create needs. */
private val REQUIRED = mapOf(
    "movie-ratings" to "rating cineamoMovieId", "user-movie-lists" to "name", "user-movie-list-items" to "cineamoMovieId userMovieList",
    "buddy-groups" to "name", "buddy-group-invitations" to "buddyGroup recipient", "movie-dates" to "name buddyGroup",
    "movie-date-options" to "showing movieDate", "movie-date-votes" to "option", "event-requests" to "name category cinema",
    "event-request-dates" to "datetime eventRequest", "event-request-comments" to "text eventRequest",
    "event-request-organization-comments" to "text eventRequest", "threads" to "topic text", "comments" to "text thread",
    "messages" to "", "ticket-purchase-intents" to "showing", "user-feedbacks" to "value",
).mapValues { it.value.split(" ").filter(String::isNotEmpty) }

/** Input DTOs name related rows by their relation (`cinema: 3`); rows keep them as `cinemaId`. */
private val FK_TABLE = mapOf("cinema" to "cinemas", "thread" to "threads", "buddyGroup" to "buddy-groups", "recipient" to "users",
    "movieDate" to "movie-dates", "showing" to "showings", "option" to "movie-date-options", "eventRequest" to "event-requests",
    "userMovieList" to "user-movie-lists", "user" to "users", "product" to "cinema-products", "cineamoMovie" to "movies",
    "cineamoMovieId" to "movies", "seat" to "seats", "priceDiscount" to "price-discounts")

/** The field naming who owns a row; only the owner may change or delete it. */
private val OWNER = mapOf("buddy-groups" to "creatorId", "movie-dates" to "creatorId", "movie-date-options" to "creatorId",
    "buddy-group-invitations" to "issuerId", "movie-date-votes" to "voterId")

const val DRAFT = "DRAFT"
const val VOTING = "VOTING"
const val DECIDED = "DECIDED"
private val LOCALES = setOf("de_DE", "de_AT", "de_CH", "en_GB")
private val USER_FIELDS = setOf("username", "email", "firstName", "lastName", "phone", "streetNumber", "postalCode", "city",
    "birthDate", "profileImageRef", "isRealNameDisplayEnabled", "preferredLocale")

fun apiRoutes(s: State) = Router().apply {
    fun caller(c: Call) = s.token(c.bearer())?.userId?.let { s.get("users", it) }?.takeIf { it.bool("isDeleted") != true }
    fun user(c: Call) = caller(c) ?: throw Halt(problem(401, "A user access token is required"))
    fun anyToken(c: Call) { s.token(c.bearer()) ?: throw Halt(problem(401, "An access token is required")) }
    fun ctx(c: Call, embed: Set<String>? = c.qs("embed").toSet()) = Ctx(caller(c), c.q, embed)
    fun find(table: String, id: String) = s.get(table, id) ?: throw Halt(problem(404, "No $table row with id $id"))
    fun uid(u: Row) = u.int("id")!!
    fun one(table: String, r: Row, c: Call, status: Int = 200) = json(status, s.render(table, r, ctx(c, null)))
    fun list(c: Call, table: String, rows: Collection<Row>, key: String = table) =
        json(200, s.hal("/" + c.segs.joinToString("/"), key, table, s.query(table, rows, ctx(c)), ctx(c)))
    fun members(groupId: Int?) = s.get("buddy-groups", groupId)?.ints("_members").orEmpty()
    fun requireMember(u: Row, groupId: Int?) { if (uid(u) !in members(groupId)) throw Halt(problem(403, "Not a member of this buddy group")) }
    fun slug(text: String, id: Int?) = text.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-') + "-" + id

    // ---- generic writes ----

    /** Maps an input DTO onto row fields, answering 400 for blank required or unknown related rows. */
    fun input(table: String, body: JsonObject, creating: Boolean): Row {
        val errors = LinkedHashMap<String, String>()
        val out = LinkedHashMap<String, JsonElement>()
        for ((k, v) in body) {
            if (k == "id") continue
            val blank = v is JsonNull || (v is JsonPrimitive && v.isString && v.content.isBlank())
            if (k in REQUIRED[table].orEmpty() && blank) { errors[k] = "isEmpty"; continue }
            val ref = FK_TABLE[k]
            if (ref != null && !blank && s.get(ref, (v as JsonPrimitive).content) == null) { errors[k] = "noRecordFound"; continue }
            out[if (ref != null && !k.endsWith("Id")) k + "Id" else k] = v
        }
        if (table == "movie-ratings" && "rating" in out && out.int("rating") !in 1..10) errors["rating"] = "notBetween"
        if (creating) REQUIRED[table].orEmpty().filter { it !in body && it !in errors }.forEach { errors[it] = "isEmpty" }
        if (errors.isNotEmpty()) throw Halt(formError(errors))
        return out
    }

    fun mayChange(table: String, r: Row, u: Row) = (r.int(OWNER[table] ?: "userId") ?: uid(u)) == uid(u) ||
        s.get("buddy-groups", r.int("buddyGroupId"))?.int("creatorId") == uid(u)

    fun create(table: String, c: Call): Res {
        val u = user(c)
        val r = input(table, c.body, true)
        r[OWNER[table] ?: "userId"] = j(uid(u))
        r.putIfAbsent("createdDatetime", j(nowIso()))
        fun dup(field: String, same: (Row) -> Boolean) { if (s.t(table).values.any(same)) throw Halt(formError(mapOf(field to "recordFound"))) }
        when (table) {
            "buddy-groups" -> r["_members"] = j(listOf(uid(u)))
            "buddy-group-invitations" -> {
                requireMember(u, r.int("buddyGroupId"))
                if (r.int("recipientId") in members(r.int("buddyGroupId"))) throw Halt(formError(mapOf("recipient" to "recordFound")))
                dup("recipient") { it.int("buddyGroupId") == r.int("buddyGroupId") && it.int("recipientId") == r.int("recipientId") && it.str("state") == "waiting" }
                r["state"] = j("waiting"); r["expireDatetime"] = j(s.timeIn(14))
            }
            "movie-dates" -> {
                requireMember(u, r.int("buddyGroupId"))
                r["state"] = j(DRAFT); r.putIfAbsent("isMultiSelectAllowed", j(false))
            }
            "movie-date-options" -> {
                val date = s.get("movie-dates", r.int("movieDateId"))!!
                requireMember(u, date.int("buddyGroupId"))
                dup("showing") { it.int("movieDateId") == r.int("movieDateId") && it.int("showingId") == r.int("showingId") }
                val sh = s.get("showings", r.int("showingId"))!!
                r["datetime"] = sh["startDatetime"]!!; r["cinemaId"] = sh["cinemaId"]!!; r["cineamoId"] = sh["cineamoMovieId"] ?: JsonNull
                r["buddyGroupId"] = date["buddyGroupId"]!!
            }
            "movie-date-votes" -> {
                val option = s.get("movie-date-options", r.int("optionId"))!!
                val date = s.get("movie-dates", option.int("movieDateId"))!!
                requireMember(u, date.int("buddyGroupId"))
                if (date.str("state") != VOTING) throw Halt(problem(400, "This movie date is not open for voting"))
                dup("option") { it.int("optionId") == r.int("optionId") && it.int("voterId") == uid(u) }
                if (date.bool("isMultiSelectAllowed") != true)
                    s.t(table).values.filter { it.int("movieDateId") == date.int("id") && it.int("voterId") == uid(u) }.forEach { s.delete(table, it) }
                r["movieDateId"] = date["id"]!!
            }
            "movie-ratings" -> dup("cineamoMovieId") { it.int("userId") == uid(u) && it.str("cineamoMovieId") == r.str("cineamoMovieId") }
            "user-movie-list-items" -> {
                if (s.get("user-movie-lists", r.int("userMovieListId"))!!.int("userId") != uid(u)) throw Halt(problem(403, "Not your list"))
                dup("cineamoMovieId") { it.int("userMovieListId") == r.int("userMovieListId") && it.str("cineamoMovieId") == r.str("cineamoMovieId") }
            }
            "event-requests" -> { r["state"] = j("initial"); r["uniqueId"] = j(UUID.randomUUID().toString()); r.putIfAbsent("isPrivate", j(false)) }
            "threads", "comments" -> { r.putIfAbsent("creatorType", j(0)); if (table == "comments") r["isTalkHeader"] = j(false) }
        }
        s.insert(table, r)
        when (table) {
            "buddy-groups" -> r["slug"] = j(slug(r.str("name")!!, r.int("id")))
            "threads" -> r["slug"] = j(slug(r.str("topic")!!, r.int("id")))
            "event-requests" -> r["slug"] = j(slug(r.str("name")!!, r.int("id")))
        }
        return one(table, r, c, 201)
    }

    fun update(table: String, c: Call): Res {
        val u = user(c)
        val r = find(table, c.p("id"))
        if (!mayChange(table, r, u)) throw Halt(problem(403, "Not allowed to change this row"))
        val changes = input(table, c.body, false)
        if (table == "messages") changes.keys.retainAll(setOf("isRead", "isClicked", "isDeleted", "isReceivedClient"))
        if (table == "movie-date-options") throw Halt(problem(400, "Options cannot be changed; delete and add one"))
        r.putAll(changes)
        if (table == "buddy-groups" && "name" in changes) r["slug"] = j(slug(r.str("name")!!, r.int("id")))
        return one(table, r, c)
    }

    fun delete(table: String, c: Call): Res {
        val u = user(c)
        val r = find(table, c.p("id"))
        if (!mayChange(table, r, u) && !(table == "buddy-group-invitations" && r.int("recipientId") == uid(u)))
            throw Halt(problem(403, "Not allowed to delete this row"))
        s.delete(table, r)
        val id = r.int("id")
        // Rows hanging off the deleted one go with it.
        val children = mapOf("buddy-groups" to listOf("movie-dates" to "buddyGroupId", "buddy-group-invitations" to "buddyGroupId"),
            "movie-dates" to listOf("movie-date-options" to "movieDateId", "movie-date-votes" to "movieDateId"),
            "movie-date-options" to listOf("movie-date-votes" to "optionId"), "user-movie-lists" to listOf("user-movie-list-items" to "userMovieListId"),
            "threads" to listOf("comments" to "threadId", "thread-tags" to "threadId"))
        fun cascade(t: String, pid: Int?) { children[t]?.forEach { (ct, f) -> s.t(ct).values.filter { it.int(f) == pid }.forEach { s.delete(ct, it); cascade(ct, it.int("id")) } } }
        cascade(table, id)
        return noContent()
    }

    // ---- specific routes (registered before the generic ones, so they win) ----

    on("GET", "/ping") { json(200, obj("status" to "ok", "time" to nowIso())) }
    on("GET", "/locate") { anyToken(it); json(200, s.locate) }
    on("GET", "/uploads/{id}") { c -> s.uploads[c.p("id")]?.let { Res(200, it.second, it.first) } ?: problem(404, "No such upload") }

    on("GET", "/analytics/users-count") { c ->
        val cinema = c.q("favoriteCinemaId")?.toIntOrNull()
        json(200, obj("count" to s.t("users").values.count { it.bool("isDeleted") != true && (cinema == null || cinema in it.ints("_favoriteCinemaIds")) }))
    }
    on("GET", "/analytics/movie-date-votes-count") { c -> json(200, obj("count" to s.query("movie-date-votes", s.t("movie-date-votes").values, ctx(c)).size)) }
    on("GET", "/analytics/movie-ratings-average") { c ->
        val ratings = c.q("movieDateId")?.let { movieDateRatings(s, it) }
            ?: s.t("movie-ratings").values.filter { it.str("cineamoMovieId") == c.q("cineamoMovieId") }
        json(200, obj("average" to ratings.mapNotNull { it.dbl("rating") }.takeIf { it.isNotEmpty() }?.average()))
    }

    // users and me
    on("POST", "/guest") { c ->
        anyToken(c)
        val u = s.insert("users", row("roles" to listOf("guest"), "isActivated" to false, "registerDatetime" to nowIso(), "preferredLocale" to "de_DE"))
        val token = s.issueToken(uid(u), "guest", null, false)
        json(201, JsonObject(s.render("users", u, null) + ("accessToken" to token["access_token"]!!)))
    }
    on("GET", "/me") { c -> json(200, s.render("users", user(c), ctx(c))) }
    on("PATCH", "/me") { c -> val u = user(c); applyUser(s, u, c.body, self = true); json(200, s.render("users", u, ctx(c))) }
    on("GET", "/me/buddy-groups") { c ->
        val who = c.q("userId")?.toIntOrNull() ?: uid(user(c))
        list(c, "buddy-groups", s.t("buddy-groups").values.filter { who in it.ints("_members") })
    }
    on("GET", "/me/movie-dates") { c ->
        val u = user(c)
        list(c, "movie-dates", s.t("movie-dates").values.filter { uid(u) in members(it.int("buddyGroupId")) && (it.str("state") != DRAFT || it.int("creatorId") == uid(u)) })
    }
    on("GET", "/me/movie-ratings/{movieId}") { c ->
        val u = user(c)
        s.t("movie-ratings").values.firstOrNull { it.int("userId") == uid(u) && it.str("cineamoMovieId") == c.p("movieId") }
            ?.let { one("movie-ratings", it, c) } ?: problem(404, "No rating")
    }
    on("GET", "/users") { c -> list(c, "users", s.t("users").values.filter { it.str("username") != null && it.bool("isDeleted") != true }) }
    on("GET", "/users/{id}") { c -> one("users", find("users", c.p("id")), c) }
    on("POST", "/users") { c ->
        anyToken(c)
        val u = row("roles" to listOf("user"), "isActivated" to false, "registerDatetime" to nowIso(), "preferredLocale" to "de_DE")
        applyUser(s, u, c.body, self = false, creating = true)
        s.insert("users", u)
        s.sendActivationMail(u)
        json(201, s.render("users", u, Ctx(u)))
    }
    fun self(c: Call): Row { val u = user(c); if (c.p("id") != u.str("id")) throw Halt(problem(403, "Only your own account")); return u }
    on("PATCH", "/users/{id}") { c -> val u = self(c); applyUser(s, u, c.body, self = false); one("users", u, c) }
    on("DELETE", "/users/{id}") { c ->
        val u = self(c)
        listOf("username", "email", "firstName", "lastName", "phone", "streetNumber", "postalCode", "city", "birthDate", "profileImageRef", "_password").forEach { u.remove(it) }
        u["isDeleted"] = j(true)
        s.t("buddy-groups").values.forEach { g -> g["_members"] = j(g.ints("_members") - uid(u)) }
        s.revokeUser(uid(u))
        noContent()
    }
    on("POST", "/users/{id}/resend-activation") { c ->
        anyToken(c)
        val u = find("users", c.p("id"))
        s.sendActivationMail(u)
        one("users", u, c)
    }
    on("POST", "/users/activation") { c ->
        anyToken(c)
        val u = s.activationTokens.remove(c.body.str("token"))?.let { s.get("users", it) } ?: throw Halt(formError(mapOf("token" to "invalidToken")))
        u["isActivated"] = j(true)
        one("users", u, c)
    }
    for ((path, field, table) in listOf(Triple("favorite-cinemas", "_favoriteCinemaIds", "cinemas"), Triple("favorite-genres", "_favoriteGenreIds", "genres"))) {
        on("PUT", "/users/{id}/$path/{ref}") { c ->
            val u = self(c); val ref = find(table, c.p("ref")).int("id")!!
            u[field] = j((u.ints(field) + ref).distinct()); one("users", u, c)
        }
        on("DELETE", "/users/{id}/$path/{ref}") { c -> val u = self(c); u[field] = j(u.ints(field) - c.p("ref").toInt()); noContent() }
    }
    on("DELETE", "/users/{id}/buddy-group-members/{groupId}") { c ->
        val u = self(c); val g = find("buddy-groups", c.p("groupId"))
        g["_members"] = j(g.ints("_members") - uid(u)); noContent()
    }
    on("GET", "/users/{id}/movie-ratings") { c -> list(c, "movie-ratings", s.t("movie-ratings").values.filter { it.str("userId") == c.p("id") }) }
    on("DELETE", "/users/{id}/messages/delete") { c ->
        val u = self(c); s.t("messages").values.filter { it.int("userId") == uid(u) }.forEach { it["isDeleted"] = j(true) }; noContent()
    }
    on("PUT", "/messaging-device-subscription") { c ->
        val u = user(c)
        val id = c.body.str("notificationSubscriptionId") ?: throw Halt(formError(mapOf("notificationSubscriptionId" to "isEmpty")))
        u["_devices"] = JsonObject(((u["_devices"] as? JsonObject).orEmpty()) + (id to j(c.body.str("deviceName"))))
        one("users", u, c)
    }
    on("PUT", "/notification-subscription-cinema") { c ->
        val u = user(c)
        val cinema = c.body.int("cinema")?.takeIf { s.get("cinemas", it) != null } ?: throw Halt(formError(mapOf("cinema" to "noRecordFound")))
        u["_notificationCinemaIds"] = j((u.ints("_notificationCinemaIds") + cinema).distinct()); one("users", u, c)
    }
    on("PUT", "/notification-subscription-global") { c -> val u = user(c); u["_notificationGlobal"] = j(true); one("users", u, c) }
    on("POST", "/user-feedbacks") { c -> create("user-feedbacks", c) }
    on("PUT", "/upload/{kind}") { c ->
        user(c)
        if (c.p("kind") !in setOf("user-profile-image", "buddy-group-profile-image", "buddy-group-background-image")) throw Halt(problem(404, "Unknown upload"))
        if (c.raw.isEmpty()) throw Halt(formError(mapOf("file" to "isEmpty")))
        val name = Regex("filename=\"?([^\";]+)").find(c.header("Content-Disposition").orEmpty())?.groupValues?.get(1) ?: "${c.p("kind")}.png"
        val type = c.header("Content-Type") ?: "application/octet-stream"
        val id = UUID.randomUUID().toString()
        s.uploads[id] = type to c.raw
        json(201, obj("id" to id, "name" to name, "type" to type))
    }

    // buddy groups and movie dates
    on("GET", "/buddy-groups") { c -> list(c, "buddy-groups", caller(c)?.let { u -> s.t("buddy-groups").values.filter { uid(u) in it.ints("_members") } } ?: s.t("buddy-groups").values) }
    on("GET", "/buddy-groups/{id}/members") { c ->
        list(c, "users", members(find("buddy-groups", c.p("id")).int("id")).mapNotNull { s.get("users", it) }, "buddy-group-members")
    }
    for (action in listOf("accept", "decline")) on("POST", "/buddy-group-invitations/{id}/$action") { c ->
        val u = user(c); val inv = find("buddy-group-invitations", c.p("id"))
        if (inv.int("recipientId") != uid(u)) throw Halt(problem(403, "Only the recipient can answer an invitation"))
        if (inv.str("state") != "waiting" || (inv.str("expireDatetime") ?: "9") < nowIso()) throw Halt(problem(400, "The invitation is no longer open"))
        val done = action.removeSuffix("e") + "ed"
        inv["state"] = j(done); inv["${done}Datetime"] = j(nowIso())
        if (action == "accept") s.get("buddy-groups", inv.int("buddyGroupId"))?.let { g -> g["_members"] = j((g.ints("_members") + uid(u)).distinct()) }
        one("buddy-group-invitations", inv, c)
    }
    on("POST", "/movie-dates/{id}/publish") { c ->
        val u = user(c); val d = find("movie-dates", c.p("id"))
        if (d.int("creatorId") != uid(u)) throw Halt(problem(403, "Only the creator can publish"))
        if (d.str("state") != DRAFT) throw Halt(problem(400, "Already published"))
        if (s.t("movie-date-options").values.none { it.int("movieDateId") == d.int("id") }) throw Halt(formError(mapOf("options" to "isEmpty")))
        d["state"] = j(VOTING); one("movie-dates", d, c)
    }
    on("GET", "/movie-dates/{id}/ratings") { c -> list(c, "movie-ratings", movieDateRatings(s, find("movie-dates", c.p("id")).str("id")!!), "movie-date-ratings") }
    on("POST", "/movie-date-options/{id}/select") { c ->
        val u = user(c); val o = find("movie-date-options", c.p("id")); val d = s.get("movie-dates", o.int("movieDateId"))!!
        if (d.int("creatorId") != uid(u)) throw Halt(problem(403, "Only the creator can pick the winning option"))
        d["selectedOptionId"] = o["id"]!!; d["state"] = j(DECIDED); one("movie-date-options", o, c)
    }

    // event requests: lists hold the public ones and the caller's own
    on("GET", "/event-requests") { c ->
        val me = caller(c)?.int("id")
        list(c, "event-requests", s.t("event-requests").values.filter { it.bool("isPrivate") != true || it.int("userId") == me })
    }
    for ((action, state) in listOf("send" to "new", "accept" to "accepted_customer", "decline" to "declined_customer")) on("PATCH", "/event-requests/{id}/$action") { c ->
        val u = user(c); val r = find("event-requests", c.p("id"))
        if (r.int("userId") != uid(u)) throw Halt(problem(403, "Not your request"))
        r["state"] = j(state)
        when (action) {
            "accept" -> r["finalAcceptedTimestamp"] = j(nowIso())
            // the customer's reason comes as commentInitiator, which the app shows back for declined_customer
            "decline" -> { r["finalDeclinedTimestamp"] = j(nowIso()); c.body.str("commentInitiator")?.let { r["commentInitiator"] = j(it) } }
        }
        one("event-requests", r, c)
    }

    // messages belong to the caller
    on("GET", "/messages") { c -> val u = user(c); list(c, "messages", s.t("messages").values.filter { it.int("userId") == uid(u) && it.bool("isDeleted") != true }) }
    on("PATCH", "/messages") { c ->
        val u = user(c)
        s.t("messages").values.filter { it.int("userId") == uid(u) }.forEach { m -> c.body.bool("isRead")?.let { m["isRead"] = j(it) } }
        json(200, obj("userId" to uid(u), "isRead" to c.body.bool("isRead")))
    }
    // a user's message to another user lands in the recipient's messages
    on("POST", "/messages") { c ->
        val u = user(c)
        val to = s.get("users", c.body.int("userId") ?: throw Halt(formError(mapOf("userId" to "isEmpty"))))
            ?: throw Halt(formError(mapOf("userId" to "noRecordFound")))
        val text = c.body.str("text")?.takeIf { it.isNotBlank() } ?: throw Halt(formError(mapOf("text" to "isEmpty")))
        one("messages", s.insert("messages", row("userId" to uid(to), "senderId" to uid(u), "title" to u.str("username"), "text" to text,
            "eventName" to "user_message", "isRead" to false, "isClicked" to false, "isDeleted" to false, "createdDatetime" to nowIso())), c, 201)
    }
    on("POST", "/ticket-purchase-intents") { c -> create("ticket-purchase-intents", c) }

    // carts: items and seat locks live under their cart
    on("POST", "/carts") { c ->
        val u = user(c)
        val cart = s.insert("carts", row("uuid" to UUID.randomUUID().toString(), "userId" to uid(u), "createdDatetime" to nowIso()))
        (c.body["items"] as? JsonArray)?.forEach { el ->
            val p = el.jsonObject.int("product")?.takeIf { s.get("cinema-products", it) != null } ?: throw Halt(formError(mapOf("items" to "noRecordFound")))
            s.insert("cart-items", row("cartUuid" to cart.str("uuid"), "productId" to p, "quantity" to (el.jsonObject.int("quantity") ?: 1), "createdDatetime" to nowIso()))
        }
        one("carts", cart, c, 201)
    }
    on("GET", "/carts/{uuid}") { c -> one("carts", find("carts", c.p("uuid")), c) }
    for ((sub, fields) in listOf("cart-items" to setOf("product", "quantity"), "seat-locks" to setOf("seat", "showing", "priceDiscount"))) {
        fun cart(c: Call) = find("carts", c.p("uuid")).also { if (it.int("userId") != uid(user(c))) throw Halt(problem(403, "Not your cart")) }
        fun item(c: Call) = find(sub, c.p("id")).takeIf { it.str("cartUuid") == c.p("uuid") } ?: throw Halt(problem(404, "Not in this cart"))
        fun fill(c: Call, r: Row) = c.body.filterKeys { it in fields }.forEach { (k, v) ->
            if (FK_TABLE[k]?.let { t -> s.get(t, (v as? JsonPrimitive)?.content) } == null && k != "quantity") throw Halt(formError(mapOf(k to "noRecordFound")))
            r[if (k == "quantity") k else k + "Id"] = v
        }
        on("GET", "/carts/{uuid}/$sub") { c -> cart(c); list(c, sub, s.t(sub).values.filter { it.str("cartUuid") == c.p("uuid") }) }
        on("GET", "/carts/{uuid}/$sub/{id}") { c -> cart(c); one(sub, item(c), c) }
        on("POST", "/carts/{uuid}/$sub") { c ->
            val r = row("cartUuid" to cart(c).str("uuid"), "userId" to uid(user(c)), "createdDatetime" to nowIso())
            fill(c, r)
            if (sub == "seat-locks") r["expireDatetime"] = j(nowIso(15 * 60))
            one(sub, s.insert(sub, r), c, 201)
        }
        on("PATCH", "/carts/{uuid}/$sub/{id}") { c -> cart(c); val r = item(c); fill(c, r); one(sub, r, c) }
        on("DELETE", "/carts/{uuid}/$sub/{id}") { c -> cart(c); s.delete(sub, item(c)); noContent() }
    }

    // ---- generic ----
    for (t in LISTED) {
        on("GET", "/$t") { c -> list(c, t, s.t(t).values) }
        on("GET", "/$t/{id}") { c ->
            val r = if (t == "event-requests") s.t(t).values.firstOrNull { it.str("id") == c.p("id") || it.str("uniqueId") == c.p("id") } else s.get(t, c.p("id"))
            r?.let { one(t, it, c) } ?: problem(404, "No $t row with id ${c.p("id")}")
        }
    }
    for (t in REQUIRED.keys) {
        if (t != "messages") on("POST", "/$t") { c -> create(t, c) }
        on("PATCH", "/$t/{id}") { c -> update(t, c) }
        on("DELETE", "/$t/{id}") { c -> delete(t, c) }
    }
}

/** Ratings of a movie date: the group members' ratings of the movie its chosen option shows. */
fun movieDateRatings(s: State, movieDateId: String): List<Row> {
    val date = s.get("movie-dates", movieDateId) ?: return emptyList()
    val movie = s.get("movie-date-options", date.int("selectedOptionId"))?.str("cineamoId") ?: return emptyList()
    val members = s.get("buddy-groups", date.int("buddyGroupId"))?.ints("_members").orEmpty()
    return s.t("movie-ratings").values.filter { it.str("cineamoMovieId") == movie && it.int("userId") in members }
}

/**
 * Applies a UserInputDto / UserMeInputDto. On /me a password change needs the current password (401 when
 * wrong); a guest upgrade (PATCH /users/{id}) sets username, email and password and drops the guest role.
 */
fun applyUser(s: State, u: Row, body: JsonObject, self: Boolean, creating: Boolean = false) {
    val errors = LinkedHashMap<String, String>()
    val id = u.int("id")
    val guest = u.strs("roles").contains("guest")
    fun taken(f: String, v: String) = s.t("users").values.any { it.int("id") != id && it.str(f).equals(v, true) }
    val v = { k: String -> body.str(k)?.trim() }
    val needsAccount = creating || (!self && guest)
    for (k in listOf("username", "email")) {
        val value = v(k)
        when {
            value.isNullOrEmpty() -> if (needsAccount || k in body) errors[k] = "isEmpty"
            k == "username" && value.length < 3 -> errors[k] = "stringLengthTooShort"
            k == "username" && value.length > 30 -> errors[k] = "stringLengthTooLong"
            k == "email" && !Regex("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}").matches(value) -> errors[k] = "emailAddressInvalidFormat"
            taken(k, value) -> errors[k] = if (k == "email") "userEmailFound" else "userUsernameFound"
        }
    }
    v("phone")?.takeIf { it.isNotEmpty() && !Regex("[+0-9 ()/-]{5,}").matches(it) }?.let { errors["phone"] = "phoneNumberNoMatch" }
    v("birthDate")?.takeIf { it.isNotEmpty() && runCatching { java.time.LocalDate.parse(it) }.isFailure }?.let { errors["birthDate"] = "dateInvalidDate" }
    v("preferredLocale")?.takeIf { it !in LOCALES }?.let { errors["preferredLocale"] = "notInArray" }
    val password = body.str("password")
    var newPassword: String? = null
    if (needsAccount) {
        newPassword = password
        if (password.isNullOrEmpty()) errors["password"] = "isEmpty" else if (password.length < 8) errors["password"] = "stringLengthTooShort"
        body.str("passwordConfirm")?.let { if (it != password) errors["passwordConfirm"] = "newPasswordNoMatch" }
    } else if (!password.isNullOrEmpty() || body.str("newPassword") != null) {
        if (password != u.str("_password")) throw Halt(problem(401, "Wrong password"))
        newPassword = body.str("newPassword")
        if (newPassword != null && newPassword.length < 8) errors["newPassword"] = "stringLengthTooShort"
    }
    if (errors.isNotEmpty()) throw Halt(formError(errors))
    for ((k, value) in body) if (k in USER_FIELDS) u[k] = value
    newPassword?.let { u["_password"] = j(it) }
    if (needsAccount) u["roles"] = j(listOf("user"))
}
