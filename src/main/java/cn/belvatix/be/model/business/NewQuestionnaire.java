/*
 * A questionnaire: a title key and its list of questions, both read-only.
 */
package cn.belvatix.be.model.business;

import java.util.List;

public class NewQuestionnaire {
    private String titleKey;
    private List<NewQuestionnaireQuestion> questionnaireQuestions;

    public String getTitleKey() { return titleKey; }
    public List<NewQuestionnaireQuestion> getQuestionnaireQuestions() { return questionnaireQuestions; }

    /**
     * Questionnaire type codes; SoulMate is 1, and no lookup from a value is offered.
     */
    public enum Type {
        SoulMate(1);
        private final int value;
        Type(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
