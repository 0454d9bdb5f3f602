/*
 * Shows a file message and handles downloading and opening the file. onBindData fills in the name
 * and size, then sets a status label and a progress value. "已发送" means sent, "已下载" downloaded and
 * "未下载" not downloaded. The status depends on whether the sender's local path exists or a file in
 * the per-sender external files directory has a matching name. onClick branches only on that label
 * text: it downloads, opens the saved copy, or opens the sender's local file. download streams the
 * HTTP body into a file, updates the bar, and then posts to mHandler, which marks the file as
 * downloaded and, on the receiving side, sends a notice message to the contact.
 */
package com.elvatra.yychat.holder;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.FriendsFileEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.holder.popup.MsgBaseMenuPopup;
import com.elvatra.yychat.utils.FileDonlod;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @description：文件
 */
public class MsgFileViewHolder extends MsgBaseViewHolder implements View.OnClickListener {
    private TextView tvFileName;
    private TextView tvFileSize;
    private TextView tvType;
    private ProgressBar progressBar;

    /**
     * Recreated on every bind. download posts an empty Message to it when a file finishes writing.
     * The no-argument Handler constructor ties it to the looper of the thread that runs
     * onBindData.
     */
    private Handler mHandler;
    /**
     * 构造方法
     *
     * @param adapter
     * @param parent
     * @param isSender
     * @param msgTypeEnum
     */
    public MsgFileViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgTypeEnum) {
        super(adapter, parent, isSender, msgTypeEnum);
    }

    @Override
    public void addContentView(FrameLayout layoutContent) {
        FrameLayout.LayoutParams lpItem =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);


        // Sender and receiver bubbles use the same file layout; only the status rules in
        // onBindData differ.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_file_receive_holder, null);
        tvFileName = itemView.findViewById(R.id.tv_name);
        tvFileSize = itemView.findViewById(R.id.tv_size);
        tvType = itemView.findViewById(R.id.tv_type);
        progressBar = itemView.findViewById(R.id.progressBar);
        layoutContent.addView(itemView,lpItem);
        layoutContent.setOnClickListener(this);

        layoutContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(isSender){//发送者
                    // Both sides get copy, forward and collection in the menu; only the sender
                    // also gets retract. Returning true consumes the long press so the click
                    // listener does not fire.
                    new MsgBaseMenuPopup(mContext,itemData,adapter.getContactEntity()).enableCopy().enableForward().enableRetract().enableCollection().showSelect(v);
                }else {
                    new MsgBaseMenuPopup(mContext,itemData,adapter.getContactEntity()).enableCopy().enableForward().enableCollection().showSelect(v);
                }
                return true;
            }
        });
    }

    private MsgEntity msgEntity;
    private FriendsFileEntity friendsFileEntity;
    @SuppressLint("HandlerLeak")
    @Override
    public void onBindData(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
        // Name and size are set only when the content is a non-null FriendsFileEntity, but the
        // status logic below reads it unconditionally, so a file entity is required.
        friendsFileEntity = (FriendsFileEntity) msgEntity.getContentObj();
        if (friendsFileEntity != null) {
            tvFileName.setText(friendsFileEntity.getFileName());
            tvFileSize.setText(friendsFileEntity.getSize());
        }
        progressBar.setMax(100);
        // Files are kept per sender in an external files subdirectory named after the sender id.
        // The names listed there are matched below by substring against the message's file name.
        List<String> filesAllName = FileDonlod.getFilesAllName(mContext.getExternalFilesDir(msgEntity.getSenderId() + "").getPath());
        // Sender side: the label starts from whether the local source path exists. The scan then
        // stops at the first listed name that contains the file name and forces "已发送". Each
        // non-matching name before that re-applies the local-path check. For example, with the
        // local path missing, names ["x.pdf","report.pdf"] and file name "report.pdf", the first
        // entry sets "未下载" and the second sets "已发送" with progress 100.
        if(isSender){
            boolean sent = fileIsExists(friendsFileEntity.getLocalName());
            tvType.setText(sent ? "已发送" : "未下载");
            progressBar.setProgress(sent ? 100 : 0);
            for (int i = 0; i < filesAllName.size(); i++) {
                if (filesAllName.get(i).indexOf(friendsFileEntity.getFileName()) != -1) {
                    tvType.setText("已发送");
                    progressBar.setProgress(100);
                    break;
                } else{
                    if (fileIsExists(friendsFileEntity.getLocalName())) {
                        tvType.setText("已发送");
                        progressBar.setProgress(100);
                    }else {
                        tvType.setText("未下载");
                        progressBar.setProgress(0);
                    }
                }
            }
        }else {
            // Receiver side: any listed name that contains the file name gives "已下载" with progress
            // 100; an empty list or no match gives "未下载".
            if (filesAllName.size() != 0) {
                for (int i = 0; i < filesAllName.size(); i++) {
                    if (filesAllName.get(i).indexOf(friendsFileEntity.getFileName()) != -1) {
                        tvType.setText("已下载");
                        progressBar.setProgress(100);
                        break;
                    } else {
                        tvType.setText("未下载");
                    }
                }
            } else {
                tvType.setText("未下载");
            }
        }

        mHandler= new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                // The message content is ignored; any posted message marks the file as downloaded.
                tvType.setText("已下载");
                progressBar.setProgress(100);
                super.handleMessage(msg);
                if (!isSender) {
                    ContactEntity contactEntity = adapter.getContactEntity();
                    String content = "好友接收了 "+friendsFileEntity.getFileName();
                    MsgEntity msgNotice = ChatMsgFactory.createMsgNotice(contactEntity.getId(), content);
                    msgNotice.setToUserName(contactEntity.getName());
                    msgNotice.setReceiveAvatar(contactEntity.getHeadImg());
                    SendChatMsgUtils.sendMsg(YChatApp.getInstance(), msgNotice);

                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        // The dispatch depends on the exact label strings, so they must match those set in
        // onBindData and in the handler.
        if (tvType.getText().toString().equals("未下载")) {
            File externalFilesDir = mContext.getExternalFilesDir(msgEntity.getSenderId());
            // resolveInDir returns null for a name that resolves outside the sender directory; in
            // that case nothing is downloaded.
            File f = resolveInDir(externalFilesDir, friendsFileEntity.getFileName());
            if (f != null) {
                download(friendsFileEntity.getUrl(), f);
            }
        } else if (tvType.getText().toString().equals("已下载")) {
            File externalFilesDir = mContext.getExternalFilesDir(msgEntity.getSenderId() + "");
            File f = resolveInDir(externalFilesDir, friendsFileEntity.getFileName());
            if (f == null) {
                return;
            }
            Log.e("=---->>>",f.getPath());
            FileDonlod.getIntent(f,mContext);

        } else if (tvType.getText().toString().equals("已发送")) {
            // If the sender has a recorded local path, that file is opened directly. Otherwise the
            // file is downloaded into the sender directory, the same as in the not-downloaded
            // case.
            if(!TextUtils.isEmpty(friendsFileEntity.getLocalName())){
                FileDonlod.getIntent(new File(friendsFileEntity.getLocalName()),mContext);
            }else {
                File externalFilesDir = mContext.getExternalFilesDir(msgEntity.getSenderId());
                File f = resolveInDir(externalFilesDir, friendsFileEntity.getFileName());
                if (f != null) {
                    download(friendsFileEntity.getUrl(), f);
                }
            }
        }
    }

    /**
     * Builds the child file and returns it only when its canonical path starts with the
     * directory's canonical path plus a separator. Canonicalisation resolves ".." and links, and a
     * null dir falls back to new File(""). With dir /ext/42, "a.txt" resolves to /ext/42/a.txt and
     * is returned, while "../43/a.txt" resolves to /ext/43/a.txt and gives null. An IOException
     * also gives null.
     */
    private File resolveInDir(File dir, String name) {
        File f = new File(dir, name);
        try {
            File base = dir != null ? dir : new File("");
            String basePath = base.getCanonicalPath() + File.separator;
            if (f.getCanonicalPath().startsWith(basePath)) {
                return f;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void download(String url, File savePath) {
        // mContext is cast to XBaseActivity, so the holder must be hosted in such an activity. A
        // load dialog from CustomDialogUtil is passed to requestThird along with the request.
        BaseApi.requestThird((XBaseActivity) mContext, BaseApi.createApi(Api.class).download(url), new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                InputStream is = responseBody.byteStream();

                long fileSize = responseBody.contentLength();
                // 响应未给出长度时按文件大小（MB）估算
                if (fileSize == -1 || fileSize == 0) {
                    fileSize = (long) (Double.parseDouble(friendsFileEntity.getSize().replaceAll("[a-zA-Z]", "")) * 1024 * 1024);
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(savePath);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    // Progress is read ÷ total, kept to two decimals with HALF_UP rounding. For
                    // example, 307,200 of 1,048,576 bytes gives 0.29, so the bar shows 29. Ratios
                    // that round to 0 or go above 1, such as when the estimate is too small, leave
                    // the bar unchanged.
                    BigDecimal bigDecimalOne = new BigDecimal(fileSize);
                    BigDecimal totalRead = new BigDecimal(0);
                    double progress;
                    progressBar.setProgress(0);
                    while ((ch = is.read(buf)) != -1) {

                        totalRead = totalRead.add(new BigDecimal(ch));
                        progress = totalRead.divide(bigDecimalOne, 2, RoundingMode.HALF_UP).doubleValue();
                        if (progress==0 || progress > 1) {
                        }else {
                            progressBar.setProgress((int) (progress * 100));
                        }
                        fos.write(buf, 0, ch);
                    }
                    // Streams are closed and completion is posted only on the success path.
                    // Neither exception path notifies the handler, so the label stays as it was.
                    fos.flush();
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    Message msg= new Message();
                    mHandler.sendMessage(msg);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    savePath.delete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors are only logged; the label and the bar stay unchanged.
                Log.e("___>>>", e.getMessage() + "");
            }

            @Override
            public void onComplete() {


            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Returns true only when a file exists at the path. Any exception, such as the
     * NullPointerException that new File throws for a null path, returns false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

}
