/*
 * One question: its text key and a list of option strings, both read-only.
 */
package cn.belvatix.be.model.business;

import java.util.List;

public class NewQuestionnaireQuestion {
    private String questionKey;
    private List<String> options;

    public String getQuestionKey() { return questionKey; }
    public List<String> getOptions() { return options; }
}
