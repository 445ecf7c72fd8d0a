package com.ixnolin.heji.module.login;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

/**
 * The stand-in backend's account login, posted as LoginPresenter does (loginId, and password =
 * MD5(loginId + password)): the sample user's password gets that user's login, another the error.
 */
public class LoginServerTest {

    private static final Path DATA = Paths.get("stubs/server/data");

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void accountLoginChecksThePasswordAgainstTheUsersDocument() throws Exception {
        JsonObject user = read("users.json").getAsJsonArray("users").get(0).getAsJsonObject();
        String loginId = user.get("loginId").getAsString();
        String password = user.get("password").getAsString();

        JsonObject login = loginByAccount(loginId, md5(loginId + password));
        assertEquals(0, login.get("errorCode").getAsInt());
        assertEquals(user.getAsJsonObject("login").getAsJsonObject("data").get("ticket"),
                login.getAsJsonObject("data").get("ticket"));

        JsonObject refused = loginByAccount(loginId, md5(loginId + password + "x"));
        JsonObject error = read("rules.json").getAsJsonObject("logins")
                .getAsJsonObject("/performanceweb/loginByAccount.json").getAsJsonObject("error");
        assertEquals(error, refused);
    }

    private JsonObject loginByAccount(String loginId, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + server.port() + "/performanceweb/loginByAccount.json").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "loginId=" + URLEncoder.encode(loginId, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject read(String file) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
