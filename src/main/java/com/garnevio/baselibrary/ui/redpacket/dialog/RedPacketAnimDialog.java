/*
 * Plays a single SVGA animation from a URL in a full-screen, undimmed dialog that can't be
 * cancelled. Callers build the dialog and then call show(animUrl, listener), which stores the
 * listener, starts parsing asynchronously and shows the dialog at once, so the window is up before
 * the animation is ready. When parsing succeeds, the drawable is set and played once. When
 * playback ends or parsing fails, the dialog dismisses itself and then calls the listener's
 * finish.
 */
package com.garnevio.baselibrary.ui.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garnevio.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 红包的动画
 */
public class RedPacketAnimDialog extends Dialog {

    SVGAImageView svgaImageView ;
    RedPacketAnimLinster linster;
    Context context;

    public RedPacketAnimDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    public void init(){
        // A dim amount of zero leaves the screen behind the animation fully visible.
        this.getWindow().setDimAmount(0f);
        setContentView(R.layout.dialog_redpack_anim_layout);
        svgaImageView =findViewById(R.id.svgaImageView);
        // Back and outside touches can't close it; within this class it is dismissed only when the
        // animation finishes or fails to load.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    public void  show(String animUrl,RedPacketAnimLinster linster){
        this.linster = linster;
        SVGAParser parser = new SVGAParser(context);
        // With one loop, onFinished fires after a single play-through, and that is what closes the
        // dialog.
        svgaImageView.setLoops(1);
        parser.parse(animUrl,new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                Log.i("动画","加载成功");
                SVGADrawable  drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
                svgaImageView.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {

                        // The dialog is dismissed before the listener runs, so finish() sees it
                        // already closed.
                        dismiss();
                        linster.finish();
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }

            @Override
            public void onError() {
                Log.i("动画","加载失败");
                // A failed load ends the dialog the same way a finished animation does, so the
                // caller is notified in both cases.
                dismiss();
                linster.finish();
            }
        });
        // The dialog is shown right after parsing starts, not inside the parse callback.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is stretched to match the parent in both directions, so the animation can
        // fill the screen.
        super.onCreate(savedInstanceState);
//窗口大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


    }

    /**
     * Notified once the single animation loop has ended, or loading has failed, and the dialog is dismissed.
     */
    public  interface  RedPacketAnimLinster{

        void finish();
    }
}
