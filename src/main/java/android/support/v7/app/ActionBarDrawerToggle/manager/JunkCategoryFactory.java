/*
 * Singleton factory for junk category group items: ad junk (2), cache files (1), residual files
 * (3), installation packages (4), large files (5) and memory junk (6). Each number is set as both
 * the type and the category type. Every item starts as an unchecked group with a size argument of
 * 0. Each create method except createCacheItem also stores its new item in a matching field,
 * replacing any earlier one.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem;
import android.support.v7.app.ActionBarDrawerToggle.listener.StateMarker;

/**
 * 垃圾类别工厂类
 * 负责创建和管理各种类型的垃圾项
 */
public class JunkCategoryFactory implements StateMarker {
    public static JunkCategoryFactory instance;

    // 垃圾分类对象
    public JunkItem adJunk;      // 广告垃圾
    public JunkItem apkItem;     // 安装包
    public JunkItem largeFileItem; // 大文件
    public JunkItem residualJunk;  // 残留文件
    public JunkItem memoryJunk;    // 内存垃圾

    // 单例模式
    public static JunkCategoryFactory getInstance() {
        // Double-checked creation. The lock taken is the QuickCleanSettings class monitor, which
        // that class's own getInstance also uses.
        if (instance == null) {
            synchronized (QuickCleanSettings.class) {
                if (instance == null) {
                    instance = new JunkCategoryFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 创建广告垃圾项
     * @return 广告垃圾项
     */
    public JunkItem createAdJunk() {
        adJunk = new JunkItem("广告垃圾", 0);
        adJunk.group = true;
        adJunk.setChecked(false);
        adJunk.label = "广告垃圾";
        adJunk.setType(2);
        adJunk.categoryType = 2;
        return adJunk;
    }

    /**
     * 创建APK安装包项
     * @return APK安装包项
     */
    public JunkItem createApkItem() {
        apkItem = new JunkItem("安装包", 0);
        apkItem.group = true;
        apkItem.label = "安装包";
        apkItem.setChecked(false);
        apkItem.setType(4);
        apkItem.categoryType = 4;
        return apkItem;
    }

    /**
     * 创建大文件项
     * @return 大文件项
     */
    public JunkItem createLargeFileItem() {
        largeFileItem = new JunkItem("大文件", 0);
        largeFileItem.group = true;
        largeFileItem.label = "大文件";
        largeFileItem.setChecked(false);
        largeFileItem.setType(5);
        largeFileItem.categoryType = 5;
        return largeFileItem;
    }

    /**
     * 创建缓存文件项
     * @return 缓存文件项
     */
    public JunkItem createCacheItem() {
        // 缓存文件
        JunkItem cacheItem = new JunkItem("缓存文件", 0);
        // Unlike the other create methods, this item is kept only as a local value, and no field
        // tracks it.
        cacheItem.group = true;
        cacheItem.label = "缓存文件";
        cacheItem.setChecked(false);
        cacheItem.setType(1);
        cacheItem.categoryType = 1;
        return cacheItem;
    }

    /**
     * 创建内存垃圾项
     * @return 内存垃圾项
     */
    public JunkItem createMemoryJunk() {
        memoryJunk = new JunkItem("内存垃圾", 0);
        memoryJunk.group = true;
        memoryJunk.label = "内存垃圾";
        memoryJunk.setChecked(false);
        memoryJunk.setType(6);
        memoryJunk.categoryType = 6;
        return memoryJunk;
    }

    /**
     * 创建残留文件项
     * @return 残留文件项
     */
    public JunkItem createResidualItem() {
        residualJunk = new JunkItem("残留文件", 0);
        residualJunk.group = true;
        residualJunk.label = "残留文件";
        residualJunk.setChecked(false);
        residualJunk.setType(3);
        residualJunk.categoryType = 3;
        return residualJunk;
    }
}
