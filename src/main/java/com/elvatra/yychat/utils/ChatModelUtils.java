/*
 * Turns millisecond timestamps into short Chinese time labels for chat screens. Each method
 * compares the given time with the current clock and picks today, yesterday (昨天) or the day before
 * yesterday (前天) labels for the last three days and a date format otherwise. getMsgTime wraps its
 * label in a MessageTime MsgEntity for use as a divider in a message list, while the other two
 * return plain strings for list rows.
 */
package com.elvatra.yychat.utils;

import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ChatModelUtils {

    /**
     * Builds a time-divider message. Day numbers count whole days since the epoch in the device's
     * time zone, so a time on the day before today gives absoluteDay 1 ("昨天 HH:mm").
     */
    public static MsgEntity getMsgTime(long time) {
        MsgEntity entity = new MsgEntity();
        entity.setType(MsgTypeEnum.MessageTime);

        // Adding the zone offset before dividing by 86,400,000 makes day boundaries fall at local
        // midnight; with a +8 hour zone, 17:00 UTC plus 28,800,000 ms already counts toward the
        // next local day.
        long currentMillis = System.currentTimeMillis();//当前时间
        //这样就得到了以系统当前日期为参照日，昨天，前天的0点时间戳
        long lightDay = (currentMillis + TimeZone.getDefault().getOffset(currentMillis)) / (24 * 60 * 60 * 1000);
        long heavyDay = (time + TimeZone.getDefault().getOffset(time)) / (24 * 60 * 60 * 1000);
        long absoluteDay = lightDay - heavyDay;
        String content = "";
        // A future time gives a negative difference and, like anything over two days old, falls to
        // the year-based branch.
        if (absoluteDay == 2)
            content = "前天 " + XDateUtil.getStringByFormat(time, "HH:mm");
        else if (absoluteDay == 1)
            content = "昨天 " + XDateUtil.getStringByFormat(time, "HH:mm");
        else if (absoluteDay == 0)
            content = XDateUtil.getStringByFormat(time, "HH:mm");
        else {
            SimpleDateFormat format = new SimpleDateFormat();
            // The formatted text is discarded; the call only loads the formatter's calendar with
            // the message time so its year can be read next.
            format.format(time);
            int serverYear = format.getCalendar().get(Calendar.YEAR);
            //获取手机系统日期
            Calendar date2 = Calendar.getInstance();
            int year = date2.get(Calendar.YEAR);
            // A message from an earlier year gets the full "yyyy-MM-dd HH:mm"; one from this year,
            // or a later one, drops the year as "MM-dd HH:mm".
            if ((year - serverYear) > 0) content = XDateUtil.getStringByFormat(time, "yyyy-MM-dd HH:mm");
            else content = XDateUtil.getStringByFormat(time, "MM-dd HH:mm");
        }
        entity.setContent(content);

        return entity;
    }

    /**
     * Returns an empty string for time 0, a time of day for today, 昨天 or 前天 for the two days
     * before, and "yyyy-MM-dd HH:mm" for everything else.
     */
    public static String getLatelyMsgTime(long time) {

        //获取当前时间
        Calendar date = Calendar.getInstance();
        Calendar dateOld = Calendar.getInstance();
        long nowtime = System.currentTimeMillis();
        if (time == 0) return "";
        date.setTime(new Date(nowtime));
        dateOld.setTime(new Date(time));
        // Compares calendar days in the device time zone.
        int a = date.get(Calendar.YEAR) != dateOld.get(Calendar.YEAR) ? -1
                : date.get(Calendar.DAY_OF_YEAR) - dateOld.get(Calendar.DAY_OF_YEAR);//一年中的第几天
        //这样就得到了以系统当前日期为参照日，昨天，前天的0点时间戳
        long lightDay = nowtime / (24 * 60 * 60 * 1000);
        long heavyDay = time / (24 * 60 * 60 * 1000);
        String content = "";
        // Because a is -1 when the years differ, a message sent on the last day of the previous
        // year shows as a full date on the first day of a new year, not as 昨天.
        if (a == 2)
            content = "前天";
        else if (a == 1)
            content = "昨天";
        else if (a == 0)
            content = XDateUtil.getStringByFormat(time, "HH:mm");
        else {
            content = XDateUtil.getStringByFormat(time, "yyyy-MM-dd HH:mm");
        }

        return content;
    }



    /**
     * Same local-day arithmetic as getMsgTime, but labels today as 今天 and older items only by a
     * "yy/MM/dd" date, without a time of day.
     */
    public static String getCollectionTime(long time) {
        //获取当前时间
        long currentMillis = System.currentTimeMillis();//当前时间
        //这样就得到了以系统当前日期为参照日，昨天，前天的0点时间戳
        long lightDay = (currentMillis + TimeZone.getDefault().getOffset(currentMillis)) / (24 * 60 * 60 * 1000);
        long heavyDay = (time + TimeZone.getDefault().getOffset(time)) / (24 * 60 * 60 * 1000);
        long absoluteDay = lightDay - heavyDay;
        String content = "";
        // Checked first so an unset timestamp of 0 yields an empty label instead of a date from
        // the epoch.
        if(time == 0){
            content = "";
        }else if (absoluteDay == 2)
            content = "前天";
        else if (absoluteDay == 1)
            content = "昨天";
        else if (absoluteDay == 0)
            content = "今天";
        else {
            content = XDateUtil.getStringByFormat(time, "yy/MM/dd");
        }

        return content;
    }
}
