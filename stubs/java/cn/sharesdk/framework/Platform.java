// Stand-in for ShareSDK's Platform (outside library, not served by a registry here): a share
// target and its share parameters.
package cn.sharesdk.framework;

public class Platform
{
	public static class ShareParams
	{
	}
}
