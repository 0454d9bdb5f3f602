/*
 * Turns a JSON array of danmaku records into a Danmakus collection. parse accepts only a
 * JSONSource and returns an empty collection for any other source. doParse walks the array, and
 * _parse reads one object's comma-separated "c" field as time, color, type and size, and its "m"
 * field as text. Entries with a missing key or a non-numeric field are skipped, so the rest still
 * load.
 */
package com.velvotra.utils;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcFunDanmakuParser extends BaseDanmakuParser {

    @Override
    public Danmakus parse() {
        if (mDataSource != null && mDataSource instanceof JSONSource) {
            JSONArray jsonArray = ((JSONSource) mDataSource).data();
            return doParse(jsonArray);
        }
        return new Danmakus();
    }

    private Danmakus doParse(JSONArray jsonArray) {
        Danmakus danmakus = new Danmakus();
        if (jsonArray == null || jsonArray.length() == 0) {
            return danmakus;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                if (obj == null) {
                    continue;
                }
                // _parse adds to the same collection and returns it, so items build up across the
                // loop.
                danmakus = _parse(obj, danmakus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return danmakus;
    }

    private Danmakus _parse(JSONObject obj, Danmakus danmakus) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }
        if (obj == null || obj.length() == 0) {
            return danmakus;
        }
        // The loop body runs once; "continue" on type 7 just ends it, and i stays 0, so each
        // danmaku gets index 0.
        for (int i = 0; i < 1; i++) {
            try {
                String c = obj.getString("c");
                String[] values = c.split(",");
                if (values.length > 0) {
                    // The type in the third field is read first, so type 7 entries are skipped
                    // before anything else is parsed.
                    int type = Integer.parseInt(values[2]);
                    if (type == 7) {
                        continue;
                    }
                    // Seconds to milliseconds: "12.5" becomes 12500.
                    long time = (long) (Float.parseFloat(values[0]) * 1000);
                    int color = Integer.parseInt(values[1]);
                    // Forces full alpha: 16777215 becomes 0xFFFFFFFF, opaque white.
                    color |= 0xff << 24;
                    float textSize = Float.parseFloat(values[3]);
                    BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(type, mContext);
                    if (danmaku != null) {
                        danmaku.setTime(time);
                        // Scales by density minus 0.6: size 25 at density 2.0 gives 35.
                        danmaku.textSize = (textSize) * (mDispDensity - 0.6f);
                        danmaku.textColor = color;
                        // With alpha forced, every color is a negative int no lower than
                        // Color.BLACK, so only pure black gets a white shadow; all other colors
                        // get a black one.
                        danmaku.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                        // A missing "m" key shows "....".
                        DanmakuUtils.fillText(danmaku, obj.optString("m", "...."));
                        danmaku.index = i;
                        danmaku.setTimer(mTimer);
                        danmakus.addItem(danmaku);
                    }
                }
            } catch (JSONException e) {
            } catch (NumberFormatException e2) {
            }
        }
        return danmakus;
    }
}
