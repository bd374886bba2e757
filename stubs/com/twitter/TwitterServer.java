/* Stand-in for Twitter's API on the loopback address: gives tokens, keeps statuses. */
package com.twitter;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TwitterServer implements HttpHandler {
	public final List<String> statuses = new CopyOnWriteArrayList<String>();

	public TwitterServer(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		// Every path except status updates gets the same token-pair reply, whatever was requested.
		String answer = "oauth_token=" + System.nanoTime() + "&oauth_token_secret=secret";
		if (exchange.getRequestURI().getPath().endsWith("/statuses/update.json")) {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			String status = URLDecoder.decode(body.replaceFirst("(^|.*&)status=([^&]*).*", "$2"), "UTF-8");
			statuses.add(status);
			answer = "{\"id\":" + statuses.size() + "}";
		}
		exchange.sendResponseHeaders(200, answer.length());
		exchange.getResponseBody().write(answer.getBytes());
		exchange.close();
	}
}
