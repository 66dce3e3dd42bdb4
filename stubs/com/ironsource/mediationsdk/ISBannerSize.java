// Stand-in for the IronSource ads SDK's banner size: only the standard BANNER constant.
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize();
}
