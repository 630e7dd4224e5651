/*
 * Supplies a share-content callback for the one-key share component whose onShare hook leaves the
 * platform and parameters untouched.
 */
package com.mimetra.jalralix_c_watch.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

//自定义分享的组件
public class ShareContentCustomize implements ShareContentCustomizeCallback {

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
    }
}
