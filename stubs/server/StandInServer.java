/*
 * Stand-in for the outside servers the program calls: the reference database (www.refs.example/api/*.php),
 * the eQSL upload (/qslcard/ImportADIF.cfm), the elevation API (/api/Elevation/line/...) and GPX file
 * downloads (any path ending in .gpx). Written from the program's callers (get_gma_refs, eqsl_upload,
 * streckenprofil, gpx_service); httpjob sends every request here with the original path and query.
 * Every reply is computed from the data file (standin-data.json) and the request. Listens on 127.0.0.1 only.
 *
 * Start: java -cp <classes>:<org.json jar> server.StandInServer [port=8089] [dataFile=stubs/server/standin-data.json]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {

    /** Keys of one summit in the Get_Sumits.php array reply (read by get_gma_refs._getdatendb). */
    static final String[] SUMMIT_ARRAY_KEYS = {"gca", "ref", "wca", "wlota", "height", "longitude", "iota",
        "name", "locator", "latitude", "gna", "wff", "cota"};
    /** Keys of the single-object reply and of Get_Sumits_List.php (read as "wwff", stored in the data as "wff"). */
    static final String[] SUMMIT_SINGLE_KEYS = {"latitude", "longitude", "height", "ref", "wca", "wwff", "wlota",
        "iota", "cota", "name", "locator"};
    static final String[] COTA_KEYS = {"ref", "latitude", "name", "locator", "cota2", "longitude", "cota1"};
    static final String[] LH_KEYS = {"latitude", "longitude", "wlota", "name", "arlhs", "locator", "illw"};
    static final String[] MILLS_KEYS = {"iota", "latitude", "ref", "wff", "name", "locator", "longitude"};
    static final Pattern ADIF_FIELD = Pattern.compile("<([A-Za-z0-9_]+):(\\d+)(?::[A-Za-z])?>");

    record Reply(int code, String type, String body) {}

    private final List<JSONObject> summits, cota, lighthouses, mills;
    private final Map<String, String> accounts = new HashMap<>();        // user (upper case) -> password
    private final Map<String, Set<String>> storedQsos = new HashMap<>(); // user (upper case) -> QSO keys

    StandInServer(JSONObject data) {
        summits = objects(data.optJSONArray("summits"));
        cota = objects(data.optJSONArray("cota"));
        lighthouses = objects(data.optJSONArray("lighthouses"));
        mills = objects(data.optJSONArray("mills"));
        for (JSONObject a : objects(data.optJSONArray("accounts")))
            accounts.put(a.getString("user").toUpperCase(Locale.ROOT), a.getString("password"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String file = args.length > 1 ? args[1] : "stubs/server/standin-data.json";
        HttpServer s = start(port, file);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns it; stop it with stop(0). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        StandInServer h = new StandInServer(new JSONObject(Files.readString(Path.of(dataFile), StandardCharsets.UTF_8)));
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.createContext("/", h::handle);
        s.start();
        return s;
    }

    void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            String p = path.toLowerCase(Locale.ROOT);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (p.equals("/api/get_sumits.php")) r = sumits(q.get("ref"));
            else if (p.equals("/api/get_sumits_list.php")) r = sumitsList(q.get("ref"));
            else if (p.equals("/api/get_cota_lh.php")) r = cotaLh(q.get("tabelle"), q.get("dxcc"));
            else if (p.equals("/api/get_cota_lh_ar.php")) r = areas(q.get("tabelle"));
            else if (p.equals("/api/get_mills.php")) r = mills(q.get("dxcc"), q.get("regio"));
            else if (p.equals("/qslcard/importadif.cfm")) r = eqsl(ex);
            else if (p.startsWith("/api/elevation/line/")) r = elevation(path.substring("/api/elevation/line/".length()));
            else if (p.endsWith(".gpx")) r = gpx(path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
            else r = new Reply(404, "text/plain", "Not found: " + path);
        } catch (Exception e) {
            r = new Reply(500, "text/plain", "Server error: " + e);
        }
        byte[] b = r.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type() + "; charset=utf-8");
        ex.sendResponseHeaders(r.code(), b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    // ---- reference database -------------------------------------------------------------------------

    /** Exact reference: one object (GetSingleRef); otherwise every summit whose ref starts with it: an array (GetDatenDB). */
    Reply sumits(String ref) {
        if (ref == null || ref.isBlank()) return failed("no Ref given");
        String r = ref.trim();
        for (JSONObject s : summits)
            if (f(s, "ref").equalsIgnoreCase(r)) return json(pick(s, SUMMIT_SINGLE_KEYS).toString());
        JSONArray a = new JSONArray();
        for (JSONObject s : summits)
            if (f(s, "ref").toUpperCase(Locale.ROOT).startsWith(r.toUpperCase(Locale.ROOT))) a.put(pick(s, SUMMIT_ARRAY_KEYS));
        return a.isEmpty() ? failed("no summit for Ref=" + r) : json(a.toString());
    }

    Reply sumitsList(String refs) {
        JSONArray a = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (String r : refs == null ? new String[0] : refs.split(","))
            for (JSONObject s : summits)
                if (f(s, "ref").equalsIgnoreCase(r.trim()) && seen.add(f(s, "ref"))) a.put(pick(s, SUMMIT_SINGLE_KEYS));
        return a.isEmpty() ? failed("no summit for Ref=" + refs) : json(a.toString());
    }

    Reply cotaLh(String table, String area) {
        List<JSONObject> list = table(table);
        if (list == null || list == mills) return failed("unknown Tabelle=" + table);
        JSONArray a = new JSONArray();
        for (JSONObject o : list)
            if (f(o, "area").equalsIgnoreCase(area == null ? "" : area.trim())) a.put(pick(o, list == cota ? COTA_KEYS : LH_KEYS));
        return a.isEmpty() ? failed("no entries for dxcc=" + area) : json(a.toString());
    }

    Reply mills(String area, String region) {
        JSONArray a = new JSONArray();
        for (JSONObject o : mills)
            if (f(o, "area").equalsIgnoreCase(area == null ? "" : area.trim())
                    && (region == null || f(o, "region").equalsIgnoreCase(region.trim()))) a.put(pick(o, MILLS_KEYS));
        return a.isEmpty() ? failed("no mills for dxcc=" + area + (region == null ? "" : " regio=" + region)) : json(a.toString());
    }

    /** The areas of a table as text separated by "<br>" (Tabelle = tv_cota, lh or mills). */
    Reply areas(String table) {
        List<JSONObject> list = table(table);
        if (list == null) return failed("unknown Tabelle=" + table);
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject o : list) names.add(f(o, "area"));
        return new Reply(200, "text/html", String.join("<br>", names));
    }

    List<JSONObject> table(String name) {
        if (name == null) return null;
        switch (name.trim().toLowerCase(Locale.ROOT)) {
            case "tv_cota": return cota;
            case "lh": return lighthouses;
            case "mills": return mills;
            default: return null;
        }
    }

    // ---- GPX downloads --------------------------------------------------------------------------------

    /** name "all": every reference; an area (DL, OE, ON, HB): all its references; otherwise a ref prefix ("DL_SX" = DL/SX). */
    Reply gpx(String rawName) {
        String name = decode(rawName).trim();
        List<String[]> pts = new ArrayList<>(); // id, name, lat, lon, height, locator, area
        for (JSONObject s : summits) pts.add(point(f(s, "ref"), s, area(s)));
        for (JSONObject o : cota) pts.add(point(f(o, "ref"), o, f(o, "area")));
        for (JSONObject o : lighthouses) pts.add(point(first(o, "arlhs", "wlota", "illw"), o, f(o, "area")));
        for (JSONObject o : mills) pts.add(point(f(o, "ref"), o, f(o, "area")));
        boolean isArea = pts.stream().anyMatch(p -> p[6].equalsIgnoreCase(name));
        String prefix = name.replace('_', '/').toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"stand-in server\""
            + " xmlns=\"http://www.topografix.com/GPX/1/1\">\n<metadata><name>" + xml(name) + "</name></metadata>\n");
        int n = 0;
        for (String[] p : pts) {
            boolean take = name.equalsIgnoreCase("all") || (isArea ? p[6].equalsIgnoreCase(name)
                : !prefix.isEmpty() && p[0].toUpperCase(Locale.ROOT).startsWith(prefix));
            if (!take) continue;
            n++;
            sb.append("<wpt lat=\"").append(p[2]).append("\" lon=\"").append(p[3]).append("\">");
            if (!p[4].isEmpty()) sb.append("<ele>").append(p[4]).append("</ele>");
            sb.append("<name>").append(xml(p[0])).append("</name><cmt>").append(xml(p[1] + " " + p[5])).append("</cmt></wpt>\n");
        }
        if (n == 0) return new Reply(404, "text/plain", "No GPX file for " + name);
        return new Reply(200, "application/gpx+xml", sb.append("</gpx>\n").toString());
    }

    static String[] point(String id, JSONObject o, String area) {
        return new String[] {id, f(o, "name"), f(o, "latitude"), f(o, "longitude"), f(o, "height"), f(o, "locator"), area};
    }

    // ---- eQSL upload ----------------------------------------------------------------------------------

    Reply eqsl(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equalsIgnoreCase("POST")) return new Reply(405, "text/plain", "POST multipart/form-data expected");
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !bm.find())
            return new Reply(400, "text/plain", "multipart/form-data with a boundary expected, got " + ct);
        Map<String, String> form = multipart(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), bm.group(1));
        String user = form.getOrDefault("EQSL_USER", "").trim(), pw = form.getOrDefault("EQSL_PSWD", "");
        String adif = form.get("Filename");
        if (adif == null) return new Reply(400, "text/plain", "no file part 'Filename' in the upload");
        String account = user.toUpperCase(Locale.ROOT);
        if (!accounts.containsKey(account) || !accounts.get(account).equals(pw))
            return html("Error: No match on eQSL_User/eQSL_Pswd for user " + user + "<BR>\n");
        Matcher eoh = Pattern.compile("(?i)<EOH>").matcher(adif);
        String body = eoh.find() ? adif.substring(eoh.end()) : adif;
        String[] parts = body.split("(?i)<EOR>", -1);
        int records = parts.length - 1, added = 0;
        StringBuilder lines = new StringBuilder();
        synchronized (storedQsos) {
            // Accepted QSOs are kept only in this in-memory map, so a restart of the server
            // forgets them and a record sent again is then counted as added, whereas the real
            // upload service keeps the logs it has received.
            Set<String> stored = storedQsos.computeIfAbsent(account, k -> new HashSet<>());
            for (int i = 0; i < records; i++) {
                Map<String, String> qso = adifFields(parts[i]);
                String missing = "";
                for (String k : new String[] {"CALL", "QSO_DATE", "TIME_ON", "BAND", "MODE"})
                    if (qso.getOrDefault(k, "").isEmpty()) missing += " " + k;
                String key = qso.get("CALL") + " " + qso.get("QSO_DATE") + " " + qso.get("TIME_ON") + " " + qso.get("BAND") + " " + qso.get("MODE");
                if (!missing.isEmpty()) lines.append("Error: record ").append(i + 1).append(" lacks").append(missing).append("<BR>\n");
                else if (!stored.add(key)) lines.append("Bad record: Duplicate of ").append(key).append("<BR>\n");
                else added++;
            }
        }
        return html("Result: " + added + " out of " + records + " records added<BR>\n" + lines);
    }

    static Reply html(String lines) {
        return new Reply(200, "text/html", "<HTML><HEAD><TITLE>ImportADIF</TITLE></HEAD><BODY>\n" + lines + "</BODY></HTML>\n");
    }

    /** Form parts by name; the text of each is decoded as UTF-8 (the body was read as ISO-8859-1 to keep bytes). */
    static Map<String, String> multipart(String body, String boundary) {
        Map<String, String> form = new HashMap<>();
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int sep = part.indexOf("\r\n\r\n"), skip = 4;
            if (sep < 0) { sep = part.indexOf("\n\n"); skip = 2; }
            if (sep < 0) continue;
            Matcher nm = Pattern.compile("(?i)content-disposition:[^\\n]*?\\bname=\"([^\"]*)\"").matcher(part.substring(0, sep));
            if (!nm.find()) continue;
            String v = part.substring(sep + skip);
            v = v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v.endsWith("\n") ? v.substring(0, v.length() - 1) : v;
            form.put(nm.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** ADIF fields "<NAME:len>value" of one record, names and values upper-cased and trimmed. */
    static Map<String, String> adifFields(String record) {
        Map<String, String> m = new HashMap<>();
        Matcher fm = ADIF_FIELD.matcher(record);
        while (fm.find()) {
            int end = Math.min(record.length(), fm.end() + Integer.parseInt(fm.group(2)));
            m.put(fm.group(1).toUpperCase(Locale.ROOT), record.substring(fm.end(), end).trim().toUpperCase(Locale.ROOT));
        }
        return m;
    }

    // ---- elevation ------------------------------------------------------------------------------------

    /** "lat,lon/lat,lon": points evenly along the line (50..200, more for longer lines) with a computed terrain. */
    Reply elevation(String spec) {
        double[] c = new double[4];
        String[] pts = spec.split("/");
        try {
            if (pts.length != 2) throw new NumberFormatException("two points lat,lon/lat,lon expected");
            for (int i = 0; i < 2; i++) {
                String[] ll = pts[i].split(",");
                if (ll.length != 2) throw new NumberFormatException("lat,lon expected: " + pts[i]);
                c[2 * i] = Double.parseDouble(ll[0].trim());
                c[2 * i + 1] = Double.parseDouble(ll[1].trim());
                if (!(Math.abs(c[2 * i]) <= 90 && Math.abs(c[2 * i + 1]) <= 180)) throw new NumberFormatException("out of range: " + pts[i]);
            }
        } catch (NumberFormatException e) {
            return new Reply(400, "text/plain", "Bad coordinates '" + spec + "': " + e.getMessage());
        }
        double km = distanceKm(c[0], c[1], c[2], c[3]);
        int n = (int) Math.max(50, Math.min(200, Math.round(km * 4) + 2));
        JSONArray a = new JSONArray();
        for (int i = 0; i < n; i++) {
            double t = i / (double) (n - 1), lat = c[0] + (c[2] - c[0]) * t, lon = c[1] + (c[3] - c[1]) * t;
            a.put(new JSONObject().put("elevation", terrain(lat, lon)).put("latitude", round(lat, 6)).put("longitude", round(lon, 6)));
        }
        return json(new JSONObject().put("geoPoints", a).toString());
    }

    /** A smooth deterministic terrain of a few hundred metres. */
    static double terrain(double lat, double lon) {
        // Heights here come from a fixed sum of sine waves over latitude and longitude, not from
        // measured ground data as an elevation service returns, so the same two points always give
        // the same profile; the result is rounded to 0.1 m and never below 0.
        double e = 420 + 180 * Math.sin(lat * 2.9) * Math.cos(lon * 2.1) + 110 * Math.sin(lat * 9.7 + lon * 6.3)
            + 45 * Math.sin(lat * 31.0 - lon * 23.0) + 20 * Math.cos(lon * 57.0 + lat * 11.0);
        return Math.max(0, round(e, 1));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    // ---- helpers --------------------------------------------------------------------------------------

    static Reply json(String body) { return new Reply(200, "application/json", body); }

    /** The callers accept a reply only if it is longer than 20 characters and has no "failed" in it. */
    static Reply failed(String why) { return new Reply(200, "text/plain", "Query failed: " + why); }

    /** The listed keys of o; a key the data lacks is "" ("wwff" is read from the data's "wff"). */
    static JSONObject pick(JSONObject o, String[] keys) {
        JSONObject r = new JSONObject();
        for (String k : keys) r.put(k, f(o, k.equals("wwff") ? "wff" : k));
        return r;
    }

    static String f(JSONObject o, String key) { return o.optString(key, ""); }

    static String first(JSONObject o, String... keys) {
        for (String k : keys) if (!f(o, k).isEmpty()) return f(o, k);
        return "";
    }

    static String area(JSONObject summit) {
        String ref = f(summit, "ref");
        return ref.contains("/") ? ref.substring(0, ref.indexOf('/')) : ref;
    }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    /** Query parameters, names lower-cased (Ref, Tabelle, dxcc, regio). */
    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(decode(kv.substring(0, eq)).toLowerCase(Locale.ROOT), decode(kv.substring(eq + 1)));
        }
        return m;
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    static String xml(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static double round(double v, int places) { double f = Math.pow(10, places); return Math.round(v * f) / f; }
}
