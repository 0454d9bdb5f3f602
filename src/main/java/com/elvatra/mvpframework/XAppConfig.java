package com.elvatra.mvpframework;

import com.elvatra.mvpframework.utils.XFileUtil;

/**
 * 框架配置
 */
public class XAppConfig {
    /** 缓存目录, ends with "/" */
    public static final String CACHE_DIR = XFileUtil.getCacheDir(X.app());
}
