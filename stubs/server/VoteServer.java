/*
 * Stand-in for the vote server: records one vote per user and item on POST /vote (fields user,
 * item, vote); 200 when recorded, 409 for a repeat or a missing field. Port 8089 (vote_server_url).
 */
package server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpServer;

public class VoteServer {

	public static HttpServer start(int port) throws IOException {
		final Set<String> votes = new HashSet<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/vote", exchange -> {
			Map<String, String> fields = new HashMap<String, String>();
			for(String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&"))
			{
				String[] pair = field.split("=", 2);
				if(pair.length == 2 && !pair[1].isEmpty())
				{
					fields.put(pair[0], pair[1]);
				}
			}
			boolean recorded = fields.containsKey("user") && fields.containsKey("item") && fields.containsKey("vote") && votes.add(fields.get("user") + "/" + fields.get("item"));
			exchange.sendResponseHeaders(recorded ? 200 : 409, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(8089);
	}
}
