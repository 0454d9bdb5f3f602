/*
 * Part of the backend stand-in (see BackendServer): reads the app's Retrofit interfaces to know each endpoint's path
 * and the shape of its answer (a list, a page, one object, a string or a number).
 */
package server;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

public class Endpoints {
    /** The app's Retrofit interfaces; one that isn't in the build is skipped. */
    static final String[] APIS = {
            "com.garnevio.common.Api", "com.garnevio.common.ApiChannel", "com.garnevio.common.ApiCircle",
            "com.elvatra.yychat.common.Api", "com.garnevio.baselibrary.http.HostApi", "com.garnevio.login.LoginApi",
            "com.pelretix.api.SettingApi", "com.velvotra.api.ShopApi"};
    /** Endpoints that answer without a session. */
    static final String PUBLIC = "(?i)(?!.*loginerror).*(login|register|regist|sendcode|code|forget|version|navigation|sensitive|announcement|domainname).*";

    public enum Shape { LIST, PAGE, OBJECT, TEXT, NUMBER, NONE }

    public static class Endpoint {
        public final String path;
        public final String name;
        public final Shape shape;
        public final Class<?> item;
        final String method;

        Endpoint(String method, String path, String name, Shape shape, Class<?> item) {
            this.method = method;
            this.path = path;
            this.name = name;
            this.shape = shape;
            this.item = item;
        }

        boolean isPublic() {
            return path.matches(PUBLIC);
        }
    }

    private final Map<String, Endpoint> byPath = new LinkedHashMap<>();

    public Endpoints() {
        for (String api : APIS) {
            try {
                for (Method m : Class.forName(api, false, Endpoints.class.getClassLoader()).getMethods()) {
                    add(m);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // not in this build
            }
        }
    }

    private void add(Method m) {
        String method = m.isAnnotationPresent(GET.class) ? "GET" : m.isAnnotationPresent(POST.class) ? "POST" : "";
        String path = m.isAnnotationPresent(GET.class) ? m.getAnnotation(GET.class).value()
                : m.isAnnotationPresent(POST.class) ? m.getAnnotation(POST.class).value()
                : m.isAnnotationPresent(HTTP.class) ? m.getAnnotation(HTTP.class).path() : null;
        if (path == null) {
            return;
        }
        path = path.replaceFirst("^[a-z]+://[^/]+/", "").replaceFirst("^/+", "").replaceFirst("\\?.*", "");
        if (path.isEmpty()) {
            // @Url: the caller gives the address; known by the method's name as its last segment
            path = m.getName();
        }
        // Observable<CommonEntity<T>>: T tells the shape
        Type t = arg(m.getGenericReturnType());
        Type data = t instanceof ParameterizedType ? arg(t) : null;
        Shape shape = Shape.NONE;
        Class<?> item = null;
        if (data != null) {
            Class<?> raw = raw(data);
            if (List.class.isAssignableFrom(raw)) {
                shape = Shape.LIST;
                item = raw(arg(data));
            } else if (raw.getSimpleName().equals("PageEntity")) {
                shape = Shape.PAGE;
                item = raw(arg(data));
            } else if (raw == String.class) {
                shape = Shape.TEXT;
            } else if (Number.class.isAssignableFrom(raw) || raw == Boolean.class) {
                shape = Shape.NUMBER;
            } else if (raw != Object.class) {
                shape = Shape.OBJECT;
                item = raw;
            }
        }
        // one path may serve a GET and a POST (the order list and the order creation); of two declarations of one
        // request, the one that types its answer
        Endpoint known = byPath.get(method + " " + path);
        if (known == null || known.shape == Shape.NONE && shape != Shape.NONE) {
            byPath.put(method + " " + path, new Endpoint(method, path, m.getName(), shape, item));
        }
    }

    private static Type arg(Type t) {
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
    }

    private static Class<?> raw(Type t) {
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        return t instanceof Class ? (Class<?>) t : Object.class;
    }

    public int size() {
        return byPath.size();
    }

    /**
     * The endpoint whose path the request's path ends with (the API bases may add a prefix such as biz/); for an
     * address given by the caller (@Url), the one whose name is its last segment. Of two on the same path, the one
     * with the request's method.
     */
    public Endpoint find(String method, String path) {
        Endpoint best = null;
        for (Endpoint e : byPath.values()) {
            if ((path.equals(e.path) || path.endsWith("/" + e.path)) && (best == null || e.path.length() > best.path.length()
                    || e.path.equals(best.path) && e.method.equals(method))) {
                best = e;
            }
        }
        return best;
    }
}
