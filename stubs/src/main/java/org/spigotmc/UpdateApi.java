// Stand-in for the update API, on 127.0.0.1.
package org.spigotmc;

import com.sun.net.httpserver.*;
import java.net.*;
import java.util.*;

public class UpdateApi {
	public static HttpServer start(int port, Map<String, String> versions) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/legacy/update.php", x -> {
			byte[] body = versions.getOrDefault(x.getRequestURI().getQuery().replace("resource=", ""), "Invalid resource").getBytes();
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		return server;
	}
	public static void main(String[] args) throws Exception {
		Map<String, String> versions = new HashMap<>();
		for (int i = 1; i < args.length; i++) versions.put(args[i].split("=")[0], args[i].split("=")[1]);
		start(Integer.parseInt(args[0]), versions);
	}
}
