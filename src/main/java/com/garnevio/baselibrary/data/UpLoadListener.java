/*
 * Callback interface: success gets a list of URL strings, error gets nothing.
 */
package com.garnevio.baselibrary.data;

import java.util.List;

public interface UpLoadListener {

    void upLoadSuccess(List<String> urls);

    void upLoadError();
}
