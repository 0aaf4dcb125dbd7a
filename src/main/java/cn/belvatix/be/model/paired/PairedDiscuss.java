/*
 * Wraps a single read-only list of PairedCard entries.
 */
package cn.belvatix.be.model.paired;

import java.util.List;

public class PairedDiscuss {
    private List<PairedCard> pairedCards;

    public List<PairedCard> getPairedCards() { return pairedCards; }
}
