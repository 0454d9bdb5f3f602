package com.garnevio.ui.newcircle.main;

/**
 * The community task settings of the circle home (no field is read by the app).
 */
public class CommunityTaskConfigurationBean {
}
