/*
 * Part of the backend stand-in (see BackendServer): short videos (userdynamic: id, name, content, videoPath, imgPath,
 * num the likes) and their likes (videolike: userId, id). A like given again is taken back.
 */
package server;

import java.util.Map;

class Videos {
    private Videos() {
    }

    static Map<String, Object> answer(Store store, Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        if (!e.name.equals("addNumber")) {
            return null;
        }
        Map<String, Object> video = Store.find(store.collection("userdynamic"), "id", params.get("id"));
        Map<String, Object> like = null;
        for (Map<String, Object> l : store.collection("videolike")) {
            if (String.valueOf(l.get("userId")).equals(String.valueOf(params.get("userId"))) && String.valueOf(l.get("id")).equals(String.valueOf(params.get("id")))) {
                like = l;
            }
        }
        boolean liked = like == null;
        if (liked) {
            store.collection("videolike").add(new java.util.LinkedHashMap<>(params));
        } else {
            store.collection("videolike").remove(like);
        }
        if (video != null) {
            video.put("num", (int) Store.number(video.get("num")) + (liked ? 1 : -1));
            video.put("isDz", liked ? 1 : 0);
        }
        return Store.envelope(200, liked ? "点赞成功" : "取消点赞", "");
    }
}
