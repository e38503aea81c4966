package com.pelvavex.standin;

/*
 * Stand-in for the app's servers, which can't be had here: the config ("meta") service, the content
 * server of frame and sticker packs, and the wallpaper server. A small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) answers every request from a folder of files:
 *  - a path that names a file is answered with that file ("${server}" in it is replaced by this
 *    server's address, so a config or list file can point at the server's other files);
 *  - a path "X.zip" where the folder "X" exists is answered with that folder zipped at request time;
 *  - a path part the app fills with made-up digits matches a stored name with "#" for each digit.
 * Anything else is 404. HEAD, GET and POST are answered alike, always with Content-Length.
 *
 * Start it by hand:  java -cp target/classes com.pelvavex.standin.StandInServer [folder] [port]
 * (default folder stubs/standin-data, port 8080), and point the app's "server_url" setting at it.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer implements HttpHandler {

    private final File root;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Serves the files under root on localhost; port 0 takes a free port. */
    public StandInServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** This server's address, ending in "/": the value for the app's "server_url" setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Method and path of every request answered so far, e.g. "POST /encodedPath". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read() != -1) {
                // the request body is not used
            }
        }
        byte[] body = answer(path.substring(1));
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", contentType(path, body));
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
        exchange.close();
    }

    private byte[] answer(String path) throws IOException {
        File file = new File(root, path);
        if (!file.exists()) {
            file = matchDigits(path);
        }
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            return null;
        }
        if (file.isFile()) {
            byte[] data = Files.readAllBytes(file.toPath());
            String text = new String(data, StandardCharsets.ISO_8859_1);
            return text.replace("${server}", baseUrl()).getBytes(StandardCharsets.ISO_8859_1);
        }
        File folder = new File(root, path.replaceAll("\\.zip$", ""));
        if (path.endsWith(".zip") && folder.isDirectory()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                addToZip(zip, folder, "");
            }
            return bytes.toByteArray();
        }
        return null;
    }

    /**
     * For the digits an app makes up per request (random numbers in a download path, a size taken
     * from the screen): a stored name with "#" in their places, e.g. "img##########" or "###.jpg",
     * answers a path part of the same length with any digit there.
     */
    private File matchDigits(String path) {
        File file = root;
        for (String part : path.split("/")) {
            File next = new File(file, part);
            String[] names = next.exists() ? null : file.list();
            for (int i = 0; names != null && i < names.length; i++) {
                if (names[i].indexOf('#') >= 0 && part.matches(java.util.regex.Pattern.quote(names[i]).replace("#", "\\E[0-9]\\Q"))) {
                    next = new File(file, names[i]);
                }
            }
            file = next;
        }
        return file;
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + file.getName() + "/"));
                zip.closeEntry();
                addToZip(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static String contentType(String path, byte[] body) {
        if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (path.endsWith(".zip")) {
            return "application/zip";
        } else if (body.length > 0 && body[0] == '<') {
            return "text/html"; // a page without an extension, e.g. "privacypolicy"
        } else if (body.length > 0 && body[0] == '{') {
            return "application/json"; // the config answer, "encodedPath"
        }
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "stubs/standin-data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        StandInServer server = new StandInServer(root, port);
        System.out.println("Stand-in server for " + root + " at " + server.baseUrl());
    }
}
