package adstats;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * Stand-in for the ad statistics server that ADHttpPost reports to: it listens on this machine,
 * accepts each post and prints it as "METHOD body".
 * Start: java stubs/adstats/AdStatsServer.java [port]   (port 8090 when none is given)
 */
public class AdStatsServer {
    public static HttpServer start(int port, Consumer<String> received) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            received.accept(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, System.out::println);
        System.out.println("ad stats server on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
