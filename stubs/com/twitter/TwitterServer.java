/* Stand-in for Twitter's API on the loopback address: gives tokens, keeps statuses, refuses a duplicate. */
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
		int code = 200;
		String answer = "oauth_token=" + System.nanoTime() + "&oauth_token_secret=secret&screen_name=player";
		if (exchange.getRequestURI().getPath().endsWith("/statuses/update.json")) {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			String status = URLDecoder.decode(body.replaceFirst("(^|.*&)status=([^&]*).*", "$2"), "UTF-8");
			answer = "{\"id\":" + statuses.size() + "}";
			if (statuses.contains(status)) {
				code = 403;
				answer = "{\"errors\":[{\"code\":187,\"message\":\"Status is a duplicate.\"}]}";
			} else {
				statuses.add(status);
			}
		}
		exchange.sendResponseHeaders(code, answer.length());
		exchange.getResponseBody().write(answer.getBytes());
		exchange.close();
	}
}
