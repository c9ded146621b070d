package com.xz.dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * Stand-in for the game's data server, which cannot be had: a small static file server that
 * answers GET for the files of one folder (by default stubs/data), whatever the host
 * asked for. The game's URLs stay as they are; the JVM's http.proxyHost and http.proxyPort
 * settings send them here, so http://data.example/FindDifferent/zcdata.zip is answered with
 * the folder's FindDifferent/zcdata.zip. A path outside the folder or a missing file is 404.
 *
 * Run: java stubs/com/xz/dataserver/DataServer.java [port] [folder]   (default 8080 stubs/data)
 */
public class DataServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File root = new File(args.length > 1 ? args[1] : "stubs/data");
		start(port, root);
		System.out.println("data server on port " + port + " serving " + root.getCanonicalPath());
	}

	/** Starts the server on the port given (0: a free one; see getAddress().getPort()). */
	public static HttpServer start(int port, File root) throws IOException {
		final File base = root.getCanonicalFile();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				serve(exchange, base);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void serve(HttpExchange exchange, File base) throws IOException {
		if (!"GET".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(405, -1);
			return;
		}
		File file = new File(base, exchange.getRequestURI().getPath()).getCanonicalFile();
		if (!file.getPath().startsWith(base.getPath() + File.separator) || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
		exchange.sendResponseHeaders(200, file.length());
		try (OutputStream out = exchange.getResponseBody()) {
			Files.copy(file.toPath(), out);
		}
	}
}
