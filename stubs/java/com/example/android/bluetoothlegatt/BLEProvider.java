// Stand-in for the band SDK's BLEProvider (the band, a device, can't be had here). It plays the
// band and the smart card inside it: the card is set by the stand-in's own call insertCard (a
// test's, or the start's from a card JSON file), the link by connect and disconnect. Each call
// answers through BLEHandler on the main thread after the call has returned; a call made while
// unlinked answers updateFor_handleSendDataError.
package com.example.android.bluetoothlegatt;

import android.content.Context;
import android.content.Intent;

import com.example.android.bluetoothlegatt.proltrol.dto.LLTradeRecord;
import com.example.android.bluetoothlegatt.proltrol.dto.LLXianJinCard;
import com.example.android.bluetoothlegatt.proltrol.dto.LPDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class BLEProvider
{
	/** The smart card in the band. */
	public static class SmartCard
	{
		/** in cents */
		public int balance;
		public boolean payOpen;
		/** the card refuses to change its pay switch */
		public boolean switchLocked;
		/** the card refuses to open */
		public boolean openFails;
		public List<LLTradeRecord> tradeRecords = new ArrayList<LLTradeRecord>();
		public List<LLXianJinCard> xjRecords = new ArrayList<LLXianJinCard>();
	}

	private static SmartCard card = null;

	private final BLEHandler handler = new BLEHandler();
	private BLEHandler.BLEProviderObserverAdapter observer = null;
	private String linkedMac = null;

	public BLEProvider(Context context)
	{
	}

	public static void insertCard(SmartCard smartCard)
	{
		card = smartCard;
	}

	public void connect(String mac)
	{
		linkedMac = mac;
	}

	public void disconnect()
	{
		linkedMac = null;
	}

	public boolean isConnectedAndDiscovered()
	{
		return linkedMac != null;
	}

	public void setBleProviderObserver(BLEHandler.BLEProviderObserverAdapter observer)
	{
		this.observer = observer;
	}

	/** Answers on the main thread, to the observer registered by then. */
	private void answer(final Consumer<BLEHandler.BLEProviderObserverAdapter> call)
	{
		final boolean linked = isConnectedAndDiscovered() && card != null;
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (observer == null)
					return;
				if (linked)
					call.accept(observer);
				else
					observer.updateFor_handleSendDataError();
			}
		});
	}

	public void openSmartCard(Context context)
	{
		answer(o -> o.updateFor_OpenSmc(!card.openFails));
	}

	public void AIDSmartCard(Context context, LPDeviceInfo info)
	{
		answer(o -> o.updateFor_AIDSmc(true));
	}

	public void getPayState1(Context context, LPDeviceInfo info)
	{
		answer(o -> o.notifyFor_getPayState(card.payOpen));
	}

	public void PINSmartCard(Context context, LPDeviceInfo info)
	{
		answer(o -> o.updateFor_checkPINSucess_D());
	}

	public void readCardBalance(Context context, LPDeviceInfo info)
	{
		answer(o -> o.updateFor_GetSmcBalance(card.balance));
	}

	public void getSmartCardTradeRecord(Context context, LPDeviceInfo info)
	{
		answer(o -> {
			List<LLTradeRecord> records = new ArrayList<LLTradeRecord>(card.tradeRecords);
			for (LLTradeRecord r : records)
				o.updateFor_GetSmcTradeRecordAsync(r);
			o.updateFor_GetSmcTradeRecord(records);
		});
	}

	public void readCardRecord_XJ(Context context, LPDeviceInfo info)
	{
		answer(o -> {
			List<LLXianJinCard> records = new ArrayList<LLXianJinCard>(card.xjRecords);
			for (LLXianJinCard r : records)
				o.updateFor_GetXJTradeRecordAsync(r);
			o.updateFor_GetXJTradeRecord(records);
		});
	}

	public void open7816Card(Context context)
	{
		answer(o -> {
			if (!card.switchLocked)
				card.payOpen = true;
			o.notifyFor_open7816card(!card.switchLocked);
		});
	}

	public void close7816Card(Context context)
	{
		answer(o -> {
			if (!card.switchLocked)
				card.payOpen = false;
			o.notifyFor_close7816card(!card.switchLocked);
		});
	}

	/** Closing the card channel gives no answer. */
	public void closeSmartCard(Context context)
	{
	}

	public void onActivityResultProess(int requestCode, int resultCode, Intent data)
	{
	}
}
