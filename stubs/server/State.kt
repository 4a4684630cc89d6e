// Stands in for the cinema API's database: in-memory tables seeded from seed.json, HAL rendering with
// embedded relations, list filtering/sorting/paging, plus the OAuth tokens and uploads shared by the hosts.
package org.renverel.stubs.server

import kotlinx.serialization.json.*
import java.time.*
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.*

val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
fun nowIso(plusSeconds: Long = 0): String = ISO.format(Instant.now().plusSeconds(plusSeconds))

/** An embedded relation: `_embedded.<name>` is the row of [table] whose key is in field [fk]. */
class Rel(val name: String, val fk: String, val table: String)

/** `"name:fk:table"` triples separated by spaces. */
private fun rels(spec: String) = spec.split(" ").map { it.split(":").let { (n, f, t) -> Rel(n, f, t) } }

val RELATIONS: Map<String, List<Rel>> = mapOf(
    "showings" to "cinema:cinemaId:cinemas cineamoMovie:cineamoMovieId:movies content:contentId:contents eventRequest:eventRequestId:event-requests",
    "contents" to "cineamoMovie:cineamoMovieId:movies cinema:cinemaId:cinemas",
    "cinema-opening-hours" to "cinema:cinemaId:cinemas",
    "cinema-products" to "cinema:cinemaId:cinemas",
    "deals" to "cinema:cinemaId:cinemas",
    "price-discounts" to "cinema:cinemaId:cinemas",
    "cinema-movie-recommendations" to "cineamoMovie:cineamoMovieId:movies cinema:cinemaId:cinemas",
    "distributor-movie-lists" to "distributor:distributorId:distributors",
    "distributor-movie-list-items" to "movieList:distributorMovieListId:distributor-movie-lists cineamoMovie:cineamoMovieId:movies",
    "movie-ratings" to "cineamoMovie:cineamoMovieId:movies user:userId:users",
    "user-movie-lists" to "user:userId:users",
    "user-movie-list-items" to "cineamoMovie:cineamoMovieId:movies userMovieList:userMovieListId:user-movie-lists",
    "buddy-group-invitations" to "recipient:recipientId:users",
    "movie-dates" to "creator:creatorId:users",
    "movie-date-votes" to "voter:voterId:users",
    "event-requests" to "user:userId:users cinema:cinemaId:cinemas cinemaRoom:cinemaRoomId:cinema-rooms content:contentId:contents",
    "event-request-comments" to "user:userId:users",
    "event-request-organization-comments" to "user:userId:users",
    "threads" to "cinema:cinemaId:cinemas user:userId:users",
    "comments" to "user:userId:users",
    "messages" to "user:userId:users cinema:cinemaId:cinemas",
    "ticket-purchase-intents" to "showing:showingId:showings",
    "user-feedbacks" to "user:userId:users",
    "carts" to "user:userId:users",
    "cart-items" to "product:productId:cinema-products",
    "seat-locks" to "seat:seatId:seats showing:showingId:showings user:userId:users priceDiscount:priceDiscountId:price-discounts",
).mapValues { rels(it.value) }

/** Rows whose missing fields are read from a parent row (an option's state is its movie date's state). */
private val PARENTS = mapOf("movie-date-options" to Rel("", "movieDateId", "movie-dates"),
    "contents" to Rel("", "cineamoMovieId", "movies"), "showings" to Rel("", "cineamoMovieId", "movies"))

class Token(val userId: Int?, val clientId: String, val expires: Long?)

class Ctx(val user: Row?, val q: Map<String, List<String>> = emptyMap(), val embed: Set<String>? = null)

class State(seed: JsonObject, val apiUrl: String, val authUrl: String) {
    var log = System.getProperty("stub.log") == "true"
    val zone: ZoneId = ZoneId.of(seed.str("timeZone") ?: "Europe/Berlin")
    val locate: JsonObject = seed["locate"]!!.jsonObject
    private val tables = HashMap<String, LinkedHashMap<String, Row>>()
    val tokens = HashMap<String, Token>()
    val refreshTokens = HashMap<String, Token>()
    val uploads = HashMap<String, Pair<String, ByteArray>>()
    /** Mails the server sent (activation, password reset), newest last. */
    val mails: MutableList<Mail> = java.util.Collections.synchronizedList(mutableListOf())
    val activationTokens = HashMap<String, Int>()
    private val seq = HashMap<String, Int>()

    fun t(name: String): LinkedHashMap<String, Row> = tables.getOrPut(name) { LinkedHashMap() }
    fun get(table: String, key: Any?): Row? = key?.let { t(table)[it.toString()] }
    fun key(table: String, r: Row) = when (table) { "movies" -> r.str("cineamoId"); "carts" -> r.str("uuid"); else -> r.str("id") }!!

    fun insert(table: String, r: Row): Row {
        // Ids only grow, so a deleted row's id is never handed out again.
        if (table != "movies" && table != "carts") {
            val id = r.int("id") ?: ((seq[table] ?: 0) + 1)
            r["id"] = j(id); seq[table] = maxOf(seq[table] ?: 0, id)
        }
        t(table)[key(table, r)] = r
        return r
    }

    fun delete(table: String, r: Row) { t(table).remove(key(table, r)) }

    init {
        seed["tables"]!!.jsonObject.forEach { (table, rows) ->
            rows.jsonArray.forEach { el ->
                val r = resolveDates(el).jsonObject.toMutableMap()
                val days = r["dayOfWeek"] as? JsonArray
                if (days != null) days.forEach { d -> insert(table, LinkedHashMap(r).apply { put("dayOfWeek", d); remove("id") }) }
                else insert(table, r)
            }
        }
        // Showings: each schedule entry gives one showing per day offset and time, in the seed's time zone.
        seed["schedules"]?.jsonArray?.forEach { el ->
            val s = el.jsonObject
            val content = get("contents", s.int("contentId"))!!
            val room = get("cinema-rooms", s.int("cinemaRoomId"))!!
            val (from, to) = s.ints("days")
            for (d in from..to) for (time in s.strs("times")) {
                val start = LocalDate.now(zone).plusDays(d.toLong()).atTime(LocalTime.parse(time)).atZone(zone)
                insert("showings", LinkedHashMap(s.filterKeys { it !in setOf("days", "times") }).apply {
                    put("name", content["name"]!!); put("cinemaId", room["cinemaId"]!!)
                    content["cineamoMovieId"]?.let { put("cineamoMovieId", it) }
                    put("startDatetime", j(ISO.format(start)))
                })
            }
        }
        // Seeded movie-date options name only their showing and date; the rest comes from those.
        t("movie-date-options").values.forEach { o ->
            val sh = get("showings", o.int("showingId"))!!
            o["datetime"] = sh["startDatetime"]!!; o["cinemaId"] = sh["cinemaId"]!!; o["cineamoId"] = sh["cineamoMovieId"] ?: JsonNull
            o["buddyGroupId"] = get("movie-dates", o.int("movieDateId"))!!["buddyGroupId"]!!
        }
    }

    /** Seed strings "@<days> <HH:mm>" become UTC datetimes, "@<days>" dates, both relative to today. */
    private fun resolveDates(el: JsonElement): JsonElement = when (el) {
        is JsonObject -> JsonObject(el.mapValues { resolveDates(it.value) })
        is JsonArray -> JsonArray(el.map { resolveDates(it) })
        is JsonPrimitive -> if (el.isString && el.content.startsWith("@")) {
            val parts = el.content.drop(1).split(" ")
            val date = LocalDate.now(zone).plusDays(parts[0].toLong())
            j(if (parts.size > 1) ISO.format(date.atTime(LocalTime.parse(parts[1])).atZone(zone)) else date.toString())
        } else el
    }

    // ---- users and tokens ----

    fun issueToken(userId: Int?, clientId: String, expiresIn: Long?, withRefresh: Boolean): JsonObject {
        val access = UUID.randomUUID().toString().replace("-", "")
        tokens[access] = Token(userId, clientId, expiresIn?.let { System.currentTimeMillis() + it * 1000 })
        val refresh = if (withRefresh) UUID.randomUUID().toString().replace("-", "").also { refreshTokens[it] = Token(userId, clientId, null) } else null
        // OAuth 2.0 gives scope in a token response as a space-separated string, but this stub
        // returns it as an empty JSON array.
        return obj("access_token" to access, "token_type" to "Bearer", "expires_in" to expiresIn, "refresh_token" to refresh, "scope" to listOf<String>())
            .let { o -> JsonObject(o.filterValues { it !is JsonNull }) }
    }

    /** The token's entry, or null when it is unknown or expired. */
    fun token(access: String?): Token? = tokens[access]?.takeIf { (it.expires ?: Long.MAX_VALUE) > System.currentTimeMillis() }

    fun revokeUser(userId: Int) {
        tokens.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it.userId == userId }
    }

    fun findLogin(login: String) = t("users").values.firstOrNull {
        it.bool("isDeleted") != true && (it.str("username").equals(login, true) || it.str("email").equals(login, true))
    }

    fun uploadUrl(ref: String?) = ref?.takeIf { uploads.containsKey(it) }?.let { "$apiUrl/uploads/$it" }

    // ---- rendering ----

    fun render(table: String, r: Row, c: Ctx?, depth: Int = 2): JsonObject {
        val o = LinkedHashMap<String, JsonElement>()
        r.forEach { (k, v) -> if (!k.startsWith("_")) o[k] = v }
        val user = favoritesOwner(c)
        when (table) {
            "users" -> {
                o["profileImageUrl"] = j(uploadUrl(r.str("profileImageRef")) ?: r.str("profileImageUrl"))
                // Contact data is shown only to the user it belongs to.
                if (c?.user?.int("id") != r.int("id")) listOf("email", "phone", "streetNumber", "postalCode", "birthDate").forEach { o.remove(it) }
            }
            "buddy-groups" -> {
                o["profileImageUrl"] = j(uploadUrl(r.str("profileImageRef")) ?: r.str("profileImageUrl"))
                o["backgroundImageUrl"] = j(uploadUrl(r.str("backgroundImageRef")) ?: r.str("backgroundImageUrl"))
            }
            "cinemas" -> if (user != null) o["isFavorite"] = j(r.int("id") in user.ints("_favoriteCinemaIds"))
            "genres" -> if (user != null) o["isFavorite"] = j(r.int("id") in user.ints("_favoriteGenreIds"))
            "threads" -> o["commentsCount"] = j(t("comments").values.count { it.int("threadId") == r.int("id") })
            "carts" -> o["amount"] = j(cartAmount(r.str("uuid")!!))
        }
        if (depth > 0) {
            val emb = LinkedHashMap<String, JsonElement>()
            RELATIONS[table]?.forEach { rel ->
                val wanted = table != "showings" || c?.embed == null || rel.name in setOf("content", "eventRequest")
                    || (if (rel.name == "cineamoMovie") "movie" else rel.name) in c.embed
                if (wanted) get(rel.table, r[rel.fk]?.let { (it as? JsonPrimitive)?.content })?.let { emb[rel.name] = render(rel.table, it, c, depth - 1) }
            }
            if (table == "cinemas" && (c?.embed == null || "cinemaConfiguration" in c.embed))
                r["_cinemaConfiguration"]?.let { emb["cinemaConfiguration"] = it }
            if (emb.isNotEmpty()) o["_embedded"] = JsonObject(emb)
        }
        return JsonObject(o)
    }

    fun cartAmount(uuid: String) = t("cart-items").values.filter { it.str("cartUuid") == uuid }
        .sumOf { (get("cinema-products", it.int("productId"))?.int("price") ?: 0) * (it.int("quantity") ?: 1) }

    /** The user whose favourites decide `isFavorite`: favoritedUserId when given, else the caller. */
    private fun favoritesOwner(c: Ctx?) = c?.q?.get("favoritedUserId")?.firstOrNull()?.let { get("users", it) } ?: c?.user

    // ---- lists ----

    /** A field of the row, else of its parent row (see PARENTS). */
    fun value(table: String, r: Row, field: String): String? =
        r.str(field) ?: PARENTS[table]?.let { p -> get(p.table, r.str(p.fk))?.str(field) }

    private fun within(r: Row, lat: Double, lon: Double, km: Double?): Boolean {
        val d = distance(r, lat, lon) ?: return false
        return km == null || d <= km
    }

    fun distance(cinema: Row?, lat: Double, lon: Double): Double? {
        val la = cinema?.dbl("latitude") ?: return null
        val lo = cinema.dbl("longitude") ?: return null
        val dLat = Math.toRadians(la - lat); val dLon = Math.toRadians(lo - lon)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(la)) * sin(dLon / 2).pow(2)
        return 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    private fun hasShowing(contentId: Int?, from: String?, to: String?) = t("showings").values.any {
        val s = it.str("startDatetime")!!
        it.int("contentId") == contentId && (from == null || s >= from) && (to == null || s <= to)
    }

    private val reserved = setOf("page", "per_page", "pageLength", "sort", "order", "embed", "group", "latitude", "longitude", "distance", "ip")

    /** Applies the query's filters, sort and grouping to [rows]. */
    fun query(table: String, rows: Collection<Row>, c: Ctx): List<Row> {
        val q = c.q
        fun one(k: String) = q[k]?.firstOrNull()?.takeIf { it.isNotEmpty() && it != "null" }
        var out = rows.toList()
        val now = nowIso()
        for ((k, vals0) in q) {
            val vals = vals0.filter { it.isNotEmpty() && it != "null" }
            if (k in reserved || vals.isEmpty()) continue
            val v = vals.first()
            val favs = { id: String?, f: String -> get("users", id)?.ints(f).orEmpty() }
            out = when {
                k == "query" -> out.filter { r -> listOf("name", "title", "originalTitle", "username", "topic")
                    .any { f -> r.str(f)?.contains(v, true) == true } }
                k == "isFavorite" && table in setOf("cinemas", "genres") -> {
                    val ids = favoritesOwner(c)?.ints(if (table == "cinemas") "_favoriteCinemaIds" else "_favoriteGenreIds").orEmpty()
                    out.filter { (it.int("id") in ids) == v.toBoolean() }
                }
                k == "favoritedUserId" && table == "cinemas" -> if (q.containsKey("isFavorite")) out
                    else favs(v, "_favoriteCinemaIds").let { ids -> out.filter { it.int("id") in ids } }
                k == "favoritedUserId" || (k == "userId" && table == "buddy-groups") ->
                    out.filter { v.toInt() in it.ints("_members") }
                // The deals a user saved.
                k == "favoriteUserId" -> favs(v, "_favoriteDealIds").let { ids -> out.filter { it.int("id") in ids } }
                k == "activeDatetime" -> out.filter { (it.str("startDatetime") ?: "") <= v && v <= (it.str("endDatetime") ?: "9") }
                table == "showings" && k in setOf("startDatetime", "showingStartDateTime") -> out.filter { it.str("startDatetime")!! >= v }
                table == "showings" && k in setOf("endDatetime", "showingEndDateTime") -> out.filter { it.str("startDatetime")!! <= v }
                table == "contents" && k == "startDatetime" -> out.filter { hasShowing(it.int("id"), v, one("endDatetime")) }
                table == "contents" && k == "endDatetime" -> out.filter { hasShowing(it.int("id"), one("startDatetime"), v) }
                table == "contents" && k == "showingDate" -> LocalDate.parse(v).let { d -> out.filter {
                    hasShowing(it.int("id"), ISO.format(d.atStartOfDay(zone)), ISO.format(d.plusDays(1).atStartOfDay(zone).minusSeconds(1))) } }
                k == "isMovie" -> out.filter { (it.str("cineamoMovieId") != null) == v.toBoolean() }
                k == "isShowingNow" -> out.filter { hasShowing(it.int("id"), now, null) == v.toBoolean() }
                // Liked by userId when given (the watchlist), else by the caller; userId then names no owner.
                k == "isLiked" -> (one("userId")?.toIntOrNull() ?: c.user?.int("id")).let { who -> out.filter { (who in it.ints("_likedBy")) == v.toBoolean() } }
                k == "userId" && q.containsKey("isLiked") -> out
                k == "cineamoMovieId" && table == "user-movie-lists" -> out.filter { l -> t("user-movie-list-items").values
                    .any { it.int("userMovieListId") == l.int("id") && it.str("cineamoMovieId") == v } }
                k == "type" && table == "movies" -> out.filter { (it.bool("series") == true) == (v == "tv") }
                else -> {
                    val field = when { k == "states" -> "state"; k.endsWith("Ids") -> k.dropLast(1)
                        k == "contentId" && table == "contents" -> "id"; else -> k }
                    val known = out.any { value(table, it, field) != null } || field.endsWith("Id")
                    if (!known) out else out.filter { r -> vals.any { it.equals(value(table, r, field), true) } }
                }
            }
        }
        val lat = one("latitude")?.toDoubleOrNull(); val lon = one("longitude")?.toDoubleOrNull()
        if (lat != null && lon != null) {
            val cinemaOf = { r: Row -> if (table == "cinemas") r else get("cinemas", r.str("cinemaId")) }
            out = out.filter { cinemaOf(it)?.let { ci -> within(ci, lat, lon, one("distance")?.toDoubleOrNull()?.div(1000)) } ?: false }
            if (table == "cinemas" && one("sort") == null) out = out.sortedBy { distance(it, lat, lon) }
        }
        val sort = one("sort") ?: if (table == "showings") "startDatetime" else null
        if (sort != null) {
            val cmp = Comparator<Row> { a, b ->
                val x = value(table, a, sort); val y = value(table, b, sort)
                val dx = x?.toDoubleOrNull(); val dy = y?.toDoubleOrNull()
                when { x == null || y == null -> compareValues(x, y); dx != null && dy != null -> dx.compareTo(dy)
                    else -> x.lowercase().compareTo(y.lowercase()) }
            }
            out = out.sortedWith(cmp).let { if (one("order").equals("desc", true)) it.reversed() else it }
        } else if (one("order").equals("desc", true)) out = out.reversed()
        if (table == "showings" && one("group") == "content") out = out.distinctBy { it.str("contentId") ?: "s" + it.str("id") }
        return out
    }

    /** The HAL page of [rows] under `_embedded.<key>`. */
    fun hal(path: String, key: String, table: String, rows: List<Row>, c: Ctx): JsonObject {
        val per = (c.q["per_page"]?.firstOrNull()?.toIntOrNull() ?: 20).coerceIn(1, 500)
        val count = max(1, (rows.size + per - 1) / per)
        val page = (c.q["page"]?.firstOrNull()?.toIntOrNull() ?: 1).coerceAtLeast(1)
        fun href(p: Int) = obj("href" to "$apiUrl$path?" + (c.q.filterKeys { it != "page" }.flatMap { (k, vs) ->
            vs.map { "$k${if (vs.size > 1 || k in setOf("embed", "states", "cinemaIds", "buddyGroupIds", "recipientIds")) "[]" else ""}=$it" }
        } + "page=$p").joinToString("&"))
        val links = linkedMapOf<String, Any?>("self" to href(page), "last" to href(count))
        if (page < count) links["next"] = href(page + 1)
        return obj("_links" to links, "_embedded" to mapOf(key to rows.drop((page - 1) * per).take(per).map { render(table, it, c) }),
            "_page" to page, "_page_count" to count, "_total_items" to rows.size)
    }

    fun timeIn(days: Long) = ISO.format(Instant.now().plus(days, ChronoUnit.DAYS))
}
