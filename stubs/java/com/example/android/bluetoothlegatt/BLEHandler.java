// Stand-in for the band SDK's BLEHandler (the band can't be had here): delivers the band's
// answers on the main thread to the observer.
package com.example.android.bluetoothlegatt;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.example.android.bluetoothlegatt.proltrol.dto.LLTradeRecord;
import com.example.android.bluetoothlegatt.proltrol.dto.LLXianJinCard;

import java.util.List;

public class BLEHandler extends Handler
{
	public BLEHandler()
	{
		super(Looper.getMainLooper());
	}

	/** The observer base: every callback does nothing. */
	public static abstract class BLEProviderObserverAdapter
	{
		protected abstract Activity getActivity();

		public void updateFor_OpenSmc(boolean isSuccess) {}
		public void updateFor_AIDSmc(boolean isSuccess) {}
		public void notifyFor_getPayState(boolean open) {}
		public void updateFor_checkPINSucess_D() {}
		public void updateFor_GetSmcBalance(Integer obj) {}
		public void updateFor_GetSmcTradeRecordAsync(LLTradeRecord record) {}
		public void updateFor_GetSmcTradeRecord(List<LLTradeRecord> list) {}
		public void updateFor_GetXJTradeRecordAsync(LLXianJinCard record) {}
		public void updateFor_GetXJTradeRecord(List<LLXianJinCard> records) {}
		public void notifyFor_open7816card(boolean isSuccess) {}
		public void notifyFor_close7816card(boolean isSuccess) {}
		public void updateFor_handleSendDataError() {}
	}
}
