/*
 * Reports one send's outcome; MailSender passes an empty string on success and 1 on failure.
 */
package cn.eltevia.running.logic.mail;

public interface SendCallback {
    void onSuccess(Object o);
    void onFailure(int errorCode);
}
