// Stand-in for the apps server that ExitActivity (and Activity_Main) ask for other apps: the real one
// (www.apps.example) cannot be had here. Listens on loopback only and answers POST with form field
// packagename by the JSON in apps.json ({"data":[{"AppName","PkgName","AppIcon"},..]}); the app itself
// skips its own package. The icon URIs there are not served, so the grid keeps its icon128 picture.
// Run: java stubs/appsserver/AppsServer.java [port] [data file]   (port 0 or none = any free port;
// data file defaults to stubs/appsserver/apps.json). Prints its URL as the first line; pass it to the
// app as the system property apps.server.url.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppsServer {
    /**
     * Only printed in the URL; the handler is bound to "/", so every path gets the same answer.
     */
    static final String PATH = "/SampleStudio/VideoExit/videoexit.php";

    public static void main(String[] args) throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is printed.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/appsserver/apps.json");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Bound to the loopback address, so only this machine can connect; a backlog of 0 means
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        String host = loopback.getHostAddress();
        // An IPv6 loopback such as ::1 needs brackets in a URL so that its colons are not taken
        // for the port separator.
        if (host.contains(":")) {
            host = "[" + host + "]";
        }
        System.out.println("http://" + host + ":" + server.getAddress().getPort() + PATH);
        // Flushed so that a process reading the first line gets the URL at once.
        System.out.flush();
    }

    static void answer(HttpExchange exchange, Path data) throws IOException {
        int status = 200;
        byte[] body;
        // The whole body is read and decoded as UTF-8 form text before the method is checked, on
        // every request.
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "POST only\n".getBytes(StandardCharsets.UTF_8);
        } else if (packageName(form) == null) {
            status = 400;
            body = "missing form field packagename\n".getBytes(StandardCharsets.UTF_8);
        } else {
            // The file is read again for each request, so edits to it show without a restart.
            body = Files.readAllBytes(data);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        // The length is known in advance, so a fixed Content-Length is sent; an empty data file
        // gives length 0, which HttpServer treats as chunked, still with an empty body.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Splits on & and then on the first =, so "packagename=a=b" gives "a=b". Pairs with no = or an
     * empty name are skipped, the first match wins, and "packagename=" gives an empty string
     * rather than null.
     */
    static String packageName(String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("packagename")) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
