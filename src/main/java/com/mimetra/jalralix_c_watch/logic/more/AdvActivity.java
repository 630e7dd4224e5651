/*
 * Shows the user's feedback history as a chat thread and lets them post new feedback. On creation
 * it asks the server for the history. The parsed records are kept in list_json and turned, five
 * records per page, into chat messages pushed onto the head of feedback_list_page, which is the
 * same list the adapter draws. Pulling the list down shows the next page from list_json without a
 * new request. Sending posts the text with device details, and a non-null reply clears the thread
 * and fetches the history again.
 */
package com.mimetra.jalralix_c_watch.logic.more;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eva.android.DelayedHandler;
import com.eva.android.widget.ActivityRoot;
import com.eva.android.widget.DataLoadingAsyncTask;
import com.eva.epc.common.util.CommonUtils;
import com.eva.epc.core.dto.DataFromClient;
import com.eva.epc.core.dto.DataFromServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimetra.jalralix_c_watch.MyApplication;
import com.mimetra.jalralix_c_watch.R;
import com.mimetra.jalralix_c_watch.http.HttpServiceFactory4AJASONImpl;
import com.mimetra.jalralix_c_watch.logic.more.adapter.FeedbackAdapter;
import com.mimetra.jalralix_c_watch.logic.more.bean.FeedbackMsgEntity;
import com.mimetra.jalralix_c_watch.logic.more.bean.Feedback_Server;
import com.mimetra.jalralix_c_watch.utils.ToolKits;
import com.jalralix.buiness.dto.ActionConst;
import com.jalralix.buiness.dto.MyProcessorConst;
import com.jalralix.buiness.logic.dto.UserEntity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 反馈意见
 */
public class AdvActivity extends ActivityRoot{	
	private LinearLayout comments_layout = null;
	private EditText comments_edittext = null;
	private Button comments_sendBtn = null;
	private PullToRefreshListView chat_listview = null;
	private FeedbackAdapter feedbackAdapter;
	/**
	 * The adapter keeps this same list instance, so adding to it or clearing it here changes the
	 * rows once notifyDataSetChanged is called.
	 */
	private LinkedList<FeedbackMsgEntity> feedback_list_page=new LinkedList<FeedbackMsgEntity>();
	/**
	 * Records parsed from the history response, in reversed order; each response replaces the
	 * whole list.
	 */
	private List<Feedback_Server> list_json=new LinkedList<Feedback_Server>();
	/**
	 * Position in list_json of the next record to turn into messages; every record before it is
	 * already in the thread.
	 */
	private int index=0;
	/**
	 * Number of five-record pages that may be shown; getchat stops when index reaches a multiple
	 * of page*5.
	 */
	private int page=1;
	UserEntity userEntity = null;
	/** 刷新头部控件的定时刷新器（为了让用户撤手后，头部控件回位的过程中还能有刷新数据的事件产生 */
	private DelayedHandler mScrollViewRefreshingHandler = new DelayedHandler(1000)
	{
		@Override
		protected void fireRun()
		{
			// Ends the header's refreshing state, whether or not a page was added.
			if(chat_listview != null)
			{
				chat_listview.onRefreshComplete();
			}
		}
	};
	/**
	 * Restarts paging at the first record and empties the thread but keeps page, so the next
	 * getchat restores as many records as were shown (page 3 reloads records 0 to 14).
	 */
	private void clearall_list(){
		index=0;
		feedback_list_page.clear();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		initViews();
		initListeners();
		userEntity = MyApplication.getInstance(this).getLocalUserInfoProvider();
		//获取反馈消息
		JSONObject data_json = new JSONObject();
		data_json.put("user_id", ""+ MyApplication.getInstance(this).getLocalUserInfoProvider().getUser_id());
		new ResSubmitAsyncTask().execute(new String[] { data_json.toJSONString() });
		
		feedbackAdapter = new FeedbackAdapter(this, feedback_list_page);
		chat_listview.setAdapter(feedbackAdapter);
	}

	private void initViews(){
		this.customeTitleBarResId = R.id.main_about_send_mail_titleBar;
		setContentView(R.layout.main_about_adv);
		
		comments_layout = (LinearLayout)this.findViewById(R.id.comments_layout);
		comments_edittext = (EditText)this.findViewById(R.id.main_about_comments_edittext);
		comments_sendBtn = (Button)this.findViewById(R.id.main_about_comment_btn);
		
		this.setTitle(R.string.main_about_adv_title);
		chat_listview = (PullToRefreshListView) this.findViewById(R.id.main_adv_chatlist);
		ListView mListView = chat_listview.getRefreshableView();
		mListView.setAdapter(feedbackAdapter);
		// ALWAYS_SCROLL keeps the last rows in view after each data change.
		mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		//关闭上拉功能，只能下拉刷新
		chat_listview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		//刷新时候调用方法逻辑
		chat_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				mScrollViewRefreshingHandler.start();
				// Every record is already shown: no page is added and only the refreshing label
				// changes, while the handler still ends the refresh.
				if(index>=list_json.size())
				{
					chat_listview.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.main_about_adv_nomore));
				}else{
					// Raising page lets getchat move past its previous stop; with index 5, going
					// from page 1 to 2 adds records 5 to 9.
					page++;
					getchat();
					feedbackAdapter.notifyDataSetChanged();
				}
			}
		});
		
		
	}

	private void initListeners(){
		//发送按钮绑定事件
		this.comments_sendBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				String content = String.valueOf(comments_edittext.getText()).trim();
				// Blank text or text over 200 characters after trimming is refused; the box keeps
				// the text and shows the error.
				if(CommonUtils.isStringEmpty(content)
					|| content.length() > 200){
					comments_edittext.setError(getString(R.string.main_about_send_adv_content));
					return;
				}
				
				// The box is cleared right after the request starts, not when the server answers.
				sendMail(content);
				
				// 输入框清空
				comments_edittext.setText("");
				// 隐藏键盘
				ToolKits.HideKeyboard(comments_edittext);
			}

		});
		
		comments_edittext.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
        		ToolKits.ShowKeyboard(comments_edittext);
			}
		});
	}

	private void initData(){
		
	}

	private void sendMail(String content){
		try {
			TelephonyManager mTm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			//向服务器提交反馈
			JSONObject data_json = new JSONObject();
			data_json.put("user_id", ""+ MyApplication.getInstance(this).getLocalUserInfoProvider().getUser_id());
			data_json.put("feedback_content", content);
			//获取手机系统信息
			JSONObject json_mobile = new JSONObject();
			//系统版本号、手机厂商、手机型号、手机号码
			json_mobile.put("Android_VERSION", android.os.Build.VERSION.RELEASE);
			json_mobile.put("Mobile_BRAND", android.os.Build.BRAND);
			json_mobile.put("Mobile_MODEL", android.os.Build.MODEL);
			json_mobile.put("Mobile_Number", mTm.getLine1Number());
			// Device details are nested as a JSON string inside the outer object, not as an
			// object.
			data_json.put("mobile_desc",json_mobile.toJSONString());
			Log.e("AdvActivity", data_json.toString());
			new SubmitAsyncTask().execute(new String[] { data_json.toJSONString() });
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Converts records from index onward until list_json ends or index hits a multiple of page*5;
	 * the index==0 test lets the first pass start. Example: page 1 takes records 0 to 4 and stops
	 * at 5, then with page 2, 5%10 is not 0, so records 5 to 9 follow and it stops at 10.
	 */
	private void getchat(){
		while(index<list_json.size()&&(index==0||index%(page*5)!=0))
		{
			// State "0" has no reply yet, so only the user's own message is added.
			if("0".equals(list_json.get(index).getFeedback_state())) //等待客服处理
			{
				feedback_list_page.addFirst(new FeedbackMsgEntity(userEntity.getNickname(), list_json.get(index).getCreate_time(), list_json.get(index).getFeedback_content(), true));
			}else{
				// The reply is pushed first and the question after it, so each question sits just
				// above its reply, and later records land above earlier ones.
				feedback_list_page.addFirst(new FeedbackMsgEntity("晨曦客服", "", list_json.get(index).getFeedback_result(), false));
				feedback_list_page.addFirst(new FeedbackMsgEntity(userEntity.getNickname(), list_json.get(index).getCreate_time(), list_json.get(index).getFeedback_content(), true));
			}
			index++;
		}
	}
	/**
	 * 获取历史聊天
	 * 
	 */
	protected class ResSubmitAsyncTask extends
			DataLoadingAsyncTask<String, Integer, DataFromServer> {
		public ResSubmitAsyncTask()
		{
			super(AdvActivity.this, getString(R.string.portal_main_data_loading));
		}

		protected DataFromServer doInBackground(String... parems)
		{
			// Action 21 on the SNS processor fetches the history; parems[0] is the JSON holding
			// user_id.
			DataFromClient dataFromClient = DataFromClient.n()
                    .setProcessorId(MyProcessorConst.PROCESSOR_SNS_LOGIC)
                    .setJobDispatchId(3)
                    .setActionId(ActionConst.ACTION_21)
                    .setNewData(parems[0]);
			return HttpServiceFactory4AJASONImpl.getInstance().getDefaultService()
			.sendObjToServer(dataFromClient);
		}
		@Override
		protected void onPostExecuteImpl(Object result) {
			if (result != null) {
				// index is not reset here, so a reload must call clearall_list first or earlier
				// records are skipped.
				list_json=JSON.parseArray(result.toString(),Feedback_Server.class);
				// Together with getchat inserting at the head, rows read top to bottom in the
				// server's order: the first page is the server's last five records, and each pull
				// adds earlier ones above.
				Collections.reverse(list_json);
				getchat();
				feedbackAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * 提交反馈异步线程
	 * 
	 */
	protected class SubmitAsyncTask extends
			DataLoadingAsyncTask<String, Integer, DataFromServer> {
		public SubmitAsyncTask()
		{
			super(AdvActivity.this, false);
		}

		protected DataFromServer doInBackground(String... parems)
		{
			// Action 12 submits the JSON built in sendMail.
			DataFromClient dataFromClient = DataFromClient.n()
                    .setProcessorId(MyProcessorConst.PROCESSOR_SNS_LOGIC)
                    .setJobDispatchId(3)
                    .setActionId(ActionConst.ACTION_12)
                    .setNewData(parems[0]);
			return HttpServiceFactory4AJASONImpl.getInstance().getDefaultService()
			.sendObjToServer(dataFromClient);
		}
		@Override
		protected void onPostExecuteImpl(Object result) {
			// Any non-null reply counts as accepted; its content is only logged.
			if (result != null) 
			{
				Log.e(AdvActivity.class.getSimpleName(), "反馈:"+result.toString());
				Toast.makeText(AdvActivity.this, "已收到您的反馈，谢谢！", Toast.LENGTH_LONG).show();
				// Clearing first keeps the reloaded history from being stacked on the old rows.
				clearall_list();
				//重新加载反馈消息
				JSONObject data_json = new JSONObject();
				data_json.put("user_id", ""+ MyApplication.getInstance(AdvActivity.this).getLocalUserInfoProvider().getUser_id());
				new ResSubmitAsyncTask().execute(new String[] { data_json.toJSONString() });
			}
		}
	}
}
