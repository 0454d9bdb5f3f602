// Stand-in for the iReader (zhangyue) reader plug-in SDK, which no registry serves: the addresses of the reader's screens. No activity in
// this app answers them, so opening one finds nothing to open.
package route;

import android.net.Uri;

public class UriBuilder {
    private static final String BASE = "ireader://plugin/";

    public static String buildTabUri(int backType, int tab) {
        return BASE + "tab?backType=" + backType + "&index=" + tab;
    }

    public static String buildChannelUri(int backType, String key) {
        return BASE + "channel?backType=" + backType + "&key=" + Uri.encode(key == null ? "" : key);
    }

    public static String buildReadBookUri(String bookPath, int backType) {
        return BASE + "read?backType=" + backType + "&path=" + Uri.encode(bookPath == null ? "" : bookPath);
    }
}
