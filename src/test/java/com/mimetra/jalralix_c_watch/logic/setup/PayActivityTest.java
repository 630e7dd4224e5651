/*
 * Robolectric tests of PayActivity that drive it through the BLEProvider smart card inserted in
 * setUp. Each test sets the card's fields, then open signs in with a card number and band address,
 * starts the activity and idles the main looper, so the card's answers are delivered before the
 * views are read. The card number picks which views and reads the activity is expected to show:
 * trade records, e-cash records, hidden balance or recharge. The tests also cover the balance
 * button, the pay switch, the recharge button, the cents formatter and the list height helper.
 */
package com.mimetra.jalralix_c_watch.logic.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.android.bluetoothlegatt.BLEProvider;
import com.example.android.bluetoothlegatt.proltrol.dto.LLTradeRecord;
import com.example.android.bluetoothlegatt.proltrol.dto.LLXianJinCard;
import com.mimetra.jalralix_c_watch.BleService;
import com.mimetra.jalralix_c_watch.PreferencesToolkits;
import com.mimetra.jalralix_c_watch.R;
import com.mimetra.jalralix_c_watch.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest
{
	/**
	 * Band address passed to sign-in for a linked band; cardPrefixesAndTheUnlinkedBand passes ""
	 * instead and expects the pay_no_connect toast.
	 */
	private static final String BAND = "AA:BB:CC:DD:EE:FF";
	/**
	 * Package whose launcher activity the recharge button must start once the test registers it
	 * with the shadow package manager.
	 */
	private static final String RECHARGE_APP = "com.zcresearch.lanyashouhuanofliuzhou";
	/**
	 * Fresh card for each test; tests change its fields before open or between clicks, and
	 * BLEProvider reads those fields only when its posted answer runs.
	 */
	private BLEProvider.SmartCard card;

	@Before
	public void setUp()
	{
		BleService.setNEED_SCAN(true);
		// A new card for every test, so balances, records and switch flags never carry over;
		// insertCard replaces the one BLEProvider answers from.
		card = new BLEProvider.SmartCard();
		BLEProvider.insertCard(card);
	}

	/**
	 * Trade record with terminal "T01"; the time is yyyyMMddHHmmss, so "20160312093015" is
	 * expected as "2016年03月12日 09:30:15", and type "in" shows as 充值: and "out" as 消费:.
	 */
	private static LLTradeRecord trade(String time, String type, String amount, String num)
	{
		LLTradeRecord r = new LLTradeRecord();
		r.setTerminalNum("T01");
		r.setTradeTime(time);
		r.setTradeType(type);
		r.setTradeAmount(amount);
		r.setTradeNum(num);
		return r;
	}

	/**
	 * E-cash record with date yyMMdd and time HHmmss; the list shows only the date, e.g. "160305"
	 * as "2016年03月05日", and type in, out and quanti as 圈存, 消费 and 圈提.
	 */
	private static LLXianJinCard xj(String date, String time, String amount, String type)
	{
		LLXianJinCard r = new LLXianJinCard();
		r.setData_3(date);
		r.setTime_3(time);
		r.setXianjinAmount_6(amount);
		r.setTred_type_1(type);
		return r;
	}

	/**
	 * Each call builds a new activity for the given card number and band, so one test may open
	 * several in turn.
	 */
	private PayActivity open(String cardNumber, String band)
	{
		TestSupport.signIn("18012", "小明", cardNumber, band);
		PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
		// The card's answers are posted to the main looper, so until it is idled the views still
		// hold their starting values.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/**
	 * Throws if the id is missing or is not a TextView.
	 */
	private static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Each row's texts of the given ids, joined by "|". */
	private static List<String> rows(PayActivity a, int listId, int... ids)
	{
		// Every row is built with a null convertView, so each one is inflated fresh instead of
		// reusing an earlier row.
		ListView list = (ListView) a.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View row = adapter.getView(i, null, list);
			StringBuilder sb = new StringBuilder();
			for (int id : ids)
				sb.append(sb.length() > 0 ? "|" : "").append(text(row, id));
			out.add(sb.toString());
		}
		return out;
	}

	@Test
	public void tradeCardShowsItsBalanceAndTradeRecords()
	{
		// 1234 cents must show as "12.34".
		card.balance = 1234;
		card.tradeRecords.add(trade("20160312093015", "in", "50.00", "0001"));
		card.tradeRecords.add(trade("20160313180000", "out", "3.50", "0002"));
		PayActivity a = open("2150201234567", BAND);
		assertEquals("12.34", text(a.getWindow().getDecorView(), R.id.textView6));
		assertEquals("2150201234567", text(a.getWindow().getDecorView(), R.id.textViewcard));
		assertEquals(View.VISIBLE, a.findViewById(R.id.pay_record_listview).getVisibility());
		// Rows keep the order the card gave them; each row holds the formatted time, type label,
		// amount as given, terminal and trade number.
		assertEquals(List.of("2016年03月12日 09:30:15|充值:|50.00|T01|0001", "2016年03月13日 18:00:00|消费:|3.50|T01|0002"),
				rows(a, R.id.pay_record_listview, R.id.pay_record_list_item_time, R.id.pay_record_list_item_trade_type,
						R.id.pay_record_list_item_trade_ammount, R.id.pay_record_list_item_terminal_num,
						R.id.pay_record_list_item_trade_num));
		// getLatestDialog returns null if no dialog was ever shown, so this needs a progress
		// dialog during the read and needs it closed afterwards.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("支付", text(a.getWindow().getDecorView(), R.id.activity_pay_titleBar));
	}

	@Test
	public void eCashCardReadsThePaySwitchAndListsRecordsNewestFirst()
	{
		// 5 cents, expected as "0.05".
		card.balance = 5;
		card.payOpen = true;
		// Records are added out of date order (01, 05, 03) to check that the list sorts them
		// newest first.
		card.xjRecords.add(xj("160301", "080000", "100.00", "in"));
		card.xjRecords.add(xj("160305", "120000", "20.00", "out"));
		card.xjRecords.add(xj("160303", "090000", "30.00", "quanti"));
		PayActivity a = open("6251000011112222", BAND);
		assertEquals("0.05", text(a.getWindow().getDecorView(), R.id.textView6));
		assertEquals("电子现金余额", text(a.getWindow().getDecorView(), R.id.textView5));
		assertTrue(((ToggleButton) a.findViewById(R.id.toggleButton1)).isChecked());
		// The switch state read from the card must also be saved in preferences, not only shown on
		// the toggle.
		assertTrue(PreferencesToolkits.getPaystatus(a));
		assertEquals(List.of("2016年03月05日|20.00元|消费", "2016年03月03日|30.00元|圈提", "2016年03月01日|100.00元|圈存"),
				rows(a, R.id.pay_XJ_record_listview, R.id.pay_record_list_item_time,
						R.id.pay_record_list_item_trade_ammount, R.id.pay_record_list_item_trade_type));
	}

	@Test
	public void aCardThatFailsToOpenEndsTheReadAndItsProgressDialog()
	{
		// The open answer is false, and the card still holds a record, so an empty list shows that
		// nothing after the failed open filled it.
		card.openFails = true;
		card.tradeRecords.add(trade("20160704061500", "out", "2.00", "0009"));
		PayActivity a = open("2150201234567", BAND);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, ((ListView) a.findViewById(R.id.pay_record_listview)).getAdapter().getCount());
	}

	@Test
	public void balanceButtonReadsTheCardAgain()
	{
		card.balance = 1000;
		card.tradeRecords.add(trade("20160312093015", "out", "1.00", "0001"));
		PayActivity a = open("2150209999", BAND);
		// After the first read (1000 cents, one record), the card changes before the click.
		card.balance = 899;
		card.tradeRecords.add(trade("20160314100000", "out", "1.01", "0002"));
		a.findViewById(R.id.button3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8.99", text(a.getWindow().getDecorView(), R.id.textView6));
		// Two rows, not three, so the second read replaces the list instead of appending to the
		// first one's row.
		assertEquals(2, ((ListView) a.findViewById(R.id.pay_record_listview)).getAdapter().getCount());
	}

	@Test
	public void paySwitchOpensAndClosesTheCardAndARefusedChangeTurnsBack()
	{
		PayActivity a = open("6251000011112222", BAND);
		ToggleButton toggle = (ToggleButton) a.findViewById(R.id.toggleButton1);
		// The card starts with payOpen false, so the first click switches it on and the second
		// switches it off again.
		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(card.payOpen);
		assertTrue(PreferencesToolkits.getPaystatus(a));
		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(card.payOpen);
		assertFalse(PreferencesToolkits.getPaystatus(a));

		// From here the card refuses both open and close; the third click checks the toggle, the
		// open is refused, and the toggle must turn back to unchecked and show the toast.
		card.switchLocked = true;
		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(toggle.isChecked());
		assertFalse(card.payOpen);
		assertEquals("打开支付功能失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeStartsTheRechargeAppOrSaysItIsMissing()
	{
		PayActivity a = open("4310001", BAND);
		// Card number "4310001" must show the recharge row.
		assertEquals(View.VISIBLE, a.findViewById(R.id.chongzhi_linear).getVisibility());
		a.findViewById(R.id.chongzhi).performClick();
		// With no app installed under RECHARGE_APP, the click only shows a toast and starts
		// nothing.
		assertEquals(a.getString(R.string.main_more_app), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		ShadowPackageManager pm = shadowOf(a.getPackageManager());
		ComponentName main = new ComponentName(RECHARGE_APP, RECHARGE_APP + ".Main");
		// Registers a main activity with a launcher intent filter for RECHARGE_APP, so the same
		// click can now resolve and start it.
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		a.findViewById(R.id.chongzhi).performClick();
		assertEquals(RECHARGE_APP, shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
		// Starting the recharge app must also leave the band unlinked.
		assertFalse(BleService.getInstance(a).getCurrentHandlerProvider().isConnectedAndDiscovered());
	}

	@Test
	public void cardPrefixesAndTheUnlinkedBand()
	{
		PayActivity unknown = open("9990001", BAND);
		assertEquals(unknown.getString(R.string.menu_pay_unknow), text(unknown.getWindow().getDecorView(), R.id.textViewcard));
		// An unknown prefix shows no balance, and no progress dialog may be left showing.
		assertEquals("0.00", text(unknown.getWindow().getDecorView(), R.id.textView6));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		PayActivity eCash = open("6258512345", BAND);
		assertEquals(View.GONE, eCash.findViewById(R.id.balance).getVisibility());
		PayActivity school = open("5100001", BAND);
		assertEquals(View.GONE, school.findViewById(R.id.yue_linear).getVisibility());
		assertEquals(View.VISIBLE, school.findViewById(R.id.chongzhi_linear).getVisibility());

		// Set so that any balance read would show "7.00"; the empty text asserted below proves
		// that no read reached the card.
		card.balance = 700;
		BleService.getInstance(school).releaseBLE();
		PayActivity unlinked = open("2150201234567", "");
		assertEquals(unlinked.getString(R.string.pay_no_connect), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(unlinked.getWindow().getDecorView(), R.id.textView6));
	}

	@Test
	public void amountsInCentsAndTheListHeight()
	{
		// Cents to two decimals: 1234 gives "12.34", 5 gives "0.05" and -150 gives "-1.50".
		assertEquals("12.34", PayActivity.inttoString(1234));
		assertEquals("0.05", PayActivity.inttoString(5));
		assertEquals("-1.50", PayActivity.inttoString(-150));

		ListView list = new ListView(RuntimeEnvironment.getApplication());
		// A starting height of 1 makes the later change to 184 visible.
		list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		list.setDividerHeight(2);
		list.setAdapter(new BaseAdapter()
		{
			public int getCount() { return 3; }
			public Object getItem(int position) { return position; }
			public long getItemId(int position) { return position; }
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View row = new View(parent.getContext());
				// With a minimum height of 60, each row measures 60 high.
				row.setMinimumHeight(60);
				return row;
			}
		});
		PayActivity.setListViewHeightBasedOnChildren(list);
		// Three rows of 60 plus two dividers of 2 between them: 180 + 4 = 184.
		assertEquals(184, list.getLayoutParams().height);
	}
}
