// Stand-in for the spreadsheet web app that the app reads (not reachable here): an HTTP server on
// localhost. GET exec?sheet=SheetN&id=ID answers {"SheetN":[{"Name":..,"URL":..},..]} from
// stubs/server/sheets.json, where row URLs not starting with "http" are taken as paths on this
// server; an unknown id or sheet answers 404 with {"errors":[{"code":..,"message":..}]}.
// GET images/NAME answers the placeholder image stubs/server/images/NAME.
package sheetserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class SheetServer(private val dir: File = File("stubs/server")) {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val data = File(dir, "sheets.json").reader().use { Gson().fromJson(it, JsonObject::class.java) }

    /** Every request's path and query, in the order they came. */
    val requests = CopyOnWriteArrayList<String>()

    val baseUrl get() = "http://localhost:${http.address.port}/"

    init {
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
    }

    private fun answer(exchange: HttpExchange) {
        requests += exchange.requestURI.toString()
        val path = exchange.requestURI.path.removePrefix("/")
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        if (path == "exec") {
            val id = query["id"] ?: ""
            val sheet = query["sheet"] ?: ""
            val sheets = data.getAsJsonObject(id)
                ?: return error(exchange, "ID_NOT_FOUND", "No spreadsheet with id '$id'")
            val rows = sheets.getAsJsonArray(sheet)
                ?: return error(exchange, "SHEET_NOT_FOUND", "No sheet named '$sheet'")
            val answer = JsonArray()
            for (row in rows.map { it.asJsonObject.deepCopy() }) {
                val url = row.get("URL").asString
                if (!url.startsWith("http")) row.addProperty("URL", baseUrl + url)
                answer.add(row)
            }
            send(exchange, 200, "application/json", JsonObject().apply { add(sheet, answer) }.toString().toByteArray())
        } else {
            val image = File(dir, path)
            if (path.startsWith("images/") && image.isFile) send(exchange, 200, "image/jpeg", image.readBytes())
            else error(exchange, "NOT_FOUND", "No file '$path'")
        }
    }

    private fun error(exchange: HttpExchange, code: String, message: String) {
        val status = JsonObject().apply { addProperty("code", code); addProperty("message", message) }
        val body = JsonObject().apply { add("errors", JsonArray().apply { add(status) }) }
        send(exchange, 404, "application/json", body.toString().toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
