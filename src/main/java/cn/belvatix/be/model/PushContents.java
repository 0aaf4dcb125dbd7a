package cn.belvatix.be.model;

/** A push payload: type names the kind of body. */
public class PushContents {
    private String type;
    private Body body;

    public String getType() { return type; }
    public Body getBody() { return body; }

    public static class Body {
        private Object content;

        public Object getContent() { return content; }
    }

    public enum Type {
        MESSAGE_CENTER_MESSAGE;
        /** The constant named by the text, or null for an unknown one. */
        public static Type fromString(String name) {
            for (Type type : values()) if (type.name().equals(name)) return type;
            return null;
        }
    }
}
