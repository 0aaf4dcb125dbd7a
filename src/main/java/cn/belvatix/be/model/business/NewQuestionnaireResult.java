/*
 * Holds a result type code as a plain int, with a getter and a setter.
 */
package cn.belvatix.be.model.business;

public class NewQuestionnaireResult {
    private int resultType;

    public int getResultType() { return resultType; }
    public void setResultType(int resultType) { this.resultType = resultType; }

    /**
     * Codes 1 to 4; no constant has 0, so an unset field's default of 0 matches none of them.
     */
    public enum ResultType {
        PerfectMatch(1), HarmoniousConnection(2), ExplorativeGrowth(3), JointEfforts(4);
        private final int value;
        ResultType(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
