/*
 * Shows a paired watch's smart card: its number, balance, recent records and a pay on/off switch,
 * all read over BLE through the current BLEProvider. Reading is a chain of provider calls and
 * observer callbacks, each callback starting the next step: open the card, select the AID,
 * optionally query the pay state, check the PIN, read the balance, then read one of two record
 * kinds. The last record callback closes the card and dismisses the progress dialog when the link
 * is still up. deviceInfo.customer, derived in initdata from the card number prefix, picks the
 * chain's branches and which rows are visible. The pay switch sends its own open or close request
 * with a separate dialog, and MyApplication's is_pay flag is set true when a card request starts
 * and false when it ends.
 */
package com.mimetra.jalralix_c_watch.logic.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.eva.android.widget.AProgressDialog;
import com.eva.android.widget.util.WidgetUtils;
import com.example.android.bluetoothlegatt.BLEHandler;
import com.example.android.bluetoothlegatt.BLEProvider;
import com.example.android.bluetoothlegatt.proltrol.dto.LLTradeRecord;
import com.example.android.bluetoothlegatt.proltrol.dto.LLXianJinCard;
import com.example.android.bluetoothlegatt.proltrol.dto.LPDeviceInfo;
import com.mimetra.jalralix_c_watch.BleService;
import com.mimetra.jalralix_c_watch.MyApplication;
import com.mimetra.jalralix_c_watch.PreferencesToolkits;
import com.mimetra.jalralix_c_watch.R;
import com.mimetra.jalralix_c_watch.logic.DataLoadableMultipleAcitvity;
import com.mimetra.jalralix_c_watch.logic.main.slidemenu.CommonAdapter;
import com.mimetra.jalralix_c_watch.utils.Company;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * The provider, the derived deviceInfo and the two record lists are state shared by initdata, the
 * click listeners and the observer callbacks. Views must be bound in initViews before initdata
 * runs, because initdata changes their text and visibility.
 */
public class PayActivity extends DataLoadableMultipleAcitvity {
    private ListView recordListview;
    private ListView pay_XJ_record_listview;
    /**
     * Assigned from BleService in initdata and again on every onResume, so it tracks the service's
     * current handler provider.
     */
    private BLEProvider provider;
    private String TAG=PayActivity.class.getSimpleName();
    private TextView textViewcard;
    private ToggleButton switchPay;
    private Button balanceBtn;
    private TextView balancetv;
    private TextView balanceResult;
    /**
     * Only customer is set, from the card number prefix; every branch in the read chain compares
     * against it.
     */
    private LPDeviceInfo deviceInfo;
    private RecordAdapter adapter;
    private XJRecordAdapter XJ_adapter;
    /**
     * Covers a full read chain. It is shown in initViews and by balanceBtn, and dismissed by a
     * final record callback, a failed open, a send error, or at once for an unknown card.
     */
    private AProgressDialog dialog_pay = null;
    /**
     * Covers a pay switch request; it is shown by the switch and dismissed only in the open and
     * close 7816 callbacks.
     */
    private AProgressDialog dialog_card = null;
    private LinearLayout balance_layout;
    private Button chongzhi;
    private LinearLayout yue_linear;
    private LinearLayout chongzhi_linear;
    private boolean IS_7816;
    /**
     * Keeps at most 11 trade records. add drops the last entry when the size is already above 10
     * and then appends, so at 11 entries a new record replaces the 11th. addFirst inserts first
     * and then trims back to 10.
     */
    LinkedList<LLTradeRecord> list = new LinkedList<LLTradeRecord>() {
        @Override
        public void addFirst(LLTradeRecord object) {
            super.addFirst(object);
            if (this.size() > 10) {
                this.removeLast();
            }
        }

        @Override
        public boolean add(LLTradeRecord object) {
            if (this.size() > 10) {
                this.removeLast();
            }
            return super.add(object);
        }
    };
    /**
     * addFirst only delegates, so unlike list this has no size cap; its display order comes from
     * the sort in updateFor_GetXJTradeRecord.
     */
    LinkedList<LLXianJinCard> list_XJ = new LinkedList<LLXianJinCard>() {
        @Override
        public void addFirst(LLXianJinCard object) {
            super.addFirst(object);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the observer keeps provider callbacks from reaching this finished activity's
        // views.
        if (provider!=null) {
            provider.setBleProviderObserver(null);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        customeTitleBarResId = R.id.activity_pay_titleBar;
        setContentView(R.layout.activity_pay);
        dialog_pay = new AProgressDialog(PayActivity.this, getString(R.string.pay_loading));
        dialog_card = new AProgressDialog(PayActivity.this, getString(R.string.read_card_loading));
        // Shown before the read starts so that it covers the chain begun in initdata.
        dialog_pay.show();
        // Either of two Company eids gets the alternate pay title.
        if (MyApplication.getInstance(this).getLocalUserInfoProvider().getEid().equals(Company.HUBEI_SHUMA) || MyApplication.getInstance(this).getLocalUserInfoProvider().getEid().equals(Company.YUNNAN_FUDIAN)) {
            setTitle(getString(R.string.menu_hubei_pay));
        } else {
            setTitle(getString(R.string.menu_pay));
        }
        switchPay = (ToggleButton) findViewById(R.id.toggleButton1);
        // Until the card reports its own state, the switch reflects the last saved pay status.
        boolean isOpen = PreferencesToolkits.getPaystatus(this);
        if (isOpen) {
            switchPay.setChecked(true);
        } else {
            switchPay.setChecked(false);
        }
        balanceBtn = (Button) findViewById(R.id.button3);
        balancetv = (TextView) findViewById(R.id.textView5);
        balanceResult = (TextView) findViewById(R.id.textView6);
        recordListview = (ListView) findViewById(R.id.pay_record_listview);
        pay_XJ_record_listview = (ListView) findViewById(R.id.pay_XJ_record_listview);
        textViewcard = (TextView) findViewById(R.id.textViewcard);
        // A recognised card replaces this with a reading placeholder in initdata, and the open
        // callback restores it on success.
        textViewcard.setText(MyApplication.getInstance(this).getLocalUserInfoProvider().getCard_number());
        chongzhi_linear = (LinearLayout) findViewById(R.id.chongzhi_linear);
        yue_linear = (LinearLayout) findViewById(R.id.yue_linear);
        balance_layout = (LinearLayout) findViewById(R.id.balance);
        chongzhi = (Button) findViewById(R.id.chongzhi);
        adapter = new RecordAdapter(this, list);
        XJ_adapter=new XJRecordAdapter(this,list_XJ);
        // Needs the views bound and the adapters created above, because it sets row visibility and
        // may start the card read at once.
        initdata();
        if (!provider.isConnectedAndDiscovered()) {
            WidgetUtils.showToast(this, getString(R.string.pay_no_connect), WidgetUtils.ToastType.INFO);
        }
        // Both lists start hidden; each is shown only when its record callbacks add entries.
        recordListview.setAdapter(adapter);
        recordListview.setVisibility(View.GONE);
        pay_XJ_record_listview.setAdapter(XJ_adapter);
        pay_XJ_record_listview.setVisibility(View.GONE);
        setListViewHeightBasedOnChildren(recordListview);
        setListViewHeightBasedOnChildren(pay_XJ_record_listview);
        // The callbacks run in chain order: open, AID, optional pay state, PIN, balance, records.
        // Each one either starts the next provider call or ends the session.
        bleProviderObserver = new BLEHandler.BLEProviderObserverAdapter() {
            @Override
            protected Activity getActivity(){
                return PayActivity.this;
            }
            @Override
            public void updateFor_OpenSmc(boolean isSuccess) {
                super.updateFor_OpenSmc(isSuccess);
                Log.i(TAG, "开卡成功！");
                // Only on success is the card number shown again and the chain continued with AID
                // selection. A failed open ends the read, so the progress dialog goes.
                if (isSuccess) {
                    textViewcard.setText(MyApplication.getInstance(PayActivity.this).getLocalUserInfoProvider().getCard_number());
                    MyApplication.getInstance(PayActivity.this).setIs_pay(true);
                    balanceBtn.setEnabled(true);
                    provider.AIDSmartCard(PayActivity.this,deviceInfo);
                } else if (dialog_pay != null && dialog_pay.isShowing()) {
                    dialog_pay.dismiss();
                }
            }

            @Override
            public void updateFor_AIDSmc(boolean isSuccess) {
                super.updateFor_AIDSmc(isSuccess);
                // A failed AID selection starts no further step.
                if (isSuccess) {
                    // Only customer 6251 queries the pay state before the PIN check. That callback
                    // calls PINSmartCard itself, so both paths meet at the PIN step.
                    if (deviceInfo.customer.equals("6251")) {
                        provider.getPayState1(PayActivity.this,deviceInfo);
                    }else {
                        provider.PINSmartCard(PayActivity.this, deviceInfo);
                    }
                }

            }

            @Override
            public void notifyFor_getPayState(boolean open) {
                super.notifyFor_getPayState(open);
                // The state the card reports overrides both the switch and the saved preference.
                if (open) {
                    switchPay.setChecked(true);
                    PreferencesToolkits.savePaystatus(PayActivity.this, true);
                } else {
                    switchPay.setChecked(false);
                    PreferencesToolkits.savePaystatus(PayActivity.this, false);
                }
                provider.PINSmartCard(PayActivity.this, deviceInfo);

            }

            @Override
            public void updateFor_checkPINSucess_D() {
                super.updateFor_checkPINSucess_D();
                // A passed PIN check moves on to the balance read.
                provider.readCardBalance(PayActivity.this, deviceInfo);
            }

            @Override
            public void updateFor_GetSmcBalance(final Integer obj) {
                super.updateFor_GetSmcBalance(obj);
                Log.e(TAG, "余额是：" + obj);
                // obj is in hundredths, so 1234 shows as 12.34. The text is set before the record
                // read starts because each record callback copies balanceResult's text into its
                // record.
                balanceResult.setText(inttoString(obj));
                // Customers 62585 and 6251 read list_XJ records; every other recognised customer
                // reads trade records into list.
                if (deviceInfo.customer.equals("62585")||deviceInfo.customer.equals("6251")) {

                    provider.readCardRecord_XJ(PayActivity.this, deviceInfo);
                } else {
                    provider.getSmartCardTradeRecord(PayActivity.this, deviceInfo);
                }
            }

            @Override
            public void updateFor_GetSmcTradeRecordAsync(LLTradeRecord record) {
                super.updateFor_GetSmcTradeRecordAsync(record);
                // Duplicates are detected with contains, which uses LLTradeRecord's equals.
                if (list.contains(record)) {
                    Log.e(TAG, "包含记录！！！" + record.toString());
                } else {
                    Log.e(TAG, "新纪录：" + record.toString());
                    // Each new record is stamped with the card number and balance text currently
                    // on screen.
                    record.setTradeCard(textViewcard.getText().toString());
                    record.setTradeBalance(balanceResult.getText().toString());
                    // Goes through the capping add, so the list keeps at most 11 records.
                    list.add(record);
                    recordListview.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    // The height is recomputed after each record so that every row stays visible.
                    setListViewHeightBasedOnChildren(recordListview);
                }
            }

            @Override
            public void updateFor_GetSmcTradeRecord(List<LLTradeRecord> list) {
                super.updateFor_GetSmcTradeRecord(list);
                isGettingRecord=false;
                if (list.size() <= 0) {
                    Log.e(TAG, "没有记录！");
                } else {
                    isGettingRecord=false;
                    Log.d(TAG, "获取记录成功！");
                }
                // Ends the session by closing the card, dismissing the dialog and clearing is_pay,
                // but only while still connected; otherwise just a toast is shown.
                if (provider.isConnectedAndDiscovered()) {
                    provider.closeSmartCard(PayActivity.this);
                    if (dialog_pay != null && dialog_pay.isShowing())
                        dialog_pay.dismiss();
                    MyApplication.getInstance(PayActivity.this).setIs_pay(false);
                } else {
                    WidgetUtils.showToast(PayActivity.this, getString(R.string.pay_no_connect), WidgetUtils.ToastType.INFO);
                }
            }

            @Override
            public void updateFor_GetXJTradeRecordAsync(LLXianJinCard record) {
                super.updateFor_GetXJTradeRecordAsync(record);
                // Same duplicate check and stamping as the trade path, here using LLXianJinCard's
                // equals.
                if (list_XJ.contains(record)) {
                    Log.e(TAG, "包含记录！！！" + record.toString());
                } else {
                    Log.e(TAG, "新纪录：" + record.toString());
                    record.setTradeCard(textViewcard.getText().toString());
                    record.setTradeBalance(balanceResult.getText().toString());
                    // Records are only collected here; the view is refreshed once in
                    // updateFor_GetXJTradeRecord, after sorting.
                    list_XJ.addFirst(record);

                }
            }

            @Override
            public void updateFor_GetXJTradeRecord(List<LLXianJinCard> records) {
                super.updateFor_GetXJTradeRecord(records);
                isGettingRecord=false;
                // Checks the collected list_XJ rather than records, so the outcome depends on what
                // the async callback gathered.
                if (list_XJ.size() <= 0) {
                    Log.e(TAG, "没有记录！");
                } else {
                    WidgetUtils.showToast(PayActivity.this, "刷新纪录成功！", WidgetUtils.ToastType.INFO);
                    // newest date+time first
                    Collections.sort(list_XJ,new Comparator<LLXianJinCard>() {
                        @Override
                        public int compare(LLXianJinCard lhs, LLXianJinCard rhs) {
                            // The date field and time field together give a 12-digit number that
                            // grows with time, and the larger value sorts first. Testing the sign
                            // avoids casting a long difference to int. A non-numeric field throws
                            // NumberFormatException.
                            long diff = Long.parseLong(lhs.getData_3()+""+lhs.getTime_3())-Long.parseLong(rhs.getData_3()+""+rhs.getTime_3());
                            return diff > 0 ? -1 : (diff < 0 ? 1 : 0);
                        }
                    });
                    pay_XJ_record_listview.setVisibility(View.VISIBLE);
                    XJ_adapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(pay_XJ_record_listview);
                }
                // Unlike the trade path, is_pay is cleared here whether or not the link is still
                // up.
                MyApplication.getInstance(PayActivity.this).setIs_pay(false);
                if (provider.isConnectedAndDiscovered()) {

                    provider.closeSmartCard(PayActivity.this);
                    if (dialog_pay != null && dialog_pay.isShowing())
                        dialog_pay.dismiss();

                } else {
                    WidgetUtils.showToast(PayActivity.this, "蓝牙未连接！，正在尝试连接，请稍等", WidgetUtils.ToastType.INFO);
                }
            }

            @Override
            public void notifyFor_close7816card(boolean isSuccess) {
                super.notifyFor_close7816card(isSuccess);
                // On failure the switch is turned back on, undoing the flip the user's click made.
                // On success the preference follows the switch.
                if (isSuccess) {
                    WidgetUtils.showToast(PayActivity.this, "此卡已经关闭支付功能", WidgetUtils.ToastType.INFO);
                    PreferencesToolkits.savePaystatus(PayActivity.this, false);
                    if (dialog_card != null && dialog_card.isShowing())
                        dialog_card.dismiss();
                } else {
                    WidgetUtils.showToast(PayActivity.this, "关闭支付功能失败", WidgetUtils.ToastType.INFO);
                    switchPay.setChecked(true);
                    if (dialog_card != null && dialog_card.isShowing())
                        dialog_card.dismiss();
                }
                // Both outcomes end the card session.
                MyApplication.getInstance(PayActivity.this).setIs_pay(false);
                provider.closeSmartCard(PayActivity.this);
            }

            @Override
            public void notifyFor_open7816card(boolean isSuccess) {
                super.notifyFor_open7816card(isSuccess);
                // Mirrors the close callback: a failure turns the switch back off, and a success
                // saves the open status.
                if (isSuccess) {
                    WidgetUtils.showToast(PayActivity.this, "此卡已经打开支付功能", WidgetUtils.ToastType.INFO);
                    PreferencesToolkits.savePaystatus(PayActivity.this, true);
                    if (dialog_card != null && dialog_card.isShowing())
                        dialog_card.dismiss();
                } else {
                    WidgetUtils.showToast(PayActivity.this, "打开支付功能失败", WidgetUtils.ToastType.INFO);
                    switchPay.setChecked(false);
                    if (dialog_card != null && dialog_card.isShowing())
                        dialog_card.dismiss();
                }
                MyApplication.getInstance(PayActivity.this).setIs_pay(false);
                provider.closeSmartCard(PayActivity.this);
            }

            @Override
            public void updateFor_handleSendDataError() {
                // A send error aborts the read: the session is closed, is_pay is cleared, and the
                // trade list is emptied and its view shrunk. list_XJ is left as it is.
                super.updateFor_handleSendDataError();
                provider.closeSmartCard(PayActivity.this);
                MyApplication.getInstance(PayActivity.this).setIs_pay(false);
                if (dialog_pay != null && dialog_pay.isShowing())
                    dialog_pay.dismiss();
                list.clear();
                adapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(recordListview);

            }

        };
    }

    private void initdata(){

        // This eid hides the balance layout before the prefix checks, so a 6251 card, whose branch
        // sets it visible, still shows it.
        if (MyApplication.getInstance(this).getLocalUserInfoProvider().getEid().equals(Company.HUBEI_SHUMA)) {
            balance_layout.setVisibility(View.GONE);
        }
        // On the call from initViews the observer field is still null, because initViews assigns
        // it after initdata returns; onResume registers the built observer.
        provider = BleService.getInstance(this).getCurrentHandlerProvider();
        provider.setBleProviderObserver(bleProviderObserver);
        String card = MyApplication.getInstance(this).getLocalUserInfoProvider().getCard_number();
        deviceInfo = new LPDeviceInfo();
        // The card number prefix picks deviceInfo.customer and the visible rows. For example, a
        // card starting 431 or 531 maps to customer 531 and shows chongzhi_linear.
        if (card.startsWith("215020")) {
            deviceInfo.customer = "215020";
        } else if (card.startsWith("431") || card.startsWith("531")) {
            chongzhi_linear.setVisibility(View.VISIBLE);
            deviceInfo.customer = "531";
        } else if (card.startsWith("62585")) {
            deviceInfo.customer = "62585";
            balance_layout.setVisibility(View.GONE);
        } else if (card.startsWith("6251")) {
            deviceInfo.customer = "6251";
            balancetv.setText("电子现金余额");
            balance_layout.setVisibility(View.VISIBLE);
            switchPay.setVisibility(View.VISIBLE);
        } else if (card.startsWith("510")) {
            // 510 cards show chongzhi_linear but hide yue_linear.
            deviceInfo.customer = "510";
            chongzhi_linear.setVisibility(View.VISIBLE);
            yue_linear.setVisibility(View.GONE);
        } else {
            deviceInfo.customer = "un_know";
        }
        // A recognised card starts the read at openSmartCard after clearing old trade records and
        // showing a reading placeholder. An unknown card shows the unknown text and a zero
        // balance, and closes the dialog because no read will answer it.
        if (!deviceInfo.customer.equals("un_know")) {
            if (provider.isConnectedAndDiscovered()) {
                list.clear();
                provider.openSmartCard(PayActivity.this);
                textViewcard.setText(getString(R.string.menu_pay_reading));
                balanceResult.setText("0.00");
            } else {
                WidgetUtils.showToast(this, getString(R.string.pay_no_connect), WidgetUtils.ToastType.INFO);
            }
        } else {
            textViewcard.setText(getString(R.string.menu_pay_unknow));
            balanceResult.setText("0.00");
            if (dialog_pay != null && dialog_pay.isShowing())
                dialog_pay.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching and re-registering on each resume attaches the observer built in initViews,
        // which initdata could not register.
        provider = BleService.getInstance(this).getCurrentHandlerProvider();
        provider.setBleProviderObserver(bleProviderObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes any open card session while connected.
        if (provider.isConnectedAndDiscovered()) {
            provider.closeSmartCard(this);
        } else {
            WidgetUtils.showToast(this, getString(R.string.pay_no_connect), WidgetUtils.ToastType.INFO);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String card = MyApplication.getInstance(PayActivity.this).getLocalUserInfoProvider().getCard_number();
                // Only cards starting 431 or 531 launch the external app; for other cards the
                // click does nothing.
                if (card.startsWith("431") || card.startsWith("531")) {

                    final Intent intent = getPackageManager()
                            .getLaunchIntentForPackage("com.zcresearch.lanyashouhuanofliuzhou");
                    // getLaunchIntentForPackage returns null when the package is not installed,
                    // which leads to the toast.
                    if (intent != null) {
                        BleService.getInstance(PayActivity.this);
                        // Scanning is disabled and this app's BLE connection is released before
                        // the other app starts.
                        BleService.setNEED_SCAN(false);
                        BleService.getInstance(PayActivity.this).releaseBLE();
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.main_more_app), Toast.LENGTH_LONG)
                                .show();
                    }
                }

            }
        });
        switchPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provider.isConnectedAndDiscovered()) {
                    // By the time onClick runs the toggle has already flipped, so isChecked is the
                    // requested state. The outcome arrives in notifyFor_open7816card or
                    // notifyFor_close7816card.
                    if (switchPay.isChecked()) {
                        Log.e(TAG, "支付开关打开");
                        provider.open7816Card(PayActivity.this);
                        dialog_card.show();
                    } else {
                        Log.e(TAG, "支付开关关闭 PayActivity");
                        provider.close7816Card(PayActivity.this);
                        dialog_card.show();
                    }
                    // is_pay stays true until one of those callbacks clears it.
                    MyApplication.getInstance(PayActivity.this).setIs_pay(true);
                } else {
                    WidgetUtils.showToast(PayActivity.this, getString(R.string.pay_no_connect), WidgetUtils.ToastType.INFO);
                }
            }
        });
        balanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provider.isConnectedAndDiscovered()) {
                    // Both lists are cleared and the whole chain restarts from openSmartCard, so
                    // refreshed records don't mix with earlier ones.
                    list.clear();
                    list_XJ.clear();
                    provider.openSmartCard(PayActivity.this);
                    dialog_pay.show();
                } else {
                    WidgetUtils.showToast(PayActivity.this, getString(R.string.pay_no_connect), WidgetUtils.ToastType.INFO);
                }

            }
        });
    }

    @Override
    protected void refreshToView(String taskName, Object taskObj, Object paramObject) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The provider receives every result, whatever the request code.
        provider.onActivityResultProess(requestCode, resultCode, data);
    }

    /**
     * Stays null until initViews builds it, which happens after initdata has run.
     */
    private BLEHandler.BLEProviderObserverAdapter bleProviderObserver = null;
    private boolean isGettingRecord=false;

    /**
     * Treats i as hundredths: 1234 gives 12.34, 5 gives 0.05 and -250 gives -2.50. The pattern
     * keeps two decimals and at least one integer digit.
     */
    public static String inttoString(int i) {
        float scale = (float) (i / 100.0);
        DecimalFormat fnum = new  DecimalFormat("#0.00");
        return fnum.format(scale);
    }

    /**
     * Fills pay_record_list_item rows. noConvertView inflates a row and stores its holder as the
     * view tag, and hasConvertView recovers the holder from a reused row. initConvertView writes
     * through holder, so it depends on one of those two having run for the same row.
     */
    private class RecordAdapter extends CommonAdapter<LLTradeRecord> {
        ViewHolder holder;

        public RecordAdapter(Context mContext, List<LLTradeRecord> listItems) {
            super(mContext, listItems);
        }

        protected View noConvertView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.pay_record_list_item, parent, false);
            holder = new ViewHolder();
            holder.terminalNun = (TextView) convertView.findViewById(R.id.pay_record_list_item_terminal_num);
            holder.time = (TextView) convertView.findViewById(R.id.pay_record_list_item_time);
            holder.tradeAmmount = (TextView) convertView.findViewById(R.id.pay_record_list_item_trade_ammount);
            holder.tradeNum = (TextView) convertView.findViewById(R.id.pay_record_list_item_trade_num);
            holder.tradeType = (TextView) convertView.findViewById(R.id.pay_record_list_item_trade_type);
            convertView.setTag(holder);
            return convertView;
        }

        protected View hasConvertView(int position, View convertView, ViewGroup parent) {
            holder = (ViewHolder) convertView.getTag();
            return convertView;
        }

        protected View initConvertView(int position, View convertView, ViewGroup parent) {
            holder.terminalNun.setText(list.get(position).getTerminalNum() + "");
            // The trade time must have at least 14 characters laid out as a 4-digit year, then
            // month, day, hour, minute and second; a shorter value throws
            // StringIndexOutOfBoundsException.
            String time = list.get(position).getTradeTime().toString();
            String year = time.substring(0, 4);
            String month = time.substring(4, 6);
            String day = time.substring(6, 8);
            String hour = time.substring(8, 10);
            String min = time.substring(10, 12);
            String sec = time.substring(12, 14);
            // The six parts are passed in that order as MessageFormat arguments 0 to 5 of the
            // menu_pay_time template.
            holder.time.setText(MessageFormat.format($$(R.string.menu_pay_time), year, month, day, hour, min, sec));
            holder.tradeAmmount.setText(list.get(position).getTradeAmount() + "");
            holder.tradeNum.setText(list.get(position).getTradeNum() + "");
            // A type other than in or out leaves the label unchanged, so a reused row keeps its
            // earlier text.
            if (list.get(position).getTradeType().equals("in")) {
                holder.tradeType.setText(getString(R.string.menu_pay_in) + ":");
            } else if (list.get(position).getTradeType().equals("out")) {
                holder.tradeType.setText(getString(R.string.menu_pay_out) + ":");
            }
            return convertView;
        }

        class ViewHolder {
            TextView terminalNun;
            TextView time;
            TextView tradeAmmount;
            TextView tradeNum;
            TextView tradeType;
        }

    }

    /**
     * Uses the same holder scheme as RecordAdapter, for list_XJ rows inflated from
     * pay_xianjin_list_item.
     */
    private class XJRecordAdapter extends CommonAdapter<LLXianJinCard> {
        ViewHolder holder;

        public XJRecordAdapter(Context mContext, List<LLXianJinCard> listItems) {
            super(mContext, listItems);
        }

        protected View noConvertView(int position, View convertView, ViewGroup parent) {

            convertView = inflater.inflate(R.layout.pay_xianjin_list_item, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.pay_record_list_item_time);
            holder.tradeAmmount = (TextView) convertView.findViewById(R.id.pay_record_list_item_trade_ammount);
            holder.type=(TextView)convertView.findViewById(R.id.pay_record_list_item_trade_type);
            convertView.setTag(holder);
            return convertView;
        }

        protected View hasConvertView(int position, View convertView, ViewGroup parent) {
            holder = (ViewHolder) convertView.getTag();
            return convertView;
        }

        protected View initConvertView(int position, View convertView, ViewGroup parent) {
            // The date field carries a two-digit year, so 20 is prefixed to give the same
            // 14-character layout as trade times; date plus time must supply at least 12
            // characters.
            String time = "20" + list_XJ.get(position).getData_3().toString() + list_XJ.get(position).getTime_3().toString();
            String year = time.substring(0, 4);
            String month = time.substring(4, 6);
            String day = time.substring(6, 8);
            String hour = time.substring(8, 10);
            String min = time.substring(10, 12);
            String sec = time.substring(12, 14);
            // One Company eid shows the time after the date; all others show only the date.
            if (MyApplication.getInstance(PayActivity.this).getLocalUserInfoProvider().getEid().equals(Company.YUNNAN_FUDIAN)) {
                holder.time.setText(year + "年" + month + "月" + day + "日" + "     " + hour + ":" + min + ":" + sec);
            }else {
                holder.time.setText(year + "年" + month + "月" + day + "日");
            }
            holder.tradeAmmount.setText(list_XJ.get(position).getXianjinAmount_6() + "元");
            // in, quanti and out map to three fixed labels; any other type leaves the label as it
            // was.
            if (list_XJ.get(position).getTred_type_1().equals("in")) {
                holder.type.setText("圈存");
            } else if (list_XJ.get(position).getTred_type_1().equals("quanti")) {
                holder.type.setText("圈提");
            } else if (list_XJ.get(position).getTred_type_1().equals("out")) {
                holder.type.setText("消费");
            }
            return convertView;
        }

        class ViewHolder {
            TextView time;
            TextView tradeAmmount;
            TextView type;
        }

    }
    /**
     * Sets the list's height to the sum of its rows plus dividers, so every row is shown at full
     * size. A null list or a missing adapter returns with nothing changed.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null)
            return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing null asks the adapter for a new row view at each position instead of reusing
            // one.
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height.
            listItem.measure(0, 0); // 计算宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 60 px with a 2 px divider give 180 + 2 × 2 = 184 px, since
        // there is one divider fewer than rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params); // listView.getDividerHeight()获取子项间分隔符的高度
    }

}
