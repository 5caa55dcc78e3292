package android.support.v7.app.ActionBarDrawerToggle.h5;

/**
 * View tag shared by the WeChat image page and the clean animation page; it declares nothing.
 */
public interface WeChatImagesCleanView {
}
