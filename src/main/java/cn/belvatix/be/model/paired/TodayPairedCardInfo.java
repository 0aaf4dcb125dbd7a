/*
 * Today's cards: one daily conversation card plus a tailored list and a most-popular list, all
 * read-only and null when absent.
 */
package cn.belvatix.be.model.paired;

import java.util.List;

public class TodayPairedCardInfo {
    private PairedCard dailyConversationCard;
    private List<PairedCard> tailoredCards;
    private List<PairedCard> mostPopularCards;

    public PairedCard getDailyConversationCard() { return dailyConversationCard; }
    public List<PairedCard> getTailoredCards() { return tailoredCards; }
    public List<PairedCard> getMostPopularCards() { return mostPopularCards; }
}
