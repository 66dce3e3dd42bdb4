package utils;

public class DateFormatter {
    public static String appendExtension(String name, String extension) {
        return name + extension;
    }
}
