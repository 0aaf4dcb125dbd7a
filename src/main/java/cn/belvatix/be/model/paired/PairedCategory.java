package cn.belvatix.be.model.paired;

import java.util.List;

/** The cards of one label or type; type 0 means every type. */
public class PairedCategory {
    private int label;
    private int type;
    private String icon;
    private String contentKey;
    private List<PairedCard> pairedCards;

    public int getLabel() { return label; }
    public int getType() { return type; }
    public String getIcon() { return icon; }
    public String getContentKey() { return contentKey; }
    public List<PairedCard> getPairedCards() { return pairedCards; }
}
