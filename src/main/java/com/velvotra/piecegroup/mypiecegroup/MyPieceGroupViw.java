/*
 * View contract that adds nothing beyond BaseView.
 */
package com.velvotra.piecegroup.mypiecegroup;

import com.garnevio.baselibrary.mvp.BaseView;

public interface MyPieceGroupViw extends BaseView {
}
