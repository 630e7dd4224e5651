// Stand-in for the band SDK's LLTradeRecord (the band can't be had here): one trade record of the
// smart card, with the card and balance stamps that the app adds.
package com.example.android.bluetoothlegatt.proltrol.dto;

import java.util.Objects;

public class LLTradeRecord
{
	private String terminalNum;
	/** yyyyMMddHHmmss */
	private String tradeTime;
	private String tradeAmount;
	private String tradeNum;
	/** "in" or "out" */
	private String tradeType;
	private String tradeCard;
	private String tradeBalance;

	public String getTerminalNum() { return terminalNum; }
	public void setTerminalNum(String terminalNum) { this.terminalNum = terminalNum; }
	public String getTradeTime() { return tradeTime; }
	public void setTradeTime(String tradeTime) { this.tradeTime = tradeTime; }
	public String getTradeAmount() { return tradeAmount; }
	public void setTradeAmount(String tradeAmount) { this.tradeAmount = tradeAmount; }
	public String getTradeNum() { return tradeNum; }
	public void setTradeNum(String tradeNum) { this.tradeNum = tradeNum; }
	public String getTradeType() { return tradeType; }
	public void setTradeType(String tradeType) { this.tradeType = tradeType; }
	public String getTradeCard() { return tradeCard; }
	public void setTradeCard(String tradeCard) { this.tradeCard = tradeCard; }
	public String getTradeBalance() { return tradeBalance; }
	public void setTradeBalance(String tradeBalance) { this.tradeBalance = tradeBalance; }

	/** The record's own fields; the stamps don't count. */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof LLTradeRecord))
			return false;
		LLTradeRecord r = (LLTradeRecord) o;
		return Objects.equals(terminalNum, r.terminalNum) && Objects.equals(tradeTime, r.tradeTime)
				&& Objects.equals(tradeAmount, r.tradeAmount) && Objects.equals(tradeNum, r.tradeNum)
				&& Objects.equals(tradeType, r.tradeType);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(terminalNum, tradeTime, tradeAmount, tradeNum, tradeType);
	}

	@Override
	public String toString()
	{
		return "LLTradeRecord[" + tradeTime + " " + tradeType + " " + tradeAmount + " #" + tradeNum + " @" + terminalNum + "]";
	}
}
