// Stand-in for youth banner 1.4 (not served by Maven Central): called with the position of the tapped banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
