/*
 * Shows one group file per row and lets the user open, download or delete it. Binding fills in the
 * name, uploader, size and time. It then marks the row as downloaded when any file in the app's
 * external files directory for the group id has a path containing name.postfix. A tap runs the
 * same search: a match opens the local copy through FileDonlod, and otherwise download streams the
 * server file into that directory and then opens it. A long press asks for confirmation before
 * fileDelete. mHandler is one field shared by all rows, replaced on each bind, and the download
 * callback posts its saved-path toast to it.
 */
package com.elvatra.yychat.holder;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupFileListEntity;
import com.elvatra.yychat.event.GroupFileDelete;
import com.elvatra.yychat.okui.GroupFile.GroupFileActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.elvatra.yychat.utils.FileDonlod;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 群文件
 */
public class GroupFileHolder extends IViewHolder {
    /**
     * Created without a Looper argument, so handleMessage runs on the thread that bound the row;
     * download sends its result message to whichever row was bound last.
     */
    private Handler mHandler;
    /**
     * Passed to FileDonlod.getIntent to open a local file, both after a tap on a downloaded row
     * and after a finished download.
     */
    private final GroupFileActivity groupFileActivity;

    public GroupFileHolder(GroupFileActivity groupFileActivity) {
        this.groupFileActivity = groupFileActivity;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<GroupFileListEntity> {

        private TextView tv_name;
        private TextView tv_user_name;
        private TextView tv_num;
        private TextView tv_time;
        private TextView tv_type;
        private ImageView image;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            tv_name = view.findViewById(R.id.tv_name);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_num = view.findViewById(R.id.tv_num);
            tv_time = view.findViewById(R.id.tv_time);
            tv_type = view.findViewById(R.id.tv_type);
        }

        @SuppressLint("HandlerLeak")
        @Override
        protected void onBindData(GroupFileListEntity itemData) {
            // A message with what 1 carries the saved absolute path in obj; other what values are
            // ignored.
            mHandler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        XToastUtil.showToast("已保存到:" + (String) msg.obj);
                    }
                }
            };

            // Example: name report, postfix pdf and size 2 give 文件名：report.pdf and 大小：2MB; the
            // size is shown as delivered, with no unit conversion.
            tv_name.setText("文件名：" + itemData.getName()+ "."+ itemData.getPostfix());
            tv_user_name.setText("上传人：" + itemData.getUserName());
            tv_num.setText("大小：" + itemData.getSize() + "MB");
            tv_time.setText(itemData.getUpdateTime());

            // The directory is named after the group id, so downloads are looked up per group.
            List<String> stringList = FileDonlod.getFilesAllName(mContext.getExternalFilesDir(itemData.getGroupId() + "").getPath());

            // Each path that does not match writes 未下载, and a match writes 已下载 and stops, so the
            // final text depends only on whether any path contains the name. For example, a path
            // ending in /report.pdf marks report.pdf as downloaded. An empty list skips the loop
            // and takes the else branch.
            if (stringList.size() != 0) {
                for (int i = 0; i < stringList.size(); i++) {
                    int size = stringList.get(i).indexOf(itemData.getName() + "." + itemData.getPostfix());
                    if (size != -1) {
                        tv_type.setText("已下载");
                        break;
                    } else {
                        tv_type.setText("未下载");
                    }
                }
            } else {
                tv_type.setText("未下载");
            }

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the SURE operation triggers the server delete; any other dialog result
                    // does nothing.
                    DialogUtils.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if (operation == DialogUtilsOld.Operation.SURE) {
                                fileDelete(itemData.getId());
                            }
                        }
                    }).show();
                    // Returning false leaves the long press unconsumed, so Android may still
                    // deliver the ordinary click on release.
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            boolean downloadStaus = false;
            String filePath = "";
            List<String> stringList = FileDonlod.getFilesAllName(mContext.getExternalFilesDir(itemData.getGroupId() + "").getPath());
            for (int i = 0; i < stringList.size(); i++) {

                int size = stringList.get(i).indexOf(itemData.getName() + "." + itemData.getPostfix());
                if (size != -1) {
                    filePath = stringList.get(i);
                    downloadStaus = true;
                    break;
                }
            }
            //已下载
            File externalFilesDir = mContext.getExternalFilesDir(itemData.getGroupId() + "");
            // Resolves name.postfix against the group directory and returns if the canonical path
            // leaves it. For example, a name of ../x resolves outside the directory, so nothing is
            // opened or written.
            if (!isInsideDir(externalFilesDir, new File(externalFilesDir, itemData.getName() + "." + itemData.getPostfix()))) {
                return;
            }
            File file1;
            // Both branches use the same target file in the group directory, so a completed
            // download is found on the next tap.
            if (downloadStaus) {
                file1 = new File(externalFilesDir, itemData.getName() + "." + itemData.getPostfix());
                FileDonlod.getIntent(file1, groupFileActivity);
            } else {
                //未下载
                File file = new File(externalFilesDir, itemData.getName() + "." + itemData.getPostfix());
                download(itemData.getPath(), file);

            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.header_group_file;
    }

    /**
     * Canonical paths resolve .. and symbolic links before the comparison. Appending the separator
     * stops a sibling such as /files/123 from passing as inside /files/12. An IOException while
     * resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean isGroupOwner;
    private boolean isAdmin;

    public void setJurisdiction(boolean isGroupOwner, boolean isAdmin) {
        this.isGroupOwner = isGroupOwner;
        this.isAdmin = isAdmin;
    }

    //下载
    private void download(String path, final File savePath) {
        // requestThird receives the raw ResponseBody and a loading dialog created here; mContext
        // must be an XBaseActivity for the cast.
        BaseApi.requestThird((XBaseActivity) mContext, BaseApi.createApi(Api.class).download(path), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final ResponseBody response) {
                //下载文件
                InputStream is = response.byteStream();
                long file_length = response.contentLength();
                FileOutputStream fos;
                //把下载的内容写入目标文件
                try {
                    // Overwrites any existing file at savePath. The copy reads up to 1024 bytes at
                    // a time until read returns -1, then flushes and closes both streams before
                    // the file is opened.
                    fos = new FileOutputStream(savePath);
                    byte[] buffer = new byte[1024];
                    int len;

                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    //解析跳转
                    FileDonlod.getIntent(savePath, groupFileActivity);
                    // The toast is sent through mHandler so it runs on the handler's thread rather
                    // than on the callback's.
                    Message msg = new Message();
                    msg.obj = savePath.getAbsolutePath();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A cut-off file is not kept, or the list would later take it as downloaded.
                    savePath.delete();
                    XToastUtil.showToastInThread("下载失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Concatenation turns a null message into the text null rather than passing null
                // to the toast.
                XToastUtil.showToast(e.getMessage() + "");
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    //删除
    private void fileDelete(int ID) {
        // On success the server's message is shown and a GroupFileDelete event is posted; the
        // adapter's data is not changed here, so any refresh is left to event subscribers.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).deleteGroupFile(ID), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> value) {
                XToastUtil.showToast(value.getMessage());
                EventBus.getDefault().post(new GroupFileDelete());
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
}
