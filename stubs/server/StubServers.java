/*
 * Stand-in servers for the services the app calls and that can't be had here: the card service
 * (http, port 80: daily-service.example, cards-api.example and service-host.example, paths under
 * /index.php/api/cards/) and the horoscope feed (https, port 443: www.astrology.com, RSS pages
 * under /us/offsite/rss/). Every answer is computed from the request, the date and the small data
 * files beside this one (deck.txt, phrases.txt). A hosts file given to the JVM points the app's
 * host names at this machine.
 *
 * Run: java stubs/server/StubServers.java <folder with server.p12> [data folder]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves JSON card answers and RSS horoscope pages from data that main loads before either
 * listener starts; the HTTP and HTTPS servers share one handler, which routes by path prefix and
 * answers 404 with "Not found" when no branch yields a body. The deck is read as 22 major cards
 * followed by four suits of 14, so card_minor/n takes the entries from 22+14n up to, but not
 * including, 36+14n. The card of the day and the horoscope texts are seeded from the UTC date, so
 * they repeat for the whole day, while one card and three card draws are random on each request.
 */
public class StubServers {

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final List<String[]> deck = new ArrayList<>();
    static final Map<String, List<String>> phrases = new HashMap<>();
    static final Map<String, String> topics = new HashMap<>();
    static final Random random = new Random();

    /** The readings of three cards: path, the text's JSON key, and how the text begins. */
    static final Map<String, String[]> READINGS = Map.of(
            "three_cards", new String[]{"three_card_description", ""},
            "love_cards", new String[]{"love_card_description", "In love, "},
            "career_cards", new String[]{"career_card_description", "In your career, "},
            "money_cards", new String[]{"money_card_description", "With money, "},
            "health_cards", new String[]{"health_card_description", "For your health, "},
            "state_mind_reading", new String[]{"state_mind_reading_description", "In your mind, "});
    static final String[] POSITIONS = {"Past", "Present", "Future"};

    public static void main(String[] args) throws Exception {
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server");
        for (String line : Files.readAllLines(data.resolve("deck.txt"))) {
            if (!line.startsWith("#") && !line.isBlank()) deck.add(line.split("\\|"));
        }
        for (String line : Files.readAllLines(data.resolve("phrases.txt"))) {
            if (line.startsWith("#") || line.isBlank()) continue;
            String[] f = line.split("\\|");
            if (f[0].equals("topic")) topics.put(f[1], f[2]);
            else phrases.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f[1]);
        }

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", StubServers::handle);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();

        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(Path.of(args[0], "server.p12").toFile())) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServers::handle);
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();
        System.out.println("Stand-in servers on 127.0.0.1:80 and :443");
    }

    static void handle(HttpExchange exchange) {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String body = null;
            String type = "application/json";
            if (path.startsWith("/index.php/api/cards/")) {
                body = cards(path.substring("/index.php/api/cards/".length()));
            } else if (path.startsWith("/us/offsite/rss/") && path.endsWith(".aspx")) {
                body = feed(path.substring("/us/offsite/rss/".length(), path.length() - ".aspx".length()));
                type = "application/rss+xml";
            }
            byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The card service's answer for a path, or null for an unknown one. */
    static String cards(String name) {
        List<String> items = new ArrayList<>();
        if (name.equals("card_major")) {
            for (String[] card : deck.subList(0, 22)) items.add(meanings(card));
        } else if (name.matches("card_minor/[0-3]")) {
            int suit = Integer.parseInt(name.substring("card_minor/".length()));
            for (String[] card : deck.subList(22 + suit * 14, 36 + suit * 14)) items.add(meanings(card));
        } else if (name.equals("one_cards")) {
            String[] card = deck.get(random.nextInt(deck.size()));
            items.add(card(card, "one_card_description", card[0] + " speaks of " + card[2] + "."));
        } else if (READINGS.containsKey(name)) {
            String[] reading = READINGS.get(name);
            List<String[]> shuffled = new ArrayList<>(deck);
            Collections.shuffle(shuffled, random);
            for (int i = 0; i < 3; i++) {
                String[] card = shuffled.get(i);
                items.add(card(card, reading[0], POSITIONS[i] + ": " + reading[1] + card[0] + " speaks of " + card[2] + "."));
            }
        } else if (name.equals("card_of_day")) {
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            Random day = new Random(today.toEpochDay());
            String[] card = deck.get(day.nextInt(deck.size()));
            boolean reversed = day.nextBoolean();
            items.add("{" + field("card_name", card[0] + (reversed ? " Reverse" : "")) + "," + field("image_url", card[1])
                    + "," + field("tarot_cards", "Today " + card[0] + " brings " + (reversed ? card[3] : card[2]) + ".") + "}");
        } else if (name.equals("horoscope_monthly")) {
            LocalDate month = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
            for (String sign : SIGNS) {
                items.add("{" + field("description", text("tarot", sign, month, "this month")) + "}");
            }
        } else {
            return null;
        }
        return "{\"data\":[" + String.join(",", items) + "]}";
    }

    static String meanings(String[] card) {
        return "{" + field("card_name", card[0]) + "," + field("image_url", card[1]) + ","
                + field("tarot_cards_upright", "Upright, " + card[0] + " stands for " + card[2] + ".") + ","
                + field("tarot_cards_reverse", "Reversed, " + card[0] + " warns of " + card[3] + ".") + "}";
    }

    static String card(String[] card, String textKey, String text) {
        return "{" + field("id", String.valueOf(deck.indexOf(card) + 1)) + "," + field("card_name", card[0]) + ","
                + field("image_url", card[1]) + "," + field(textKey, text) + "}";
    }

    static String field(String key, String value) {
        return "\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** One feed page as RSS for today, or null for a page the feed does not have. */
    static String feed(String page) {
        String[] parts = page.split("-", 2);
        if (parts.length < 2 || !topics.containsKey(parts[1])
                || !List.of("daily", "weekly", "monthly").contains(parts[0])) {
            return null;
        }
        String period = parts[0].equals("daily") ? "today" : parts[0].equals("weekly") ? "this week" : "this month";
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(today.atStartOfDay(ZoneOffset.UTC));
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>\n")
                .append("<title>Horoscopes: ").append(page).append("</title>\n")
                .append("<description>Horoscopes for every sign</description>\n")
                .append("<pubDate>").append(date).append("</pubDate>\n")
                .append("<image><title>Horoscopes</title><url>https://www.astrology.com/logo.png</url></image>\n");
        for (String sign : SIGNS) {
            String html = "<p>" + text(parts[1], sign, today, period) + "</p><p><a href=\"https://www.astrology.com/\">More horoscopes!</a></p>";
            rss.append("<item><title>").append(sign).append(" Horoscope for ").append(date).append("</title>")
                    .append("<description>").append(html.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</description><pubDate>").append(date).append("</pubDate></item>\n");
        }
        return rss.append("</channel></rss>\n").toString();
    }

    /** A sign's text for a topic and date, composed from the phrase data. */
    static String text(String topic, String sign, LocalDate date, String period) {
        Random pick = new Random((topic + sign + date).hashCode());
        return sign + ", " + period + ": " + choose(pick, "open") + ", "
                + choose(pick, "focus").replace("{topic}", topics.get(topic)) + " " + choose(pick, "advice");
    }

    static String choose(Random pick, String kind) {
        List<String> list = phrases.get(kind);
        return list.get(pick.nextInt(list.size()));
    }
}
