/*
 * Turns a MailSettings into a MIME message and sends it synchronously over SMTP with the Java Mail
 * API. The session is built from the settings' properties, with an authenticator only when auth is
 * enabled. The message is one HTML part plus one part per attachment path, and Transport sends it.
 * The outcome is reported only through the callback: onSuccess with an empty string, or onFailure
 * with code 1 for any MessagingException.
 */
package cn.eltevia.running.logic.mail;

import java.util.Date;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailSender {
    /**
     * 发送Email的方法
     */
    public void send(MailSettings mailSettings, SendCallback callback) {
        Session session = null;
        // With auth on, SmtpAuthenticator supplies the stored username and password when the
        // server asks for them.
        if (mailSettings.isAuthEnabled()) {
            SmtpAuthenticator authenticator = new SmtpAuthenticator(mailSettings.getUsername(), mailSettings.getPassword());
            session = Session.getDefaultInstance(mailSettings.toProperties(), authenticator);
        } else {
            session = Session.getDefaultInstance(mailSettings.toProperties(), null);
        }
        try {
            Message message = new MimeMessage(session);
            // 设置发件人
            String from = mailSettings.getSender();
            message.setFrom(new InternetAddress(from));
            // 设置收件人
            String to = mailSettings.getRecipient();
            // The single recipient is placed in BCC, so it is not listed in the visible To header.
            message.setRecipient(Message.RecipientType.BCC, new InternetAddress(to));
            // 设置邮件主题
            message.setSubject(mailSettings.getSubject());
            // 设置邮件发送时间
            message.setSentDate(new Date());

            // 设置邮件的内容体
            Multipart mp = new MimeMultipart();

            MimeBodyPart mbp = new MimeBodyPart();
            // Declared as UTF-8 HTML to match the markup FeedbackMailSender builds.
            mbp.setContent(mailSettings.getContent(), "text/html; charset=utf-8");
            mp.addBodyPart(mbp);

            if(mailSettings.getAttachments().size() > 0){
                List list = mailSettings.getAttachments();
                for(int i = 0; i < list.size(); i++) {
                    mbp = new MimeBodyPart();
                    String path = (String) list.get(i);
                    // Each attachment is read from its file system path and named after the file
                    // itself, without its directory.
                    FileDataSource fds = new FileDataSource(path);
                    mbp.setDataHandler(new DataHandler(fds));
                    mbp.setFileName(fds.getName());
                    mp.addBodyPart(mbp);
                }
            }

            message.setContent(mp);
            // 发送邮件
            Transport.send(message);
            // Reached only after Transport.send returns without throwing.
            callback.onSuccess("");
        } catch (MessagingException ex) {
            // Every messaging failure, from address parsing to delivery, maps to the same code 1,
            // because AddressException is itself a MessagingException.
            callback.onFailure(1);
            ex.printStackTrace();
        }
    }
}
