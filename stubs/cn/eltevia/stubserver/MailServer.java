// Replacement for the SMTP server the feedback mail goes to (logic/mail: FeedbackEmailTask names
// the mail provider's host), which can't be reached here. A small SMTP server on plain sockets,
// bound to 127.0.0.1 on a free port: EHLO/HELO, AUTH PLAIN and LOGIN (checked against the account
// it is given), MAIL, RCPT, DATA, RSET, NOOP, QUIT. It keeps every accepted mail in memory, raw,
// as the client sent it. The app sends to it when the system property "eltevia.smtp" (PROPERTY)
// holds getAddress() (read in MailSettings.toProperties).
package cn.eltevia.stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MailServer {

    /** The system property MailSettings reads: host:port of this server. */
    public static final String PROPERTY = "eltevia.smtp";

    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** One accepted mail: the envelope and the message as sent (headers and body, CRLF lines). */
    public static class Mail {
        public final String user;
        public final String from;
        public final List<String> recipients;
        public final byte[] data;

        Mail(String user, String from, List<String> recipients, byte[] data) {
            this.user = user;
            this.from = from;
            this.recipients = recipients;
            this.data = data;
        }
    }

    private final String username;
    private final String password;
    private final List<Mail> mails = new ArrayList<Mail>();
    private ServerSocket socket;

    /** A server that lets in only this account. */
    public MailServer(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public synchronized void start() throws IOException {
        if (socket != null) {
            return;
        }
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket server = socket;
        daemon(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket client = server.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
    }

    public synchronized void stop() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public synchronized String getAddress() {
        if (socket == null) {
            throw new IllegalStateException("not started");
        }
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** The mails accepted so far, oldest first. */
    public synchronized List<Mail> getMails() {
        return new ArrayList<Mail>(mails);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "mail-server");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket client) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), LATIN1));
            OutputStream out = client.getOutputStream();
            reply(out, "220 127.0.0.1 ESMTP");
            String user = null;
            String from = null;
            List<String> recipients = new ArrayList<String>();
            String line;
            while ((line = in.readLine()) != null) {
                String verb = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
                if (verb.equals("EHLO")) {
                    reply(out, "250-127.0.0.1\r\n250-AUTH PLAIN LOGIN\r\n250 8BITMIME");
                } else if (verb.equals("HELO")) {
                    reply(out, "250 127.0.0.1");
                } else if (verb.equals("AUTH")) {
                    String[] given = authenticate(line, in, out);
                    if (given != null && username.equals(given[0]) && password.equals(given[1])) {
                        user = given[0];
                        reply(out, "235 2.7.0 authenticated");
                    } else {
                        reply(out, "535 5.7.8 authentication failed");
                    }
                } else if (verb.equals("MAIL")) {
                    if (user == null) {
                        reply(out, "530 5.7.0 authentication required");
                    } else {
                        from = address(line);
                        recipients.clear();
                        reply(out, "250 OK");
                    }
                } else if (verb.equals("RCPT")) {
                    if (from == null) {
                        reply(out, "503 MAIL first");
                    } else {
                        recipients.add(address(line));
                        reply(out, "250 OK");
                    }
                } else if (verb.equals("DATA")) {
                    if (recipients.isEmpty()) {
                        reply(out, "503 RCPT first");
                        continue;
                    }
                    reply(out, "354 end with <CRLF>.<CRLF>");
                    StringBuilder data = new StringBuilder();
                    while ((line = in.readLine()) != null && !line.equals(".")) {
                        // A leading dot was doubled by the client (dot-stuffing).
                        data.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
                    }
                    synchronized (this) {
                        mails.add(new Mail(user, from, new ArrayList<String>(recipients),
                                data.toString().getBytes(LATIN1)));
                    }
                    from = null;
                    recipients.clear();
                    reply(out, "250 OK queued");
                } else if (verb.equals("RSET")) {
                    from = null;
                    recipients.clear();
                    reply(out, "250 OK");
                } else if (verb.equals("NOOP")) {
                    reply(out, "250 OK");
                } else if (verb.equals("QUIT")) {
                    reply(out, "221 bye");
                    break;
                } else {
                    reply(out, "502 command not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }

    /** The user and password of an AUTH PLAIN or AUTH LOGIN exchange, or null when malformed. */
    private static String[] authenticate(String line, BufferedReader in, OutputStream out) throws IOException {
        String[] parts = line.trim().split(" ");
        String mechanism = parts.length > 1 ? parts[1].toUpperCase() : "";
        try {
            if (mechanism.equals("PLAIN")) {
                String response = parts.length > 2 ? parts[2] : challenge(out, in, "");
                // authzid NUL authcid NUL password
                String[] fields = new String(decode(response), UTF8).split("\u0000", -1);
                return fields.length == 3 ? new String[]{fields[1], fields[2]} : null;
            }
            if (mechanism.equals("LOGIN")) {
                String user = parts.length > 2 ? parts[2] : challenge(out, in, "VXNlcm5hbWU6");
                String pass = challenge(out, in, "UGFzc3dvcmQ6");
                return new String[]{new String(decode(user), UTF8), new String(decode(pass), UTF8)};
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    private static String challenge(OutputStream out, BufferedReader in, String text) throws IOException {
        reply(out, "334 " + text);
        String answer = in.readLine();
        return answer == null ? "" : answer.trim();
    }

    private static byte[] decode(String base64) {
        return java.util.Base64.getDecoder().decode(base64);
    }

    /** The address inside the angle brackets of "MAIL FROM:<a>" or "RCPT TO:<a>". */
    private static String address(String line) {
        int open = line.indexOf('<');
        int close = line.indexOf('>', open + 1);
        return open >= 0 && close > open ? line.substring(open + 1, close) : line.substring(line.indexOf(':') + 1).trim();
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(LATIN1));
        out.flush();
    }
}
