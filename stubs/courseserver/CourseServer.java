/*
 * Stand-in for the course server: a small HTTP server on 127.0.0.1 that answers the app's
 * actions (the a= parameter) from a catalogue JSON file. See catalogue.json for its form.
 */
package courseserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class CourseServer {
	private final JsonObject catalogue;
	private final HttpServer server;

	/**
	 * Reads the catalogue and starts serving on 127.0.0.1 at port (0 picks a free one).
	 */
	public CourseServer(String catalogueFile, int port) throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(catalogueFile), StandardCharsets.UTF_8)) {
			catalogue = JsonParser.parseReader(reader).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		byte[] body = reply(params.get("a"), params.get("id")).toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JsonObject reply(String action, String id) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", 1);
		reply.addProperty("msg", "");
		if ("index".equals(action)) {
			reply.add("data", catalogue.get("index"));
		} else if ("version".equals(action)) {
			reply.add("android", catalogue.get("android"));
		} else if ("bgm".equals(action)) {
			reply.add("data", catalogue.get("bgm"));
		} else if ("medialist".equals(action) && id != null
				&& catalogue.getAsJsonObject("medialist").has(id)) {
			reply.add("data", catalogue.getAsJsonObject("medialist").get(id));
		} else {
			reply.addProperty("status", 0);
			reply.addProperty("msg", "medialist".equals(action) ? "no media list for id " + id
					: "unknown action " + action);
		}
		return reply;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (text == null || text.isEmpty())
			return map;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}
}
