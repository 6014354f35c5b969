// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The files the server serves with plain GETs under {@code /files/}: uploads (stored by
 * {@link UpYunServer} under their UpYun path, without the bucket), and the files the seed names:
 * the seed's "files" record (path to text or JSON content), template zips built from the
 * "templates" rows, and, for every other URL under /files/ that the seed mentions, a generated
 * placeholder: a PNG/JPEG of the width and height given beside the URL (solid colour), or a small
 * package for an .apk.
 */
final class FileStore implements HttpHandler {
    final File root;
    /** Public URL of the root, e.g. http://localhost:8765/files/ */
    final String url;

    FileStore(File root, String url) {
        this.root = root;
        this.url = url;
        root.mkdirs();
    }

    /** Writes the seed's files, then generates each missing file the seed points at. */
    void materialize(Store store) throws IOException {
        for (Map.Entry<String, JsonElement> file : store.record("files").entrySet()) {
            JsonElement content = file.getValue();
            save(file.getKey(), (content.isJsonPrimitive() ? content.getAsString()
                    : ApiHandler.GSON.toJson(content)).getBytes(StandardCharsets.UTF_8));
        }
        for (JsonObject template : store.table("templates")) {
            String zip = Store.str(template, "download_url");
            if (zip.startsWith(url) && template.has("template")) {
                save(zip.substring(url.length()), templateZip(template.getAsJsonObject("template")));
            }
        }
        for (String name : store.recordNames()) generate(store.record(name));
        for (String name : store.tableNames()) {
            for (JsonObject row : store.table(name)) generate(row);
        }
    }

    private void generate(JsonElement element) throws IOException {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) generate(e);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                JsonElement value = e.getValue();
                if (value.isJsonPrimitive() && value.getAsString().startsWith(url)) {
                    String path = value.getAsString().substring(url.length());
                    int w = object.has("width") ? object.get("width").getAsInt() : 240;
                    int h = object.has("height") ? object.get("height").getAsInt() : 240;
                    if (!file(path).exists()) placeholder(path, w, h);
                } else {
                    generate(value);
                }
            }
        }
    }

    private void placeholder(String path, int w, int h) throws IOException {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            save(path, image(w, h, new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f)),
                    lower.endsWith(".png") ? "png" : "jpg"));
        } else if (lower.endsWith(".apk")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("update package stand-in " + path).getBytes(StandardCharsets.UTF_8));
            }
            save(path, bytes.toByteArray());
        }
    }

    /** Zip of a poster template: template.json plus a PNG for each picture it names. */
    private static byte[] templateZip(JsonObject template) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("template.json"));
            zip.write(ApiHandler.GSON.toJson(template).getBytes(StandardCharsets.UTF_8));
            int w = template.get("pic_width").getAsInt(), h = template.get("pic_height").getAsInt();
            java.util.Set<String> pictures = new java.util.LinkedHashSet<>();
            for (String key : new String[]{"background_pic", "foreground_pic"}) {
                if (template.has(key)) pictures.add(template.get(key).getAsString());
            }
            for (JsonElement image : template.getAsJsonArray("images")) {
                pictures.add(image.getAsJsonObject().get("pic").getAsString());
            }
            if (template.has("watermark")) pictures.add(template.getAsJsonObject("watermark").get("pic").getAsString());
            for (String picture : pictures) {
                zip.putNextEntry(new ZipEntry(picture));
                zip.write(image(w / 4, h / 4, new Color(Color.HSBtoRGB((picture.hashCode() & 0xff) / 255f, 0.3f, 0.9f)), "png"));
            }
        }
        return bytes.toByteArray();
    }

    static byte[] image(int w, int h, Color color, String format) throws IOException {
        BufferedImage image = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(color.darker());
        g.fillRect(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** 3x5 digit glyphs, rows top to bottom. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111",
            "111001001001001", "111101111101111", "111101111001111"};

    /** A 100x40 PNG with the digits of code drawn in it, over a little noise. */
    static byte[] captcha(String code, Random random) throws IOException {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 120; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)));
            g.fillRect(random.nextInt(100), random.nextInt(40), 1, 1);
        }
        for (int d = 0; d < code.length(); d++) {
            String glyph = DIGITS[code.charAt(d) - '0'];
            g.setColor(new Color(Color.HSBtoRGB(random.nextFloat(), 0.8f, 0.5f)));
            int x0 = 8 + d * 23, y0 = 5 + random.nextInt(5);
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') g.fillRect(x0 + (p % 3) * 5, y0 + (p / 3) * 5, 5, 5);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The file at a path under the root; null when the path leaves the root. */
    File file(String path) {
        Path p = root.toPath().resolve(path.startsWith("/") ? path.substring(1) : path).normalize();
        return p.startsWith(root.toPath()) ? p.toFile() : null;
    }

    /** Stores the bytes at the path under the root and returns its public URL. */
    String save(String path, byte[] bytes) throws IOException {
        File file = file(path);
        if (file == null) throw new IOException("bad path " + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return url + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = file(path);
        boolean found = file != null && file.isFile() && !exchange.getRequestMethod().equals("POST");
        byte[] bytes = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", found ? type(path) : "text/plain");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(found ? 200 : 404, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }

    static String type(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "apk": return "application/vnd.android.package-archive";
            case "zip": return "application/zip";
            case "html": return "text/html; charset=utf-8";
            case "json": return "application/json; charset=utf-8";
            default: return "application/octet-stream";
        }
    }
}
