/*
 * Progress on one card: the card, its game questions, four answer lists, counts and two
 * satisfaction scores. Card, questions, title key and the answer lists have setters; cardId,
 * finishQuizCount and both satisfaction fields are read-only.
 */
package cn.belvatix.be.model.paired;

import java.util.List;

/** A card with the answers: self and partner as this user gave them, pair* as the partner gave them. */
public class PairedCardProgress {
    private PairedCard pairedCard;
    private List<PairedGameQuestion> pairedGameQuestions;
    private String titleKey;
    /**
     * The answer lists hold Integer objects, so an element can be null and each list is null until
     * set.
     */
    private List<Integer> answerSelf;
    private List<Integer> answerPartner;
    /**
     * Its setter stores the given list itself, so later changes to that list show through the
     * getter.
     */
    private List<Integer> pairAnswerSelf;
    private List<Integer> pairAnswerPartner;
    /**
     * A separate int, and nothing in this class keeps it equal to pairedCard's own id.
     */
    private int cardId;
    private int finishQuizCount;
    /**
     * Both satisfaction fields are ints that default to 0 when unset.
     */
    private int satisfaction;
    private int pairSatisfaction;

    public PairedCard getPairedCard() { return pairedCard; }
    public void setPairedCard(PairedCard pairedCard) { this.pairedCard = pairedCard; }
    public List<PairedGameQuestion> getPairedGameQuestions() { return pairedGameQuestions; }
    public void setPairedGameQuestions(List<PairedGameQuestion> pairedGameQuestions) { this.pairedGameQuestions = pairedGameQuestions; }
    public String getTitleKey() { return titleKey; }
    public void setTitleKey(String titleKey) { this.titleKey = titleKey; }
    public List<Integer> getAnswerSelf() { return answerSelf; }
    public void setAnswerSelf(List<Integer> answerSelf) { this.answerSelf = answerSelf; }
    public List<Integer> getAnswerPartner() { return answerPartner; }
    public void setAnswerPartner(List<Integer> answerPartner) { this.answerPartner = answerPartner; }
    public List<Integer> getPairAnswerSelf() { return pairAnswerSelf; }
    public void setPairAnswerSelf(List<Integer> pairAnswerSelf) { this.pairAnswerSelf = pairAnswerSelf; }
    public List<Integer> getPairAnswerPartner() { return pairAnswerPartner; }
    public void setPairAnswerPartner(List<Integer> pairAnswerPartner) { this.pairAnswerPartner = pairAnswerPartner; }
    public int getCardId() { return cardId; }
    public int getFinishQuizCount() { return finishQuizCount; }
    public int getSatisfaction() { return satisfaction; }
    public int getPairSatisfaction() { return pairSatisfaction; }
}
