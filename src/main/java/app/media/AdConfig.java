/*
 * Holds one set of ad and link settings in a serializable bean. There are four on/off flags and
 * fifteen string values, all set through the full constructor or individual setters and read back
 * through matching getters. The class does no validation or derivation: every accessor reads or
 * writes exactly one field.
 */
package app.media;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized with the old shape
 * will then fail to deserialize.
 */
public class AdConfig implements Serializable {
    /**
     * Every flag starts false and every string starts empty, so an instance from the no-arg
     * constructor reports all features off and no ids. A getter returns null only if a setter or
     * the full constructor was given null.
     */
    private boolean FullAdsSTATUS = false;
    private boolean IntrestialSTATUS = false;
    private boolean BannerSTATUS = false;
    private String IronSourceKey = "";
    private String playGame = "";
    private String playQuiz = "";
    private String adAppId = "";
    private String adInter = "";
    private String adBanner = "";
    private String adNative = "";
    private String fbBanner = "";
    private String fbInter = "";
    private String fbNative = "";
    private String moreApp = "";
    private String privacy = "";
    private String qureka = "";
    private String predChamp = "";
    private String unityId = "";
    private boolean TestModeUnity = false;

    /**
     * Keeps the field defaults, leaving the flags false and the strings empty until setters are
     * called.
     */
    public AdConfig() {
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdBanner() {
        return adBanner;
    }

    public String getAdInter() {
        return adInter;
    }

    public String getAdNative() {
        return adNative;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbInter() {
        return fbInter;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getIronSourceKey() {
        return IronSourceKey;
    }

    public String getMoreApp() {
        return moreApp;
    }

    public String getPlayGame() {
        return playGame;
    }

    public String getPlayQuiz() {
        return playQuiz;
    }

    public String getPredChamp() {
        return predChamp;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getQureka() {
        return qureka;
    }

    public String getUnityId() {
        return unityId;
    }

    public boolean isBannerSTATUS() {
        return BannerSTATUS;
    }

    public boolean isFullAdsSTATUS() {
        return FullAdsSTATUS;
    }

    public boolean isIntrestialSTATUS() {
        return IntrestialSTATUS;
    }

    public boolean isTestModeUnity() {
        return TestModeUnity;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdBanner(String adBanner) {
        this.adBanner = adBanner;
    }

    public void setAdInter(String adInter) {
        this.adInter = adInter;
    }

    public void setAdNative(String adNative) {
        this.adNative = adNative;
    }

    /**
     * Fields with capitalised names are assigned without this, because the lower-case parameter
     * name is distinct from the field name.
     */
    public void setBannerSTATUS(boolean bannerSTATUS) {
        BannerSTATUS = bannerSTATUS;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public void setFbInter(String fbInter) {
        this.fbInter = fbInter;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public void setFullAdsSTATUS(boolean fullAdsSTATUS) {
        FullAdsSTATUS = fullAdsSTATUS;
    }

    public void setIntrestialSTATUS(boolean intrestialSTATUS) {
        IntrestialSTATUS = intrestialSTATUS;
    }

    public void setIronSourceKey(String ironSourceKey) {
        IronSourceKey = ironSourceKey;
    }

    public void setMoreApp(String moreApp) {
        this.moreApp = moreApp;
    }

    public void setPlayGame(String playGame) {
        this.playGame = playGame;
    }

    public void setPlayQuiz(String playQuiz) {
        this.playQuiz = playQuiz;
    }

    public void setPredChamp(String predChamp) {
        this.predChamp = predChamp;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setQureka(String qureka) {
        this.qureka = qureka;
    }

    public void setTestModeUnity(boolean testModeUnity) {
        TestModeUnity = testModeUnity;
    }

    public void setUnityId(String unityId) {
        this.unityId = unityId;
    }

    /**
     * Arguments are stored in declaration order with no checks, and a null argument replaces the
     * empty default. Many String parameters sit side by side, so two swapped arguments still
     * compile and silently land in the wrong fields.
     */
    public AdConfig(boolean fullAdsSTATUS, boolean intrestialSTATUS, boolean bannerSTATUS, String ironSourceKey, String playGame, String playQuiz, String adAppId, String adInter, String adBanner, String adNative, String fbBanner, String fbInter, String fbNative, String moreApp, String privacy, String qureka, String predChamp, String unityId, boolean testModeUnity) {
        FullAdsSTATUS = fullAdsSTATUS;
        IntrestialSTATUS = intrestialSTATUS;
        BannerSTATUS = bannerSTATUS;
        // The parameter ironSourceKey differs from the field IronSourceKey only in case, so plain
        // assignment reaches the field.
        IronSourceKey = ironSourceKey;
        this.playGame = playGame;
        this.playQuiz = playQuiz;
        this.adAppId = adAppId;
        this.adInter = adInter;
        this.adBanner = adBanner;
        this.adNative = adNative;
        this.fbBanner = fbBanner;
        this.fbInter = fbInter;
        this.fbNative = fbNative;
        this.moreApp = moreApp;
        this.privacy = privacy;
        this.qureka = qureka;
        this.predChamp = predChamp;
        this.unityId = unityId;
        // The last flag is set separately from the three status flags at the start, matching its
        // position at the end of the parameter list.
        TestModeUnity = testModeUnity;
    }
}
