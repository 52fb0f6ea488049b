/*
 * Plain stand-in of the SDK's own ad server (stubs/): a JDK HttpServer on 127.0.0.1 at a free
 * port. It answers every ad request with the network it was started with, takes the reports,
 * session times, event logs and any other request, and keeps what it received.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class AdServer {
    /** The "msg" code of a "no ad" answer. */
    public static final int NO_AD_MSG = 40;
    /** Every request received, as "METHOD /path?query body". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final Integer numId;
    private final String appKey, unitId;
    private final AtomicInteger adIds = new AtomicInteger();
    private HttpServer server;
    private String url;

    /**
     * numId null: "no ad"; 15, 5, 4 or 10: that network with ids that load; any other: the SDK's
     * own ads under that number.
     */
    public AdServer(Integer numId) {
        this(numId, ids(numId)[0], ids(numId)[1]);
    }

    private static String[] ids(Integer numId) {
        switch (numId == null ? -1 : numId) {
            case 15: return new String[]{"mvkey", "mvapp@@@mvunit@@@mvreward"};
            case 5: return new String[]{"unitygame", "rewardedVideo"};
            case 4: return new String[]{"ca-app-pub-app", "ca-app-pub-unit"};
            case 10: return new String[]{"onewaykey", "placement"};
            default: return new String[2];
        }
    }

    /** A network served with these ids; appKey null: the SDK's own ads. */
    public AdServer(Integer numId, String appKey, String unitId) {
        this.numId = numId;
        this.appKey = appKey;
        this.unitId = unitId;
    }

    /** Starts the server and returns its address. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = exchange.getRequestBody().readAllBytes();
        received.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " "
                + new String(body, StandardCharsets.UTF_8));
        byte[] answer;
        String type = "application/json";
        if (path.equals("/files/icon.png")) {
            answer = icon();
            type = "image/png";
        } else if (path.equals("/files/video.mp4")) {
            answer = "placeholder video".getBytes(StandardCharsets.UTF_8);
            type = "video/mp4";
        } else if (path.equals("/ad")) {
            answer = ad().getBytes(StandardCharsets.UTF_8);
        } else {
            answer = "{\"state\":true}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String ad() {
        if (numId == null) {
            return "{\"state\":false,\"msg\":" + NO_AD_MSG + "}";
        }
        if (appKey == null) {
            return "{\"state\":true,\"numId\":" + numId + ",\"ad\":{\"id\":\"" + adIds.incrementAndGet()
                    + "\",\"video\":\"" + url + "/files/video.mp4\",\"icon\":\"" + url
                    + "/files/icon.png\",\"click\":\"" + url + "/click\"}}";
        }
        return "{\"state\":true,\"numId\":" + numId + ",\"appKey\":\"" + appKey + "\",\"unitId\":\"" + unitId + "\"}";
    }

    /** A small solid placeholder image. */
    private static byte[] icon() throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, 0x2E7D32);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
