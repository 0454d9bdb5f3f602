package com.renvaren.base.utils.cloudFile;

import java.util.List;

/**
 * 批量上传完成, with the uploaded files' URLs in the given order
 */
public interface FileUploadCallBack {
    void callBack(List<String> filePath);
}
