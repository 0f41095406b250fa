// Stand-in for the company's settings server: answers
// GET /company/servletService!service?appKey=KEY with that app's pay settings, read from a
// properties file (KEY=intervalTime,showFlag,price), or with an error for an unknown key.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class SettingsServer {

	public static final String PATH = "/company/servletService!service";

	public static HttpServer start(int port, Path data) throws IOException {
		Properties settings = new Properties();
		try (Reader in = Files.newBufferedReader(data)) {
			settings.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, exchange -> {
			String query = exchange.getRequestURI().getQuery();
			String key = query != null && query.startsWith("appKey=") ? query.substring(7) : null;
			String values = key == null ? null : settings.getProperty(key);
			String body;
			if (values == null) {
				body = "{\"error\":\"unknown appKey\"}";
			} else {
				String[] v = values.split(",");
				body = "{\"intervalTime\":" + v[0].trim() + ",\"showFlag\":" + v[1].trim()
						+ ",\"price\":" + v[2].trim() + "}";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}
}
