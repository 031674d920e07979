/*
 * Stand-in for the app's cloud bucket "ca-apps" on Amazon S3, which can't be reached from here.
 * A small HTTP server on 127.0.0.1 that serves a folder as the bucket, path-style: a listing
 * (GET /ca-apps/?prefix=P, answered as ListObjects XML with every key under P) and object
 * downloads (GET /ca-apps/KEY). A key is a file's path relative to the folder, e.g.
 * android/BUSINESS/1.png. Point the app at it with -Ds3.endpoint=http://127.0.0.1:PORT.
 * Start: java -cp target/classes s3standin.BucketServer FOLDER [PORT]
 */
package s3standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A single context under the bucket path serves every request: its handler lists the folder when
 * the path is empty or a slash, otherwise serves one file, and closes the exchange either way.
 */
public class BucketServer {
    private static final String BUCKET = "/ca-apps";

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BUCKET, exchange -> {
            try {
                String path = exchange.getRequestURI().getRawPath().substring(BUCKET.length());
                if (path.isEmpty() || path.equals("/")) {
                    list(exchange, folder);
                } else {
                    File file = new File(folder, decode(path.substring(1)));
                    if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                    } else {
                        send(exchange, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
                    }
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void list(HttpExchange exchange, File folder) throws IOException {
        String prefix = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("prefix=")) {
                    prefix = decode(pair.substring("prefix=".length()));
                }
            }
        }
        final Path root = folder.toPath();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>ca-apps</Name><Prefix>")
                .append(escape(prefix)).append("</Prefix><Marker></Marker><MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
        for (Path file : files) {
            String key = root.relativize(file).toString().replace(File.separatorChar, '/');
            if (key.startsWith(prefix)) {
                // Unlike S3, the listing ignores marker, delimiter and the 1000-key cap, so every
                // matching key comes back in one response, each with the same fixed ETag and
                // modified time.
                xml.append("<Contents><Key>").append(escape(key))
                        .append("</Key><LastModified>2018-01-01T00:00:00.000Z</LastModified><ETag>&quot;0&quot;</ETag><Size>")
                        .append(Files.size(file)).append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
            }
        }
        xml.append("</ListBucketResult>");
        send(exchange, 200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("bucket stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
