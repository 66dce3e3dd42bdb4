package customtabs;

/**
 * Holds the toolbar colour that the screens put into their custom tab intents.
 */
public class CustomTabsIntentBuilder {
    public Integer toolbarColor;
}
