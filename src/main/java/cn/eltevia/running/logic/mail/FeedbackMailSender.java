/*
 * Collects the SMTP and message settings for one feedback mail through chained setters, then sends
 * it in the background. send adds image attachments, sets the nickname and an HTML body built from
 * the feedback. It then hands this object to a SendMailTask on TaskExecutor, which passes the same
 * MailSettings to MailSender. The callback therefore runs on the executor's thread, not the
 * caller's. The task reads the shared settings only when it runs, so they should not be changed
 * after send.
 */
package cn.eltevia.running.logic.mail;

import java.util.Date;
import java.util.List;

import cn.eltevia.running.common.executor.TaskExecutor;

public class FeedbackMailSender {
    /**
     * Package-visible so SendMailTask can hand this object to MailSender.
     */
    MailSettings mailSettings = new MailSettings();

    public FeedbackMailSender() {
        // Authentication is always on for feedback, so a username and password must be set before
        // send.
        mailSettings.setAuthEnabled(true);
        long time = new Date().getTime();
        // The default subject is tagged with the construction time in epoch milliseconds;
        // setSubject replaces it.
        mailSettings.setSubject("Android反馈 编号:" + time);
    }

    public FeedbackMailSender setUsername(String username) {
        mailSettings.setUsername(username);
        return this;
    }

    public FeedbackMailSender setPassword(String password) {
        mailSettings.setPassword(password);
        return this;
    }

    public FeedbackMailSender setSender(String sender) {
        mailSettings.setSender(sender);
        return this;
    }
    public FeedbackMailSender setRecipient(String recipient) {
        mailSettings.setRecipient(recipient);
        return this;
    }
    public FeedbackMailSender setSubject(String subject) {
        mailSettings.setSubject(subject);
        return this;
    }
    public FeedbackMailSender setHost(String host) {
        mailSettings.setHost(host);
        return this;
    }
    public FeedbackMailSender setPort(String port) {
        mailSettings.setPort(port);
        return this;
    }
    public void send(List<String> imgUris, String content, String mail, String extraInfo, SendCallback callback) {
        if (imgUris != null && !imgUris.isEmpty()) {
            for (String imgUri : imgUris) {
                mailSettings.addAttachment(imgUri);
            }
        }
        // mail must be non-null, since isEmpty is called on it; an empty string leaves the
        // nickname at its default empty value.
        if (!mail.isEmpty()) {
            mailSettings.setNickname(mail);
        }
        // The body embeds content, extraInfo and mail, so the address appears in the mail text as
        // well as in the nickname.
        String mailBody = buildBody(content, extraInfo, mail);
        mailSettings.setContent(mailBody);

        TaskExecutor.submit(new SendMailTask(this, callback));
    }

    /**
     * Builds the HTML that MailSender sends as text/html. The feedback text comes first in small
     * grey type, then a client-info line with extraInfo and the address. A fixed acknowledgement
     * and footer follow in larger type, with br tags separating the blocks.
     */
    private String buildBody(String content, String extraInfo, String mail) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<font size =\"1px\" color=\"#777777\">").append(content).append(" </font>");
        stringBuffer.append("<br>").append("<br>").append("<font size =\"1px\" color=\"#777777\">").append("客户端信息：" + extraInfo + " mail :" + mail).append("</font>");
        stringBuffer.append("<br>").append("<br>").append("<font size =\"2px\" color=\"#000000\">").append("您好！你的反馈我们已经记录在案。").append("</font>");
        stringBuffer.append("<br>").append("<font size =\"2px\" color=\"#000000\">").append("你的鼓励和支持给了研发团队源源不断的动力，攻城师们会做出更好产品，为了健康和快乐请继续支持示例应用！").append("</font>");
        stringBuffer.append("<br>").append("<br>").append("<font size =\"2px\" color=\"#000000\">").append("示例应用团队").append("</font>")
                .append("<br>").append("<br>").append("<font size =\"2px\" color=\"#cccccc\">").append("---------------------------------------").append("</font>")
                .append("<br>").append("<font size =\"2px\" color=\"#cccccc\">").append("此邮件通过系统发送，请您不必回复。").append("</font>").append("<br>").append("<br>");
        return stringBuffer.toString();
    }

}
