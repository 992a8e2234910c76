/*
 * Runnable that sends the given FeedbackMailSender's settings through a new MailSender, delivering
 * the outcome to the callback on the thread that runs it.
 */
package cn.eltevia.running.logic.mail;

class SendMailTask implements Runnable {
    final FeedbackMailSender feedback;
    final SendCallback callback;
    SendMailTask(FeedbackMailSender feedback, SendCallback callback) {
        this.feedback = feedback;
        this.callback = callback;
    }
    @Override
    public void run() {
        MailSender mailSender = new MailSender();
        mailSender.send(feedback.mailSettings, callback);
    }
}
