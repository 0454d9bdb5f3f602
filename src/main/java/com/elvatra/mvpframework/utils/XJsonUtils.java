/*
 * Holds one Jackson ObjectMapper, configured once when the class loads and handed to every caller,
 * so all JSON goes through the same settings.
 */
package com.elvatra.mvpframework.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * Jackson
 */
public class XJsonUtils {
    /**
     * Unknown JSON fields are ignored, an empty string for an object reads as null, beans without
     * properties serialize as {} instead of failing, property names must match case exactly, and
     * null fields are left out of the output.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    public static ObjectMapper getObjectMapper() {
        return objectMapper;
    }
}
