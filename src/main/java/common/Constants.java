package common;

public final class Constants {
    public static final String TEXT = "text";

    private Constants() {
    }
}
