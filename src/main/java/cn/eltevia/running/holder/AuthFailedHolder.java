package cn.eltevia.running.holder;

/**
 * The server answered that the session has expired (error code -10001); AuthAwareFragment asks the
 * user to log in again.
 */
public class AuthFailedHolder {
}
