/*
 * Holds an encrypted key and an encrypted secret, readable only through getters.
 */
package cn.belvatix.be.model;

public class S3Info {
    private String encryptedKey;
    private String encryptedSecret;

    public String getEncryptedKey() { return encryptedKey; }
    public String getEncryptedSecret() { return encryptedSecret; }
}
