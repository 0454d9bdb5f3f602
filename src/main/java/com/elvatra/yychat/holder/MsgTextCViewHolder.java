/*
 * Renders one chat text message in a list row and reacts to taps on it. onBindData decodes the
 * message JSON and strips markup, then picks a path from the links in the text. Group links and
 * channel ticket links are rebuilt as styled text with an icon and tappable entries. A join link
 * starts a server lookup that replaces the text with an invitation. Other web links are
 * underlined, and any other text goes to HtmlFromUtils. The text's click listener repeats the same
 * checks on the shared content field, and tapped entries lead to chains of server requests.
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
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.elvatra.yychat.entity.PcCTextMsgEntity;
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
import com.google.gson.Gson;
import com.vanniktech.emoji.EmojiTextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Holder for one text message bubble. The fields content, data, groupTicketList and Ticketlist are
 * shared by binding, clicks and request callbacks, so each path reads whatever the previous one
 * left in them.
 */
public class MsgTextCViewHolder extends MsgBaseViewHolder {

    /**
     * Created in addContentView and filled by onBindData, setGroupTicket, setTicket or the join
     * lookup callback.
     */
    EmojiTextView mTvContent;

    /**
     * Text of the current message after stripping. onBindData, the click listener and the join
     * callback all reassign it, so after a join lookup it holds the invitation text and not the
     * link.
     */
    private String content = "";
    /**
     * Copied onto each channel ticket entry by setTicket.
     */
    private String titleName = "";
    /**
     * Inviter record from the last successful join lookup. It stays null until onNext of that
     * lookup stores a non-null value, and the click listener and the member dialog read it later.
     */
    private YserReleaseRole data;
    /**
     * Alternating runs of plain text and group entries built by setGroupTicket. Callers clear it
     * first, because setGroupTicket only appends.
     */
    private List<GroupTicket> groupTicketList = new ArrayList<>();


    /**
     * The constructor marks the holder as not recyclable, so the RecyclerView keeps it out of its
     * reuse pool and the per-message state in the fields stays with one message.
     */
    public MsgTextCViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum type) {
        super(adapter, parent, isSender, type);
        setIsRecyclable(false);
    }

    /**
     * Builds the text view inside the bubble frame and wires its long-press menu and tap handling.
     * Text colour is white for sent messages and dark for received ones.
     */
    @Override
    public void addContentView(FrameLayout parent) {
        mTvContent = new EmojiTextView(mContext);
        if (isSender) {

            mTvContent.setTextColor(Color.parseColor("#ffffff"));
        } else {
            mTvContent.setTextColor(Color.parseColor("#1d1d1d"));
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(mTvContent, params);
        // A long press on the frame opens the message menu. Only the sender's menu also offers
        // retract.
        parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity())
                            .enableCopy().enableForward().enableRetract().enableCollection()
                            .showSelect(view);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity())
                            .enableCopy().enableForward().enableCollection().showSelect(view);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        // A tap re-examines content in the same order as onBindData: group link, join link, ticket
        // link, then any other external link. Because content may already have been rewritten by
        // binding or by the join callback, a tap on an invitation skips these branches and falls
        // through to the invitation checks below.
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Strips any tags still present, then rebuilds the group entries from the plain
                // text.
                if (content.indexOf("http://api.chatapp.example/biz/group.html") != -1) {
                    String regExp = "<[^>]+>";
                    final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
                    final Matcher m = p.matcher(content);

                    content = m.replaceAll("");
                    // Must be cleared first, because setGroupTicket appends to the list and a
                    // second tap would otherwise show every entry twice.
                    groupTicketList.clear();
                    setGroupTicket(content);
                } else if (content.indexOf("http://api.chatapp.example/biz/join.html") != -1) {
                    String regExp = "<[^>]+>";
                    final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
                    final Matcher m = p.matcher(content);

                    content = m.replaceAll("");
                    // Turns "&amp;" into "&" so Uri query parsing splits okuser and oktype into
                    // separate parameters. Every "amp;" in the text is removed, not only those
                    // inside the link.
                    content = content.replace("amp;", "");

                    // Parses the whole text as a Uri and reads its query. For text ending in
                    // join.html?okuser=5&oktype=1001 this returns "5". It returns null if the
                    // parameter is missing.
                    String oknumber = getUseiQueryKey(content, "okuser");
                    // Looks up the inviter. Empty callbacks mean failures are ignored and the text
                    // stays unchanged.
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserReleaseRole(oknumber), new Observer<CommonEntity<YserReleaseRole>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<YserReleaseRole> entity) {
                            // Only a successful reply with data rewrites the text. An oktype other
                            // than 1001 or 1000 keeps the link text but still sets the orange
                            // background.
                            if (entity.isSuccess()) {
                                data = entity.getData();
                                if (data != null) {
                                    String oktype = getUseiQueryKey(content, "oktype");
                                    if ("1001".equals(oktype)) {
                                        //群
                                        content = " 邀请加入团队 \r\n 团名:" + data.getDumpName() + " \r\n 邀请人：" + data.getUserName();

                                    } else if ("1000".equals(oktype)) {
                                        //会员
                                        content = " 邀请加入会员 \r\n 邀请人：" + data.getUserName();
                                    }
                                    // The orange border marks the bubble as an invitation. The
                                    // plain-text branch of onBindData resets it to none.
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
                } else if (content.indexOf("http://api.chatapp.example/biz/ticket.html") != -1) {
                    // Ticket links follow the same pattern as group links: strip tags, clear the
                    // list, rebuild.
                    String regExp = "<[^>]+>";
                    final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
                    final Matcher m = p.matcher(content);

                    content = m.replaceAll("");
                    // Cleared for the same reason as groupTicketList: setTicket only appends.
                    Ticketlist.clear();
                    setTicket(content);
                } else if (content.indexOf("http") != -1
                        && content.indexOf("http://api.chatapp") == -1
                        && content.indexOf("http://puboss.chatapp") == -1
                        && content.indexOf("res.wx.qq.com") == -1
                        && content.indexOf("http://pubosstest.chatapp") == -1
                ) {
                    // Reached for text holding "http" that names none of the excluded hosts. The
                    // first web URL found is opened with a VIEW intent.
                    String regExp = "<[^>]+>";
                    final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
                    final Matcher m = p.matcher(content);

                    content = m.replaceAll("");
                    // The text keeps its case, so the URL handed to the browser keeps its path
                    // and query as written.
                    final Matcher match = Patterns.WEB_URL.matcher(content);
                    // Without a match nothing happens on the tap.
                    if (match.find()) {
                        String url = match.group();

                        String newurl = null;

                        int index = -1;

                        // cut the URL at the first CJK character
                        for (int i = 0; i <= url.length() - 1; i++) {
                            // Each character is compared as a one-character string, which orders
                            // by char code. A character strictly between those two bounds ends the
                            // URL, so a URL followed directly by Chinese text is cut before that
                            // text.
                            String rr = url.substring(i, i + 1);
                            if (rr.compareTo("一") > 0 &&
                                    rr.compareTo("龥") < 0) {
                                index = i;
                                break;
                            }
                        }
                        // With no such character the whole match is kept.
                        if (index != -1) {
                            newurl = url.substring(0, index);
                        } else {
                            newurl = url;
                        }

                        // Removes ASCII and full-width commas from anywhere in the URL, so a match
                        // ending in "，" loses that comma.
                        String regEx = "([,]|[，])";
                        final Pattern pmm = Pattern.compile(regEx);
                        final Matcher mm = pmm.matcher(newurl);
                        String urlTouch = mm.replaceAll("");

                        if (!Pattern.compile("^[a-zA-Z]+://").matcher(urlTouch).find()) {
                            urlTouch = "http://" + urlTouch;
                        }
                        Intent URLintent = new Intent("android.intent.action.VIEW", Uri.parse(urlTouch).normalizeScheme());
                        mContext.startActivity(URLintent);
                    }
                }
                // Runs after the branches above. content holds these phrases after the join
                // lookup has replaced it with invitation text, so tapping an invitation starts the
                // team application or the member dialog; ordinary text may hold them with no data.
                if (content.indexOf("邀请加入团队") != -1) {
                    // Requires data from a completed join lookup. If the text merely contains the
                    // phrase and no lookup has succeeded, the tap does nothing.
                    if (data != null) {
                        // Sends a team application with the inviter's user id, the current user's
                        // uid, the team id from the lookup and a source label.
                        insertDumpApplication(data.getUserId() + "", YChatApp.getInstance_1().getUser().getUid(), data.getDumpId(), "邀请码加入");
                    }

                } else if (content.indexOf("邀请加入会员") != -1) {
                    // Opens the member dialog for the current user. The dialog's submit button
                    // then uses data from the join lookup.
                    getUserReleaseMember(YChatApp.getInstance_1().getUser().getUid());
                } else if (content.indexOf("http://api.chatapp.example/biz/ticket") != -1) {

                }
            }
        });

        // Gives the text the same menu as the frame, since the text view takes touches itself once
        // it has a click listener.
        mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity())
                            .enableCopy().enableForward().enableRetract().enableCollection()
                            .showSelect(view);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity())
                            .enableCopy().enableForward().enableCollection().showSelect(view);
                }
                // Consumed here as well, so the long press does not also fire the text's click.
                return true;
            }
        });
    }

    /**
     * Copies the given text to the system clipboard as plain text under a fixed label.
     */
    public void setClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);


    }

    /**
     * Binding decodes the JSON body, cleans the text and then picks one rendering path, in the
     * same order as the click listener. The join path finishes asynchronously, so the bubble first
     * shows the stripped link and is replaced when the lookup replies.
     */
    @Override
    public void onBindData(MsgEntity entity) {
        String json = entity.getContent();
        Gson gson = new Gson();
        // The body is a JSON object whose text field holds the message. Gson builds a
        // PcCTextMsgEntity from it.
        PcCTextMsgEntity message = gson.fromJson(json, PcCTextMsgEntity.class);
        content = message.getText();
        Log.i("接受消息", "" + content);

        // ReplaceUtils is applied only to non-empty text.
        if (!TextUtils.isEmpty(content)) {
            content = ReplaceUtils.replaceAll(content);
        }
        //去除其他 如<P><strong>等
        if (content != null) {

            // Text with an image tag keeps its markup, so the HTML branch at the end can render it
            // when no link branch strips it first. Any other tags, such as paragraph or bold
            // markers, are removed here.
            if (content.indexOf("<img src=") == -1) {
                String regExp = "<[^>]+>";
                final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
                final Matcher m = p.matcher(content);

                content = m.replaceAll("");
            }


        }
        // A message whose raw content is null is shown as empty text.
        if (entity == null) {
            content = "";
        } else {
            if (entity.getContent() == null) {
                content = "";
            }
        }
        // Group links are turned into styled runs with tappable group entries. Setting the text
        // happens inside setGroupTicket.
        if (content.indexOf("http://api.chatapp.example/biz/group.html") != -1) {

            String regExp = "<[^>]+>";
            final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
            final Matcher m = p.matcher(content);

            content = m.replaceAll("");
            groupTicketList.clear();
            setGroupTicket(content);
        } else if (content.indexOf("http://api.chatapp.example/biz/join.html") != -1) {

            // Same lookup as in the click listener. On a successful reply the bubble text becomes
            // the invitation, and later taps act on it.
            String regExp = "<[^>]+>";
            final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
            final Matcher m = p.matcher(content);

            content = m.replaceAll("");
            // Turns "&amp;" into "&" so the Uri parser sees okuser and oktype as separate
            // parameters.
            content = content.replace("amp;", "");

            String oknumber = getUseiQueryKey(content, "okuser");
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserReleaseRole(oknumber), new Observer<CommonEntity<YserReleaseRole>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<YserReleaseRole> entity) {
                    // The callback writes both content and data, and both fields are later read by
                    // the click listener.
                    if (entity.isSuccess()) {
                        data = entity.getData();
                        if (data != null) {
                            String oktype = getUseiQueryKey(content, "oktype");
                            if ("1001".equals(oktype)) {
                                content = " 邀请加入团队 \r\n 团名:" + data.getDumpName() + " \r\n 邀请人：" + data.getUserName();

                            } else if ("1000".equals(oktype)) {
                                //会员
                                content = " 邀请加入会员 \r\n 邀请人：" + data.getUserName();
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
        } else if (content.indexOf("http://api.chatapp.example/biz/ticket.html") != -1) {
            // Ticket links are rebuilt by setTicket, which also sets the text and movement method.
            String regExp = "<[^>]+>";
            final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
            final Matcher m = p.matcher(content);

            content = m.replaceAll("");
            Ticketlist.clear();
            setTicket(content);
        } else if (content.indexOf("http") != -1
                && content.indexOf("http://api.chatapp") == -1
                && content.indexOf("http://puboss.chatapp") == -1
                && content.indexOf("res.wx.qq.com") == -1
                && content.indexOf("http://pubosstest.chatapp") == -1
        ) {
            // Text with an external link is shown with only the first URL styled. With no URL
            // match the text is shown as it is.
            String regExp = "<[^>]+>";
            final Pattern p = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
            final Matcher m = p.matcher(content);

            content = m.replaceAll("");
            // The match is taken from this same text, which keeps the indexOf below consistent.
            final Matcher match = Patterns.WEB_URL.matcher(content);
            // The trimming below mirrors the click listener, so the styled range matches the URL
            // that a tap would open.
            if (match.find()) {
                String url = match.group();

                String newurl = null;

                int index = -1;

                // cut the URL at the first CJK character
                for (int i = 0; i <= url.length() - 1; i++) {
                    String rr = url.substring(i, i + 1);
                    if (rr.compareTo("一") > 0 &&
                            rr.compareTo("龥") < 0) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    newurl = url.substring(0, index);
                } else {
                    newurl = url;
                }

                String regEx = "([,]|[，])";
                final Pattern pmm = Pattern.compile(regEx);
                final Matcher mm = pmm.matcher(newurl);
                String urlTouch = mm.replaceAll("");
                // Finds where the trimmed URL starts in the text. Because newurl is a prefix of
                // the match taken from content, it is found.
                int first = content.indexOf(newurl);

                // This span supplies the link colour and the underline. The span's own onClick
                // does nothing, and opening the URL is left to the text view's click listener.
                final ClickableSpan wUrl = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (!isSender) {
                            ds.setColor(Color.parseColor("#0b69ff"));
                        } else {
                            ds.setColor(Color.parseColor("#FFFFFF"));
                        }
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View view) {

                    }
                };
                // Rebuilds the text as three runs. For example, in "go to X then" where the match
                // X has 11 characters and starts at index 6, the runs are [0,6), the styled [6,17)
                // and the rest from 17. The styled run is urlTouch.length() long, so removed
                // commas shorten it.
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(content.substring(0, first));
                SpannableString wwstyle = new SpannableString(content.substring(first, first + urlTouch.length()));
                wwstyle.setSpan(wUrl, 0, wwstyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isSender) {
                    wwstyle.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, wwstyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    wwstyle.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, wwstyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                style.append(wwstyle);


                // Appends the remainder after the styled run, so no text is lost.
                style.append(content.substring(first + urlTouch.length(), content.length()));

                mTvContent.setText(style);
                // LinkMovementMethod lets the text view pass touches to the clickable span.
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // With "http" present but no URL match, the stripped text is shown plainly.
                mTvContent.setText(content);
            }
        } else {
            // Remaining text, including text that kept an image tag, is rendered by HtmlFromUtils.
            HtmlFromUtils.setTextFromHtml((Activity) mContext, mTvContent, content);
            // Clears any background, such as the orange invitation border.
            mTvContent.setBackgroundResource(0);

        }

    }

    /**
     * Splits the text recursively into plain runs and group entries, then renders them once no
     * link is left. For "Join group.html?okgroupId=12&okgroupNumber=34 now" the list becomes
     * ["Join ", {id 12, number 34}, " now"]. Callers must clear groupTicketList first.
     */
    private void setGroupTicket(String cc) {
        if (cc.indexOf("http://api.chatapp.example/biz/group.html") != -1) {
            // Group 1 is the id and group 3 the number. The number part and a trailing "&nbsp;"
            // are optional, so group 3 can be empty, and a consumed "&nbsp;" does not leak into
            // the next text run.
            String regTi = "http://api.chatapp.example/biz/group.html\\?okgroupId=(\\d*)(&okgroupNumber=|&amp;okgroupNumber=)?(\\d*)?(&nbsp;)?";

            Pattern pattern = Pattern.compile(regTi);
            Matcher matcher = pattern.matcher(cc);
            // If the marker is present but the pattern does not match, nothing is added and the
            // text is left as it is.
            if (matcher.find()) {
                String okgroupId = matcher.group(1);
                String okgroupNumber = matcher.group(3);

                String group = matcher.group(0);

                // Finds where the matched link starts, so the text before it becomes its own plain
                // run.
                int tt = cc.indexOf(group);

                // The run before the link may be empty. Empty runs are removed in the base case.
                String coentm = cc.substring(0, tt);
                GroupTicket groupTicket = new GroupTicket();
                groupTicket.setCoent(coentm + "");
                groupTicketList.add(groupTicket);
                GroupTicket ticket1 = new GroupTicket();
                ticket1.setOkgroupId(okgroupId);
                ticket1.setOkgroupNumber(okgroupNumber);
                groupTicketList.add(ticket1);

                // Drops everything up to the end of the link and recurses on the rest. Each step
                // removes one link, so the recursion ends when no group marker is left.
                int nn = tt + group.length();
                setGroupTicket(new StringBuffer(cc).replace(0, nn, "").toString());
            }
        } else {
            // Base case: the leftover text becomes the last plain run, and the whole list is
            // rendered.
            GroupTicket groupTickets = new GroupTicket();
            groupTickets.setCoent(cc + "");
            groupTicketList.add(groupTickets);
            // Removes plain runs that are empty or a single space. The i-- keeps the index on the
            // element that moved into the removed slot, so adjacent blanks are all removed.
            for (int i = 0; i < groupTicketList.size(); i++) {
                GroupTicket groupTicket = groupTicketList.get(i);
                if (groupTicket.getOkgroupId() == null && (StringUtils.isEmpty(groupTicket.getCoent()) || groupTicket.getCoent().equals(" "))) {
                    groupTicketList.remove(i);
                    i--;
                }
            }
            SpannableStringUtils.getBuilder(" ", mContext);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Plain runs are coloured by direction. Group entries get an icon and a tappable
            // label.
            for (int i = 0; i < groupTicketList.size(); i++) {
                if (groupTicketList.get(i).getCoent() != null && groupTicketList.get(i).getOkgroupId() == null) {
                    SpannableString stylemm = new SpannableString(groupTicketList.get(i).getCoent() + "");
                    if (isSender) {
                        stylemm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, stylemm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        stylemm.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, stylemm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(stylemm);
                } else if (groupTicketList.get(i).getOkgroupId() != null) {
                    final String okgroupId = groupTicketList.get(i).getOkgroupId();
                    final String okgroupNumber = groupTicketList.get(i).getOkgroupNumber();

                    // Each group entry starts on a new line, except when it is first.
                    if (i == 0) {


                    } else {
                        builder.append("\n");
                    }

                    //图片
                    SpannableString imgstyle = new SpannableString("图片");
                    Drawable imgg;
                    if (isSender) {
                        imgg = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                    } else {
                        imgg = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                    }

                    // An ImageSpan draws the drawable within its bounds, so the bounds are set to
                    // the drawable's minimum size. The placeholder word beneath is replaced
                    // visually by the icon.
                    imgg.setBounds(0, 0, imgg.getMinimumWidth(), imgg.getMinimumHeight());

                    ImageSpan imgspan = new ImageSpan(imgg);

                    imgstyle.setSpan(imgspan, 0, imgstyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(imgstyle);

                    final ClickableSpan wUrl = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (isSender) {
                                ds.setColor(Color.parseColor("#FFFFFF"));
                            } else {
                                ds.setColor(Color.parseColor("#0B69FF"));
                            }
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View view) {
                            // A tap on the label starts the group lookup and join flow for this
                            // entry's id and number.
                            selectUserGroupLeves(okgroupId, okgroupNumber);
                        }
                    };

                    // The label shows the group number. The click span and the grey colour span
                    // cover the same range, and the span's updateDrawState also sets the paint
                    // colour.
                    SpannableString sgroupId = new SpannableString("群ID：" + groupTicketList.get(i).getOkgroupNumber() + "");
                    sgroupId.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sgroupId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sgroupId.setSpan(wUrl, 0, sgroupId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(sgroupId);
                    // A line break follows each group entry except the last list element.
                    if (i == groupTicketList.size() - 1) {
                    } else {
                        builder.append("\n");
                    }

                }
            }
            mTvContent.setText(builder);

            // LinkMovementClickMethod routes touches to the clickable spans in the text.
            mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
    }

    /**
     * Alternating plain runs and channel entries built by setTicket. Callers clear it first.
     */
    List<Ticket> Ticketlist = new ArrayList<>();

    /**
     * Same recursive split as setGroupTicket, for channel ticket links. For "See
     * ticket.html?okchannel=7&channelNumber=88&okchild=0 ok" the list becomes ["See ", {channel 7,
     * number 88, child 0}, " ok"], and the entry is rendered as an icon and "点击进入:88频道".
     */
    public void setTicket(String cc) {
        if (cc.indexOf("http://api.chatapp.example/biz/ticket.html") != -1) {
            // channelNumber is required; okchild and "&nbsp;" are optional. Group 1 is the
            // channel, group 3 the channel number, group 5 the child id. Group 5 is empty when
            // absent, never null, because the group itself is not optional.
            String regTi = "http://api.chatapp.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)(&nbsp;)?";

            Pattern pattern = Pattern.compile(regTi);
            Matcher matcher = pattern.matcher(cc);
            // A marker without a full match (for example, with no channelNumber) adds nothing, and
            // the text stays as it was.
            if (matcher.find()) {
                String okchannel = matcher.group(1);
                String okchil = matcher.group(5);
                String okmoer = matcher.group(3);

                String group = matcher.group(0);

                int tt = cc.indexOf(group);

                // The text before the link becomes its own plain run. Empty runs are removed in
                // the base case.
                String coentm = cc.substring(0, tt);
                Ticket groupTickets = new Ticket();
                groupTickets.setCoent(coentm + "");
                Ticketlist.add(groupTickets);
                // Each entry records channel, child, number and titleName, taken from the matched
                // groups.
                if (okmoer != null) {
                    Ticket groupTicket = new Ticket();
                    groupTicket.setOkchannel(okchannel);
                    groupTicket.setOkchild(okchil);
                    groupTicket.setTitleName(titleName);
                    groupTicket.setNumber(okmoer);
                    Ticketlist.add(groupTicket);
                } else {
                    Ticket groupTicket = new Ticket();
                    groupTicket.setOkchannel(okchannel);
                    groupTicket.setOkchild(okchil);
                    groupTicket.setTitleName(titleName);
                    groupTicket.setNumber("无效票");
                    Ticketlist.add(groupTicket);
                }

                // Removes the text up to the end of this link and recurses on the remainder until
                // no ticket marker is left.
                int nn = tt + group.length();
                setTicket(new StringBuffer(cc).replace(0, nn, "").toString());
            }

        } else {
            // Base case: the leftover text becomes the last run before the list is rendered.
            Ticket groupTickets = new Ticket();
            groupTickets.setCoent(cc + "");
            Ticketlist.add(groupTickets);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            // Removes plain runs that are empty or one space. The i-- avoids skipping the element
            // that shifts into the removed slot.
            for (int i = 0; i < Ticketlist.size(); i++) {
                Ticket ticket = Ticketlist.get(i);
                if (ticket.getOkchannel() == null &&
                        (StringUtils.isEmpty(ticket.getCoent()) || ticket.getCoent().equals(" "))) {
                    Ticketlist.remove(i);
                    i--;
                }
            }
            // Plain runs are coloured by direction. Channel entries become an icon followed by a
            // tappable label on their own line.
            for (int i = 0; i < Ticketlist.size(); i++) {
                if (Ticketlist.get(i).getCoent() != null &&
                        Ticketlist.get(i).getOkchannel() == null) {
                    SpannableString stylemm = new SpannableString(Ticketlist.get(i).getCoent() + "");
                    if (isSender) {
                        stylemm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, stylemm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        stylemm.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, stylemm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spanBuilder.append(stylemm);
                } else if (Ticketlist.get(i).getOkchannel() != null) {
                    final String okchannel = Ticketlist.get(i).getOkchannel();
                    final String okchild = Ticketlist.get(i).getOkchild();
                    String okmoer = Ticketlist.get(i).getNumber();
                    // Each channel entry starts on a new line unless it is the first element.
                    if (i == 0) {


                    } else {

                        spanBuilder.append("\n");
                    }

                    //图片
                    SpannableString imgstyle = new SpannableString("图片");
                    Drawable imgg;
                    if (isSender) {
                        imgg = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                    } else {
                        imgg = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                    }

                    // Bounds must be set for the ImageSpan to draw the icon at its minimum size.
                    imgg.setBounds(0, 0, imgg.getMinimumWidth(), imgg.getMinimumHeight());

                    ImageSpan imgspan = new ImageSpan(imgg);

                    imgstyle.setSpan(imgspan, 0, imgstyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanBuilder.append(imgstyle);

                    // A tap decides how to enter the channel from the child id.
                    final ClickableSpan wUrl = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (isSender) {
                                ds.setColor(Color.parseColor("#FFFFFF"));
                            } else {
                                ds.setColor(Color.parseColor("#0B69FF"));
                            }
                            ds.setUnderlineText(true);
                        }

                        @Override
                        public void onClick(View view) {
                            // A child of "0" is treated as no child. A non-empty child goes
                            // through the password check, and an empty one enters the channel
                            // directly. For example, okchild "0" becomes "" and calls
                            // getInChannerl(okchannel, "").
                            String child = okchild;
                            if (child.equals("0")) {
                                child = "";
                            }
                            if (!StringUtils.isEmpty(child)) {
                                checkChannelPwd(okchannel, child);
                            } else {
                                getInChannerl(okchannel, child);
                            }

                        }
                    };

                    // The label shows the channel number from the link, and the click span covers
                    // all of it.
                    SpannableString sgroupId = new SpannableString("点击进入:" + okmoer + "频道");
                    sgroupId.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sgroupId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sgroupId.setSpan(wUrl, 0, sgroupId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanBuilder.append(sgroupId);
                    // A line break follows each channel entry except the last list element.
                    if (i == Ticketlist.size() - 1) {
                    } else {

                        spanBuilder.append("\n");
                    }

                }
            }
            // The movement method is what lets the label spans receive taps.
            mTvContent.setText(spanBuilder);
            mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
    }

    /**
     * Submits a team application. The server's message is shown as a toast on reply, and the
     * error's message on failure. dumpid is sent as a decimal string.
     */
    private void insertDumpApplication(String accountId, String okuser, int dumpid, String source) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).insertDumpApplication(accountId, okuser, dumpid + "", source), new Observer<CommonEntity<Object>>() {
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
     * Fetches the current user's member details and, on success, shows the member dialog. Failures
     * are ignored.
     */
    private void getUserReleaseMember(String okuser) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserReleaseMember(okuser), new Observer<CommonEntity<UserReleaseMemberEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserReleaseMemberEntity> entity) {
                if (entity.isSuccess()) {
                    setUserReleaseMember(entity.getData());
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
     * Fills the member dialog with the fetched number, nickname, name, phone and id card values
     * and shows it. Submit closes the dialog and opens membership, using data's user id from the
     * join lookup as the inviting user, so data must be set by then.
     */
    private void setUserReleaseMember(UserReleaseMemberEntity userReleaseMemberEntity) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_release_member, null);
        TextView tv_number = view.findViewById(R.id.tv_number);
        TextView tv_nike_name = view.findViewById(R.id.tv_nike_name);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_card_code = view.findViewById(R.id.tv_card_code);
        Button tv_submit = view.findViewById(R.id.tv_submit);
        tv_number.setText(userReleaseMemberEntity.getImNumber());
        tv_nike_name.setText(userReleaseMemberEntity.getUserName());
        tv_name.setText(userReleaseMemberEntity.getName());
        tv_phone.setText(userReleaseMemberEntity.getPhone());
        tv_card_code.setText(userReleaseMemberEntity.getIdcard());
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(view).show();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                openTaskMember(data.getUserId() + "", YChatApp.getInstance_1().getUser().getUid());
            }
        });
    }

    /**
     * Requests membership for okuser under userId. The server's message or the error message is
     * shown as a toast.
     */
    private void openTaskMember(String userId, String okuser) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).openTaskMember(userId, okuser), new Observer<CommonEntity>() {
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
     * Parses the whole string as a Uri and returns one query parameter, or null if it is absent.
     * Text before the link does not matter, because the query starts at the first "?".
     */
    private String getUseiQueryKey(String uri, String params) {
        Uri u = Uri.parse(uri);
        u.getQuery();
        return u.getQueryParameter(params);

    }

    /**
     * Two chained requests. First the group is found by its number. Then the current user's
     * relation to the group id decides the next step: 2 opens the join settings screen, 1 sends a
     * join request, 4 opens the group chat directly, and 3 opens the failure screen with the
     * server's text.
     */
    private void selectUserGroupLeves(String okgroupId, String okgroupNumber) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchGroupInfo(okgroupNumber), new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> entity) {
                // Without a successful reply carrying group data, the flow stops.
                if (entity.isSuccess() && entity.getData() != null) {

                    String akUid = YChatApp.getInstance_1().getUser().getUid();

                    // Kept for the inner callback, which needs the group's name, logo and remarks.
                    GroupInfoEntity data1 = entity.getData();
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectUserGroupLeves(akUid, okgroupId), new Observer<CommonEntity<SelectUserGroupLeves>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<SelectUserGroupLeves> entity) {
                            // A reply without data ends the flow silently.
                            if (entity.getData() == null) {
                                return;
                            }
                            if (entity.getData().getType() == 2) {
                                Intent intent = new Intent(mContext, AddGroupSetActivity.class);
                                intent.putExtra("name", data1.getGroupName());
                                intent.putExtra("img", data1.getGroupLogo());
                                intent.putExtra("id", okgroupId);
                                mContext.startActivity(intent);
                            } else if (entity.getData().getType() == 1) {
                                // Sends a join request from the user's IM id to the group, then
                                // announces it to the group.
                                BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sendGroup1(YChatApp.getInstance_1().getUser().getYChatImId(), okgroupId, "申请加入群", "", entity.getData().getType() + ""), new Observer<CommonEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(CommonEntity entity) {
                                        XToastUtil.showToast(entity.getMsg());
                                        // Builds a command message carrying a GroupSetting of type
                                        // 2 for this member. It is addressed to "@" plus the group
                                        // id, the form used for group receive ids, and the contact
                                        // list is synced after sending.
                                        GroupSetting gs = new GroupSetting();
                                        gs.groupId = okgroupId;
                                        gs.type = 2;
                                        gs.memberId = YChatApp.getInstance_1().getUser().getYChatImId();

                                        MsgEntity msgEntity = new MsgEntity();
                                        msgEntity.setType(MsgTypeEnum.MessageCommand);
                                        msgEntity.setContent(gs.toString());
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
                                //直接进群
                                String id = itemData.getReceiveId();
                                // The current message's receive id is compared with the group id.
                                // If it contains the id, the user is already in that chat and only
                                // a toast is shown.
                                if (id.indexOf(okgroupId) != -1) {
                                    XToastUtil.showToast("你已在当前群聊");
                                } else {

                                    // Builds a contact for the group, with the "@" id form that
                                    // group chats use, and opens the chat with it.
                                    ContactEntity contactEntity = new ContactEntity();
                                    contactEntity.setName(data1.getGroupName());
                                    contactEntity.setId("@" + okgroupId);


                                    contactEntity.setGroupId(okgroupId);
                                    contactEntity.setHeadImg(data1.getGroupLogo());
                                    contactEntity.setRemarks(data1.getGroupRemarks());
                                    GroupChatActivity.startActivity(mContext, contactEntity);
                                    YChatApp.getInstance_1().getContacts().syncGrouping();
                                }

                            } else if (entity.getData().getType() == 3) {
                                // The failure screen receives the group id and the server's
                                // content text.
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
     * okchild must be a decimal number, because Long.parseLong throws otherwise. A non-empty
     * password from the server leads to role validation with that password, and an empty one leads
     * to the permission check.
     */
    private void selectChannelPwd(String okchannel, String okchild) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectChannelPwd(Long.parseLong(okchild)), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    if (entity.getData() != null && !entity.getData().equals("")) {
                        roleValidation(okchannel, okchild, 2, entity.getData());
                    } else {
                        // With no channel password, entry depends only on the permission check.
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


    /**
     * Asks the server whether the current user may enter the child channel. A reply of "0" refuses
     * entry with a toast, and any other value enters the channel.
     */
    public void getSonJurisdiction(String okchannel, String okchild) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isProhibition("4", "", okchannel, YChatApp.getInstance_1().getUser().getUid(), okchild), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.getData().equals("0")) {  //没有权限进入
                    XToastUtil.showToast("没有权限进入该频道");
                } else {

                    getInChannerl(okchannel, okchild);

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
     * Reads the channel's settings. Only when the member restriction and the forbid flag are both
     * 1 does entry go through role validation of type 1. Otherwise, and also when the reply or its
     * data is null, the channel is entered directly.
     */
    public void findset(String okchannel, final String okchild) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).purview(okchannel, null), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> entity) {
                if (entity != null && entity.getData() != null) {
                    if (entity.getData().getMemberRestriction() == 1) {  //开启安全策略
                        if (entity.getData().getForbidUpper() == 1) {  //阻止游客进入
                            roleValidation(okchannel, okchild, 1, null);
                        } else {
                            getInChannerl(okchannel, okchild);
                        }
                    } else {
                        getInChannerl(okchannel, okchild);
                    }
                } else {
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
     * Fetches the user's role number in the channel. Type 1 refuses roles 8, 9 and 10 with a toast
     * and lets the rest in. Type 2 lets roles below 4 in directly, and shows the password dialog
     * with paw to the others.
     */
    public void roleValidation(String okchannel, String okchild, int type, String paw) {    // type=1 安全策略  2=频道密码
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).roleValidation(YChatApp.getInstance_1().getUser().getUid(), okchannel, okchild), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> entity) {
                if (type == 1) {  //安全策略
                    if (entity.getData() == 10 || entity.getData() == 9 || entity.getData() == 8) {    //游客

                        XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                    } else {
                        getInChannerl(okchannel, okchild);
                    }
                } else if (type == 2) {  //频道密码
                    // For example, a role of 3 enters at once, while a role of 5 must confirm the
                    // password dialog first.
                    if(entity.getData()<4){
                        getInChannerl(okchannel, okchild);
                    }else{
                        DialogUtils.psd(mContext, paw, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                // Only the SURE operation enters the channel. Any other outcome
                                // leaves the user where they are.
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    getInChannerl(okchannel, okchild);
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
     * Enters the channel through InToLiveUtils with an empty password and fixed values for the
     * remaining arguments.
     */
    public void getInChannerl(String okchannel, String okcild) {
        InToLiveUtils.V1IntoLive(mContext, okchannel, okcild, "1", "0", "",false,false,false);
    }


    /**
     * Asks whether the child channel has a password. Non-null data shows a password prompt, and
     * its entered password is passed to V1IntoLive. Otherwise the channel is entered with an empty
     * password. Errors are ignored, so a failed check does not enter the channel.
     */
    public void checkChannelPwd(final String okchannel, final String okchild) {
        BaseApi.request(BaseApi.createApi(Api.class).checkChannelPwd(okchannel, okchild), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (entity != null && entity.getData() != null) {
                    // The prompt's callback enters the channel with whatever password was typed.
                    // Checking the password is left to V1IntoLive.
                    DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                        @Override
                        public void onCheckPwd(String paw) {
                            InToLiveUtils.V1IntoLive(mContext, okchannel, okchild, "1", "0", paw,false,false,false);
                        }
                    }).show();
                } else {
                    InToLiveUtils.V1IntoLive(mContext, okchannel, okchild, "1", "0", "",false,false,false);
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
