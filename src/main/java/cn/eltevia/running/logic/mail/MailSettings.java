/*
 * Plain holder for one mail: SMTP server, credentials, addresses, subject, HTML content and
 * attachment paths, read by MailSender. toProperties turns the server fields into Java Mail
 * session properties, and a system property can redirect every mail to another server. Defaults
 * are port 25, an empty sender, nickname and recipient, auth off, and an empty mutable attachment
 * list. Host, username, password, subject and content start null.
 */
package cn.eltevia.running.logic.mail;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MailSettings {
    private String host; //服务器主机
    private String username; //用户名
    private String password; //密码
    private String subject; //发送邮件的主题
    private String content; //发送邮件的内容
    private String port = "25"; //端口
    private String sender = ""; //邮件的发送者
    private String nickname = "";
    private String recipient = ""; //邮件的接受者
    private boolean authEnabled = false; //是否需要身份验证

    private List<String> attachments = new ArrayList<>(); // 附加文件

    public MailSettings() {

    }

    /**
     * 此对象的Properties
     */
    public Properties toProperties() {
        Properties properties = new Properties();
        // When set (e.g. "127.0.0.1:2525"), the SMTP server on this machine that every mail goes to.
        String server = System.getProperty("eltevia.smtp");
        // The override is split at its last colon, so "mail.local:587" gives host "mail.local" and
        // port "587". Without the override, the stored host and port are used.
        properties.put("mail.smtp.host", server != null ? server.substring(0, server.lastIndexOf(':')) : host);
        properties.put("mail.smtp.port", server != null ? server.substring(server.lastIndexOf(':') + 1) : port);
        properties.put("mail.smtp.auth", authEnabled ? "true" : "false");
        // STARTTLS is requested on every connection, whatever the port or auth setting.
        properties.put("mail.smtp.starttls.enable", "true");
        return properties;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean isAuthEnabled() {
        return authEnabled;
    }

    public void setAuthEnabled(boolean authEnabled) {
        this.authEnabled = authEnabled;
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes this mail's
     * attachments.
     */
    public List getAttachments() {
        return attachments;
    }

    /**
     * Replaces the list itself; addAttachment then appends to whatever list was passed in.
     */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void addAttachment(String attachment) {
        attachments.add(attachment);
    }
}
