/*
 * Generates random sample data for the chat screens and holds a small decay formula with a console
 * driver. getGroups calls getContactEntity once per contact slot to fill each group, and
 * getMsgList builds one message per message type. Every random value comes from TestDataUtils or a
 * fresh java.util.Random, so each call returns different data. No state is shared between calls.
 * main repeatedly feeds the output of movHot back in as its next input and prints each step.
 */
package com.elvatra.yychat.testData;

import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestModel {


    /**
     * @param groupCount   分组数量
     * @param contactCount 联系人数量
     */
    public static ArrayList<ContactGroupEntity> getGroups(int groupCount, int contactCount) {
        // Builds groupCount groups of contactCount contacts each; the loop index i is passed as
        // the group's number, so groups are numbered 0, 1, 2 in order. A count of zero or less
        // yields an empty list or empty groups.
        ArrayList<ContactGroupEntity> groups = new ArrayList<ContactGroupEntity>();
        for (int i = 0; i < groupCount; i++) {
            ArrayList<ContactEntity> contacts = new ArrayList<>();
            for (int j = 0; j < contactCount; j++) {
                contacts.add(getContactEntity());
            }
            groups.add(new ContactGroupEntity(TestDataUtils.getNikeName(), i, contacts));
        }
        return groups;
    }

    /**
     * 获取一个ContactEntity
     */
    public static ContactEntity getContactEntity() {
        Random random = new Random();
        ContactEntity entity = new ContactEntity();
        // Every generated contact gets this same fixed id, so ids cannot tell contacts apart.
        entity.setId("1215");
        entity.setHeadImg(TestDataUtils.getImgUrl());
        entity.setName(TestDataUtils.getNikeName());
        // nextInt(2) returns 0 or 1, so about half of the contacts get remarks and the rest keep
        // whatever default ContactEntity has.
        if (random.nextInt(2) > 0) {
            entity.setRemarks(TestDataUtils.getNameCN());
        }
        entity.setNewMsg(TestDataUtils.get100_300Str());
        entity.setNewMsgTime(TestDataUtils.getTimestamp());
        // The unread count ranges from 0 to 9.
        entity.setUnreadMsgNum(random.nextInt(10));
        entity.setAreaName(TestDataUtils.getAreaName());

        return entity;
    }

    //获取聊天记录List
    public static List<MsgEntity> getMsgList() {
        List<MsgEntity> list = new ArrayList<>();
        Random random = new Random();
        // Makes twelve messages, and message i takes the i-th constant of MsgTypeEnum, so
        // MsgTypeEnum needs at least twelve constants or values()[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 12; i++) {
            MsgEntity entity = new MsgEntity();
            // Sender id is the string "0" or "1", picked at random for each message.
            entity.setSenderId(random.nextInt(2) + "");
            entity.setTime(TestDataUtils.getTimestamp());
            entity.setType(MsgTypeEnum.values()[i]);

            switch (entity.getType()) {
                case MessageText:
                    entity.setContent(TestDataUtils.get100_300Str());
                    break;
                case MessageImage:
                    entity.setContent("{\"url\":\"" + TestDataUtils.getImgUrl() + "\",\"width\":640,\"height\":488}");
                    break;
                case MessageVideo:
                    entity.setContent("{\"url\":\"http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4\",\"duration\":10}");
                    break;
                case MessageLocation:
                    entity.setContent("{\"address\":\"重庆市 渝北区\",\"lon\":106.55,\"lat\":29.57,\"pic\":\"http://a0.att.hudong.com/34/63/21300541272179138147634584580.jpg\"}");
                    break;
                case MessageRecord:
                    entity.setContent("{\"url\":\"http://ra01.sycdn.kuwo.cn/resource/n3/32/56/3260586875.mp3\",\"duration\":10}");
                    break;
                case MessageRedPacket:
                    entity.setContent("{\"url\":\"http://ra01.sycdn.kuwo.cn/resource/n3/32/56/3260586875.mp3\",\"duration\":10}");
                    break;
                case MessageCart:
                    // nextInt() spans the whole int range, so the card id may be negative.
                    entity.setContent("{\"id\":" + random.nextInt() + ",\"type\":" + random.nextInt(2) + ",\"name\":\"" + TestDataUtils.getNikeName() + "\"}");
                    break;
                default:
                    entity.setContent(TestDataUtils.get100_300Str());
                    break;
            }

            list.add(entity);
        }
        return list;
    }


    public static void main(String[] args) {
        long last_rewad_hot = 10000;
        for (int i = 0; i < 100; i++) {
            // With a start of 10000 and a session of 1000, the first step gives 8644 and prints a
            // drop of 1356 (see movHot). Each result becomes the next input.
            long now_reward_hot = movHot(last_rewad_hot, 1000);
            System.out.println("  减少后" + now_reward_hot + " last" + (last_rewad_hot - now_reward_hot));
            last_rewad_hot = now_reward_hot;
        }
    }

    public static long movHot(long last_rewad_hot, long session_hot) {
        // session_hot / last_rewad_hot is long division, so it truncates. For 1000 / 10000 the
        // quotient is 0, atan2(1, 1) is about 0.7854, and plus = (long)(1000 * 0.2 * 0.7854) =
        // 157. A zero last_rewad_hot throws ArithmeticException.
        long plus = (long) (session_hot * 0.2d * Math.atan2(1L - session_hot / last_rewad_hot, 1.0));
        // Continuing the example: 157 / 10000 is 0, so the decay is (long)(10000 * 0.3 * 0.7854) =
        // 2356. Subtracting session_hot gives 1356, and the method returns 10000 - 1356 = 8644.
        return last_rewad_hot - ((long) (last_rewad_hot * 0.3d * Math.atan2(1L - plus / last_rewad_hot, 1.0)) - session_hot);
    }

}
