/*
 * Retrofit converter factory that uses the framework's shared ObjectMapper. Responses are read as
 * JSON into the declared type, except for the exact type String, which returns the raw text. Every
 * request body is written as JSON.
 */
package com.elvatra.mvpframework.http.gson;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit的Jackson转换, with the framework's ObjectMapper
 */
public final class JacksonConverterFactory extends Converter.Factory {
    /**
     * Applied to every request body whatever the parameter type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final ObjectMapper mapper;

    private JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public static JacksonConverterFactory create() {
        // The constructor is private, so each instance uses the mapper configuration from
        // XJsonUtils.
        return new JacksonConverterFactory(XJsonUtils.getObjectMapper());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact type String takes this path; a generic type such as List<String> goes
        // through Jackson.
        if (type == String.class) {
            // Observable<String>: the answer's text as it came (the chat module parses its user lookup itself)
            return ResponseBody::string;
        }
        // Built once per declared type, outside the lambda, and reused for each response of that
        // method.
        final JavaType javaType = mapper.getTypeFactory().constructType(type);
        return body -> {
            try {
                // charStream decodes with the response charset, or UTF-8 if none is given. finally
                // closes the body even when parsing fails, and the exception reaches the caller.
                return mapper.readValue(body.charStream(), javaType);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Ignores the annotations, so it takes every body type; Retrofit uses the first factory
        // that returns a converter.
        return value -> RequestBody.create(MEDIA_TYPE, mapper.writeValueAsBytes(value));
    }
}
