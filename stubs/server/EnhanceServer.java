// Stand-in for the enhancement server: a local HTTP server on 127.0.0.1 that computes simple results
// from the uploaded image. Start it, then point the app at baseUrl() through the system property
// "enhanceit.base_url_v1". Its port comes from "enhanceit.server_port" (0 or unset: any free port).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Protocol: a multipart POST to base + action path (fields file, denoiseStrength, dest, first,
 * renderFactor, style) answers 200 with header "name" (and "noise" for denoise). A POST to
 * .../request_res/, .../request_colorize/ or .../request_picturize/ with header "name" (name_k.jpg
 * for result k) answers 200 with "ready: True" and the JPEG once that result is computed, else
 * "ready: False". The action is the last segment of the upload path: auto, denoise, deblur, color,
 * light, restore, rescolor, colorize, style or super.
 */
public final class EnhanceServer {
    private static final Pattern RESULT_NAME = Pattern.compile("(.+)_(\\d+)\\.jpg");
    private static final Map<String, Map<Integer, byte[]>> jobs = new ConcurrentHashMap<>();
    private static final AtomicInteger counter = new AtomicInteger();
    private static HttpServer server;
    private static ExecutorService workers;

    private EnhanceServer() {
    }

    public static synchronized int start() throws IOException {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("enhanceit.server_port", "0"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            workers = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "enhance-server-worker");
                thread.setDaemon(true);
                return thread;
            });
            server.createContext("/", EnhanceServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "enhance-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            workers.shutdownNow();
            server = null;
            jobs.clear();
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println(baseUrl());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else if (path.endsWith("/request_res/") || path.endsWith("/request_colorize/")
                    || path.endsWith("/request_picturize/")) {
                poll(exchange);
            } else {
                upload(exchange, path);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void upload(HttpExchange exchange, String path) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        Map<String, byte[]> fields = at < 0 ? new HashMap<>()
                : parseMultipart(exchange.getRequestBody().readAllBytes(), type.substring(at + 9));
        BufferedImage source = fields.containsKey("file") ? ImageIO.read(new ByteArrayInputStream(fields.get("file"))) : null;
        if (source == null) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        String[] segments = path.split("/");
        String action = segments.length == 0 ? "" : segments[segments.length - 1];
        float strength = Float.parseFloat(field(fields, "denoiseStrength", "1"));
        int dest = Integer.parseInt(field(fields, "dest", "0"));
        int style = Integer.parseInt(field(fields, "style", "0"));
        BufferedImage rgb = toRgb(source);
        if (action.equals("denoise") && Boolean.parseBoolean(field(fields, "first", "false"))) {
            // A first run picks the level from the image's own noise.
            strength = 1 + estimateNoiseLevel(rgb) * 0.55f;
        }
        String name = "img" + counter.incrementAndGet() + ".jpg";
        Map<Integer, byte[]> results = new ConcurrentHashMap<>();
        jobs.put(name, results);
        int count = action.equals("super") ? 1 : 5;
        float level = strength;
        workers.execute(() -> {
            for (int k = 0; k < count; k++) {
                try {
                    results.put(k, jpeg(transform(action, k, rgb, level, dest, style)));
                } catch (IOException e) {
                    return;
                }
            }
        });
        exchange.getResponseHeaders().add("name", name);
        if (action.equals("denoise")) {
            exchange.getResponseHeaders().add("noise", Float.toString(strength));
        }
        exchange.sendResponseHeaders(200, -1);
    }

    private static void poll(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String name = String.valueOf(exchange.getRequestHeaders().getFirst("name"));
        int index = 0;
        Matcher matcher = RESULT_NAME.matcher(name);
        if (!jobs.containsKey(name) && matcher.matches()) {
            name = matcher.group(1) + ".jpg";
            index = Integer.parseInt(matcher.group(2));
        }
        Map<Integer, byte[]> results = jobs.get(name);
        byte[] image = results == null ? null : results.get(index);
        exchange.getResponseHeaders().add("ready", image == null ? "False" : "True");
        if (image == null) {
            exchange.sendResponseHeaders(results == null ? 404 : 200, -1);
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(image);
        }
    }

    private static String field(Map<String, byte[]> fields, String name, String fallback) {
        byte[] value = fields.get(name);
        return value == null ? fallback : new String(value, StandardCharsets.UTF_8).trim();
    }

    // Splits a multipart/form-data body into field name -> content.
    static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> fields = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.US_ASCII);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                int from = headEnd + 4;
                int to = next - 2; // the CRLF before the delimiter
                byte[] content = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, content, 0, content.length);
                fields.put(name.group(1), content);
            }
            start = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static BufferedImage toRgb(BufferedImage image) {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return rgb;
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // Result k of an action. Five-result actions step their strength with k.
    static BufferedImage transform(String action, int k, BufferedImage src, float strength, int dest, int style) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        switch (action) {
            case "auto":
                px = autoLevels(px);
                break;
            case "denoise":
                px = blur(px, w, h, Math.max(1, Math.round(strength)));
                break;
            case "deblur":
                px = sharpen(px, blur(px, w, h, 1));
                break;
            case "color":
                px = saturate(px, 0.6f + 0.2f * k);
                break;
            case "light":
                px = gamma(px, 1.4f - 0.2f * k);
                break;
            case "restore":
                px = autoLevels(blur(px, w, h, 1));
                break;
            case "rescolor":
                px = tint(autoLevels(blur(px, w, h, 1)), 1f);
                break;
            case "colorize":
                px = tint(px, 0.6f + 0.1f * k);
                break;
            case "style":
                px = posterize(px, 2 + k, style);
                break;
            case "super":
                return scaleShortSide(src, dest > 0 ? dest : 2 * Math.min(w, h));
            default:
                break;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    private static int rgb(float r, float g, float b) {
        return (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    private static float luma(int p) {
        return 0.299f * (p >> 16 & 255) + 0.587f * (p >> 8 & 255) + 0.114f * (p & 255);
    }

    // Stretches the luminance range to 0..255.
    private static int[] autoLevels(int[] px) {
        float min = 255;
        float max = 0;
        for (int p : px) {
            float y = luma(p);
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        float scale = max > min ? 255f / (max - min) : 1f;
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            out[i] = rgb(((p >> 16 & 255) - min) * scale, ((p >> 8 & 255) - min) * scale, ((p & 255) - min) * scale);
        }
        return out;
    }

    // Box blur, horizontal then vertical.
    private static int[] blur(int[] px, int w, int h, int r) {
        return blurPass(blurPass(px, w, h, r, 1, 0), w, h, r, 0, 1);
    }

    private static int[] blurPass(int[] px, int w, int h, int r, int dx, int dy) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float sr = 0;
                float sg = 0;
                float sb = 0;
                int n = 0;
                for (int d = -r; d <= r; d++) {
                    int xx = x + d * dx;
                    int yy = y + d * dy;
                    if (xx >= 0 && xx < w && yy >= 0 && yy < h) {
                        int p = px[yy * w + xx];
                        sr += p >> 16 & 255;
                        sg += p >> 8 & 255;
                        sb += p & 255;
                        n++;
                    }
                }
                out[y * w + x] = rgb(sr / n, sg / n, sb / n);
            }
        }
        return out;
    }

    // Unsharp mask: adds the difference to the blurred image.
    private static int[] sharpen(int[] px, int[] blurred) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int q = blurred[i];
            out[i] = rgb(2 * (p >> 16 & 255) - (q >> 16 & 255), 2 * (p >> 8 & 255) - (q >> 8 & 255), 2 * (p & 255) - (q & 255));
        }
        return out;
    }

    private static int[] saturate(int[] px, float factor) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float y = luma(p);
            out[i] = rgb(y + ((p >> 16 & 255) - y) * factor, y + ((p >> 8 & 255) - y) * factor, y + ((p & 255) - y) * factor);
        }
        return out;
    }

    private static int[] gamma(int[] px, float gamma) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            out[i] = rgb(255 * (float) Math.pow((p >> 16 & 255) / 255f, gamma),
                    255 * (float) Math.pow((p >> 8 & 255) / 255f, gamma), 255 * (float) Math.pow((p & 255) / 255f, gamma));
        }
        return out;
    }

    // Warm colours from the luminance, mixed with the original by amount.
    private static int[] tint(int[] px, float amount) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float y = luma(p);
            float keep = 1 - amount;
            out[i] = rgb(keep * (p >> 16 & 255) + amount * y * 1.15f, keep * (p >> 8 & 255) + amount * y,
                    keep * (p & 255) + amount * y * 0.75f);
        }
        return out;
    }

    // Fewer colour levels; the style rotates the channels.
    private static int[] posterize(int[] px, int levels, int style) {
        int[] out = new int[px.length];
        float step = 255f / (levels - 1);
        int shift = Math.floorMod(style, 3) * 8;
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int q = rgb(Math.round((p >> 16 & 255) / step) * step, Math.round((p >> 8 & 255) / step) * step,
                    Math.round((p & 255) / step) * step);
            out[i] = ((q << shift) | (q >>> (24 - shift))) & 0xFFFFFF;
        }
        return out;
    }

    private static BufferedImage scaleShortSide(BufferedImage src, int shortSide) {
        int w = src.getWidth();
        int h = src.getHeight();
        int tw = w <= h ? shortSide : Math.round((float) w * shortSide / h);
        int th = w <= h ? Math.round((float) h * shortSide / w) : shortSide;
        BufferedImage out = new BufferedImage(tw, th, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(src, 0, 0, tw, th, null);
        g.dispose();
        return out;
    }

    // 0..4 from the mean luminance step between neighbouring pixels.
    private static int estimateNoiseLevel(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        double sum = 0;
        long n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 1; x < w; x++) {
                sum += Math.abs(luma(px[y * w + x]) - luma(px[y * w + x - 1]));
                n++;
            }
        }
        return n == 0 ? 0 : (int) Math.min(4, Math.round(sum / n / 8));
    }
}
