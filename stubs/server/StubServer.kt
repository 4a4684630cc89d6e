// Stands in for the four hosts the app talks to: the cinema API, the OAuth server, the payment server and
// the public-IP service. One JDK HttpServer per host on 127.0.0.1, all sharing one in-memory state.
package org.renverel.stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer private constructor(private val servers: List<HttpServer>, private val pool: ExecutorService) {
    val apiUrl get() = url(0)
    val authUrl get() = url(1)
    val paymentUrl get() = url(2)
    val ipUrl get() = url(3)
    /** The mails the server sent, as a person would find them in the inbox. */
    lateinit var mails: List<Mail>
        private set

    private fun url(i: Int) = "http://127.0.0.1:${servers[i].address.port}"

    fun setSystemProperties() {
        System.setProperty("cineamo.apiUrl", apiUrl)
        System.setProperty("cineamo.authUrl", authUrl)
        System.setProperty("cineamo.paymentUrl", paymentUrl)
        System.setProperty("cineamo.ipUrl", ipUrl)
    }

    fun stop() {
        servers.forEach { it.stop(0) }
        pool.shutdownNow()
    }

    companion object {
        /** Ports basePort..basePort+3 for api, auth, payment, ip; 0 picks free ports. */
        fun start(basePort: Int = 0, seedFile: File? = null): StubServer {
            val pool = Executors.newCachedThreadPool()
            val servers = (0..3).map {
                HttpServer.create(InetSocketAddress("127.0.0.1", if (basePort == 0) 0 else basePort + it), 0)
                    .apply { executor = pool }
            }
            val stub = StubServer(servers, pool)
            val seedText = seedFile?.readText()
                ?: StubServer::class.java.getResource("seed.json")?.readText()
                ?: File("stubs/server/seed.json").readText()
            val state = State(Json.parseToJsonElement(seedText).jsonObject, stub.apiUrl, stub.authUrl)
            stub.mails = state.mails
            val routers = listOf(apiRoutes(state), authRoutes(state), paymentRoutes(state), Router().apply {
                // Unlike a real public-IP service, which reports the caller's address as seen from
                // the internet, this answers with the connection's remote address, which is always
                // a loopback address because the server listens only on 127.0.0.1.
                on("GET", "/") { text(200, it.ex.remoteAddress.address.hostAddress) }
            })
            servers.forEachIndexed { i, s -> s.createContext("/") { ex -> serve(ex, routers[i], state) }; s.start() }
            return stub
        }
    }
}

fun main(args: Array<String>) {
    val stub = StubServer.start(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1)?.let(::File))
    println("api     ${stub.apiUrl}\nauth    ${stub.authUrl}\npayment ${stub.paymentUrl}\nip      ${stub.ipUrl}")
    Thread.currentThread().join()
}

// ---- HTTP plumbing ----

class Res(val status: Int, val body: ByteArray? = null, val type: String? = null, val headers: List<Pair<String, String>> = listOf())

fun json(status: Int, el: JsonElement, vararg headers: Pair<String, String>) =
    Res(status, el.toString().toByteArray(), "application/json", headers.toList())
fun text(status: Int, s: String) = Res(status, s.toByteArray(), "text/plain; charset=utf-8")
fun noContent(vararg headers: Pair<String, String>) = Res(204, headers = headers.toList())
fun problem(status: Int, detail: String) = json(status, obj("title" to reason(status), "type" to "about:blank", "status" to status, "detail" to detail))
fun formError(fields: Map<String, String>) = json(400, obj("title" to "Bad Request", "status" to 400, "detail" to "Invalid input",
    "parameters" to fields.mapValues { (_, rule) -> mapOf(rule to rule) }))
fun reason(status: Int) = mapOf(400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found",
    405 to "Method Not Allowed", 409 to "Conflict", 500 to "Internal Server Error")[status] ?: "Error"

/** Thrown by handlers to answer early with a ready response. */
class Halt(val res: Res) : RuntimeException(null, null, false, false)

class Call(val ex: HttpExchange, val method: String, val segs: List<String>, val q: Map<String, List<String>>, val raw: ByteArray) {
    val params = HashMap<String, String>()
    fun p(name: String) = params.getValue(name)
    fun q(name: String) = q[name]?.firstOrNull()?.takeIf { it.isNotEmpty() && it != "null" }
    fun qs(name: String) = q[name].orEmpty().filter { it.isNotEmpty() }
    val body: JsonObject by lazy {
        val t = String(raw).trim()
        if (t.isEmpty()) JsonObject(emptyMap())
        else runCatching { Json.parseToJsonElement(t).jsonObject }.getOrElse { throw Halt(problem(400, "Body is not a JSON object")) }
    }
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun cookie(name: String) = header("Cookie")?.split(";")?.map { it.trim().split("=", limit = 2) }
        ?.firstOrNull { it[0] == name }?.getOrNull(1)
    fun bearer() = header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
}

class Router {
    private val routes = mutableListOf<Triple<String, List<String>, (Call) -> Res>>()
    fun on(method: String, pattern: String, h: (Call) -> Res) { routes += Triple(method, pattern.split("/").filter { it.isNotEmpty() }, h) }

    fun handle(c: Call): Res {
        var pathMatched = false
        for ((m, pat, h) in routes) {
            if (pat.size != c.segs.size) continue
            val params = HashMap<String, String>()
            if (!pat.indices.all { i -> pat[i] == c.segs[i] || (pat[i].startsWith("{") && true.also { params[pat[i].trim('{', '}')] = c.segs[i] }) }) continue
            pathMatched = true
            if (m != c.method) continue
            c.params.putAll(params)
            return h(c)
        }
        return if (pathMatched) problem(405, "Method not allowed") else problem(404, "No route for ${c.method} /${c.segs.joinToString("/")}")
    }
}

/** Query keys lose a trailing "[]", so cinemaIds[]=1&cinemaIds[]=2 reads as cinemaIds -> [1, 2]. */
fun parseQuery(raw: String?): Map<String, List<String>> = raw.orEmpty().split("&").filter { it.isNotEmpty() }.map {
    val (k, v) = (it.split("=", limit = 2) + "").take(2).map { s -> URLDecoder.decode(s, "UTF-8") }
    k.removeSuffix("[]") to v
}.groupBy({ it.first }, { it.second })

private fun serve(ex: HttpExchange, router: Router, state: State) {
    val res = try {
        val segs = ex.requestURI.rawPath.split("/").filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val call = Call(ex, ex.requestMethod.uppercase(), segs, parseQuery(ex.requestURI.rawQuery), ex.requestBody.readBytes())
        synchronized(state) { try { router.handle(call) } catch (h: Halt) { h.res } }
    } catch (e: Exception) {
        e.printStackTrace()
        problem(500, e.toString())
    }
    if (state.log) println("${ex.requestMethod} ${ex.requestURI} -> ${res.status}")
    res.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
    res.type?.let { ex.responseHeaders["Content-Type"] = it }
    val body = res.body
    if (body == null || res.status == 204) ex.sendResponseHeaders(res.status, -1)
    else { ex.sendResponseHeaders(res.status, body.size.toLong()); ex.responseBody.write(body) }
    ex.close()
}

// ---- JSON helpers ----

typealias Row = MutableMap<String, JsonElement>

fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is String -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map(::j))
    else -> JsonPrimitive(v.toString())
}
fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to j(it.second) })
fun row(vararg pairs: Pair<String, Any?>): Row = pairs.associateTo(LinkedHashMap()) { it.first to j(it.second) }

fun Map<String, JsonElement>.str(k: String) = (this[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
fun Map<String, JsonElement>.int(k: String) = str(k)?.toDoubleOrNull()?.toInt()
fun Map<String, JsonElement>.dbl(k: String) = str(k)?.toDoubleOrNull()
fun Map<String, JsonElement>.bool(k: String) = str(k)?.toBooleanStrictOrNull()
fun Map<String, JsonElement>.ints(k: String) = (this[k] as? JsonArray)?.mapNotNull { it.jsonPrimitive.intOrNull }.orEmpty()
fun Map<String, JsonElement>.strs(k: String) = (this[k] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
