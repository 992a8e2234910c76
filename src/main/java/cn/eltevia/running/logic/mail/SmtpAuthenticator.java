/*
 * Java Mail authenticator that answers the SMTP server's login request with the stored username
 * and password.
 */
package cn.eltevia.running.logic.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class SmtpAuthenticator extends Authenticator {
    private String username;
    private String password;

    /**
     * Leaves both fields null; the setters must fill them before the session asks for credentials.
     */
    public SmtpAuthenticator() {
    }

    public SmtpAuthenticator(String username, String password) {
        super();
        this.username = username;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username, password);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
