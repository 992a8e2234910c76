// Part of the replacement for the app's own REST server (see StubServer): one HTTP exchange, with
// its query, form (x-www-form-urlencoded) and multipart/form-data fields read, and the replies.
package cn.eltevia.stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class HttpCall {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** A request the server refuses as malformed: answered with HTTP 400. */
    static class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    final HttpExchange exchange;
    final String method;
    final String path;
    private final Map<String, String> query;
    private final Map<String, String> form = new HashMap<String, String>();
    private final Map<String, byte[]> parts = new HashMap<String, byte[]>();

    HttpCall(HttpExchange exchange) throws IOException, BadRequest {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.US);
        this.path = exchange.getRequestURI().getRawPath();
        this.query = decodeForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            String lower = type.toLowerCase(Locale.US);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(decodeForm(new String(body, UTF8)));
            } else if (lower.startsWith("multipart/form-data")) {
                readMultipart(body, boundaryOf(type));
            }
        }
    }

    /** A query parameter, or null. */
    String query(String name) {
        return query.get(name);
    }

    /** A form field (url-encoded body or a multipart text part), or null. */
    String field(String name) {
        if (form.containsKey(name)) {
            return form.get(name);
        }
        byte[] part = parts.get(name);
        return part == null ? null : new String(part, UTF8);
    }

    /** The raw bytes of a multipart part, or null. */
    byte[] part(String name) {
        return parts.get(name);
    }

    String requireQuery(String name) throws BadRequest {
        return require(name, query(name));
    }

    String requireField(String name) throws BadRequest {
        return require(name, field(name));
    }

    byte[] requirePart(String name) throws BadRequest {
        byte[] part = parts.get(name);
        if (part == null || part.length == 0) {
            throw new BadRequest("missing part " + name);
        }
        return part;
    }

    static double number(String name, String value) throws BadRequest {
        try {
            double d = Double.parseDouble(value);
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new NumberFormatException();
            }
            return d;
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + value);
        }
    }

    static int integer(String name, String value) throws BadRequest {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not an integer: " + value);
        }
    }

    private static String require(String name, String value) throws BadRequest {
        if (value == null || value.length() == 0) {
            throw new BadRequest("missing " + name);
        }
        return value;
    }

    void replyJson(JsonElement json) throws IOException {
        reply(200, "application/json; charset=UTF-8", json.toString().getBytes(UTF8));
    }

    void reply(int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    void replyText(int status, String text) throws IOException {
        reply(status, "text/plain; charset=UTF-8", text.getBytes(UTF8));
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null || raw.length() == 0) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(urlDecode(key), urlDecode(value));
        }
        return map;
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            // a stray '%' is taken literally
            return s;
        }
    }

    private static String boundaryOf(String contentType) throws BadRequest {
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.US).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                if (b.length() > 0) {
                    return b;
                }
            }
        }
        throw new BadRequest("multipart without boundary");
    }

    /**
     * Each part lies between "--boundary" lines: headers, a blank line, then the value, which ends
     * with the CRLF before the next delimiter. "--boundary--" closes the body.
     */
    private void readMultipart(byte[] body, String boundary) throws BadRequest {
        byte[] delimiter = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new BadRequest("multipart body without its boundary");
        }
        while (true) {
            int after = pos + delimiter.length;
            if (after + 1 < body.length && body[after] == '-' && body[after + 1] == '-') {
                return;
            }
            int headersStart = after + 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), headersStart);
            if (headersEnd < 0) {
                throw new BadRequest("multipart part without headers");
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, UTF8);
            int valueStart = headersEnd + 4;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(UTF8), valueStart);
            if (next < 0) {
                throw new BadRequest("multipart part not closed");
            }
            String name = partName(headers);
            if (name == null) {
                throw new BadRequest("multipart part without a name");
            }
            byte[] value = new byte[next - valueStart];
            System.arraycopy(body, valueStart, value, 0, value.length);
            parts.put(name, value);
            pos = next + 2;
        }
    }

    private static String partName(String headers) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.US).startsWith("content-disposition:")) {
                continue;
            }
            for (String param : line.split(";")) {
                String p = param.trim();
                if (p.startsWith("name=")) {
                    String v = p.substring("name=".length());
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
