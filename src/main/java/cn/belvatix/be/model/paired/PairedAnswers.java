/*
 * Two mutable lists of integer answers, answerSelf and answerPartner, each replaced wholesale by
 * its setter and null until set.
 */
package cn.belvatix.be.model.paired;

import java.util.List;

public class PairedAnswers {
    private List<Integer> answerSelf;
    private List<Integer> answerPartner;

    public List<Integer> getAnswerSelf() { return answerSelf; }
    public void setAnswerSelf(List<Integer> answerSelf) { this.answerSelf = answerSelf; }
    public List<Integer> getAnswerPartner() { return answerPartner; }
    public void setAnswerPartner(List<Integer> answerPartner) { this.answerPartner = answerPartner; }
}
