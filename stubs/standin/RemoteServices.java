/*
 * Stand-in, on this machine's loopback, for the two outside services whose addresses the
 * "brown" and "pink" assets hold: /ip, an IP-location page that names the caller's address and
 * the place this stand-in was started with, sent as GBK bytes with no charset; /switch, the
 * remote switch for the points gate, which answers the value it was started with.
 * Start it alone: java -cp target/classes standin.RemoteServices PLACE SWITCH
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class RemoteServices {
	public static final int PORT = 18733;
	private final HttpServer server;

	public RemoteServices(final String place, final String swith) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/ip", exchange -> {
			String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
			reply(exchange, "text/html", ("<html><head><style>p { color: red; }</style>"
					+ "<script>var ip = '" + ip + "';</script></head>\n<body><p>您的IP是：[" + ip
					+ "] 来自：" + place + "</p></body></html>").getBytes("GBK"));
		});
		server.createContext("/switch", exchange -> reply(exchange, "text/plain", swith.getBytes("GBK")));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		new RemoteServices(args.length > 0 ? args[0] : "北京", args.length > 1 ? args[1] : "1");
		System.out.println("stand-in services on http://127.0.0.1:" + PORT + "/ip and /switch");
	}
}
