// Stand-in for the game service that com.landarel.ads.Cocos2dxVideoHandler enrols players with
// (POST /game/enroll). A small HTTP server on this machine, on a free port; the app reaches it as its
// HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the URL in the code stays.
package com.example.gameservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameService {
	private final HttpServer server;
	private final String content;
	private final List<String> userIds = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * settings: the gift button's interval, open flag, show limit, click limit and gift count, one
	 * character each, sent as the answer's content. Started without settings, it answers Fail.
	 */
	public GameService(String... settings) throws IOException {
		content = String.join("", settings);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/game/enroll", this::enroll);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** the user id of each enrolment so far, in order */
	public List<String> getUserIds() {
		return userIds;
	}

	public void stop() {
		server.stop(0);
	}

	private void enroll(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(405, -1);
			exchange.close();
			return;
		}
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : form.split("&")) {
			if (pair.startsWith("userId=")) {
				userIds.add(URLDecoder.decode(pair.substring("userId=".length()), StandardCharsets.UTF_8));
			}
		}
		String result = content.isEmpty() ? "Fail" : "Success";
		byte[] answer = ("{\"result\":\"" + result + "\",\"content\":\"" + content + "\"}\n")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}
}
