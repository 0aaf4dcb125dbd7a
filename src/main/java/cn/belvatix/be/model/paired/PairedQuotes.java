/*
 * A mutable quote and its author, each a plain string with a getter and a setter.
 */
package cn.belvatix.be.model.paired;

public class PairedQuotes {
    private String quote;
    private String author;

    public String getQuote() { return quote; }
    public void setQuote(String quote) { this.quote = quote; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
}
