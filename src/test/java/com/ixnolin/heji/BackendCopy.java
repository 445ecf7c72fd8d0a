package com.ixnolin.heji;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolin.heji.env.EnvXmlParseUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * A second stand-in over a copy of the data folder in which a test changed some documents, on a
 * port of its own. serve() points the app at it the way a saved environment does (EnvManager's
 * url map in HJPreferences, read by HeJiApp.loadUrls): env.xml's default section with this port.
 */
public final class BackendCopy {

    public final Path folder;

    public BackendCopy() throws IOException {
        Path data = Paths.get("stubs/server/data");
        folder = Files.createTempDirectory("stub-data");
        try (Stream<Path> files = Files.walk(data)) {
            files.forEach(file -> {
                try {
                    Path target = folder.resolve(data.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }

    /** Changes the JSON document at this path of the data folder (e.g. "performanceweb/popout.json"). */
    public BackendCopy change(String document, Consumer<JsonObject> change) throws IOException {
        Path file = folder.resolve(document);
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(json);
        Files.write(file, new GsonBuilder().setPrettyPrinting().create().toJson(json).getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public StubServer serve() throws Exception {
        StubServer server = StubServer.start(0, folder);
        Map<String, String> urls = EnvXmlParseUtil.loadEnvUrls(RuntimeEnvironment.getApplication(), HeJiApp.DEFAULT_ENV);
        for (Map.Entry<String, String> url : urls.entrySet()) {
            if (url.getValue().startsWith("http")) {
                URI uri = URI.create(url.getValue());
                url.setValue(new URI(uri.getScheme(), null, uri.getHost(), server.port(), uri.getPath(), null, null).toString());
            }
        }
        HJPreferences.getInstance().setLocalPath(urls);
        HeJiApp.getInstance().loadUrls();
        return server;
    }

    /** A document as the stand-in the app talks to now answers it, writes included (path as in rules.json). */
    public static JsonObject document(String path) throws IOException {
        try (InputStream in = new URL(HeJiApp.BASE_URL + path.substring(1)).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Stops the copy (if one was served) and points the app back at env.xml's default section (the shared stand-in). */
    public static void stop(StubServer server) {
        if (server == null) {
            return;
        }
        server.stop();
        HJPreferences.getInstance().setLocalPath(new HashMap<String, String>());
        HeJiApp.getInstance().loadUrls();
    }
}
