// Stand-in for ShareSDK's ShareContentCustomizeCallback (outside library, not served by a
// registry here): lets the app change the content shared to a platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback
{
	void onShare(Platform platform, Platform.ShareParams shareParams);
}
