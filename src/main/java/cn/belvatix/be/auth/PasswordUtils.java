package cn.belvatix.be.auth;

import cn.belvatix.be.exception.BelvatixException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Turns a password into what the server stores and compares: its SHA-256 in lower-case hex. */
public class PasswordUtils {
    public static String encryptPassword(String password) throws BelvatixException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new BelvatixException("No SHA-256", e);
        }
    }
}
