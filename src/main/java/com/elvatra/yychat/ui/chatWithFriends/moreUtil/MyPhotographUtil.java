/*
 * A camera entry that inherits all of its behaviour from `PhotographUtil` unchanged.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import com.elvatra.yychat.chat.moreUtil.PhotographUtil;

public class MyPhotographUtil extends PhotographUtil {

}
