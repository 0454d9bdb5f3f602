/*
 * Empty presenter for MyPieceGroupViw; it sends no requests.
 */
package com.velvotra.piecegroup.mypiecegroup;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class MyPieceGroupPresenter extends BasePresenter<MyPieceGroupViw> {
}
