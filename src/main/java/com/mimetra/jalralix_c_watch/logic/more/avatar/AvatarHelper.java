/*
 * Gives the on-device folder where avatars are saved and the backend URL they are fetched from by
 * user id.
 */
package com.mimetra.jalralix_c_watch.logic.more.avatar;

import android.content.Context;

import com.mimetra.jalralix_c_watch.http.HttpServiceFactory4AJASONImpl;

import java.io.File;

/**
 * 头像
 */
public class AvatarHelper
{
	/** The app's folder for saved avatars. */
	public static String getUserAvatarSavedDir(Context context)
	{
		File dir = new File(context.getFilesDir(), "avatar");
		// The result of mkdirs is ignored; the path is returned either way.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** The backend's download address of a user's avatar. */
	public static String getUserAvatarDownloadURL(Context context, String user_id)
	{
		// The URL is keyed by user id, while FeedbackTest finds the saved copy under the user's
		// avatar file name.
		return HttpServiceFactory4AJASONImpl.getServerRoot() + "avatar?user_id=" + user_id;
	}
}
