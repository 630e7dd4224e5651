/*
 * Mutable bean for one feedback record as the backend sends it, with setters so the JSON can be
 * bound onto it. In the test data, state "0" comes without a result and state "1" with one.
 */
package com.mimetra.jalralix_c_watch.logic.more.bean;

/**
 * 服务端返回的一条反馈记录
 */
public class Feedback_Server
{
	/** "0": 等待客服处理 */
	private String feedback_state;
	private String create_time;
	private String feedback_content;
	/**
	 * FeedbackTest shows a record that has a result as a reply row following its question row.
	 */
	private String feedback_result;

	public String getFeedback_state()
	{
		return feedback_state;
	}

	public void setFeedback_state(String feedback_state)
	{
		this.feedback_state = feedback_state;
	}

	public String getCreate_time()
	{
		return create_time;
	}

	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}

	public String getFeedback_content()
	{
		return feedback_content;
	}

	public void setFeedback_content(String feedback_content)
	{
		this.feedback_content = feedback_content;
	}

	public String getFeedback_result()
	{
		return feedback_result;
	}

	public void setFeedback_result(String feedback_result)
	{
		this.feedback_result = feedback_result;
	}
}
