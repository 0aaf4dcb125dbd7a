/*
 * Checked exception that carries a message and the underlying cause.
 */
package cn.belvatix.be.exception;

public class BelvatixException extends Exception {
    public BelvatixException(String message, Throwable cause) {
        super(message, cause);
    }
}
