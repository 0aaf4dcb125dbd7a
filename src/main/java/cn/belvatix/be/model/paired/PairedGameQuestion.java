/*
 * A game question: a question key and its option strings, both settable; the setter stores the
 * given list itself rather than a copy.
 */
package cn.belvatix.be.model.paired;

import java.util.List;

public class PairedGameQuestion {
    private String questionKey;
    private List<String> options;

    public String getQuestionKey() { return questionKey; }
    public void setQuestionKey(String questionKey) { this.questionKey = questionKey; }
    public List<String> getOptions() { return options; }
    public void setOptions(List<String> options) { this.options = options; }
}
