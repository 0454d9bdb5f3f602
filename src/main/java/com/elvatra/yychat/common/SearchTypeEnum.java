package com.elvatra.yychat.common;

/**
 * Chooses whether a search looks for groups or for individual users.
 */
public enum SearchTypeEnum {
	SEARCH_GROUP, // 群
	SEARCH_PEOPLE;//用户
}
