/*
 * Reads map entries as strings, returning "" for a null map, a missing key or a null value.
 */
package com.elvatra.yychat.utils;

import java.util.HashMap;

public class HashMapUtils {

    public static String getString(HashMap<String,Object> map,String key){
        if (map == null){
            return "";
        }else {
            Object object = map.get(key);
            if (object == null){
                return "";
            }else {
                // Concatenating with "" uses the object's toString, so Integer 5 becomes "5".
                return object+"";
            }
        }
    }


}
