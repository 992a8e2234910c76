/*
 * Fixed SMTP endpoint, sender and support addresses and password, all as strings; the port is a
 * string because MailSettings stores it that way.
 */
package cn.eltevia.running.logic.mail;

public class MailConfig {
    public static final String SMTP_HOST = "smtp.exmail.qq.com";
    public static final String SMTP_PORT = "25";
    public static final String SENDER_ADDRESS = "support_android@mail.example";
    public static final String SUPPORT_ADDRESS = "support@mail.example";
    public static final String SMTP_PASSWORD = "YOUR_SMTP_PASSWORD";
}
