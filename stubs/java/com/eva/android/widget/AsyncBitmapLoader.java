// Stand-in for the eva framework's AsyncBitmapLoader (outside library, not published): gives the
// cached image file, or downloads it in the background, saves it under its file name, and decodes
// it and hands it to the callback on the main thread.
package com.eva.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class AsyncBitmapLoader
{
	public interface ImageCallBack
	{
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}

	private final String dir;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AsyncBitmapLoader(String dir)
	{
		this.dir = dir;
	}

	public Bitmap loadBitmap(final ImageView imageView, final String url, String fileName,
			final ImageCallBack callBack, final int width, final int height)
	{
		final File file = new File(dir, fileName);
		if (file.exists())
			return decode(file, width, height);
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					file.getParentFile().mkdirs();
					File part = new File(file.getPath() + ".part");
					try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part))
					{
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0; )
							out.write(buf, 0, n);
					}
					part.renameTo(file);
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							Bitmap bitmap = decode(file, width, height);
							if (bitmap != null)
								callBack.imageLoad(imageView, bitmap);
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
		return null;
	}

	private static Bitmap decode(File file, int width, int height)
	{
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
