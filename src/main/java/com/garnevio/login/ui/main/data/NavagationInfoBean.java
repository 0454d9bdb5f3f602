package com.garnevio.login.ui.main.data;

/**
 * One entry of the bottom navigation list the settings answer holds. Nothing reads its fields;
 * the list is only stored (SpUtils.saveHomeBottom).
 */
public class NavagationInfoBean {
}
