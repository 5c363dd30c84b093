package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the four HTTP services the MIDlet calls, all on one port of this machine that the
 * emulator reaches as its HTTP proxy: the phone database (phones.example), the rating list
 * (ratings.example), the current version (updates.example) and the error reports
 * (support.example). It works from the data files in stubs/data.
 */
public class StubServer {
    private static final Pattern PHONE = Pattern.compile(
            "<phone platform=\"([^\"]*)\"(?: locale=\"([^\"]*)\")?>\\s*(.*?)\\s*</phone>", Pattern.DOTALL);

    private final File dataDir;
    private final File logDir;
    private final List<String[]> phones = new ArrayList<String[]>();
    private final Map<String, Map<String, Long>> ratings = new HashMap<String, Map<String, Long>>();

    /** The text that update.txt answers; while null, stubs/data/version.txt as it is then. */
    public volatile String version;
    /** Services that answer 500 while named here: phones, ratings, updates, support. */
    public final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
    /** Every request's query, in order, as "service?query". */
    public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
    /** The error reports received, as "platform\terror". */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public StubServer(File dataDir, File logDir) throws IOException {
        this.dataDir = dataDir;
        this.logDir = logDir;
        Matcher m = PHONE.matcher(read("phones.xml"));
        while (m.find()) {
            phones.add(new String[] {m.group(1), m.group(2), m.group(3)});
        }
        for (String line : read("ratings.txt").split("\n")) {
            String[] cols = line.split("\t");
            if (cols.length == 3 && !line.startsWith("#")) {
                score(cols[0], cols[1], Long.parseLong(cols[2].trim()));
            }
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Starts on the port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String service = host == null ? "" : host.split("[.:]")[0];
        Map<String, String> query = parse(uri.getRawQuery());
        queries.add(service + "?" + uri.getRawQuery());
        System.out.println("stub server: " + uri);
        if (failing.contains(service)) {
            answer(exchange, 500, "text/plain", "failing on purpose".getBytes(StandardCharsets.UTF_8));
        } else if (service.equals("phones")) {
            answer(exchange, 200, "text/plain", phone(query.get("platform"), query.get("locale")));
        } else if (service.equals("ratings") && uri.getPath().endsWith(".png")) {
            answer(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, "chart.png").toPath()));
        } else if (service.equals("ratings")) {
            answer(exchange, 200, "text/xml", rate(query.get("act"), query.get("device"), query.get("value")));
        } else if (service.equals("updates")) {
            String current = version != null ? version : read("version.txt").trim();
            answer(exchange, 200, "text/plain", current.getBytes(StandardCharsets.UTF_8));
        } else if (service.equals("support")) {
            report(query.get("platform") + "\t" + query.get("error"));
            answer(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 404, "text/plain", "no such service".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (IllegalArgumentException notEncoded) {
                    value = value.replace('+', ' ');
                }
                params.put(pair.substring(0, eq), value);
            }
        }
        return params;
    }

    /** The platform's record in the locale, else its first record, else nothing. */
    private byte[] phone(String platform, String locale) {
        String found = "";
        for (String[] record : phones) {
            if (record[0].equals(platform) && record[1] != null && record[1].equals(locale)) {
                return record[2].getBytes(StandardCharsets.UTF_8);
            } else if (record[0].equals(platform) && found.isEmpty()) {
                found = record[2];
            }
        }
        return found.getBytes(StandardCharsets.UTF_8);
    }

    private synchronized void score(String test, String device, long value) {
        Map<String, Long> scores = ratings.get(test);
        if (scores == null) {
            scores = new LinkedHashMap<String, Long>();
            ratings.put(test, scores);
        }
        scores.put(device, value);
    }

    /** Keeps the posted score, then answers the test's devices ranked, lowest score first. */
    private synchronized byte[] rate(String test, String device, String value) {
        score(test, device, Long.parseLong(value));
        List<Map.Entry<String, Long>> ranked = new ArrayList<Map.Entry<String, Long>>(ratings.get(test).entrySet());
        ranked.sort(Map.Entry.comparingByValue());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rating>\n");
        for (Map.Entry<String, Long> entry : ranked) {
            xml.append("<device name=\"").append(escape(entry.getKey())).append("\" grade=\"").append(entry.getValue())
                    .append("\" select=\"").append(entry.getKey().equals(device)).append("\"/>\n");
        }
        xml.append("<img src=\"http://ratings.example/img/chart.png\" alt=\"").append(escape(test)).append("\"/>\n</rating>\n");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private void report(String line) throws IOException {
        reports.add(line);
        logDir.mkdirs();
        FileWriter log = new FileWriter(new File(logDir, "support.log"), true);
        log.write(line + "\n");
        log.close();
    }

    /** Arguments: port, the data folder (stubs/data), the folder for support.log, optionally the failing services. */
    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(new File(args[1]), new File(args[2]));
        if (args.length > 3) {
            stub.failing.addAll(java.util.Arrays.asList(args[3].split(",")));
        }
        System.out.println("stub server on port " + stub.start(Integer.parseInt(args[0])));
    }
}
