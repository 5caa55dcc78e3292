// Stand-in for the network speed-test server that the manifest's meta-data speed_test_url names
// (http://127.0.0.1:18765/speedtest): HEAD answers at once, GET serves a body of BODY_BYTES from
// memory, POST reads its body to the end, counting and discarding it, and answers with the count.
// It binds 127.0.0.1 only; the start command and the tests start it in-process.
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SpeedTestServer {

    public static final int PORT = 18765;
    public static final int BODY_BYTES = 16 * 1024 * 1024;
    private static final byte[] BODY = new byte[BODY_BYTES];

    private final HttpServer server;

    private SpeedTestServer(HttpServer server) {
        this.server = server;
    }

    public static SpeedTestServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", SpeedTestServer::handle);
        server.start();
        return new SpeedTestServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            switch (exchange.getRequestMethod()) {
                case "HEAD":
                    exchange.sendResponseHeaders(200, -1);
                    break;
                case "GET":
                    exchange.sendResponseHeaders(200, BODY.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(BODY);
                    }
                    break;
                case "POST":
                    long count = 0;
                    byte[] buffer = new byte[64 * 1024];
                    try (InputStream in = exchange.getRequestBody()) {
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            count += read;
                        }
                    }
                    byte[] reply = String.valueOf(count).getBytes(StandardCharsets.US_ASCII);
                    exchange.sendResponseHeaders(200, reply.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(reply);
                    }
                    break;
                default:
                    exchange.sendResponseHeaders(405, -1);
            }
        } finally {
            exchange.close();
        }
    }
}
