/*
 * Binds the feedback thread to ListView rows in two forms. The user's own messages (msgType true)
 * use the right-hand layout with send time and the local user's avatar. Support replies use the
 * left-hand layout with the time hidden. The list is held by reference, so its owner changes it
 * and calls notifyDataSetChanged. Avatars are loaded through AsyncBitmapLoader from the user
 * avatar folder and drawn with rounded corners.
 */
package com.mimetra.jalralix_c_watch.logic.more.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eva.android.widget.AsyncBitmapLoader;
import com.eva.epc.common.util.CommonUtils;
import com.mimetra.jalralix_c_watch.MyApplication;
import com.mimetra.jalralix_c_watch.R;
import com.mimetra.jalralix_c_watch.logic.more.avatar.AvatarHelper;
import com.mimetra.jalralix_c_watch.logic.more.bean.FeedbackMsgEntity;
import com.jalralix.buiness.logic.dto.UserEntity;

import java.util.LinkedList;

public class FeedbackAdapter extends BaseAdapter{
	private static final String TAG = FeedbackAdapter.class.getSimpleName();
	private UserEntity userEntity;
	/**
	 * Stored as given, never copied here.
	 */
	private LinkedList<FeedbackMsgEntity> feedback_list;
	private LayoutInflater mInflater;
    private Context context;

    /*
     * 头像异步加载它
     */
    private AsyncBitmapLoader asyncLoader = null;
	/**
	 * 消息
	 */
	public interface IMsgViewType{
		int IMVT_QUESTION_MSG = 0;// 用户提交的反馈
		int IMVT_ANSWER_MSG = 1;// 客服的回复

	}

	/**
	 * IS_QUESTION records which layout the row was inflated from, and getView later uses it to
	 * decide on the avatar.
	 */
	static class ViewHolder{ //自定义控件集合  
		public ImageView feedback_Avatar;
		public TextView feedback_Time;
		public TextView feedback_UserName;
		public TextView feedback_Content;
		public boolean IS_QUESTION = true;
	}

	public FeedbackAdapter(Context context,LinkedList<FeedbackMsgEntity> list){
		this.context = context;
		feedback_list = list;
		mInflater = LayoutInflater.from(context);

		String avatar_local_dir_path = AvatarHelper.getUserAvatarSavedDir(context) + "/";
		this.asyncLoader = new AsyncBitmapLoader(avatar_local_dir_path);
		// Read once; every question row shows this user's avatar, whatever name the entity
		// carries.
		userEntity = MyApplication.getInstance(context).getLocalUserInfoProvider();
	}
	
	@Override
	public int getCount() {
		return feedback_list.size();
	}

	@Override
	public Object getItem(int position){
		return feedback_list.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}
	@Override
	public int getItemViewType(int position) {
		FeedbackMsgEntity msgEntity = feedback_list.get(position);
		// Question rows are type 0 and replies type 1; with two view types, ListView only passes
		// back a convertView of the same type, so a recycled row's layout matches its entity.
		return msgEntity.getMsgType() ? IMsgViewType.IMVT_QUESTION_MSG
				: IMsgViewType.IMVT_ANSWER_MSG;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackMsgEntity entity = feedback_list.get(position);
		boolean isQuestion = entity.getMsgType();
		ViewHolder viewHolder;
		// Layout and time visibility are set only when a row is first inflated, which type-matched
		// recycling keeps valid.
		if (convertView == null) {
			if (!isQuestion) {
				convertView = mInflater.inflate(R.layout.feedback_item_left, null);
			} else {
				convertView = mInflater.inflate(R.layout.feedback_item_right, null);
			}

			viewHolder = new ViewHolder();
			viewHolder.feedback_Time = (TextView) convertView.findViewById(R.id.tv_sendtime);
			viewHolder.feedback_UserName = (TextView) convertView.findViewById(R.id.tv_username);
			viewHolder.feedback_Content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			viewHolder.feedback_Avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
			viewHolder.IS_QUESTION = isQuestion;
			if(!isQuestion)
			{
				viewHolder.feedback_Time.setVisibility(View.GONE);
			}else{
				viewHolder.feedback_Time.setVisibility(View.VISIBLE);

			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//文本数据内容设置
		viewHolder.feedback_Time.setText(entity.getDate());
		viewHolder.feedback_UserName.setText(entity.getName());
		viewHolder.feedback_Content.setText(entity.getText());
		
		//头像
		if(viewHolder.IS_QUESTION
				&& !CommonUtils.isStringEmpty(userEntity.getUser_avatar_file_name(), true))
		{
			// A null return shows the placeholder below, and the callback later sets the rounded
			// image and redraws the list.
			Bitmap userIcon = asyncLoader.loadBitmap(viewHolder.feedback_Avatar,
					AvatarHelper.getUserAvatarDownloadURL(context, userEntity.getUser_id()),
					userEntity.getUser_avatar_file_name(),
					new AsyncBitmapLoader.ImageCallBack()
			{
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap)
				{
					imageView.setImageBitmap(GetRoundedCornerBitmap(bitmap));

					notifyDataSetChanged();
				}
			}, 120, 120);
			if(userIcon == null)
				viewHolder.feedback_Avatar.setImageResource(R.drawable.mini_avatar_shadow_rec);
			else
				viewHolder.feedback_Avatar.setImageBitmap(GetRoundedCornerBitmap(userIcon));
		}
		
		return convertView;
	}
    /**
     * 根据原位图生成一个圆角的位图，达到圆角头像的效果
     */
	public static Bitmap GetRoundedCornerBitmap(Bitmap bitmap) 
	{
		// Any exception in the steps below returns the input bitmap unchanged.
		Bitmap b2 = bitmap;
		try
		{
			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			final int color = 0xff000000;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
			final float roundPx = 14;
			paint.setAntiAlias(true);
			// The output starts fully transparent.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// An opaque rounded rectangle with a 14 px corner radius marks the area to keep; only
			// its alpha counts.
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			// SRC_IN draws source pixels only where the rectangle was drawn, so a 100x100 bitmap
			// comes out 100x100 with its four corners transparent past radius 14.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			canvas.drawBitmap(bitmap, src, rect, paint);
			b2 = output;
		}
		catch (Exception exception)
		{
		}
		return b2;
	}

	}
