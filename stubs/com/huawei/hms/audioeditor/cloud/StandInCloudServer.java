package com.huawei.hms.audioeditor.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.sdk.SeparationListener;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioCodec;
import com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.StemSplitter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Huawei's audio editor cloud service, on loopback, speaking the paths and envelope the SDK's
 * requests use ({@code {"retCode":0,"retMsg":..,"data":..}}): model files (blank placeholders), cloud
 * separation (instrument types, upload information and upload, task creation, status, stems computed from the
 * uploaded audio by {@link StemSplitter} and served as MP3, cancel) and the materials catalogue (menus, columns,
 * pages of materials, details, download URLs and the files), which ships as data in {@code stubs/catalogue};
 * speech: the speakers, and text spoken by espeak-ng (a Debian package) as framed PCM.
 * {@link #start} points the SDK's one setting ({@link GrsUtils#SETTING}) at it.
 */
public final class StandInCloudServer {

    private static final String[][] INSTRUMENTS = {{"vocals", "Vocals"}, {"accomp", "Accompaniment"},
        {"bass", "Bass"}, {"drums", "Drums"}, {"piano", "Piano"}};

    /** The speakers: type, language, its description, name, espeak-ng voice. */
    private static final String[][] SPEAKERS = {{"1", "chinese", "Chinese", "female_zh", "cmn+f1"},
        {"2", "chinese", "Chinese", "male_zh", "cmn+m3"}, {"3", "english", "English", "female_en", "en+f4"},
        {"4", "english", "English", "male_en", "en+m3"}, {"5", "french", "French", "female_fr", "fr+f1"},
        {"6", "german", "German", "female_de", "de+f1"}, {"7", "italian", "Italian", "female_it", "it+f1"},
        {"8", "spanish", "Spanish", "female_es", "es+f1"}};

    private final HttpServer server;
    private final File storage;
    private final Gson gson = new Gson();
    private final Map<String, File> uploads = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final File catalogueDir = new File("stubs/catalogue");
    private JsonObject catalogue;

    private static final class Task {
        final String fileId;
        final List<String> instruments = new ArrayList<>();
        int polls;
        boolean cancelled;

        Task(String fileId) {
            this.fileId = fileId;
        }
    }

    private StandInCloudServer(File storage) throws IOException {
        this.storage = storage;
        // Port 0 lets the system choose a free port on the loopback interface. The service is
        // therefore reached over plain HTTP from the same machine only, unlike the hosted service
        // the SDK normally calls.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server keeping its files in {@code storage}, and points the SDK at it. */
    public static StandInCloudServer start(File storage) throws IOException {
        StandInCloudServer s = new StandInCloudServer(storage);
        System.setProperty(GrsUtils.SETTING, s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/v1/audioeditor/model/")) {
                // Each model request gets a short UTF-8 text naming the requested file, not the
                // model data the hosted service sends.
                send(exchange, 200, ("placeholder model " + path.substring(path.lastIndexOf('/') + 1))
                        .getBytes(StandardCharsets.UTF_8), "application/octet-stream");
            } else if (path.startsWith("/catalogue/")) {
                File file = new File(catalogueDir, path.substring("/catalogue/".length()));
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0],
                        "audio/mpeg");
            } else if (path.startsWith("/files/")) {
                File file = new File(storage, path.substring("/files/".length()));
                if (file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                } else {
                    send(exchange, 404, new byte[0], "text/plain");
                }
            } else if (path.equals("/v1/audioeditor/gateway/ai/emotiontts")) {
                speech(exchange, body);
            } else if (path.equals("/upload")) {
                upload(exchange, body);
            } else {
                Object data = api(path, body, query(exchange.getRequestURI().getRawQuery()));
                ok(exchange, data);
            }
        } catch (IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("retCode", 2002);
            error.addProperty("retMsg", e.getMessage());
            send(exchange, 200, error.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private Object api(String path, byte[] body, Map<String, String> query) throws IOException {
        JsonObject request = body.length == 0 ? new JsonObject()
                : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, Object> data = new LinkedHashMap<>();
        switch (path) {
            case "/v1/audioeditor/gateway/ai/instrument/type":
                if (!"seperation".equals(query.get("alsName"))) {
                    throw new IllegalArgumentException("unknown ability " + query.get("alsName"));
                }
                List<Map<String, String>> types = new ArrayList<>();
                for (String[] instrument : INSTRUMENTS) {
                    Map<String, String> type = new LinkedHashMap<>();
                    type.put("id", instrument[0]);
                    type.put("desc", instrument[1]);
                    types.add(type);
                }
                data.put("currentVersion", "1");
                data.put("latestVersion", "1");
                data.put("taskLimitPU", 10);
                data.put("supportType", types);
                return data;
            case "/v1/audioeditor/gateway/file/upload/info":
                String ext = request.has("fileType") ? request.get("fileType").getAsString() : "bin";
                data.put("fileId", UUID.randomUUID() + "." + ext);
                data.put("url", url() + "/upload");
                data.put("method", "POST");
                data.put("headers", new HashMap<String, String>());
                return data;
            case "/v1/audioeditor/gateway/ai/instrument/divide":
                String fileId = string(request, "fileId");
                if (!uploads.containsKey(fileId)) {
                    throw new IllegalArgumentException("no file " + fileId);
                }
                Task task = new Task(fileId);
                for (String instrument : string(request, "instrument").split(",")) {
                    if (StemSplitter.split(new short[0], 44100, instrument) == null) {
                        throw new IllegalArgumentException("unknown instrument " + instrument);
                    }
                    task.instruments.add(instrument);
                }
                String taskId = UUID.randomUUID().toString();
                tasks.put(taskId, task);
                data.put("taskId", taskId);
                return data;
            case "/v1/audioeditor/download/material/menu":
                return catalogue().get("menus");
            case "/v1/audioeditor/download/material/column":
                return member(catalogue().getAsJsonObject("columns"), query.get("materialMenuId"));
            case "/v1/audioeditor/download/material/content":
                return page(string(request, "columnId"), request.has("offset") ? request.get("offset").getAsInt() : 0,
                        request.has("count") ? request.get("count").getAsInt() : 10);
            case "/v1/audioeditor/download/material/content/detail":
                List<Object> details = new ArrayList<>();
                for (com.google.gson.JsonElement id : request.getAsJsonArray("idList")) {
                    details.add(item(id.getAsString(), true));
                }
                data.put("contentList", details);
                return data;
            case "/v1/audioeditor/download/material/detail":
                String materialId = query.get("materialId");
                JsonObject found = member(catalogue().getAsJsonObject("items"), materialId).getAsJsonObject();
                data.put("accessUrl", url() + "/catalogue/" + found.get("file").getAsString() + "?t="
                        + System.currentTimeMillis());
                data.put("materialId", materialId);
                data.put("materialName", found.get("contentName").getAsString());
                data.put("materialDuration", found.get("duration").getAsString());
                data.put("fileId", found.get("file").getAsString());
                return data;
            case "/v1/audioeditor/gateway/ai/ttsspeakers":
                List<Map<String, Object>> speakers = new ArrayList<>();
                for (String[] speaker : SPEAKERS) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("type", Integer.parseInt(speaker[0]));
                    item.put("language", speaker[1]);
                    item.put("languageDesc", speaker[2]);
                    item.put("name", speaker[3]);
                    speakers.add(item);
                }
                return speakers;
            case "/v1/audioeditor/gateway/ai/instrument/status":
                return status(string(request, "taskId"));
            case "/v1/audioeditor/gateway/ai/instrument/cancel":
                Task cancelled = request.has("taskId") ? tasks.get(string(request, "taskId")) : null;
                if (cancelled != null) {
                    cancelled.cancelled = true;
                }
                return data;
            default:
                throw new IllegalArgumentException("no service at " + path);
        }
    }

    /**
     * Speech: the request's text, sentence by sentence, spoken by espeak-ng in the speaker's voice at the request's
     * speed and volume, sent as frames of 16 kHz mono 16-bit PCM, each headed by its reply length, whether more
     * follow and the sentence's span in the text; a bad request gets a JSON error.
     */
    private void speech(HttpExchange exchange, byte[] body) throws IOException {
        JsonObject request;
        try {
            request = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            speechError(exchange, 7002, "bad request");
            return;
        }
        String text = request.has("text") ? request.get("text").getAsString() : "";
        String language = request.has("language") ? request.get("language").getAsString() : "";
        int type = request.has("type") ? request.get("type").getAsInt() : 0;
        String[] speaker = null;
        for (String[] candidate : SPEAKERS) {
            if (candidate[1].equals(language) && Integer.parseInt(candidate[0]) == type) {
                speaker = candidate;
            }
        }
        if (text.trim().isEmpty()) {
            speechError(exchange, 7002, "text is empty");
            return;
        }
        if (speaker == null) {
            speechError(exchange, 7001, "no speaker " + type + " for " + language);
            return;
        }
        int speed = request.has("speed") ? request.get("speed").getAsInt() : 100;
        int volume = request.has("volume") ? request.get("volume").getAsInt() : 100;
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        java.util.regex.Matcher sentence = java.util.regex.Pattern.compile("[^.!?\u3002\uff01\uff1f]+[.!?\u3002\uff01\uff1f]*")
                .matcher(text);
        List<int[]> spans = new ArrayList<>();
        while (sentence.find()) {
            if (!sentence.group().trim().isEmpty()) {
                spans.add(new int[] {sentence.start(), sentence.end()});
            }
        }
        for (int i = 0; i < spans.size(); i++) {
            int[] span = spans.get(i);
            byte[] pcm = speak(text.substring(span[0], span[1]), speaker[4], speed, volume);
            for (int at = 0; at < pcm.length || at == 0; at += 65534) {
                int len = Math.min(65534, pcm.length - at);
                int more = i == spans.size() - 1 && at + len >= pcm.length ? 0 : 1;
                frames.write(new byte[] {0x10, (byte) (len >> 14), (byte) (len >> 6), (byte) (((len & 63) << 2) | more),
                    (byte) (span[0] >> 8), (byte) span[0], (byte) ((span[1] - span[0]) >> 8), (byte) (span[1] - span[0])});
                frames.write(pcm, at, len);
            }
        }
        send(exchange, 200, frames.toByteArray(), "application/octet-stream");
    }

    private static void speechError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("retCode", String.valueOf(code));
        error.addProperty("retMsg", message);
        send(exchange, 400, error.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** espeak-ng's 22050 Hz WAV of the text, as 16 kHz PCM. */
    private static byte[] speak(String text, String voice, int speed, int volume) throws IOException {
        Process espeak = new ProcessBuilder("espeak-ng", "-v", voice, "-s",
                String.valueOf(Math.max(80, Math.min(450, 175 * speed / 100))), "-a",
                String.valueOf(Math.max(0, Math.min(200, volume))), "--stdout", "--", text).start();
        byte[] wav = readAll(espeak.getInputStream());
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(wav, 44, Math.max(0, wav.length - 44))
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int count = in.remaining() / 2;
        int outCount = (int) ((long) count * 16000 / 22050);
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(outCount * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < outCount; i++) {
            double pos = i * 22050.0 / 16000;
            int j = (int) pos;
            short a = in.getShort(44 + 2 * j);
            short b = j + 1 < count ? in.getShort(44 + 2 * (j + 1)) : a;
            out.putShort((short) Math.round(a + (b - a) * (pos - j)));
        }
        return out.array();
    }

    private synchronized JsonObject catalogue() throws IOException {
        if (catalogue == null) {
            catalogue = new JsonParser().parse(new String(Files.readAllBytes(new File(catalogueDir, "catalogue.json")
                    .toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return catalogue;
    }

    private static com.google.gson.JsonElement member(JsonObject object, String name) {
        if (name == null || !object.has(name)) {
            throw new IllegalArgumentException("unknown id " + name);
        }
        return object.get(name);
    }

    private Map<String, Object> item(String id, boolean detail) throws IOException {
        JsonObject found = member(catalogue().getAsJsonObject("items"), id).getAsJsonObject();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("contentId", id);
        item.put("contentName", found.get("contentName").getAsString());
        item.put("duration", found.get("duration").getAsString());
        item.put("type", found.get("type").getAsInt());
        if (detail) {
            item.put("url", url() + "/catalogue/" + found.get("file").getAsString() + "?t=0");
            item.put("picList", new ArrayList<>());
        }
        return item;
    }

    /** The column's materials from {@code offset}, at most {@code count}. */
    private Object page(String columnId, int offset, int count) throws IOException {
        List<Object> all = new ArrayList<>();
        for (com.google.gson.JsonElement id : member(catalogue().getAsJsonObject("contents"), columnId)
                .getAsJsonArray()) {
            all.add(item(id.getAsString(), false));
        }
        List<Object> items = all.subList(Math.min(offset, all.size()), Math.min(offset + count, all.size()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("materialList", items);
        data.put("contentList", items);
        data.put("hasNextPage", offset + count < all.size() ? 1 : 0);
        data.put("total", all.size());
        return data;
    }

    /** Running at the first query, then done with its stems (computed then), or failed when cancelled. */
    private Object status(String taskId) throws IOException {
        Task task = tasks.get(taskId);
        if (task == null) {
            throw new IllegalArgumentException("no task " + taskId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskId", taskId);
        if (task.cancelled) {
            data.put("statusCode", "3");
            data.put("errorCode", 4004);
            data.put("errorMsg", "cancelled");
            return data;
        }
        if (task.polls++ == 0) {
            data.put("statusCode", "1");
            return data;
        }
        List<Map<String, String>> results = new ArrayList<>();
        for (String instrument : task.instruments) {
            String stem = taskId + "_" + instrument + ".mp3";
            File file = new File(storage, stem);
            if (!file.isFile()) {
                writeStem(uploads.get(task.fileId), instrument, file);
            }
            Map<String, String> result = new LinkedHashMap<>();
            result.put("instrument", instrument);
            result.put("url", url() + "/files/" + stem + "?t=" + System.currentTimeMillis());
            result.put("fileId", stem);
            results.add(result);
        }
        data.put("statusCode", "2");
        data.put("divideResult", results);
        return data;
    }

    private static void writeStem(File input, String instrument, File out) throws IOException {
        PcmConverter converter = new PcmConverter();
        int[] rate = new int[1];
        short[] stereo = SeparationListener.decodeStereo(input.getPath(), rate);
        AudioCodec.Encoder encoder = AudioCodec.encoder(out.getPath(), rate[0], 2);
        encoder.write(converter.shortsToBytes(StemSplitter.split(stereo, rate[0], instrument)));
        encoder.close();
    }

    /** Multipart: the field {@code fileId} names the part {@code file}. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String fileId = null;
        byte[] content = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            if (headers.contains("name=\"fileId\"")) {
                fileId = value;
            } else if (headers.contains("name=\"file\"")) {
                content = value.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (fileId == null || content == null) {
            throw new IllegalArgumentException("fileId and file are needed");
        }
        File file = new File(storage, "upload_" + fileId);
        Files.write(file.toPath(), content);
        uploads.put(fileId, file);
        ok(exchange, new LinkedHashMap<>());
    }

    private static String string(JsonObject request, String name) {
        if (!request.has(name)) {
            throw new IllegalArgumentException(name + " is needed");
        }
        return request.get(name).getAsString();
    }

    private void ok(HttpExchange exchange, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("retCode", 0);
        envelope.put("retMsg", "success");
        envelope.put("data", data);
        send(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
