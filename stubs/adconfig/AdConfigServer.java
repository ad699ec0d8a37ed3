/* Stand-in for the ad config server: serves a JSON document from a file on this machine's loopback. */
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AdConfigServer implements AutoCloseable {
    private final HttpServer server;

    /** Serves the file's bytes as application/json at every path, on a free loopback port. */
    public AdConfigServer(Path document) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(document);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/apis/ads-data-2.php";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
