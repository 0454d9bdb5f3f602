/*
 * Renders one live-room chat message and turns embedded channel, group and invitation links into
 * tappable spans. The inner ViewHolder's onBindData picks a prefix and body by message type. It
 * then does one of three things: it parses ticket links recursively into segment lists and draws
 * them (setTicket2 and setGroupTicket for ordinary messages, setGB and setGbGroup for type 99
 * broadcasts), it fetches an inviter's role for invitation links, or it styles the text by type.
 * Most colours switch on whether LiveManager's holder entity has channel type "channel". Link taps
 * enter channels through checkChannelPwd or InToLiveUtils and groups through selectUserGroupLeves,
 * and the outer class holds request chains that end by opening LiveActivity.
 */
package com.garnevio.ui.newlive.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.GroupTicket;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.SelectUserGroupLeves;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.AddGroupFail.AddGroupFailActivity;
import com.elvatra.yychat.okui.addfriendset.AddGroupSetActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MemberPriceEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.Ticket;
import com.elvatra.yychat.entity.UserReleaseMemberEntity;
import com.garnevio.entity.YserReleaseRole;
import com.garnevio.entity.event.ChannelUser;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.utils.ImageSpanCentre;
import com.garnevio.utils.InToLiveUtils;
import com.garnevio.utils.ReplaceUtils;
import com.garnevio.utils.URLImageParser;
import com.garnevio.widget.LinkMovementClickMethod;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Item type handed to the adapter: getLayout supplies the row layout and create wraps each
 * inflated view in the inner ViewHolder. The three fields and all request methods below belong to
 * this outer instance, so every ViewHolder it creates shares them. As a result, data and
 * memberPriceEntity hold whatever the latest tap or price response stored, whichever row it came
 * from.
 */
public class NewLiveMessageHolder extends IViewHolder {
    /**
     * Written by getMemberPrice just before getUserReleaseMember is requested.
     * setUserReleaseMember reads the price from it, so the membership dialog must only be built
     * after the price response has arrived.
     */
    private MemberPriceEntity memberPriceEntity;
    /**
     * Copied into every channel Ticket entry built by setTicket2 and setGB, and passed as the
     * INTENT_KEY_LIVE_TITLE extra when check opens LiveActivity.
     */
    private String titleName;
    /**
     * Inviter role copied from the tapped row's role in onClick; the membership dialog's submit
     * button later reads its user id for openTaskMember, so a tap on another invitation row in
     * between changes which inviter is used.
     */
    private YserReleaseRole data;

    /**
     * The holder_live_message layout must provide line_bg, tv_content, tv_name and iv_icon,
     * because initView looks up exactly these ids and casts them.
     */
    @Override
    public int getLayout() {
        return R.layout.holder_live_message;
    }

    /**
     * Each inflated row gets its own inner ViewHolder, which can reach this outer instance's
     * shared fields and request methods.
     */
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Views and per-row parse state for one message. Recycler holders are reused for different
     * items, so the segment lists and the content and name fields keep their values between binds.
     * This is why onBindData clears the text views and each parser's list before filling them
     * again.
     */
    public class ViewHolder extends XViewHolder<LiveMsgContentEntity> {

        private Drawable drawable;
        /**
         * Row container whose background is removed for the "channel" type and set to
         * bg_channel_message_item otherwise.
         */
        private LinearLayout lineBg;
        /**
         * A TextView, not an ImageView: for types 0 and 99 it shows the level badge as an image
         * span laid over the text "马甲 ", and it is hidden for every other type.
         */
        private TextView mIvIcon;
        private TextView mTvContent;
        private TextView mTvName;
        /**
         * Body text of the current bind. The parsers, the invitation response, the long-press copy
         * and onClick all read this one field, so a later tap or long press acts on whatever value
         * the last bind or response left here.
         */
        private String content = "";
        /**
         * Prefix drawn before the body: either the sender as name(number) or a notice label chosen
         * by type in onBindData's switch.
         */
        private String name = "通知：";

        private String nobleLogo = null;
        private boolean isSet = false;
        /**
         * Maps a numeric level and a sex value to a LevelEntity whose getBg drawable becomes the
         * badge in mIvIcon.
         */
        LevelArrayUtil levelArrayUtil = new LevelArrayUtil();
        /**
         * Ordered segments of an ordinary message that contains group links. Text entries have a
         * null okgroupId; link entries carry okgroupId and okgroupNumber. setGroupTicket appends
         * to this list on every recursive call, so onBindData clears it before each parse.
         */
        private List<GroupTicket> groupTicketList = new ArrayList<>();
        /**
         * Channel-link counterpart for ordinary messages. Text entries have a null okchannel; link
         * entries carry okchannel, okchild, number and titleName. setTicket2 appends to it
         * recursively.
         */
        private List<Ticket> Ticketlist = new ArrayList<>();
        public String string;
        /**
         * Segments of a type 99 broadcast with channel links. setGB inserts the trailing bracket
         * segment at index 0, and its render loop treats entry 0 as the ticket slot.
         */
        public List<Ticket> ticketList2 = new ArrayList<>();
        /**
         * Segments of a type 99 broadcast with group links. setGbGroup appends the bracket segment
         * last, and its render loop treats the last entry as the ticket slot.
         */
        private List<GroupTicket> groupTickets2 = new ArrayList<>();
        /**
         * Item most recently bound to this row. The invitation request compares it with the item
         * it was started for and drops its response if the row has since been rebound.
         */
        private LiveMsgContentEntity boundItem;
        /**
         * Inviter details returned by the invitation request; onClick copies this into the outer
         * data field.
         */
        private YserReleaseRole role;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        /**
         * Looks up the row views once per holder. The plain click listener on the body lets
         * onClick react to invitation rows, while link spans receive their taps through the
         * movement method set on each bind.
         */
        @Override
        protected void initView(View view) {
            lineBg = (LinearLayout) findViewById(R.id.line_bg);
            mTvContent = (TextView) findViewById(R.id.tv_content);
            mTvName = (TextView) findViewById(R.id.tv_name);
            mIvIcon = (TextView) findViewById(R.id.iv_icon);
            mTvContent.setOnClickListener(this);
        }

        /**
         * Entry point for every bind. A switch over itemData.type fills name and content, and then
         * one rendering path is taken. Non-broadcast texts with a group or channel ticket link go
         * to the recursive parsers. Texts with the invitation link trigger an asynchronous role
         * request. Type 99 broadcasts go to the broadcast parsers or the bracket split, and
         * everything else is styled by type. The level badge and the long-press copy are set up
         * last, whichever path ran.
         */
        @Override
        protected void onBindData(final LiveMsgContentEntity itemData) {
            // Stored before any request starts so the invitation callback can tell whether this
            // row still shows the same item when its response arrives.
            boundItem = itemData;
            // All three text views are cleared first because the holder is recycled and the
            // invitation path draws nothing until its response succeeds.
            mTvContent.setText("");
            mTvName.setText("");
            mIvIcon.setText("");
            // Resets the body to the default dark colour; some branches override it with
            // setTextColor, while others colour through spans and leave this value under them.
            mTvContent.setTextColor(Color.parseColor("#1d1d1d"));
            // channel_type "channel" selects the layout with no row background; any other value
            // draws bg_channel_message_item. The same test chooses the colour palette in nearly
            // every branch below and inside the click spans at draw time.
            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                lineBg.setBackgroundResource(0);
            } else {
                lineBg.setBackgroundResource(R.drawable.bg_channel_message_item);
            }

            //广播带票时记录票名部分的长度
            int lenth = 0;
            // Chooses name and content by message type. Types not listed here, such as 666, leave
            // both fields as they were. lenth is set only for type 99 with a ticket name, to the
            // length of the bracketed suffix: ticketName "Room" gives "[Room]", so lenth is 6.
            switch (itemData.type) {
                case 39:
                    // Type 39 shows its text followed by "!!!" as the prefix with an empty body;
                    // the type 39 branch further down joins prefix and body into one orange line.
                    name = itemData.text + "!!!";
                    content = "";
                    break;
                case 99:
                    // Broadcast prefix is nickname(imNumber). When a ticket name exists it is
                    // appended to the body in brackets and its length is kept, so the later split
                    // finds where the bracket starts even if the body has other "[" characters.
                    name = itemData.nickName + "(" + itemData.imNumber + ")";
                    if (TextUtils.isEmpty(itemData.ticketName)) {
                        // Without a ticket name the body is used unchanged and lenth stays 0, so
                        // the later split falls back to the first "[" in the body.
                        content = itemData.content;
                    } else {
                        content = itemData.content + "[" + itemData.ticketName + "]";
                        lenth = ("[" + itemData.ticketName + "]").length();
                    }
                    break;
                case 30:
                case 105:
                    // U+3164 is a Hangul filler that renders as blank space, giving a gap between
                    // the user's name and the entry text.
                    content = itemData.name + "\u3164炫酷登场";
                    break;
                case 31:
                    name = "通知: ";
                    // Type 31 builds its body from the name plus 离开; the fallback branch later
                    // strips tags from this built content rather than from itemData.text.
                    content = itemData.name + "离开";
                    break;
                case 45:
                case 47:
                case 36:
                case 37:
                case 38:
                case 2://接待语
                case 3://安全提示
                case 100://公告
                case 40:
                case 41:
                case 33:
                case 70:
                case 75:
                    // These notice-style types share the fixed prefix with a trailing space and
                    // take their body from text; their colours are decided later, type by type.
                    name = "通知: ";
                    content = itemData.text;
                    break;
                case 0://普通消息
                    // Ordinary chat: prefix is name(imNumber) and the body is the raw text, which
                    // the fallback branch later strips of tags.
                    name = itemData.name + "(" + itemData.imNumber + ")";
                    content = itemData.text;
                    nobleLogo = itemData.nobleLogo;
                    break;
            }
            // Non-broadcast message containing the group-ticket link. HTML tags are stripped with
            // <[^>]+>, so "<p>hi</p>" becomes "hi", and the plain text is split into text and
            // group-link segments. Type 99 is excluded because broadcasts use setGbGroup, which
            // keeps the tags.
            if (content.indexOf("http://api.voiceroom.example/biz/group.html") != -1 && itemData.type != 99) {
                Log.i("MSG颜色", "触发群飞机票非广播");
                String tag = "<[^>]+>";
                String reg = content;
                String pat = Pattern.compile(tag, Pattern.CASE_INSENSITIVE).matcher(reg).replaceAll("");
                content = pat;
                // Must be cleared first: setGroupTicket appends on each recursive call and the
                // holder keeps the list from the previous bind.
                groupTicketList.clear();
                setGroupTicket(pat);
            } else if (content.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1 && itemData.type != 99) {   //频道飞机票
                // Same tag stripping for the channel-ticket link, after which setTicket2 splits
                // the text into Ticket segments and draws them.
                Log.i("MSG颜色", "触发频道飞机票非广播");
                String tag = "<[^>]+>";
                String reg = content;
                String pat = Pattern.compile(tag, Pattern.CASE_INSENSITIVE).matcher(reg).replaceAll("");
                content = pat;
                // Cleared for the same reason as groupTicketList, since setTicket2 also appends
                // across its recursion.
                Ticketlist.clear();
                setTicket2(pat);
            } else if (content.indexOf("http://api.voiceroom.example/biz/join.html") != -1) {   //添加判断是不是任务加入
                // Invitation link, tested for every type including broadcasts. Tags are stripped,
                // then the query parameters identify the inviter and the kind of invitation.
                Log.i("MSG颜色", "触发任务系统推广加入");
                String tag = "<[^>]+>";
                String reg = content;
                String pat = Pattern.compile(tag, Pattern.CASE_INSENSITIVE).matcher(reg).replaceAll("");
                content = pat;
                // Turns escaped "&amp;" separators into "&" so Uri can split the query:
                // "?okuser=5&amp;oktype=1001" becomes "?okuser=5&oktype=1001", giving okuser "5"
                // and oktype "1001".
                content = content.replace("amp;", "");
                content = ReplaceUtils.replaceAll(content);
                // okuser identifies the inviter. The role is fetched asynchronously, so this row
                // stays empty until onNext draws it.
                String userId = getUseiQueryKey(content, "okuser");
                BaseApi.request(BaseApi.createApi(Api.class).getUserReleaseRole(userId), new Observer<CommonEntity<YserReleaseRole>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<YserReleaseRole> yserReleaseRoleCommonEntity) {
                        // Only a successful response draws anything; onError is empty, so after a
                        // failure the row keeps the empty text set at the start of the bind.
                        if (yserReleaseRoleCommonEntity.isSuccess()) {
                            // Recycled-row guard: if this holder was rebound while the request was
                            // in flight, boundItem no longer equals the captured itemData, and the
                            // stale response is dropped instead of overwriting the newer row.
                            if (boundItem != itemData) {
                                return;
                            }
                            role = yserReleaseRoleCommonEntity.getData();
                            // oktype picks the invitation text: 1001 builds the team invitation
                            // with team name and inviter, 1000 the membership invitation, and any
                            // other value leaves content as the link text. onClick searches for
                            // these exact phrases, so changing them here breaks tap handling.
                            String oktype = getUseiQueryKey(content, "oktype");
                            if ("1001".equals(oktype)) {
                                content = "\n邀请加入团队\n团名:" + role.getDumpName() + " \n邀请人：" + role.getUserName();
                            } else if ("1000".equals(oktype)) {
                                content = "\n邀请加入会员\n邀请人：" + role.getUserName();
                            }
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                            // Prefix coloured grey in the channel palette and pale yellow
                            // otherwise; the span below repeats the same colour at draw time.
                            SpannableString spannableString = new SpannableString(name);
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // Clickable span with an empty onClick: updateDrawState only keeps the
                            // palette colour and drops ClickableSpan's default underline, so the
                            // name looks like other rows but a tap on it does nothing.
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                        ds.setColor(Color.parseColor("#999999"));
                                    } else {
                                        ds.setColor(Color.parseColor("#ffe494"));
                                    }
                                    ds.setUnderlineText(false);
                                }
                            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(spannableString);
                            // A five-character imNumber earns the 靓号 badge. The image span covers
                            // indices 1 to 3 of " 靓号 ", replacing the two characters and leaving
                            // one space on each side as padding.
                            if (itemData.getImNumber().length() == 5) {
                                SpannableString liang = new SpannableString(" 靓号 ");
                                Drawable liangD = mContext.getResources().getDrawable(R.drawable.icon_liang);
                                liangD.setBounds(0, 0, liangD.getMinimumWidth(), liangD.getMinimumHeight());
                                liang.setSpan(new ImageSpanCentre(liangD, 2), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.append(liang);
                            }
                            if (!TextUtils.isEmpty(itemData.getSealImage())) {     //判断存在图片
                                SpannableString spannable = new SpannableString(" 盖章 ");
                                // The seal image is loaded through URLImageParser sized to the
                                // text; its span replaces the two middle characters of " 盖章 " in
                                // the same way as the badge.
                                URLImageParser mUrlImageParser = new URLImageParser(mTvContent, mContext, (int) mTvContent.getTextSize());
                                Drawable drawable = mUrlImageParser.getDrawable(itemData.getSealImage());
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                ImageSpanCentre span = new ImageSpanCentre(drawable, 2);
                                // This second setBounds replaces the first, so the seal is laid
                                // out three text sizes wide: 14px text gives a 42px width.
                                drawable.setBounds(0, 0, (int) mTvContent.getTextSize() * 3, 0);
                                spannable.setSpan(span, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                stringBuilder.append(spannable);
                            }
                            // getGBTime supplies the time label appended after the name and
                            // badges, light grey in the channel palette and near-white otherwise.
                            SpannableString spannableStringTime = new SpannableString(itemData.getGBTime());
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C1")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#F9F9F9")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // The TypefaceSpan(Typeface) constructor exists only from API 28, so
                            // older versions fall back to a StyleSpan with Typeface.NORMAL.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                                // 安卓9直接把字体设为默认
                                spannableStringTime.setSpan(new TypefaceSpan(Typeface.DEFAULT), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(spannableStringTime);
                            // An empty result becomes the 无效码 placeholder, so the row never ends
                            // with an empty orange body.
                            if (TextUtils.isEmpty(content))
                                content = "无效码";
                            SpannableString spannableStringContent = new SpannableString(content);
                            spannableStringContent.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7904")), 0, spannableStringContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(spannableStringContent);
                            mTvContent.setText(stringBuilder);
                            // A link-aware movement method must be set for ClickableSpans to
                            // receive taps; with setText alone the spans would stay inert.
                            mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                // Type 99 broadcasts without the invitation link. The test uses itemData.content,
                // but the parsers receive the content field, which already has the bracketed
                // ticket name appended and still contains its HTML tags.
                if (itemData.type == 99) {
                    Log.i("MSG颜色", "触发广播");
                    if (itemData.content.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1) {    //如果是频道的飞机票
                        Log.i("MSG颜色", "触发频道飞机票广播");
                        // Cleared before the recursive parse, as with the non-broadcast lists.
                        ticketList2.clear();
                        setGB(content);
                    } else if (itemData.content.indexOf("http://api.voiceroom.example/biz/group.html") != -1) {
                        Log.i("MSG颜色", "触发群飞机票广播");
                        // Same clearing for the group-link list that setGbGroup fills.
                        groupTickets2.clear();
                        setGbGroup(content);
                    } else {
                        Log.i("MSG颜色", "触发广播其余");
                        int yuan;
                        // yuan is where the bracketed ticket begins. With a known ticket name it
                        // is counted back from the end: content "Hello[Room]" and lenth 6 give 11
                        // - 6 = 5, so the body is "Hello". Without one, the first "[" is used, or
                        // -1 when there is none, which selects the simpler layout below.
                        if (lenth == 0) {
                            yuan = content.indexOf("[");
                        } else {
                            yuan = content.length() - lenth;
                        }
                        if (yuan != -1) {
                            // Layout with a ticket: name, time, a newline, the aircraft icon, the
                            // clickable [ticketName] link, another newline, and finally the body
                            // text before the bracket in orange or gold.
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                            SpannableString spannableString = new SpannableString(name);
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // Tapping the sender name posts a ChannelUser event carrying the
                            // sender id over EventBus; updateDrawState keeps the name in its
                            // palette colour without an underline.
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                        ds.setColor(Color.parseColor("#999999"));
                                    } else {
                                        ds.setColor(Color.parseColor("#FFFFFF"));
                                    }
                                    ds.setUnderlineText(false);
                                }
                            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(spannableString);
                            // The time label follows the same palette and typeface rule as every
                            // other layout in this holder.
                            SpannableString spannableStringTime = new SpannableString(itemData.getGBTime());
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C1")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#F9F9F9")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                                // 安卓9直接把字体设为默认
                                spannableStringTime.setSpan(new TypefaceSpan(Typeface.DEFAULT), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(spannableStringTime);
                            stringBuilder.append("\n");
                            // The image span covers all three characters of "图片 ", so only the
                            // aircraft icon is drawn in their place.
                            SpannableString stringBody = new SpannableString("图片" + " ");
                            Drawable drawable;
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                // Picks the aircraft drawable that matches the palette chosen by
                                // channel type.
                                drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                            } else {
                                drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                            }
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ImageSpanCentre span = new ImageSpanCentre(drawable, 2);
                            stringBody.setSpan(span, 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(stringBody);
                            // Label is the item's ticket name in brackets, blue in the channel
                            // palette and cyan otherwise.
                            SpannableString stringLink = new SpannableString("[" + itemData.ticketName + "]");
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                stringLink.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, stringLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringLink.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFFC")), 0, stringLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // Ticket click, repeated in setGB and setGbGroup. If the user is
                            // already in this guild and channel, only a toast is shown. A ticketId
                            // of "0", or one equal to the current guild id, means no sub-channel,
                            // so the guild is entered directly; any other ticketId first goes
                            // through checkChannelPwd.
                            stringLink.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    if (LiveManager.getInstance().getHolderEntity().getGuildId().equals(itemData.guildId) && LiveManager.getInstance().getHolderEntity().getChannelId().equals(itemData.ticketId)) {
                                        XToastUtil.showToast("你已在当前频道");
                                        return;
                                    }
                                    String guildId = itemData.guildId;
                                    String okchild = "";
                                    // Example: ticketId "0" leaves okchild empty and V1IntoLive
                                    // runs at once, while ticketId "57" in another guild calls
                                    // checkChannelPwd(guildId, "57").
                                    if (!itemData.ticketId.equals("0") && !itemData.ticketId.equals(LiveManager.getInstance().getHolderEntity().getGuildId())) {
                                        okchild = itemData.ticketId;
                                    }
                                    if (!StringUtils.isEmpty(okchild)) {
                                        checkChannelPwd(guildId, okchild);
                                    } else {
                                        InToLiveUtils.V1IntoLive(mContext, guildId, okchild, "1", "0", "", true, false, false);
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                        ds.setColor(Color.parseColor("#0B69FF"));
                                    } else {
                                        ds.setColor(Color.parseColor("#00FFFC"));
                                    }
                                }
                            }, 0, stringLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // updateDrawState here sets only the colour and never calls the
                            // parent, so the visible underline comes from this explicit
                            // UnderlineSpan.
                            stringLink.setSpan(new UnderlineSpan(), 0, stringLink.length(), 0);
                            stringBuilder.append(stringLink);
                            stringBuilder.append("\n");
                            // substring(0, yuan) keeps only the text before the bracket, so the
                            // ticket name is not shown a second time in the body.
                            String string1 = content.substring(0, yuan);
                            SpannableString spannableStringBodyBt = new SpannableString(string1);
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.append(spannableStringBodyBt);
                            } else {
                                spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.append(spannableStringBodyBt);
                            }
                            mTvContent.setText(stringBuilder);
                            mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
                        } else {
                            // No bracket found: name, time, a newline and the whole content in
                            // orange or gold, with no ticket link.
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                            SpannableString spannableString = new SpannableString(name);
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } else {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                        ds.setColor(Color.parseColor("#999999"));
                                    } else {
                                        ds.setColor(Color.parseColor("#FFFFFF"));
                                    }
                                    ds.setUnderlineText(false);
                                }
                            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(spannableString);
                            SpannableString spannableStringTime = new SpannableString(itemData.getGBTime());
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C1")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#F9F9F9")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                                // 安卓9直接把字体设为默认
                                spannableStringTime.setSpan(new TypefaceSpan(Typeface.DEFAULT), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(spannableStringTime);
                            stringBuilder.append("\n");
                            SpannableString spannableStringBodyBt = new SpannableString(content);
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.append(spannableStringBodyBt);
                            } else {
                                spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.append(spannableStringBodyBt);
                            }

                            mTvContent.setText(stringBuilder);
                            // This branch uses the framework LinkMovementMethod rather than
                            // LinkMovementClickMethod; the name is its only clickable span.
                            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                } else {
                    Log.i("MSG颜色", "触发其余操作");
                    // Entry types 30, 666 and 105 first get a base text colour by palette; the
                    // entry branch further down then builds their text.
                    if (30 == itemData.type || 666 == itemData.type || 105 == itemData.type) {
                        Log.i("MSG颜色", "触发进入频道");
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            mTvContent.setTextColor(Color.parseColor("#1D1D1D"));    //进入的颜色
                        } else {
                            mTvContent.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                    // These notice types render as one orange line of prefix plus body: type 40
                    // with text "Closed" shows "通知: Closed".
                    if (itemData.type == 39 || itemData.type == 45 || itemData.type == 37 || itemData.type == 38 || itemData.type == 33 || itemData.type == 41 || itemData.type == 40) {     //普通消息一个颜色
                        Log.i("MSG颜色", "触发普通消息处理");
                        content = name + content;
                        SpannableString spannableStringBodyBt = new SpannableString(content);
                        spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7904")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvContent.setText(spannableStringBodyBt);
                    } else if (itemData.type == 3) {    //安全提示
                        Log.i("MSG颜色", "触发安全提示");
                        // Both palettes use the same green for safety tips.
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            mTvContent.setTextColor(Color.parseColor("#34DD64"));
                        } else {
                            mTvContent.setTextColor(Color.parseColor("#34DD64"));
                        }
                        // A body containing "<p" is parsed with Html.fromHtml so paragraph markup
                        // renders instead of showing raw tags; any other body is set as plain
                        // text. Announcements and greetings below follow the same rule.
                        if (content.contains("<p")) {
                            mTvContent.setText(Html.fromHtml(content));
                        } else {
                            mTvContent.setText(content);
                        }
                    } else if (itemData.type == 100) {  //公告
                        Log.i("MSG颜色", "触发公告");
                        // Announcements are blue, using a lighter shade in the channel palette.
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            mTvContent.setTextColor(Color.parseColor("#14A5F9"));
                        } else {
                            mTvContent.setTextColor(Color.parseColor("#0787FF"));
                        }
                        if (content.contains("<p")) {
                            mTvContent.setText(Html.fromHtml(content));
                        } else {
                            mTvContent.setText(content);
                        }
                    } else if (itemData.type == 2) { //接待语
                        Log.i("MSG颜色", "触发接待语赋值");
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            // Greetings use the same pink in both palettes.
                            mTvContent.setTextColor(Color.parseColor("#FF5893"));    //接待语的颜色
                        } else {
                            mTvContent.setTextColor(Color.parseColor("#FF5893"));
                        }
                        if (content.contains("<p")) {
                            mTvContent.setText(Html.fromHtml(content));
                        } else {
                            mTvContent.setText(content);
                        }
                    } else if (30 == itemData.type || 666 == itemData.type || 105 == itemData.type) {
                        Log.i("MSG颜色", "触发进入赋值");
                        // The entry line is built from itemData.name, a filler gap and 来了,
                        // ignoring content. The clickable span covers only the name: name "Ann"
                        // gives a span from 0 to 3, leaving the gap and text unclickable.
                        SpannableString spannableStringBodyBt = new SpannableString(itemData.name + "\u3164来了");
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#1d1d1d")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spannableStringBodyBt.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    ds.setColor(Color.parseColor("#999999"));
                                } else {
                                    ds.setColor(Color.parseColor("#ffe494"));
                                }
                                ds.setUnderlineText(false);
                            }
                        }, 0, itemData.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvContent.setText(spannableStringBodyBt);
                        mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
                    } else {    //其余未知情况，模仿普通消息
                        Log.i("MSG颜色", "触发未知操作");
                        // Fallback for type 0, type 31 and any type not handled above. Tags are
                        // stripped from content for type 31, whose body was built in the switch,
                        // and from itemData.text for the rest. Then every "amp" substring is
                        // removed.
                        content = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(itemData.type == 31 ? content : itemData.text).replaceAll("");
                        content = content.replace("amp", "");
                        //普通消息
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        // The layout mirrors a chat line: clickable name, optional 靓号 and seal
                        // badges, time, then the body.
                        SpannableString spannableString = new SpannableString(name);
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    ds.setColor(Color.parseColor("#999999"));
                                } else {
                                    ds.setColor(Color.parseColor("#ffe494"));
                                }
                                ds.setUnderlineText(false);
                            }
                        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spannableString);
                        if (itemData.getImNumber().length() == 5) {     //判断存在靓号
                            SpannableString liang = new SpannableString(" 靓号 ");
                            Drawable liangD = mContext.getResources().getDrawable(R.drawable.icon_liang);
                            liangD.setBounds(0, 0, liangD.getMinimumWidth(), liangD.getMinimumHeight());
                            liang.setSpan(new ImageSpanCentre(liangD, 2), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(liang);
                        }
                        if (!TextUtils.isEmpty(itemData.getSealImage())) {     //判断存在图片
                            SpannableString spannable = new SpannableString(" 盖章 ");
                            URLImageParser mUrlImageParser = new URLImageParser(mTvContent, mContext, (int) mTvContent.getTextSize());
                            Drawable drawable = mUrlImageParser.getDrawable(itemData.getSealImage());
                            // Seal drawn three text sizes wide, as in the invitation branch.
                            drawable.setBounds(0, 0, (int) mTvContent.getTextSize() * 3, 0);
                            ImageSpanCentre span = new ImageSpanCentre(drawable, 2);
                            spannable.setSpan(span, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            stringBuilder.append(spannable);
                        }
                        SpannableString spannableStringTime = new SpannableString(itemData.getGBTime());
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C1")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#F9F9F9")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            // 安卓9直接把字体设为默认
                            spannableStringTime.setSpan(new TypefaceSpan(Typeface.DEFAULT), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableStringTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        stringBuilder.append(spannableStringTime);
                        SpannableString spannableStringContent = new SpannableString(content);
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            // Messages whose sendNameId equals the logged-in uid are tinted pink
                            // in both palettes; others get near-black in the channel palette and
                            // white otherwise.
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                spannableStringContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5893")), 0, spannableStringContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringContent.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, spannableStringContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(spannableStringContent);
                        } else {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                spannableStringContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5893")), 0, spannableStringContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableStringContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(spannableStringContent);
                        }
                        mTvContent.setText(stringBuilder);
                        mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
                    }
                }
            }
            // Level badge: type 0 reads the integer userLevel, and type 99 parses the string level
            // with Integer.parseInt. The drawable is scaled to 20dp square and covers the first
            // two characters of "马甲 ". Every other type hides the badge view.
            if (itemData.type == 0) {
                Log.i("MSG颜色", "触发其余操作文本操作");
                mIvIcon.setVisibility(View.VISIBLE);
                LevelArrayUtil.LevelEntity userLeves = levelArrayUtil.getLevel(itemData.userLevel, itemData.sex);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString("马甲 ");
                Drawable level = mContext.getResources().getDrawable(userLeves.getBg());
                level.setBounds(0, 0, XScreenUtils.dip2px(mContext, 20.0F), XScreenUtils.dip2px(mContext, 20.0F));
                spannableString.setSpan(new ImageSpanCentre(level, 2), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(spannableString);
                mIvIcon.setText(stringBuilder);
            } else if (itemData.type == 99) {
                mIvIcon.setVisibility(View.VISIBLE);
                LevelArrayUtil.LevelEntity userLeves = levelArrayUtil.getLevel(Integer.parseInt(itemData.level), itemData.sex);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString("马甲 ");
                Drawable level = mContext.getResources().getDrawable(userLeves.getBg());
                level.setBounds(0, 0, XScreenUtils.dip2px(mContext, 20.0F), XScreenUtils.dip2px(mContext, 20.0F));
                spannableString.setSpan(new ImageSpanCentre(level, 2), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(spannableString);
                mIvIcon.setText(stringBuilder);
            } else {
                mIvIcon.setVisibility(View.GONE);
            }
            // Registered on every bind, replacing the previous listener. The long press reads the
            // content field when pressed, not when bound.
            mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //复制解析完成的数据
                    if (content.indexOf("http://api.voiceroom.example/biz/group.html") != -1 || content.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1) {
                        // Copies only when the processed body still holds a group or channel
                        // ticket link and returns true to consume the press; any other body
                        // returns false, leaving the press unconsumed.
                        setClipboard(content);
                        XToastUtil.showToast("已复制到粘贴板");
                        return true;
                    }
                    return false;
                }
            });


        }

        /**
         * Puts the text on the system clipboard as a plain-text clip labelled "Label", replacing
         * the current primary clip.
         */
        public void setClipboard(String content) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        }

        /**
         * Splits text around group-ticket links recursively and draws the result. Each call that
         * finds a link adds the text before it and a link entry, then recurses on the rest. The
         * call that finds no link adds the remainder and renders the whole groupTicketList.
         * Example: "join <link okgroupId=8, okgroupNumber=123> now" yields ["join ", link(8, 123),
         * "now"].
         */
        private void setGroupTicket(String pat) {
            if (pat.indexOf("http://api.voiceroom.example/biz/group.html") != -1) {
                // Group 1 is okgroupId and group 3 is okgroupNumber. The separator may be "&" or
                // the escaped "&amp;", and an optional "&nbsp;" after the number is consumed as
                // part of the link.
                String pan = "http://api.voiceroom.example/biz/group.html\\?okgroupId=(\\d*)(&okgroupNumber=|&amp;okgroupNumber=)?(\\d*)(&nbsp;)?";
                Pattern r = Pattern.compile(pan);
                String reg = pat;

                Matcher m = r.matcher(reg);
                if (m.find()) {
                    String okchannel = m.group(1);
                    String number = m.group(3);
                    String tag = m.group(0);
                    // pa locates the matched link so the text before it becomes its own segment.
                    int pa = pat.indexOf(tag);
                    String pf = pat.substring(0, pa);

                    //链接前面的文字
                    GroupTicket ticket = new GroupTicket();
                    ticket.setCoent(pf + "");
                    // One leading space is dropped from a text segment, so " now" becomes "now";
                    // only the first space goes.
                    if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                        ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                    }
                    groupTicketList.add(ticket);

                    //添加群信息
                    GroupTicket ticket2 = new GroupTicket();
                    ticket2.setOkgroupId(okchannel);
                    ticket2.setOkgroupNumber(number);
                    if (!StringUtils.isEmpty(ticket2.getCoent()) && ticket2.getCoent().startsWith(" ")) {
                        ticket2.setCoent(ticket2.getCoent().replaceFirst(" ", ""));
                    }
                    groupTicketList.add(ticket2);

                    //重置字符串并递归
                    String ww = new StringBuffer(pat).replace(0, pa + m.group(0).length(), "").toString();
                    setGroupTicket(ww);

                }
            } else {
                // Base case: no link remains, so the tail is added and the accumulated list is
                // drawn once, here.
                GroupTicket ticket = new GroupTicket();
                ticket.setCoent(pat + "");
                if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                    ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                }
                groupTicketList.add(ticket);

                // Render step for ordinary group-ticket messages: clickable name, optional badges
                // and time, then every collected segment.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(name);
                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            ds.setColor(Color.parseColor("#999999"));
                        } else {
                            ds.setColor(Color.parseColor("#ffe494"));
                        }
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(spannableString);
                // Same five-character imNumber and seal-image badges as the chat fallback in
                // onBindData.
                if (itemData.getImNumber().length() == 5) {     //判断存在靓号
                    SpannableString liang = new SpannableString(" 靓号 ");
                    Drawable liangD = mContext.getResources().getDrawable(R.drawable.icon_liang);
                    liangD.setBounds(0, 0, liangD.getMinimumWidth(), liangD.getMinimumHeight());
                    liang.setSpan(new ImageSpanCentre(liangD, 2), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(liang);
                }
                if (!TextUtils.isEmpty(itemData.getSealImage())) {     //判断存在图片
                    SpannableString spannable = new SpannableString(" 盖章 ");
                    URLImageParser mUrlImageParser = new URLImageParser(mTvContent, mContext, (int) mTvContent.getTextSize());
                    Drawable drawable = mUrlImageParser.getDrawable(itemData.getSealImage());
                    drawable.setBounds(0, 0, (int) mTvContent.getTextSize() * 3, 0);
                    ImageSpanCentre span = new ImageSpanCentre(drawable, 2);
                    spannable.setSpan(span, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannable);
                }
                SpannableString spannableStringTime = new SpannableString(itemData.getGBTime());
                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                    spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C1")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#F9F9F9")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    // 安卓9直接把字体设为默认
                    spannableStringTime.setSpan(new TypefaceSpan(Typeface.DEFAULT), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableStringTime);
                //然后循环读取list，格式化传过来
                for (int i = 0; i < groupTicketList.size(); i++) {
                    // Text entries are drawn in the sender's colour, each after a newline except
                    // the first entry. Link entries start a new line with the aircraft icon and an
                    // underlined 点击进入:<number>群 label.
                    if (!StringUtils.isEmpty(groupTicketList.get(i).getCoent()) && groupTicketList.get(i).getOkgroupId() == null) {
                        if (i != 0) {
                            stringBuilder.append("\n");
                        }
                        SpannableString stringBody = new SpannableString(groupTicketList.get(i).getCoent());
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5893")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(stringBody);
                        } else {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5893")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(stringBody);
                        }
                    } else if (groupTicketList.get(i).getOkgroupId() != null) {
                        stringBuilder.append("\n");
                        // Copied into locals so each click span captures the ids of the entry it
                        // was created for.
                        String okgroupId = groupTicketList.get(i).getOkgroupId();
                        String okgroupNumber = groupTicketList.get(i).getOkgroupNumber();

                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                selectUserGroupLeves(okgroupId, okgroupNumber);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }

                            }
                        };
                        SpannableString spannableStringImg = new SpannableString("图片 ");
                        Drawable drawable;
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        // length() - 3 is 0 for "图片 ", so the icon replaces the whole placeholder.
                        spannableStringImg.setSpan(new ImageSpanCentre(drawable, 2), spannableStringImg.length() - 3, spannableStringImg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spannableStringImg);
                        SpannableString spannableStringBodyBt = new SpannableString("点击进入:" + groupTicketList.get(i).getOkgroupNumber() + "群");
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Tapping the label looks up the group by its number and okgroupId, then
                        // follows the relation answer in selectUserGroupLeves.
                        spannableStringBodyBt.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                selectUserGroupLeves(okgroupId, okgroupNumber);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }
                            }
                        }, 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBodyBt.setSpan(new UnderlineSpan(), 0, spannableStringBodyBt.length(), 0);
                        stringBuilder.append(spannableStringBodyBt);

                    }
                }
                mTvContent.setText(stringBuilder);
                mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            }
        }

        /**
         * Channel-ticket counterpart of setGroupTicket for ordinary messages, recursing the same
         * way over Ticketlist. The pattern captures okchannel (group 1), channelNumber (group 3)
         * and an optional okchild (group 5), accepting "&" or "&amp;" separators. Link entries
         * carry titleName and the channel number; text entries carry only their text.
         */
        public void setTicket2(String pat) {
            isSet = false;
            if (pat.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1) {
                String pan = "http://api.voiceroom.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)(&nbsp;)?";
                Pattern r = Pattern.compile(pan);
                String reg = pat;

                Matcher m = r.matcher(reg);
                if (m.find()) {
                    String okchannel = m.group(1);
                    String number = m.group(3);
                    String okchild = m.group(5);
                    String tag = m.group(0);
                    int pa = pat.indexOf(tag);
                    String pf = pat.substring(0, pa);

                    //链接前面的文字
                    Ticket ticket = new Ticket();
                    ticket.setCoent(pf + "");
                    Ticketlist.add(ticket);

                    //判断是否为空票
                    if (number != null) {
                        //添加频道信息
                        Ticket ticket2 = new Ticket();
                        ticket2.setOkchannel(okchannel);
                        ticket2.setOkchild(okchild);
                        ticket2.setTitleName(titleName);
                        ticket2.setNumber(number);
                        if (!StringUtils.isEmpty(ticket2.getCoent()) && ticket2.getCoent().startsWith(" ")) {
                            ticket2.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                        }
                        // Link entries always pass this test because okchannel is set; the same
                        // test drops empty text entries in the base case.
                        if (ticket2.getOkchannel() != null || !StringUtils.isEmpty(ticket2.getCoent())) {
                            Ticketlist.add(ticket2);
                        }
                    } else {
                        //添加频道信息
                        Ticket ticket2 = new Ticket();
                        ticket2.setOkchannel(okchannel);
                        ticket2.setOkchild(okchild);
                        ticket2.setTitleName(titleName);
                        // With no number, the label reads 点击进入:无效票频道.
                        ticket2.setNumber("无效票");
                        if (!StringUtils.isEmpty(ticket2.getCoent()) && ticket2.getCoent().startsWith(" ")) {
                            ticket2.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                        }
                        if (ticket2.getOkchannel() != null || !StringUtils.isEmpty(ticket2.getCoent())) {
                            Ticketlist.add(ticket2);
                        }
                    }
                    //重置字符串并递归
                    String ww = new StringBuffer(pat).replace(0, pa + m.group(0).length(), "").toString();
                    setTicket2(ww);

                }
            } else {
                Ticket ticket = new Ticket();
                ticket.setCoent(pat + "");
                if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                    ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                }
                if (ticket.getOkchannel() != null || !StringUtils.isEmpty(ticket.getCoent())) {
                    Ticketlist.add(ticket);
                }

                // Render step for ordinary channel-ticket messages. The prefix span uses
                // name.length(), which equals the SpannableString's length because it wraps name.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(name);
                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            ds.setColor(Color.parseColor("#999999"));
                        } else {
                            ds.setColor(Color.parseColor("#ffe494"));

                        }
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(spannableString);
                if (itemData.getImNumber().length() == 5) {     //判断存在靓号
                    SpannableString liang = new SpannableString(" 靓号 ");
                    Drawable liangD = mContext.getResources().getDrawable(R.drawable.icon_liang);
                    liangD.setBounds(0, 0, liangD.getMinimumWidth(), liangD.getMinimumHeight());
                    liang.setSpan(new ImageSpanCentre(liangD, 2), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(liang);
                }
                if (!TextUtils.isEmpty(itemData.getSealImage())) {     //判断存在图片
                    SpannableString spannable = new SpannableString(" 盖章 ");
                    URLImageParser mUrlImageParser = new URLImageParser(mTvContent, mContext, (int) mTvContent.getTextSize());
                    Drawable drawable = mUrlImageParser.getDrawable(itemData.getSealImage());
                    drawable.setBounds(0, 0, (int) mTvContent.getTextSize() * 3, 0);
                    ImageSpanCentre span = new ImageSpanCentre(drawable, 2);
                    spannable.setSpan(span, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannable);
                }
                SpannableString spannableStringTime = new SpannableString(itemData.getGBTime());
                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                    spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C1")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#F9F9F9")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    // 安卓9直接把字体设为默认
                    spannableStringTime.setSpan(new TypefaceSpan(Typeface.DEFAULT), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableStringTime);
                //然后循环读取list，格式化传过来
                for (int i = 0; i < Ticketlist.size(); i++) {
                    // Text segments are joined with newlines, with none before the first. Each
                    // channel link starts its own line with the aircraft icon and an underlined
                    // 点击进入:<number>频道 label.
                    if (!StringUtils.isEmpty(Ticketlist.get(i).getCoent()) && Ticketlist.get(i).getOkchannel() == null) {
                        if (i != 0) {
                            stringBuilder.append("\n");
                        }
                        SpannableString stringBody = new SpannableString(Ticketlist.get(i).getCoent());
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5893")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(stringBody);
                        } else {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5893")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            stringBuilder.append(stringBody);
                        }
                    } else if (Ticketlist.get(i).getOkchannel() != null) {
                        // Copied into locals so each click span captures the channel of the entry
                        // it was created for.
                        String okchannel = Ticketlist.get(i).getOkchannel();
                        String okchild = Ticketlist.get(i).getOkchild();
                        String number = Ticketlist.get(i).getNumber();
                        stringBuilder.append("\n");

                        SpannableString spannableStringImg = new SpannableString("图片 ");
                        Drawable drawable;
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ImageSpanCentre span = new ImageSpanCentre(drawable, 2);

                        spannableStringImg.setSpan(span, spannableStringImg.length() - 3, spannableStringImg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spannableStringImg);
                        SpannableString spannableStringBodyBt = new SpannableString("点击进入:" + number + "频道");
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // okchild "0" counts as no sub-channel. If the target guild and
                        // sub-channel are where the user already is, only a toast is shown. A
                        // non-empty sub-channel goes through checkChannelPwd, otherwise the guild
                        // is entered directly. Example: okchannel "12" with okchild "0" becomes
                        // ("12", "") and enters without a password check.
                        spannableStringBodyBt.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                String okchi = okchild;
                                if (okchi.equals("0")) {
                                    okchi = "";
                                }
                                Log.i("数据测试", LiveManager.getInstance().getHolderEntity().getGuildId() + LiveManager.getInstance().getHolderEntity().getChannelId());
                                if (LiveManager.getInstance().getHolderEntity().getGuildId().equals(okchannel) && LiveManager.getInstance().getHolderEntity().getChannelId().equals(okchi)) {
                                    XToastUtil.showToast("你已在当前频道");
                                    return;
                                }
                                if (!StringUtils.isEmpty(okchi)) {
                                    checkChannelPwd(okchannel, okchi);
                                } else {
                                    InToLiveUtils.V1IntoLive(mContext, okchannel, okchi, "1", "0", "", true, false, false);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }
                            }
                        }, 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBodyBt.setSpan(new UnderlineSpan(), 0, spannableStringBodyBt.length(), 0);
                        stringBuilder.append(spannableStringBodyBt);

                    }
                }
                mTvContent.setText(stringBuilder);
                mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            }
        }

        /**
         * Broadcast version of setGroupTicket working on groupTickets2, with identical recursion.
         * When no link remains, the tail is split at its first "[". The text before it and the
         * bracketed part from "[" onward are appended as two entries, so the bracket entry ends up
         * last and is drawn as the ticket link.
         */
        public void setGbGroup(String pat) {
            if (pat.indexOf("http://api.voiceroom.example/biz/group.html") != -1) {
                String pan = "http://api.voiceroom.example/biz/group.html\\?okgroupId=(\\d*)(&okgroupNumber=|&amp;okgroupNumber=)?(\\d*)(&nbsp;)?";
                Pattern r = Pattern.compile(pan);
                String reg = pat;

                Matcher m = r.matcher(reg);
                if (m.find()) {
                    String okchannel = m.group(1);
                    String number = m.group(3);
                    String tag = m.group(0);
                    int pa = pat.indexOf(tag);
                    String pf = pat.substring(0, pa);

                    //链接前面的文字
                    GroupTicket ticket = new GroupTicket();
                    ticket.setCoent(pf + "");
                    if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                        ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                    }
                    groupTickets2.add(ticket);

                    //添加群信息
                    GroupTicket ticket2 = new GroupTicket();
                    ticket2.setOkgroupId(okchannel);
                    ticket2.setOkgroupNumber(number);
                    if (!StringUtils.isEmpty(ticket2.getCoent()) && ticket2.getCoent().startsWith(" ")) {
                        ticket2.setCoent(ticket2.getCoent().replaceFirst(" ", ""));
                    }
                    groupTickets2.add(ticket2);

                    //重置字符串并递归
                    String ww = new StringBuffer(pat).replace(0, pa + m.group(0).length(), "").toString();
                    setGbGroup(ww);

                }
            } else {
                // Example: tail " see [Room]" gives point 5, so " see " is trimmed to "see " for
                // the text entry and "[Room]" becomes the bracket entry.
                int point = pat.indexOf("[");
                if (point != -1) {
                    //[前面的文字
                    String pf = pat.substring(0, point);
                    GroupTicket ticket = new GroupTicket();
                    ticket.setCoent(pf + "");
                    if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                        ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                    }
                    if (ticket.getOkgroupId() != null || !StringUtils.isEmpty(ticket.getCoent())) {
                        groupTickets2.add(ticket);
                    }
                    //放票
                    String pf2 = pat.substring(point, pat.length());
                    GroupTicket ticket1 = new GroupTicket();
                    ticket1.setCoent(pf2 + "");
                    if (!StringUtils.isEmpty(ticket1.getCoent()) && ticket1.getCoent().startsWith(" ")) {
                        ticket1.setCoent(ticket1.getCoent().replaceFirst(" ", ""));
                    }
                    if (ticket1.getOkgroupId() != null || !StringUtils.isEmpty(ticket1.getCoent())) {
                        groupTickets2.add(ticket1);
                    }
                } else {
                    GroupTicket ticket = new GroupTicket();
                    ticket.setCoent(pat + "");
                    if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                        ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                    }
                    if (ticket.getOkgroupId() != null || !StringUtils.isEmpty(ticket.getCoent())) {
                        groupTickets2.add(ticket);
                    }
                }
                // Broadcast render: prefix in grey or white, time, a newline, then the segments on
                // the following lines.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(name);
                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            ds.setColor(Color.parseColor("#999999"));
                        } else {
                            ds.setColor(Color.parseColor("#FFFFFF"));
                        }
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(spannableString);
                SpannableString spannableStringTime = new SpannableString(itemData.getGBTime());
                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                    spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C1")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#F9F9F9")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    // 安卓9直接把字体设为默认
                    spannableStringTime.setSpan(new TypefaceSpan(Typeface.DEFAULT), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableStringTime);
                stringBuilder.append("\n");
                //然后循环读取list，格式化传过来
                for (int i = 0; i < groupTickets2.size(); i++) {
                    // Text entries other than the last are drawn in orange or gold, each followed
                    // by a newline; in this method the sender check yields the same colour in both
                    // of its branches.
                    if (!StringUtils.isEmpty(groupTickets2.get(i).getCoent()) && groupTickets2.get(i).getOkgroupId() == null && i != groupTickets2.size() - 1) {
                        SpannableString stringBody = new SpannableString(groupTickets2.get(i).getCoent());
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        stringBuilder.append(stringBody);
                        stringBuilder.append("\n");
                    } else if (groupTickets2.get(i).getOkgroupId() != null) {
                        // Link entry: aircraft icon and an underlined 点击进入:<number>群 label,
                        // followed by a newline unless it is the last entry.
                        String okgroupId = groupTickets2.get(i).getOkgroupId();
                        String okgroupNumber = groupTickets2.get(i).getOkgroupNumber();

                        SpannableString spannableStringImg = new SpannableString("图片 ");
                        Drawable drawable;
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        spannableStringImg.setSpan(new ImageSpanCentre(drawable, 2), spannableStringImg.length() - 3, spannableStringImg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spannableStringImg);
                        SpannableString spannableStringBodyBt = new SpannableString("点击进入:" + groupTickets2.get(i).getOkgroupNumber() + "群");
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableStringBodyBt.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spannableStringBodyBt.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                selectUserGroupLeves(okgroupId, okgroupNumber);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    ds.setColor(Color.parseColor("#0B69FF"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }
                            }
                        }, 0, spannableStringBodyBt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBodyBt.setSpan(new UnderlineSpan(), 0, spannableStringBodyBt.length(), 0);
                        stringBuilder.append(spannableStringBodyBt);
                        if (!(i == groupTickets2.size() - 1)) {
                            stringBuilder.append("\n");
                        }
                    } else if (i == groupTickets2.size() - 1) {
                        // Last non-link entry: when the tail contained a "[", it is drawn as the
                        // aircraft icon plus the clickable [ticketName] from the item, not as its
                        // own text. Without a bracket, its text is drawn plainly.
                        if (point != -1) {
                            SpannableString spannableString2 = new SpannableString("图片 ");
                            Drawable drawable;
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                            } else {
                                drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                            }
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ImageSpanCentre span = new ImageSpanCentre(drawable, 2);

                            spannableString2.setSpan(span, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(spannableString2);

                            // The label comes from itemData.ticketName, not from the bracket text
                            // parsed out of the message; clicks follow the same rules as the
                            // ticket link in onBindData.
                            SpannableString spannableStringBodyBt2 = new SpannableString("[" + itemData.ticketName + "]");
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableStringBodyBt2.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringBodyBt2.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFFC")), 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            spannableStringBodyBt2.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    if (LiveManager.getInstance().getHolderEntity().getGuildId().equals(itemData.guildId) && LiveManager.getInstance().getHolderEntity().getChannelId().equals(itemData.ticketId)) {
                                        XToastUtil.showToast("你已在当前频道");
                                        return;
                                    }
                                    String guildId = itemData.guildId;
                                    String okchild = "";
                                    if (!itemData.ticketId.equals("0") && !itemData.ticketId.equals(LiveManager.getInstance().getHolderEntity().getGuildId())) {
                                        okchild = itemData.ticketId;
                                    }
                                    if (!StringUtils.isEmpty(okchild)) {
                                        checkChannelPwd(guildId, okchild);
                                    } else {
                                        InToLiveUtils.V1IntoLive(mContext, guildId, okchild, "1", "0", "", true, false, false);
                                    }

                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                        ds.setColor(Color.parseColor("#0B69FF"));
                                    } else {
                                        ds.setColor(Color.parseColor("#00FFFC"));
                                    }
                                }
                            }, 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBodyBt2.setSpan(new UnderlineSpan(), 0, spannableStringBodyBt2.length(), 0);

                            stringBuilder.append(spannableStringBodyBt2);
                        } else {
                            if (!StringUtils.isEmpty(groupTickets2.get(i).getCoent())) {
                                SpannableString stringBody = new SpannableString(groupTickets2.get(i).getCoent());
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                        stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                } else {
                                    if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                        stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }

                                stringBuilder.append(stringBody);
                            }

                        }

                    }
                }
                mTvContent.setText(stringBuilder);
                mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            }
        }

        /**
         * Broadcast channel-ticket parser over ticketList2, recursing like setTicket2, except that
         * text before each link is kept only when non-empty. In the base case the bracket segment
         * is inserted at index 0, so it renders first and the other entries follow in message
         * order.
         */
        public void setGB(String pat) {
            if (pat.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1) {
                String pan = "http://api.voiceroom.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)(&nbsp;)?";
                Pattern r = Pattern.compile(pan);
                String reg = pat;

                Matcher m = r.matcher(reg);
                if (m.find()) {
                    String okchannel = m.group(1);
                    String number = m.group(3);
                    String okchild = m.group(5);
                    String tag = m.group(0);
                    int pa = pat.indexOf(tag);
                    if (pat.length() > pa) {
                        String pf = pat.substring(0, pa);
                        //链接前面的文字
                        Ticket ticket = new Ticket();
                        ticket.setCoent(pf + "");
                        if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                            ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                        }
                        if (ticket.getOkchannel() != null || !StringUtils.isEmpty(ticket.getCoent())) {
                            ticketList2.add(ticket);
                        }

                    }
                    if (number != null) {
                        //放票
                        Ticket ticket = new Ticket();
                        ticket.setOkchannel(okchannel);
                        ticket.setOkchild(okchild);
                        ticket.setTitleName(titleName);
                        ticket.setNumber(number);
                        if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                            ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                        }
                        if (ticket.getOkchannel() != null || !StringUtils.isEmpty(ticket.getCoent())) {
                            ticketList2.add(ticket);
                        }
                    } else {
                        Ticket ticket = new Ticket();
                        ticket.setOkchannel(okchannel);
                        ticket.setOkchild(okchild);
                        ticket.setTitleName(titleName);
                        ticket.setNumber("无效票");
                        if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                            ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                        }
                        if (ticket.getOkchannel() != null || !StringUtils.isEmpty(ticket.getCoent())) {
                            ticketList2.add(ticket);
                        }
                    }

                    //重置字符串并递归
                    String ww = new StringBuffer(pat).replace(0, pa + m.group(0).length(), "").toString();
                    setGB(ww);

                }
            } else {
                // Example: content "come <link>[Room]" leaves the list as ["[Room]", "come ",
                // link]. It is drawn as the ticket line, "come " on its own line, then the channel
                // link.
                int point = pat.indexOf("[");
                if (point != -1) {
                    //[前面的文字
                    String pf = pat.substring(0, point);
                    Ticket ticket = new Ticket();
                    ticket.setCoent(pf + "");
                    if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                        ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                    }
                    if (ticket.getOkchannel() != null || !StringUtils.isEmpty(ticket.getCoent())) {
                        ticketList2.add(ticket);
                    }
                    //放票
                    String pf2 = pat.substring(point, pat.length());
                    Ticket ticket1 = new Ticket();
                    ticket1.setCoent(pf2 + "");
                    if (!StringUtils.isEmpty(ticket1.getCoent()) && ticket1.getCoent().startsWith(" ")) {
                        ticket1.setCoent(ticket1.getCoent().replaceFirst(" ", ""));
                    }
                    if (ticket1.getOkchannel() != null || !StringUtils.isEmpty(ticket1.getCoent())) {
                        // Index 0 rather than append, because the loop below treats entry 0 as the
                        // ticket slot.
                        ticketList2.add(0, ticket1);
                    }
                } else {
                    Ticket ticket = new Ticket();
                    ticket.setCoent(pat + "");
                    if (!StringUtils.isEmpty(ticket.getCoent()) && ticket.getCoent().startsWith(" ")) {
                        ticket.setCoent(ticket.getCoent().replaceFirst(" ", ""));
                    }
                    if (ticket.getOkchannel() != null || !StringUtils.isEmpty(ticket.getCoent())) {
                        ticketList2.add(ticket);
                    }
                }
                // Broadcast render: prefix in grey or white, time, a newline, then the segments.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(name);
                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            ds.setColor(Color.parseColor("#999999"));
                        } else {
                            ds.setColor(Color.parseColor("#FFFFFF"));

                        }
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(spannableString);
                SpannableString spannableStringTime = new SpannableString(itemData.getGBTime());
                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                    spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C1")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringTime.setSpan(new ForegroundColorSpan(Color.parseColor("#F9F9F9")), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    // 安卓9直接把字体设为默认
                    spannableStringTime.setSpan(new TypefaceSpan(Typeface.DEFAULT), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(spannableStringTime);
                stringBuilder.append("\n");
                //然后循环读取list，格式化传过来
                for (int i = 0; i < ticketList2.size(); i++) {
                    // Text entries other than entry 0 get orange or gold and a trailing newline;
                    // entry 0 is reserved for the ticket handled further down.
                    if (!StringUtils.isEmpty(ticketList2.get(i).getCoent()) && ticketList2.get(i).getOkchannel() == null && i != 0) {
                        SpannableString stringBody = new SpannableString(ticketList2.get(i).getCoent());
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        stringBuilder.append(stringBody);
                        stringBuilder.append("\n");
                    } else if (ticketList2.get(i).getOkchannel() != null) {
                        // Channel link entry: icon plus an underlined 点击进入:<number>频道 label, then
                        // a newline unless it is the last entry; tap handling matches setTicket2.
                        String okchannel = ticketList2.get(i).getOkchannel();
                        String okchild = ticketList2.get(i).getOkchild();
                        String number = ticketList2.get(i).getNumber();

                        SpannableString spannableString2 = new SpannableString("图片 ");
                        Drawable drawable;
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ImageSpanCentre span = new ImageSpanCentre(drawable, 2);
                        spannableString2.setSpan(span, spannableString2.length() - 3, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(spannableString2);

                        SpannableString spannableStringBodyBt2 = new SpannableString("点击进入:" + number + "频道");
                        if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                            spannableStringBodyBt2.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableStringBodyBt2.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spannableStringBodyBt2.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                String okchi = okchild;
                                if (okchi.equals("0")) {
                                    okchi = "";
                                }
                                if (LiveManager.getInstance().getHolderEntity().getGuildId().equals(okchannel) && LiveManager.getInstance().getHolderEntity().getChannelId().equals(okchi)) {
                                    XToastUtil.showToast("你已在当前频道");
                                    return;
                                }
                                if (!StringUtils.isEmpty(okchi)) {
                                    checkChannelPwd(okchannel, okchi);
                                } else {
                                    InToLiveUtils.V1IntoLive(mContext, okchannel, okchi, "1", "0", "", true, false, false);
                                }

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }
                            }
                        }, 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBodyBt2.setSpan(new UnderlineSpan(), 0, spannableStringBodyBt2.length(), 0);
                        stringBuilder.append(spannableStringBodyBt2);
                        if (!(i == ticketList2.size() - 1)) {
                            stringBuilder.append("\n");
                        }

                    } else if (i == 0) {
                        // Entry 0 becomes the item's [ticketName] link when the tail had a
                        // bracket, with the same click rules as the ticket link in onBindData;
                        // without a bracket, entry 0 is drawn as plain text.
                        if (point != -1) {
                            SpannableString spannableString2 = new SpannableString("图片 ");
                            Drawable drawable;
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                            } else {
                                drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                            }
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ImageSpanCentre span = new ImageSpanCentre(drawable, 2);
                            spannableString2.setSpan(span, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(spannableString2);

                            SpannableString spannableStringBodyBt2 = new SpannableString("[" + itemData.ticketName + "]");
                            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                spannableStringBodyBt2.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableStringBodyBt2.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFFC")), 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            spannableStringBodyBt2.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    if (LiveManager.getInstance().getHolderEntity().getGuildId().equals(itemData.guildId) && LiveManager.getInstance().getHolderEntity().getChannelId().equals(itemData.ticketId)) {
                                        XToastUtil.showToast("你已在当前频道");
                                        return;
                                    }
                                    String guildId = itemData.guildId;
                                    String okchild = "";
                                    if (!itemData.ticketId.equals("0") && !itemData.ticketId.equals(LiveManager.getInstance().getHolderEntity().getGuildId())) {
                                        okchild = itemData.ticketId;
                                    }
                                    if (!StringUtils.isEmpty(okchild)) {
                                        checkChannelPwd(guildId, okchild);
                                    } else {
                                        InToLiveUtils.V1IntoLive(mContext, guildId, okchild, "1", "0", "", true, false, false);
                                    }

                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                        ds.setColor(Color.parseColor("#0B69FF"));
                                    } else {
                                        ds.setColor(Color.parseColor("#00FFFC"));
                                    }
                                }
                            }, 0, spannableStringBodyBt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBodyBt2.setSpan(new UnderlineSpan(), 0, spannableStringBodyBt2.length(), 0);
                            stringBuilder.append(spannableStringBodyBt2);
                            if (!(i == ticketList2.size() - 1)) {
                                stringBuilder.append("\n");
                            }
                        } else {
                            if (!StringUtils.isEmpty(ticketList2.get(i).getCoent())) {
                                SpannableString stringBody = new SpannableString(ticketList2.get(i).getCoent());
                                if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                                    if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                        stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A03")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                } else {
                                    if (!StringUtils.isEmpty(itemData.sendNameId) && itemData.sendNameId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                        stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        stringBody.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB04")), 0, stringBody.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                stringBuilder.append(stringBody);
                            }
                        }
                    }
                }
                mTvContent.setText(stringBuilder);
                mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            }
        }

        /**
         * Tap on the body text. It copies the row's role into the shared data field and then acts
         * only when content holds one of the invitation texts built by the invitation response.
         * The team invitation sends a join application, and the membership invitation starts the
         * price and member-details requests. Users whose getIsRz() is not 1 get
         * GoToRealNameAuthDialog instead.
         */
        @Override
        public void onClick(View view) {
            // initView registers this listener only on the body TextView, so tv_content is the
            // single case handled.
            switch (view.getId()) {
                case R.id.tv_content:
                    data = role;
                    if (content.indexOf("邀请加入团队") != -1) {//加入团队
                        if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                            new GoToRealNameAuthDialog(mContext).show();
                        } else {
                            // Sends the inviter's user id, the logged-in uid, the inviter's team
                            // id and the remark 邀请码加入.
                            insertDumpApplication("" + data.getUserId(), UserInfoUtil.getUserInfo().getUid(), data.getDumpId(), "邀请码加入");
                        }
                    } else if (content.indexOf("邀请加入会员") != -1) {//添加会员
                        if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                            new GoToRealNameAuthDialog(mContext).show();
                        } else {
                            // Starts getMemberPrice, which chains to getUserReleaseMember and then
                            // to the member dialog.
                            getMemberPrice();
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Looks up a sub-channel's password, passing okchild parsed as a long. A non-empty password
     * prompts users whose holder user_level exceeds 3, and they enter with it only on SURE. Lower
     * levels, or an empty password, enter with none. An unsuccessful response does nothing; an
     * error toasts its message.
     */
    private void selectChannelPwd(final String okchannel, final String okchild, final String channelNumber) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).selectChannelPwd(Long.parseLong(okchild)), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> objectCommonEntity) {
                if (objectCommonEntity.isSuccess()) {
                    if (objectCommonEntity.getData() != null && !objectCommonEntity.getData().equals("")) {
                        if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) > 3) {
                            DialogUtils.psd(mContext, objectCommonEntity.getData(), new DialogUtilsOld.OnDialogOperationListener() {
                                @Override
                                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                    if (operation == DialogUtilsOld.Operation.SURE) {
                                        // Only SURE proceeds, and the password returned by the
                                        // server is passed to V1IntoLive.
                                        InToLiveUtils.V1IntoLive(mContext, okchannel, okchild, "1", "0", objectCommonEntity.getData(), true, false, false);
                                    }
                                }
                            }).show();

                        } else {
                            InToLiveUtils.V1IntoLive(mContext, okchannel, okchild, "1", "0", "", true, false, false);
                        }
                    } else {
                        InToLiveUtils.V1IntoLive(mContext, okchannel, okchild, "1", "0", "", true, false, false);

                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                XToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onComplete() {

            }


        });
    }

    //判断是否有子频道进入权限

    public void getSonJurisdiction(String okchannel, String okchild, String channelNumber) {
        // Asks isProhibition, passing "4", an empty string, the guild, the logged-in uid and the
        // sub-channel, whether entry is allowed. Data "0" shows a no-permission toast; any other
        // value continues to getInChannerl.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isProhibition("4", "", okchannel, UserInfoUtil.getUserInfo().getUid(), okchild), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (stringCommonEntity.getData().equals("0")) {
                    XToastUtil.showToast("没有权限进入该频道");
                } else {
                    getInChannerl(okchannel, okchild, channelNumber);
                }
            }

            @Override
            public void onError(Throwable t) {
                XToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onComplete() {

            }


        });
    }


    //全局查询权限

    public void findset(final String okchannel, final String okchild, String channelNumber) {
        // Reads the guild's settings. When both memberRestriction and forbidUpper equal 1, the
        // user's role is checked through roleValidation type 1. In every other case, including a
        // missing response, the channel is entered through getInChannerl. Errors are ignored.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).purview(okchannel, null), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> objectCommonEntity) {
                if (objectCommonEntity != null && objectCommonEntity.getData() != null) {
                    //开启会员限制
                    if (objectCommonEntity.getData().getMemberRestriction() == 1) {
                        if (objectCommonEntity.getData().getForbidUpper() == 1) {
                            roleValidation(okchannel, okchild, channelNumber, 1, null);
                        } else {
                            getInChannerl(okchannel, okchild, channelNumber);
                        }
                    } else {
                        getInChannerl(okchannel, okchild, channelNumber);
                    }
                } else {
                    getInChannerl(okchannel, okchild, channelNumber);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Fetches the user's role number in the guild and sub-channel. Type 1 refuses roles 8, 9 and
     * 10 with a toast and admits the rest. Type 2 continues past the password dialog only when it
     * returns SURE. Other type values do nothing.
     */
    public void roleValidation(final String okchannel, final String okchild, final String channelNumber, final int type, final String psw) {

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).roleValidation(UserInfoUtil.getUserInfo().getUid(), okchannel, okchild), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> integerCommonEntity) {
                if (type == 1) {
                    if (integerCommonEntity.getData() == 10 || integerCommonEntity.getData() == 9 || integerCommonEntity.getData() == 8) {
                        XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                    } else {
                        getInChannerl(okchannel, okchild, channelNumber);
                    }
                } else if (type == 2) {
                    if (integerCommonEntity.getData() < 4) {    //角色等级小于4直接进入，否则输密码
                        getInChannerl(okchannel, okchild, channelNumber);
                    } else {
                        DialogUtils.psd(mContext, psw, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    getInChannerl(okchannel, okchild, channelNumber);
                                }
                            }
                        }).show();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Every outer entry path funnels through here before the live-state check and the final screen
     * choice made in check.
     */
    public void getInChannerl(String okchannel, String channelId, String channelNumber) {
        isLive(okchannel, channelId, channelNumber);   //调用是否在直播
    }

    /**
     * Checks the user's own live state before switching. 0 continues to check. 1 continues only
     * when the target guild and sub-channel are the ones being broadcast, otherwise an error toast
     * is shown. 2 continues when the session's source is not "android"; on "android" it offers a
     * dialog that reopens the running class. Errors are ignored.
     */
    private void isLive(final String okchannel, final String okchild, final String channelNumber) {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).isLive(), new io.reactivex.Observer<CommonEntity<MyORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyORLiveEntity> myORLiveEntityCommonEntity) {
                if (myORLiveEntityCommonEntity.getData().isLive() == 0) {
                    check(okchannel, okchild, channelNumber);
                } else if (myORLiveEntityCommonEntity.getData().isLive() == 1) {
                    if (myORLiveEntityCommonEntity.getData().getGuildId().equals(okchannel) && myORLiveEntityCommonEntity.getData()
                            .getChannelId().equals(okchild)) {
                        check(okchannel, okchild, channelNumber);
                    } else {
                        XToastUtil.showError("当前账号正在直播,无法进入其他");
                    }
                } else if (myORLiveEntityCommonEntity.getData().isLive() == 2) {
                    if (!myORLiveEntityCommonEntity.getData().getSource().equals("android")) {
                        check(okchannel, okchild, channelNumber);
                    } else {
                        TipsDialog tipsDialog = new TipsDialog(mContext);

                        // Confirming opens LiveActivity as a channel with isAttend 1, using the
                        // guild and, when present, the sub-channel from the live-state response
                        // rather than the tapped target.
                        tipsDialog.showListener("提示", "当前账号正在开课,无法进入其他频道,是否进入课堂?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                tipsDialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                tipsDialog.dismiss();
                                Intent intent = new Intent(mContext, LiveActivity.class);
                                intent.putExtra("isAttend", 1);
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                intent.putExtra("GUILD_ID", myORLiveEntityCommonEntity.getData().getGuildId());
                                if (!TextUtils.isEmpty(myORLiveEntityCommonEntity.getData().getChannelId())) {
                                    intent.putExtra("isSon", myORLiveEntityCommonEntity.getData().getChannelId());
                                }
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
                                mContext.startActivity(intent);

                            }
                        });
                    }

                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //判断频道是否开启直播
    private void check(final String okchannel, final String channelId, final String channelNumber) {
        // Decides how to open LiveActivity for the target. A live channel first posts the 完全离开频道
        // string event, then opens as LIVE_GUEST with the room and anchor ids. Otherwise a course
        // opens as ATTEND_LECTURES with its attend id, and anything else opens as CHANNEL. Both
        // non-live cases post an empty MsgEntity before starting.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).check(okchannel, channelId), new io.reactivex.Observer<CommonEntity<ChannelORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelORLiveEntity> channelORLiveEntityCommonEntity) {
                if (channelORLiveEntityCommonEntity.getData().isLive()) {   //开播的状态
                    EventBus.getDefault().post("完全离开频道");
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                    intent.putExtra("INTENT_KEY_ID", "" + channelId);
                    intent.putExtra("LIVE_ROOM_ID", channelORLiveEntityCommonEntity.getData().getRoomId());
                    intent.putExtra("INTENT_KEY_ANCHOR_ID", channelORLiveEntityCommonEntity.getData().getAnchorId());
                    intent.putExtra("INTENT_KEY_LIVE_TITLE", titleName);
                    intent.putExtra("INTENT_KEY_CHANNEL_TYPE", LiveTypeEnum.LIVE_GUEST);
                    intent.putExtra("isSon", channelId + "");
                    intent.putExtra("GUILD_ID", okchannel + "");
                    mContext.startActivity(intent);
                } else {
                    if (channelORLiveEntityCommonEntity.getData().getIsCourse()) {
                        LiveTypeEnum type = LiveTypeEnum.ATTEND_LECTURES;
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", type);
                        intent.putExtra("ATTEND_ID", channelORLiveEntityCommonEntity.getData().getAttendId());
                        intent.putExtra("LIVE_ROOM_ID", channelNumber);
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", titleName);
                        // An empty channelId means the guild itself: isSon becomes "" and
                        // INTENT_KEY_ID falls back to the guild id; otherwise both extras carry
                        // the sub-channel id.
                        if (!channelId.isEmpty()) {
                            intent.putExtra("isSon", channelId);
                            intent.putExtra("INTENT_KEY_ID", channelId);
                        } else {
                            intent.putExtra("isSon", "");
                            intent.putExtra("INTENT_KEY_ID", okchannel);
                        }
                        intent.putExtra("GUILD_ID", okchannel);
                        EventBus.getDefault().post(new MsgEntity());
                        mContext.startActivity(intent);
                    } else {
                        LiveTypeEnum type = LiveTypeEnum.CHANNEL;
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", type);
                        intent.putExtra("LIVE_ROOM_ID", channelNumber);
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", titleName);
                        if (!channelId.isEmpty()) {
                            intent.putExtra("isSon", channelId);
                            intent.putExtra("INTENT_KEY_ID", channelId);
                        } else {
                            intent.putExtra("isSon", "");
                            intent.putExtra("INTENT_KEY_ID", okchannel);
                        }
                        intent.putExtra("GUILD_ID", okchannel);
                        EventBus.getDefault().post(new MsgEntity());
                        mContext.startActivity(intent);
                    }

                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the logged-in user's member details and, on success, shows them in the membership
     * dialog; failures are silent.
     */
    private void getUserReleaseMember(String userId) {
        BaseApi.request(BaseApi.createApi(Api.class).getUserReleaseMember(userId), new Observer<CommonEntity<UserReleaseMemberEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserReleaseMemberEntity> entityCommonEntity) {
                if (entityCommonEntity.isSuccess()) {
                    setUserReleaseMember(entityCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * First step of the membership flow: caches the price in memberPriceEntity, then requests the
     * user's details, so the dialog built afterwards can read the price.
     */
    private void getMemberPrice() {
        BaseApi.request(BaseApi.createApi(Api.class).getMemberPrice(), new Observer<CommonEntity<MemberPriceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MemberPriceEntity> entityCommonEntity) {
                if (entityCommonEntity.isSuccess()) {
                    memberPriceEntity = entityCommonEntity.getData();
                    getUserReleaseMember(UserInfoUtil.getUserInfo().getUid());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fills dialog_release_member with the price and the user's number, nickname, name, phone and
     * id card, then shows it. Submit dismisses and calls openTaskMember with the inviter id from
     * data and the logged-in uid; the down arrow only dismisses.
     */
    private void setUserReleaseMember(final UserReleaseMemberEntity entityCommonEntity) {
        View releaseMember = LayoutInflater.from(mContext).inflate(R.layout.dialog_release_member, null);
        TextView tvPrice = releaseMember.findViewById(R.id.tv_price);
        TextView tvNumber = releaseMember.findViewById(R.id.tv_number);
        TextView tvNikeName = releaseMember.findViewById(R.id.tv_nike_name);
        TextView tvName = releaseMember.findViewById(R.id.tv_name);
        TextView tvPhone = releaseMember.findViewById(R.id.tv_phone);
        TextView tvCardCode = releaseMember.findViewById(R.id.tv_card_code);
        Button tv_submit = releaseMember.findViewById(R.id.tv_submit);
        ImageView img_down = releaseMember.findViewById(R.id.img_down);

        // Example: a price of 100 reads 购买100k币套餐成为会员.
        tvPrice.setText("购买" + memberPriceEntity.getMemberPrice() + "k币套餐成为会员");
        tvNumber.setText(entityCommonEntity.getImNumber());
        tvNikeName.setText(entityCommonEntity.getUserName());
        tvName.setText(entityCommonEntity.getName());
        tvPhone.setText(entityCommonEntity.getPhone());
        tvCardCode.setText(entityCommonEntity.getIdcard());
        // AlertDialog.Builder.show builds and shows the dialog in one call; the returned instance
        // is kept so both buttons can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(releaseMember).show();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openTaskMember(data.getUserId() + "", UserInfoUtil.getUserInfo().getUid());
            }
        });
        img_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the team application with dumpId converted to text, then toasts the server's message
     * or the error message.
     */
    private void insertDumpApplication(String userId, String uid, int dumpId, String remark) {
        BaseApi.request(BaseApi.createApi(Api.class).insertDumpApplication(userId, uid, dumpId + "", remark), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                XToastUtil.showToast(commonEntity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens membership for the logged-in user through the inviter, then toasts the server's
     * message or the error message.
     */
    private void openTaskMember(String userId, String uid) {
        BaseApi.request(BaseApi.createApi(Api.class).openTaskMember(userId, uid), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                XToastUtil.showToast(commonEntity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //取url中某个参数的值
    private String getUseiQueryKey(String url, String key) {
        // Parses the text as a Uri and returns the decoded value of key, or null when the query
        // lacks it; for a link ending "?okuser=5&oktype=1001", key "oktype" gives "1001".
        Uri uri = Uri.parse(url);
        String result = uri.getQuery();
        return uri.getQueryParameter(key);
    }

    /**
     * Asks whether the sub-channel needs a password, with a loading dialog shown during the
     * request. Non-null data opens a password prompt and enters with what the user typed; null
     * data enters with an empty password. V1IntoLive gets false here where the direct entries in
     * the spans pass true.
     */
    public void checkChannelPwd(final String okchannel, final String okchild) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).checkChannelPwd(okchannel, okchild), new io.reactivex.Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if (commonEntity != null && commonEntity.getData() != null) {
                    DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                        @Override
                        public void onCheckPwd(String psd) {
                            InToLiveUtils.V1IntoLive(mContext, okchannel, okchild, "1", "0", psd, false, false, false);
                        }
                    }).show();
                } else {
                    InToLiveUtils.V1IntoLive(mContext, okchannel, okchild, "1", "0", "", false, false, false);
                }

            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Two-step group join for a tapped group link. groupId, the group number from the link,
     * fetches the group info. Then the user's relation to okgroupId, parsed as an int, decides the
     * next step. Type 2 opens AddGroupSetActivity, type 1 sends a join request, type 4 opens the
     * group chat, and type 3 opens AddGroupFailActivity with the server's content. Null data or
     * errors stop silently.
     */
    private void selectUserGroupLeves(String okgroupId, final String groupId) {
        BaseApi.request(BaseApi.createApi(com.elvatra.yychat.common.Api.class).searchGroupInfo(groupId), new io.reactivex.Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> groupInfoEntityCommonEntity) {
                if (groupInfoEntityCommonEntity.isSuccess()) {
                    if (groupInfoEntityCommonEntity.getData() != null) {
                        final GroupInfoEntity info = groupInfoEntityCommonEntity.getData();

                        BaseApi.request(BaseApi.createApi(Api.class).selectUserGroupLeves(UserInfoUtil.getUserInfo().getUid(), Integer.parseInt(okgroupId)), new io.reactivex.Observer<CommonEntity<SelectUserGroupLeves>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CommonEntity<SelectUserGroupLeves> commonEntity) {
                                // A missing relation result ends the flow without any feedback to
                                // the user.
                                if (commonEntity.getData() == null) {
                                    return;
                                }
                                if (commonEntity.getData().getType() == 2) {
                                    Intent intent = new Intent(mContext, AddGroupSetActivity.class);
                                    intent.putExtra("name", info.getGroupName());
                                    intent.putExtra("img", info.getGroupLogo());
                                    intent.putExtra("id", okgroupId);
                                    mContext.startActivity(intent);
                                } else if (commonEntity.getData().getType() == 1) {
                                    // Type 1 sends the join application directly, with the reason
                                    // 申请加入群 and the relation type as text.
                                    BaseApi.request(BaseApi.createApi(com.elvatra.yychat.common.Api.class).sendGroup1(YChatApp.getInstance_1().getUser().getYChatImId(), okgroupId, "申请加入群", "", commonEntity.getData().getType() + ""), new io.reactivex.Observer<CommonEntity>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(CommonEntity result) {
                                            XToastUtil.showToast(result.getMsg());

                                            // After the server replies, a command message whose
                                            // content is a GroupSetting for this member with type
                                            // 2 is sent to the group address "@" + okgroupId, and
                                            // the grouping list is synced afterwards.
                                            GroupSetting setting = new GroupSetting();
                                            setting.groupId = okgroupId;
                                            setting.type = 2;
                                            setting.memberId = YChatApp.getInstance_1().getUser().getYChatImId();
                                            MsgEntity msg = new MsgEntity();
                                            msg.setType(MsgTypeEnum.MessageCommand);
                                            msg.setContent(setting.toString());
                                            msg.setReceiveId("@" + okgroupId);
                                            msg.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
                                            msg.setSenderName(YChatApp.getInstance_1().getUser().getNickName());
                                            msg.setReceiveAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
                                            msg.setTime(System.currentTimeMillis());
                                            msg.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                                            YChatApp.getInstance_1().getMessage().send(msg);
                                            // 刷新数据
                                            YChatApp.getInstance_1().getContacts().syncGrouping();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            XToastUtil.showToast(e.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                                } else if (commonEntity.getData().getType() == 4) {
                                    // Type 4 opens the chat with a contact whose id is the group
                                    // id prefixed with "@", the same addressing the command
                                    // message above uses.
                                    ContactEntity contactEntity = new ContactEntity();
                                    contactEntity.setName(info.getGroupName());
                                    contactEntity.setId("@" + okgroupId);
                                    contactEntity.setHeadImg(info.getGroupLogo());
                                    contactEntity.setRemarks(info.getGroupRemarks());
                                    GroupChatActivity.startActivity(mContext, contactEntity);
                                } else if (commonEntity.getData().getType() == 3) {
                                    Intent intent = new Intent(mContext, AddGroupFailActivity.class);
                                    intent.putExtra("id", okgroupId);
                                    intent.putExtra("content", commonEntity.getData().getContent());
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


}
