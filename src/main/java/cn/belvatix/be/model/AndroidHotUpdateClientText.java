/*
 * A text key paired with its text value, both read-only.
 */
package cn.belvatix.be.model;

public class AndroidHotUpdateClientText {
    private String textKey;
    private String textValue;

    public String getTextKey() { return textKey; }
    public String getTextValue() { return textValue; }
}
