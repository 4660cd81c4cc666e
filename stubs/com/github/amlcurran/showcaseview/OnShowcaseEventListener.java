// Stand-in for the ShowcaseView fork (com.github.amlcurran.showcaseview; the fork is not served and only three of its files are in the repo).
package com.github.amlcurran.showcaseview;

public interface OnShowcaseEventListener {
    void onShowcaseViewHide(ShowcaseView showcaseView);
    void onShowcaseViewDidHide(ShowcaseView showcaseView);
    void onShowcaseViewShow(ShowcaseView showcaseView);
}
