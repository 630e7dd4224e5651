// Stand-in for the band SDK's LLXianJinCard (the band can't be had here): one e-cash record of the
// smart card, with the card and balance stamps that the app adds.
package com.example.android.bluetoothlegatt.proltrol.dto;

import java.util.Objects;

public class LLXianJinCard
{
	/** yyMMdd */
	private String data_3;
	/** HHmmss */
	private String time_3;
	private String xianjinAmount_6;
	/** "in", "quanti" or "out" */
	private String tred_type_1;
	private String tradeCard;
	private String tradeBalance;

	public String getData_3() { return data_3; }
	public void setData_3(String data_3) { this.data_3 = data_3; }
	public String getTime_3() { return time_3; }
	public void setTime_3(String time_3) { this.time_3 = time_3; }
	public String getXianjinAmount_6() { return xianjinAmount_6; }
	public void setXianjinAmount_6(String xianjinAmount_6) { this.xianjinAmount_6 = xianjinAmount_6; }
	public String getTred_type_1() { return tred_type_1; }
	public void setTred_type_1(String tred_type_1) { this.tred_type_1 = tred_type_1; }
	public String getTradeCard() { return tradeCard; }
	public void setTradeCard(String tradeCard) { this.tradeCard = tradeCard; }
	public String getTradeBalance() { return tradeBalance; }
	public void setTradeBalance(String tradeBalance) { this.tradeBalance = tradeBalance; }

	/** The record's own fields; the stamps don't count. */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof LLXianJinCard))
			return false;
		LLXianJinCard r = (LLXianJinCard) o;
		return Objects.equals(data_3, r.data_3) && Objects.equals(time_3, r.time_3)
				&& Objects.equals(xianjinAmount_6, r.xianjinAmount_6) && Objects.equals(tred_type_1, r.tred_type_1);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(data_3, time_3, xianjinAmount_6, tred_type_1);
	}

	@Override
	public String toString()
	{
		return "LLXianJinCard[" + data_3 + time_3 + " " + tred_type_1 + " " + xianjinAmount_6 + "]";
	}
}
