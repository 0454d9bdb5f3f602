package com.elvatra.yychat.widget.pinyin;

import com.elvatra.yychat.entity.db.ContactEntity;

import java.util.Comparator;

/**
 * Orders contacts by the first letter of their name's spelling, A to Z, with "#" (no letter)
 * last; same letters are ordered by the whole spelling.
 */
public class PinyinComparator implements Comparator<ContactEntity> {

    @Override
    public int compare(ContactEntity o1, ContactEntity o2) {
        String c1 = o1.getCommon() == null ? "#" : o1.getCommon();
        String c2 = o2.getCommon() == null ? "#" : o2.getCommon();
        if (!c1.equals(c2)) {
            if (c1.equals("#")) {
                return 1;
            }
            if (c2.equals("#")) {
                return -1;
            }
            return c1.compareTo(c2);
        }
        String p1 = o1.getPinyin() == null ? "" : o1.getPinyin();
        String p2 = o2.getPinyin() == null ? "" : o2.getPinyin();
        return p1.compareTo(p2);
    }
}
