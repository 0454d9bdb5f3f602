// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served). It does not decode or draw SVGA animations: an animation as parsed; it holds only its source.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }
}
