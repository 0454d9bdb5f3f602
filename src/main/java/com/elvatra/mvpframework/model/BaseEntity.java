/*
 * Gives model subclasses a toString that renders the object as JSON through the shared Jackson
 * mapper.
 */
package com.elvatra.mvpframework.model;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

public class BaseEntity {
	@Override
	public String toString() {
		try {
			return XJsonUtils.getObjectMapper().writeValueAsString(this);
		} catch (JsonProcessingException e) {
			// A serialization failure yields an empty string rather than an exception.
			return "";
		}
	}
}
