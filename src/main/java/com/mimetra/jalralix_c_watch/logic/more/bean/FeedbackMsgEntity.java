/*
 * One immutable chat row of the feedback screen, with msgType choosing between the question side
 * and the reply side.
 */
package com.mimetra.jalralix_c_watch.logic.more.bean;

/**
 * 反馈聊天中的一条消息
 */
public class FeedbackMsgEntity
{
	private String name;
	private String date;
	private String text;
	/** true: 用户提交的反馈, false: 客服的回复 */
	private boolean msgType;

	public FeedbackMsgEntity(String name, String date, String text, boolean msgType)
	{
		this.name = name;
		this.date = date;
		this.text = text;
		this.msgType = msgType;
	}

	public String getName()
	{
		return name;
	}

	public String getDate()
	{
		return date;
	}

	public String getText()
	{
		return text;
	}

	public boolean getMsgType()
	{
		return msgType;
	}
}
