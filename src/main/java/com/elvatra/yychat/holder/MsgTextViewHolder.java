/*
 * Renders one chat text message inside a list row and turns the links it recognises into actions.
 * Binding takes the message content and strips HTML tags unless an image tag is present. It then
 * picks one branch: group.html links become an icon and a clickable group ID line, ticket.html
 * links become an icon and a clickable channel entry line, join.html links start a lookup whose
 * result replaces the text with an invitation summary, other web links get one underlined span,
 * and anything else is rendered as HTML. The text, the parsed segment lists and the looked-up
 * inviter stay in fields, so a later tap works on whatever binding and the async callbacks left
 * there. Taps start chains of requests that end in opening a group, applying to join, showing a
 * member dialog or entering a channel.
 */
package com.elvatra.yychat.holder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.GroupTicket;
import com.elvatra.yychat.entity.LiveingSetEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.SelectUserGroupLeves;
import com.elvatra.yychat.entity.Ticket;
import com.elvatra.yychat.entity.UserReleaseMemberEntity;
import com.elvatra.yychat.entity.YserReleaseRole;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.holder.popup.MsgBaseMenuPopup;
import com.elvatra.yychat.okui.AddGroupFail.AddGroupFailActivity;
import com.elvatra.yychat.okui.addfriendset.AddGroupSetActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.elvatra.yychat.utils.HtmlFromUtils;
import com.elvatra.yychat.utils.InToLiveUtils;
import com.elvatra.yychat.utils.LinkMovementClickMethod;
import com.garnevio.utils.ReplaceUtils;
import com.elvatra.yychat.utils.SpannableStringUtils;
import com.vanniktech.emoji.EmojiTextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class MsgTextViewHolder extends MsgBaseViewHolder {

    /**
     * Created in addContentView. Every render path and every async callback below writes into this
     * one view, so it must exist before onBindData runs.
     */
    EmojiTextView mTvContent;
    /**
     * Working text of the bound message. onBindData sets it, the click listener strips tags from
     * it again, and the join lookup callback overwrites it with the invitation summary. Its value
     * therefore depends on which of these ran last.
     */
    private String content = "";
    /**
     * Never assigned in this class, so every channel ticket built in setTicket carries an empty
     * title.
     */
    private String titleName = "";
    /**
     * Ordered segments of a group-invite message. Plain text entries carry only text; link entries
     * carry a group id and number. The list is cleared before each parse and filled by the
     * recursion in setGroupTicket.
     */
    private List<GroupTicket> groupTicketList = new ArrayList<>();
    /**
     * Ordered segments of a channel-entry message, built the same way as groupTicketList but by
     * setTicket. The list is cleared before each parse.
     */
    List<Ticket> Ticketlist = new ArrayList<>();

    public MsgTextViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum type) {
        super(adapter, parent, isSender, type);
        // Keeps each holder tied to one message. The fields above and the network callbacks that
        // later write into mTvContent would otherwise be shared with whatever row reused the
        // holder.
        setIsRecyclable(false);
    }

    /**
     * Builds the text view, picks its colour by message direction, and installs the long-press
     * menu and the tap handler that acts on links in the text.
     */
    @Override
    public void addContentView(FrameLayout contentContainer) {
        mTvContent = new EmojiTextView(mContext);
        if (isSender) {//我发送的
            mTvContent.setTextColor(Color.parseColor("#ffffff"));
        } else {//我接收到的
            mTvContent.setTextColor(Color.parseColor("#1d1d1d"));
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentContainer.addView(mTvContent, layoutParams);
        // A long press opens the message menu. Sent messages also get the retract option, which
        // received ones lack. Returning true consumes the press, so no click follows it.
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).enableCopy().enableForward().enableRetract().enableCollection().showSelect(v);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).enableCopy().enableForward().enableCollection().showSelect(v);
                }
                return true;
            }
        });
        // Detects the link kind again from the current content, in the same order as onBindData.
        // After a join lookup has rewritten content into a summary, none of the link branches
        // match any more, and the tap is handled by the invitation check further down.
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A group.html link: tags are stripped, the segment list is cleared and the group
                // ticket rendering is rebuilt from the text.
                if (content.indexOf("http://api.voicehub.example/biz/group.html") != -1) {//拉群入群
                    String reg = "<[^>]+>";
                    Pattern pat = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
                    Matcher mat = pat.matcher(content);
                    content = mat.replaceAll("");
                    groupTicketList.clear();
                    setGroupTicket(content);
                } else if (content.indexOf("http://api.voicehub.example/biz/join.html") != -1) {//邀请加入团队或会员
                    // A join.html link: tags are stripped and "amp;" is removed, so "&amp;oktype="
                    // becomes "&oktype=" and the query parameters can be read separately.
                    String reg = "<[^>]+>";
                    Pattern pat = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
                    Matcher mat = pat.matcher(content);
                    content = mat.replaceAll("");
                    content = content.replace("amp;", "");
                    String okuser = getUseiQueryKey(content, "okuser");
                    // Asks the server for the inviting user's release role. The reply arrives
                    // later, on the observer below.
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserReleaseRole(okuser), new Observer<CommonEntity<YserReleaseRole>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<YserReleaseRole> entity) {
                            // A successful reply is kept in the data field. The invitation check
                            // at the end of this listener and the member dialog both depend on it.
                            if (entity.isSuccess()) {
                                data = entity.getData();
                                if (data != null) {
                                    String oktype = getUseiQueryKey(content,"oktype");
                                    // The oktype parameter selects the summary: "1001" builds a
                                    // team invitation with the team name and inviter, and "1000"
                                    // builds a member invitation with the inviter only. Any other
                                    // value keeps the stripped link text.
                                    if ("1001".equals(oktype)){
                                        content=" "+"邀请加入团队"+" \r\n "+"团名:"+data.getDumpName()+" \r\n "+"邀请人："+data.getUserName();
                                    }else if ("1000".equals(oktype)){
                                        content=" "+"邀请加入会员"+" \r\n "+"邀请人："+data.getUserName();
                                    }
                                    mTvContent.setBackgroundResource(R.drawable.bg_border_fillet_5dp_orange);
                                    mTvContent.setText(content);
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
                } else if (content.indexOf("http://api.voicehub.example/biz/ticket.html") != -1) {//频道入口
                    // A ticket.html link: tags are stripped, the channel segment list is cleared
                    // and the channel entries are rebuilt.
                    String reg = "<[^>]+>";
                    Pattern pat = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
                    Matcher mat = pat.matcher(content);
                    content = mat.replaceAll("");
                    Ticketlist.clear();
                    setTicket(content);
                } else if (content.indexOf("http") != -1 && content.indexOf("http://api.voicehub") == -1 && content.indexOf("http://puboss.voicehub") == -1 && content.indexOf("res.wx.qq.com") == -1 && content.indexOf("http://pubosstest.voicehub") == -1) {
                    //超链接
                    String reg = "<[^>]+>";
                    // Other web links. The branch matches only when the text contains "http" and
                    // none of the excluded host prefixes listed in the condition. Only the first
                    // URL found is opened.
                    Pattern pat = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
                    Matcher mat = pat.matcher(content);
                    content = mat.replaceAll("");
                    Matcher matcher = Patterns.WEB_URL.matcher(content);
                    if (matcher.find()) {
                        String webUrl = matcher.group();
                        String wu = null;
                        // Cuts the URL at the first character that sorts strictly between 一 and 龥,
                        // the common CJK ideograph block. For example, "a.com/b中文" becomes
                        // "a.com/b", so text written straight after a link is not sent to the
                        // browser.
                        for (int i = 0; i <= webUrl.length() - 1; i++) {
                            String a = webUrl.substring(i, i + 1);
                            if (a.compareTo("一") > 0 && a.compareTo("龥") < 0) {
                                wu = a;
                                break;
                            }
                        }
                        if (wu != null) {
                            webUrl = webUrl.substring(0, webUrl.indexOf(wu));
                        }
                        // Removes ASCII and full-width commas anywhere in the URL, not only at its
                        // end.
                        String reg2 = "([,]|[，])";
                        Pattern pat2 = Pattern.compile(reg2);
                        Matcher mat2 = pat2.matcher(webUrl);
                        webUrl = mat2.replaceAll("");
                        if (!Pattern.compile("^[a-zA-Z]+://").matcher(webUrl).find()) {
                            webUrl = "http://" + webUrl;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl).normalizeScheme());
                        mContext.startActivity(intent);
                    }
                }
                // Runs after any branch above. It needs a completed join lookup (data set) and a
                // summary already written into content. A team invitation files an application
                // using the inviter id, the current user id, the team id and a fixed remark. A
                // member invitation first fetches the current user's member details.
                if (data != null && content.indexOf("邀请加入团队")!=-1){
                    insertDumpApplication(data.getUserId()+"",YChatApp.getInstance_1().getUser().getUid(),data.getDumpId(),"邀请码加入");
                }else if (data != null && content.indexOf("邀请加入会员")!=-1){
                    getUserReleaseMember(YChatApp.getInstance_1().getUser().getUid());
                }else if (content.indexOf("http://api.voicehub.example/biz/ticket")!=-1){


                }
            }
        });
        //长按弹出菜单
        mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
            // The text view is clickable, so it takes the touches itself and needs its own copy of
            // the container's menu listener.
            @Override
            public boolean onLongClick(View v) {
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).enableCopy().enableForward().enableRetract().enableCollection().showSelect(v);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).enableCopy().enableForward().enableCollection().showSelect(v);
                }
                return true;
            }
        });
    }

    /**
     * Puts the given text on the system clipboard as plain text with the fixed label "Label".
     */
    public void setClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板服务
        ClipData clipData = ClipData.newPlainText("Label", content);//定义 ClipData
        clipboardManager.setPrimaryClip(clipData);//设置到剪贴板
    }

    /**
     * Prepares the message text, then chooses exactly one rendering branch. The join branch
     * finishes asynchronously; every other branch sets the text before returning.
     */
    @Override
    public void onBindData(MsgEntity msgEntity) {
        content = msgEntity.getContent();//内容
        Log.i("接受消息", content + "");
        if (!TextUtils.isEmpty(content)) {
            // ReplaceUtils runs only on non-empty text. The tag stripping below then removes every
            // HTML tag unless the text contains an image tag, in which case the markup is kept for
            // the HTML renderer.
            content = ReplaceUtils.replaceAll(content);
        }
        if (content != null) {
            if (content.indexOf("<img src=") == -1) {
                String exp = "<[^>]+>";
                Pattern p = Pattern.compile(exp, Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(content);
                String s2 = m.replaceAll("");
                content = s2;
            }
        }
        // Falls back to an empty string when the entity or its content is null. An empty string
        // matches none of the link checks and reaches the HTML branch.
        if (msgEntity == null) {
            content = "";
        } else if (msgEntity.getContent() == null) {
            content = "";
        }
        // The tag stripping in each branch below repeats the earlier pass. It only changes
        // anything when an image tag kept the markup in place.
        if (content.indexOf("http://api.voicehub.example/biz/group.html") != -1) {//拉群
            String reg = "<[^>]+>";
            Pattern pat = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
            Matcher mat = pat.matcher(content);
            content = mat.replaceAll("");
            groupTicketList.clear();
            setGroupTicket(content);
        } else if (content.indexOf("http://api.voicehub.example/biz/join.html") != -1) {//邀请加入团队或会员
            String reg = "<[^>]+>";
            Pattern pat = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
            Matcher mat = pat.matcher(content);
            content = mat.replaceAll("");
            content = content.replace("amp;", "");
            // The okuser parameter is read from the whole stripped text parsed as a Uri. The
            // lookup result later replaces the text and sets an orange rounded background. Until
            // the reply arrives, the view shows whatever it held before.
            String okuser = getUseiQueryKey(content, "okuser");
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserReleaseRole(okuser), new Observer<CommonEntity<YserReleaseRole>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<YserReleaseRole> entity) {
                    if (entity.isSuccess()) {
                        data = entity.getData();
                        if (data != null) {
                            String oktype = getUseiQueryKey(content,"oktype");
                            if ("1001".equals(oktype)){
                                content=" "+"邀请加入团队"+" \r\n "+"团名:"+data.getDumpName()+" \r\n "+"邀请人："+data.getUserName();
                            }else if ("1000".equals(oktype)){
                                content=" "+"邀请加入会员"+" \r\n "+"邀请人："+data.getUserName();
                            }
                            mTvContent.setBackgroundResource(R.drawable.bg_border_fillet_5dp_orange);
                            mTvContent.setText(content);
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
        } else if (content.indexOf("http://api.voicehub.example/biz/ticket.html") != -1) {//频道入口
            String reg = "<[^>]+>";
            Pattern pat = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
            Matcher mat = pat.matcher(content);
            content = mat.replaceAll("");
            Ticketlist.clear();
            setTicket(content);
        } else if (content.indexOf("http") != -1 && content.indexOf("http://api.voicehub") == -1 && content.indexOf("http://puboss.voicehub") == -1 && content.indexOf("res.wx.qq.com") == -1 && content.indexOf("http://pubosstest.voicehub") == -1) {
            // Web link branch for binding. It uses the same host exclusions and the same URL
            // trimming as the click handler.
            String reg = "<[^>]+>";
            Pattern pat = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
            Matcher mat = pat.matcher(content);
            content = mat.replaceAll("");
            Matcher matcher = Patterns.WEB_URL.matcher(content);
            // The loop body returns after handling the first URL. Only one link per message is
            // styled, and any text after it is appended without styling.
            while (matcher.find()) {
                String webUrl = matcher.group();
                String wu = null;
                for (int i = 0; i <= webUrl.length() - 1; i++) {
                    String a = webUrl.substring(i, i + 1);
                    if (a.compareTo("一") > 0 && a.compareTo("龥") < 0) {
                        wu = a;
                        break;
                    }
                }
                if (wu != null) {
                    webUrl = webUrl.substring(0, webUrl.indexOf(wu));
                }
                String reg2 = "([,]|[，])";
                Pattern pat2 = Pattern.compile(reg2);
                Matcher mat2 = pat2.matcher(webUrl);
                // The URL is located in content using the CJK-trimmed form, but the span length
                // comes from the comma-free form. Example: for "see a.com/b中" the URL starts at
                // index 4 and "a.com/b" has length 7, so characters 4 to 10 are underlined and "中"
                // is appended as plain text.
                String cleanUrl = mat2.replaceAll("");
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                int start = content.indexOf(webUrl);
                String string = content.substring(0, start);
                ssb.append(string);

                String str = content.substring(start, cleanUrl.length() + start);
                //设置点击事件
                SpannableString spannableString = new SpannableString(str);
                // The span only draws the link: blue on received messages, white on sent ones,
                // both underlined. Its own onClick does nothing; opening the browser is done by
                // the view's click listener.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (isSender == false) {
                            ds.setColor(Color.parseColor("#0b69ff"));
                        } else {
                            ds.setColor(Color.parseColor("#FFFFFF"));
                        }
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View v) {

                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isSender) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ssb.append(spannableString);
                String end = content.substring(cleanUrl.length() + start, content.length());
                ssb.append(end);
                mTvContent.setText(ssb);
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }
            // Reached only when the WEB_URL pattern found no URL in the text.
            mTvContent.setText(content);
        } else {
            // Plain messages and messages that kept image markup are rendered as HTML. The
            // background is cleared because earlier binds may have set the orange invitation
            // background.
            HtmlFromUtils.setTextFromHtml((Activity) mContext, mTvContent, content);
            mTvContent.setBackgroundResource(0);
        }
    }

    /**
     * 拉群换行
     */
    private void setGroupTicket(String content) {
        // Splits the text recursively. Each pass records the text before the first link and then
        // the link's group id and number. It cuts everything up to the end of the link and
        // recurses on the rest. When no link remains, the else branch adds the tail and renders
        // the whole list.
        if (content.indexOf("http://api.voicehub.example/biz/group.html") != -1) {
            // Group 1 is the group id and group 3 the group number. Group 3 is not optional, so it
            // always matches, possibly as an empty string. The separator may be "&" or "&amp;",
            // and a trailing "&nbsp;" is absorbed.
            String reg = "http://api.voicehub.example/biz/group.html\\?okgroupId=(\\d*)(&okgroupNumber=|&amp;okgroupNumber=)?(\\d*)(&nbsp;)?";
            Pattern pattern = Pattern.compile(reg, Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                String okgroupId = matcher.group(1);
                String okgroupNumber = matcher.group(3);
                int start = content.indexOf(matcher.group(0));
                GroupTicket ticket1 = null;
                GroupTicket groupTicket = null;
                String s = content.substring(0, start);
                groupTicket = new GroupTicket();
                groupTicket.setCoent(s + "");
                groupTicketList.add(groupTicket);
                ticket1 = new GroupTicket();
                ticket1.setOkgroupId(okgroupId);
                ticket1.setOkgroupNumber(okgroupNumber);
                groupTicketList.add(ticket1);
                // Example: "hi group.html?okgroupId=12&okgroupNumber=345 bye" adds the text "hi "
                // and a link entry (12, 345), then recurses on " bye". The return below ensures
                // each call handles only one match.
                content = new StringBuffer(content).replace(0, start + matcher.group(0).length(), "").toString();
                setGroupTicket(content);
                return;
            }
        } else {

            // Base case. The remaining text is added, and then text-only entries that are empty or
            // a single space are removed. The index is stepped back after each removal so the next
            // entry is not skipped.
            GroupTicket gt = new GroupTicket();
            gt.setCoent(content + "");
            groupTicketList.add(gt);
            for (int i = 0; i < groupTicketList.size(); i++) {
                GroupTicket g = groupTicketList.get(i);
                if (g.getOkgroupId() == null && (StringUtils.isEmpty(g.getCoent()) || g.getCoent().equals(" "))) {
                    groupTicketList.remove(i);
                    i--;
                }
            }
            SpannableStringUtils.getBuilder(" ", mContext);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Renders each entry in order. Text is white on sent messages and grey on received
            // ones. A link becomes an icon followed by a clickable "群ID：" line, with a line break
            // before it unless it is first and after it unless it is last.
            for (int i = 0; i < groupTicketList.size(); i++) {
                if (groupTicketList.get(i).getCoent() != null && groupTicketList.get(i).getOkgroupId() == null) {//普通字
                    SpannableString spannableString = new SpannableString(groupTicketList.get(i).getCoent());
                    if (isSender) {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    stringBuilder.append(spannableString);
                } else if (groupTicketList.get(i).getOkgroupId() != null) {//拉群
                    final String okgroupId = groupTicketList.get(i).getOkgroupId();
                    final String okgroupNumber = groupTicketList.get(i).getOkgroupNumber();
                    if (i != 0) {
                        stringBuilder.append("\n");
                    }
                    // The placeholder characters are fully covered by the ImageSpan, so the icon
                    // is drawn in their place instead of the text.
                    SpannableString spannableString = new SpannableString("图片");
                    Drawable drawable;
                    if (isSender) {
                        drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                    }
                    // Sets the drawable's bounds to its minimum size. An ImageSpan takes its width
                    // and height from the drawable's bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    spannableString.setSpan(new ImageSpan(drawable), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                    SpannableString spannableString1 = new SpannableString("群ID：" + groupTicketList.get(i).getOkgroupNumber());
                    spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Tapping the group line looks up the group and the current user's standing in
                    // it; see selectUserGroupLeves.
                    spannableString1.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            selectUserGroupLeves(okgroupId, okgroupNumber);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (isSender) {
                                ds.setColor(Color.parseColor("#FFFFFF"));
                            } else {
                                ds.setColor(Color.parseColor("#0B69FF"));
                            }
                            ds.setUnderlineText(true);
                        }
                    }, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString1);
                    if (i != groupTicketList.size() - 1) {
                        stringBuilder.append("\n");
                    }
                }
            }
            mTvContent.setText(stringBuilder);
            // A movement method is needed for the ClickableSpans to receive taps at all.
            mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
    }


    public void setTicket(String content1) {
        if (content1.indexOf("http://api.voicehub.example/biz/ticket.html") != -1) {
            // Group 1 is the channel, group 3 the channel number and group 5 the child channel.
            // The channelNumber parameter is required for a match. Groups 3 and 5 always match,
            // possibly as empty strings, so okchild is never null.
            String reg = "http://api.voicehub.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)(&nbsp;)?";
            Pattern pattern = Pattern.compile(reg, Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(content1);
            while (matcher.find()) {
                String okchannel = matcher.group(1);
                String okchild = matcher.group(5);
                String number = matcher.group(3);
                // Works like setGroupTicket: it records the text before the link and the link's
                // fields, removes everything through the match, and recurses on the remainder.
                int start = content1.indexOf(matcher.group(0));
                Ticket ticket;
                String s = content1.substring(0, start);
                ticket = new Ticket();
                ticket.setCoent(s + "");
                Ticketlist.add(ticket);
                if (number != null) {
                    ticket = new Ticket();
                    ticket.setOkchannel(okchannel);
                    ticket.setOkchild(okchild);
                    ticket.setTitleName(titleName);
                    ticket.setNumber(number);
                    Ticketlist.add(ticket);
                } else {
                    ticket = new Ticket();
                    ticket.setOkchannel(okchannel);
                    ticket.setOkchild(okchild);
                    ticket.setTitleName(titleName);
                    ticket.setNumber("无效票");
                    Ticketlist.add(ticket);
                }
                content1 = new StringBuffer(content1).replace(0, start + matcher.group(0).length(), "").toString();
                setTicket(content1);
                return;
            }
        } else {
            // Base case. The tail is added, empty or single-space text entries are removed, and
            // the entries are rendered with the same layout as group tickets, but the clickable
            // line reads "点击进入:" plus the channel number and "频道".
            Ticket tickett = new Ticket();
            tickett.setCoent(content1 + "");
            Ticketlist.add(tickett);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < Ticketlist.size(); i++) {
                Ticket g = Ticketlist.get(i);
                if (g.getOkchannel() == null && (StringUtils.isEmpty(g.getCoent()) || g.getCoent().equals(" "))) {
                    Ticketlist.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < Ticketlist.size(); i++) {
                if (Ticketlist.get(i).getCoent() != null && Ticketlist.get(i).getOkchannel() == null) {
                    SpannableString spannableString = new SpannableString(Ticketlist.get(i).getCoent());
                    if (isSender) {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    stringBuilder.append(spannableString);
                } else if (Ticketlist.get(i).getOkchannel() != null) {
                    final String okchannel = Ticketlist.get(i).getOkchannel();
                    final String okchild = Ticketlist.get(i).getOkchild();
                    String number = Ticketlist.get(i).getNumber();
                    if (i != 0) {
                        stringBuilder.append("\n");
                    }
                    SpannableString spannableString = new SpannableString("图片");
                    Drawable drawable;
                    if (isSender) {
                        drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    spannableString.setSpan(new ImageSpan(drawable), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                    SpannableString spannableString1 = new SpannableString("点击进入:" + number + "频道");
                    spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            // Example: okchannel=7, okchild=0 gives an empty child and enters
                            // channel 7 directly. okchild=15 first asks checkChannelPwd whether
                            // channel 7, child 15 needs a password.
                            String child = okchild;
                            if (okchild.equals("0"))
                                child = "";
                            if (!StringUtils.isEmpty(child)) {
                                checkChannelPwd(okchannel, child);
                            } else {
                                InToLiveUtils.V1IntoLive(mContext, okchannel, child, "1", "0", "", false, false, false);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (isSender) {
                                ds.setColor(Color.parseColor("#FFFFFF"));
                            } else {
                                ds.setColor(Color.parseColor("#0B69FF"));
                            }
                            ds.setUnderlineText(true);
                        }
                    }, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString1);
                    if (i != Ticketlist.size() - 1) {
                        stringBuilder.append("\n");
                    }
                }
            }
            mTvContent.setText(stringBuilder);
            mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
    }



    /**
     * Inviter role from the join lookup. It is null until a lookup succeeds, and it stays set
     * across later binds of this holder.
     */
    private YserReleaseRole data;

    /**
     * 用户邀请码加团队任务
     */
    private void insertDumpApplication(String dumpLeaderId, String userId, int dumpId, String Remarks) {
        // Files a team application. The team id is sent as a string. The server's message, or the
        // error text on failure, is shown as a toast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).insertDumpApplication(dumpLeaderId, userId, dumpId + "", Remarks), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                XToastUtil.showToast(entity.getMsg());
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
     * Fetches the current user's member details. On success they are shown in a confirmation
     * dialog; failures are ignored silently.
     */
    private void getUserReleaseMember(String uid) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserReleaseMember(uid), new Observer<CommonEntity<UserReleaseMemberEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserReleaseMemberEntity> entity) {
                if (entity.isSuccess()) {
                    // This local variable shadows the inviter field of the same name; it only
                    // holds the member details passed to the dialog.
                    UserReleaseMemberEntity data = entity.getData();
                    setUserReleaseMember(data);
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
     * Fills the member dialog from the fetched entity. Confirming dismisses the dialog and opens
     * the member task using the inviter id from the data field and the current user id.
     */
    private void setUserReleaseMember(UserReleaseMemberEntity memberEntity) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_release_member, null, false);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        TextView tv_nike_name = (TextView) view.findViewById(R.id.tv_nike_name);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_card_code = (TextView) view.findViewById(R.id.tv_card_code);
        Button tv_submit = (Button) view.findViewById(R.id.tv_submit);
        tv_number.setText(memberEntity.getImNumber());
        tv_nike_name.setText(memberEntity.getUserName());
        tv_name.setText(memberEntity.getName());
        tv_phone.setText(memberEntity.getPhone());
        tv_card_code.setText(memberEntity.getIdcard());
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(view).show();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                openTaskMember(data.getUserId()+"",YChatApp.getInstance_1().getUser().getUid());
            }
        });
    }

    /**
     * Sends the member task request and shows the server's message, or the error text, as a toast.
     */
    private void openTaskMember(String dumpLeaderId,String userId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).openTaskMember(dumpLeaderId,userId), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                XToastUtil.showToast(entity.getMsg());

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
     * Parses the whole string as a Uri and returns the decoded value of the named query parameter,
     * or null when it is absent. Because the full message is parsed, text after the link becomes
     * part of the last parameter's value.
     */
    private String getUseiQueryKey( String string, String key) {
        //获取URL
        Uri uri= Uri.parse(string);
        //获取URI中的参数
        return uri.getQueryParameter(key);
    }
    /**
     * A two-step lookup: group details by number, then the current user's status for the group id.
     * The status type selects the action: 2 opens the group settings screen, 1 sends a join
     * application, 4 opens the group chat, and 3 opens the failure screen with the server's
     * content.
     */
    private void selectUserGroupLeves(final String okgroupId, final String okgroupNumber) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchGroupInfo(okgroupNumber), new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> entity) {
                if (entity.isSuccess() && entity.getData() != null) {
                    String yChatImId = YChatApp.getInstance_1().getUser().getUid();
                    final GroupInfoEntity data = entity.getData();
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectUserGroupLeves(yChatImId, okgroupId), new Observer<CommonEntity<SelectUserGroupLeves>>() {
                        @Override
                        public void onSubscribe(Disposable nd) {
                        }

                        @Override
                        public void onNext(CommonEntity<SelectUserGroupLeves> entity) {
                            if (entity.getData() == null) {
                                return;
                            }
                            if (entity.getData().getType() == 2) {
                                Intent intent = new Intent(mContext, AddGroupSetActivity.class);
                                intent.putExtra("name", data.getGroupName());
                                intent.putExtra("img", data.getGroupLogo());
                                intent.putExtra("id", okgroupId);
                                mContext.startActivity(intent);
                            } else if (entity.getData().getType() == 1) {
                                // Type 1: after the application is sent, a command message
                                // carrying a GroupSetting of type 2 is sent to the group as "@"
                                // plus the id, and the contact groups are resynced.
                                BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sendGroup1(YChatApp.getInstance_1().getUser().getYChatImId(), okgroupId, "申请加入群", "", entity.getData().getType() + ""), new Observer<CommonEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable ndd) {

                                    }

                                    @Override
                                    public void onNext(CommonEntity dataa) {
                                        XToastUtil.showToast(dataa.getMsg());
                                        GroupSetting groupSetting = new GroupSetting();
                                        groupSetting.groupId = okgroupId;
                                        groupSetting.type = 2;
                                        groupSetting.memberId = YChatApp.getInstance_1().getUser().getYChatImId();
                                        MsgEntity msgEntity = new MsgEntity();
                                        msgEntity.setType(MsgTypeEnum.MessageCommand);
                                        msgEntity.setContent(groupSetting.toString());
                                        msgEntity.setReceiveId("@" + okgroupId);
                                        msgEntity.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
                                        msgEntity.setSenderName(YChatApp.getInstance_1().getUser().getNickName());
                                        msgEntity.setReceiveAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
                                        msgEntity.setTime(System.currentTimeMillis());
                                        msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                                        YChatApp.getInstance_1().getMessage().send(msgEntity);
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
                            } else if (entity.getData().getType() == 4) {
                                // Type 4: if the message being viewed was received in this same
                                // group's chat, only a toast is shown instead of reopening the
                                // chat. The check is a substring match on the receive id.
                                if (itemData.getReceiveId().indexOf(okgroupId) != -1) {
                                    XToastUtil.showToast("你已在当前群聊");
                                    return;
                                }
                                ContactEntity contactEntity = new ContactEntity();
                                contactEntity.setName(data.getGroupName());
                                contactEntity.setId("@" + okgroupId);
                                contactEntity.setGroupId(okgroupId);
                                contactEntity.setHeadImg(data.getGroupLogo());
                                contactEntity.setRemarks(data.getGroupRemarks());
                                GroupChatActivity.startActivity(mContext, contactEntity);
                                YChatApp.getInstance_1().getContacts().syncGrouping();
                            } else if (entity.getData().getType() == 3) {
                                Intent intent = new Intent(mContext, AddGroupFailActivity.class);
                                intent.putExtra("id", okgroupId);
                                intent.putExtra("content", entity.getData().getContent());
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

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 检查是否需要输入密码
     */
    private void selectChannelPwd(final String okchannel, final String okchild) {
        // okchild must be numeric, or Long.parseLong throws before any request is made. Non-empty
        // returned data is treated as a password and passed to role validation with type 2.
        // Otherwise the sub-channel permission is checked.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectChannelPwd(Long.parseLong(okchild)), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    if (!entity.getData().equals("") && entity.getData() != null) {
                        roleValidation(okchannel, okchild, 2, entity.getData());
                    } else {
                        getSonJurisdiction(okchannel, okchild);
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

    public void getSonJurisdiction(String okchannel,String okchild) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isProhibition("4", "",okchannel, YChatApp.getInstance_1().getUser().getUid(), okchild), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // A response of "0" refuses entry with a toast; any other value enters the
                // channel.
                if (entity.getData().equals("0")) {
                    XToastUtil.showToast("没有权限进入该频道");
                } else {
                    getInChannerl(okchannel,okchild);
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
     * Reads the channel's top-level settings. Only when both memberRestriction and forbidUpper
     * equal 1 is the user's role checked first. Every other outcome, including missing data,
     * enters the channel directly.
     */
    public void findset(String okchannel,String okchild) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).purview(okchannel, null), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> entity) {
                //判断频道顶层设置，是否禁止嘉宾游客进入
                if (entity != null && entity.getData() != null) {
                    if (entity.getData().getMemberRestriction() == 1) {
                        if (entity.getData().getForbidUpper() == 1) {
                            roleValidation(okchannel, okchild,1, null);
                        } else {
                            getInChannerl(okchannel, okchild);
                        }
                    } else {
                        getInChannerl(okchannel, okchild);
                    }
                }else {
                    getInChannerl(okchannel, okchild);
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
     * @param okguildId  频道ID
     * @param okchild    子频道ID
     * @param type       区分不同的场景（1为是否允许嘉宾进入，2为判断是否是管理员或频道成员进入）
     */

    public void roleValidation(final String okguildId, final String okchild, final int type,final String pwd) {
        // Type 1 refuses entry when the role value is 8, 9 or 10 and otherwise enters. Type 2
        // enters when the value is below 4; otherwise it shows the password dialog built from pwd
        // and enters only after SURE is chosen.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).roleValidation(YChatApp.getInstance_1().getUser().getUid(), okguildId, okchild), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Integer> entity) {
                if (type == 1) {//判断频道顶层设置，（禁止嘉宾游客进入频道）
                    if (entity.getData() == 10 || entity.getData() == 9 || entity.getData() == 8) {
                        XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                    } else {
                        getInChannerl(okguildId, okchild);
                    }
                } else if (type == 2) {//判断是否是频道成员进入
                    if (entity.getData() < 4) {
                        getInChannerl(okguildId, okchild);
                    } else {
                        DialogUtils.psd(mContext, pwd, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    getInChannerl(okguildId, okchild);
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
     * Enters the channel with fixed arguments and an empty password. Every path that grants entry
     * in this class ends here or in a direct V1IntoLive call.
     */
    public void getInChannerl(String okchannel,String okchild) {
        InToLiveUtils.V1IntoLive(mContext,
                okchannel, okchild,
                "1", "0", "", false, false, false);
    }

    /**
     * 检查频道密码是否存在，存在时需要输入密码。
     */
    public void checkChannelPwd(final String okguildId, final String okchild) {
        // Unlike the other requests, this one is not tied to the hosting activity. Non-null data
        // means a password exists, so a dialog collects it and enters with the typed value. A null
        // reply enters with an empty password; errors do nothing.
        BaseApi.request(BaseApi.createApi(Api.class).checkChannelPwd(okguildId, okchild), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(CommonEntity<Object> stringCommonEntity) {
                if (stringCommonEntity != null && stringCommonEntity.getData() != null) {
                    DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                        @Override
                        public void onCheckPwd(String p) {
                            InToLiveUtils.V1IntoLive(mContext,
                                    okguildId, okchild,
                                    "1", "0", p, false, false, false);
                        }
                    }).show();
                } else {
                    InToLiveUtils.V1IntoLive(mContext,
                            okguildId, okchild,
                            "1", "0", "", false, false, false);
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
