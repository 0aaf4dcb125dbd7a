/*
 * Two read-only lists of LabelSatisfaction entries, labelSatisfactions and pairLabelSatisfactions,
 * each null when absent.
 */
package cn.belvatix.be.model.paired;

import java.util.List;

public class LabelSatisfactionData {
    private List<LabelSatisfaction> labelSatisfactions;
    private List<LabelSatisfaction> pairLabelSatisfactions;

    public List<LabelSatisfaction> getLabelSatisfactions() { return labelSatisfactions; }
    public List<LabelSatisfaction> getPairLabelSatisfactions() { return pairLabelSatisfactions; }

    /**
     * One entry: a label key string and an integer satisfaction; the field and getter spell it
     * labelkey with a lower-case k.
     */
    public static class LabelSatisfaction {
        private String labelkey;
        private int satisfaction;

        public String getLabelkey() { return labelkey; }
        public int getSatisfaction() { return satisfaction; }
    }
}
