package com.garnevio.ui.my.myInfo.data;

/**
 * Posted once a new avatar is saved, so the dynamic lists reload with the new head image.
 */
public class HeadImgChangeEvent {
}
