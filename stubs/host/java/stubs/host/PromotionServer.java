/*
 * Stand-in for the promotion service behind LoadMakSekure.MitAdsService() (R.string.ads_service_url,
 * http://127.0.0.1:18089/): a loopback HTTP server answering display_ads, download_app and
 * check_version_code, and serving the icon URLs, from the data files in stubs/promotion/.
 * check_version_code answers {"flag": true} when the posted version_code is below
 * latest_version_code.txt.
 */
package stubs.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PromotionServer {

    public static final int PORT = 18089;
    private static final Path DATA = Paths.get("stubs", "promotion");
    private final HttpServer server;

    private PromotionServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on PORT, waiting up to a minute while another run holds the port.
     */
    public static PromotionServer start() throws IOException, InterruptedException {
        for (int tries = 0; ; tries++) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                server.createContext("/", PromotionServer::handle);
                server.start();
                return new PromotionServer(server);
            } catch (BindException e) {
                if (tries == 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json";
        if (path.equals("display_ads") || path.equals("download_app")) {
            body = Files.readAllBytes(DATA.resolve(path + ".json"));
        } else if (path.equals("check_version_code")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("version_code=(\\d+)").matcher(form);
            int latest = Integer.parseInt(Files.readString(DATA.resolve("latest_version_code.txt")).trim());
            boolean flag = m.find() && Integer.parseInt(m.group(1)) < latest;
            body = ("{\"flag\": " + flag + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.matches("icons/\\w+\\.png") && Files.exists(DATA.resolve(path))) {
            body = Files.readAllBytes(DATA.resolve(path));
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
