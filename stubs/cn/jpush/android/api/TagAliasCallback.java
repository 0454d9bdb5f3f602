// Stand-in for the JPush SDK (native code, not served): told how setting the alias and tags ended.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
