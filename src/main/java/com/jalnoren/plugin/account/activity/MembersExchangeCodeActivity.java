/*
 * Screen where a user redeems a membership exchange code and sees the history of past exchanges.
 * On load it fetches the exchange log; a click on the exchange button throttles repeat taps,
 * checks the input and the network, then posts the code as JSON while a loading dialog shows. A
 * successful redemption clears the input, shows the first returned item's info in a success
 * dialog, reloads the log and resyncs account data. The log list field and the adapter share the
 * same list until setExchangeLogs replaces it.
 */
package com.jalnoren.plugin.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.account.R;
import com.jalnoren.plugin.account.adapter.ExchangeLogAdapter;
import com.jalnoren.plugin.account.analysis.AnalysisEvents;
import com.jalnoren.plugin.account.api.AccountManage;
import com.jalnoren.plugin.account.bean.ExchangeLogBean;
import com.jalnoren.plugin.account.bean.ExchangeVipBean;
import com.jalnoren.plugin.account.dialog.LoadingDialog;
import com.jalnoren.plugin.account.dialog.SuccessDialog;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.NotchScreenProxy;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：会员兑换码界面
 */
public class MembersExchangeCodeActivity extends BaseAppActivity {

    private EditText codeInput;
    private TextView exchangeButton;
    private RecyclerView recordList;
    private List<ExchangeLogBean> exchangeLogs;
    private ExchangeLogAdapter logAdapter;
    private LoadingDialog loadingDialog;
    private View notchScreenView;

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.activity_members_exchange_code, null);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the text at click time, so it sends whatever is typed then; initListener relies on
        // initView having already assigned exchangeButton and codeInput.
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeCode(codeInput.getText().toString());
            }
        });
    }

    @Override
    protected void initView() {
        codeInput = (EditText) findViewById(R.id.et_code);
        exchangeButton = (TextView) findViewById(R.id.btn_exchange);
        recordList = (RecyclerView) findViewById(R.id.rv_exchange_record);
        notchScreenView = findViewById(R.id.view_notch_screen);
        // Converts the notch height into AutoLayout units, e.g. an 80 px notch with a unit size of
        // 2.0 gives 80 / 2.0 = 40.0, turned into the int 40 for the spacer view.
        int notchSize = LayoutUtil.float2Int(NotchScreenProxy.getNotchSize(this) / AutoLayout.getUnitSize());
        LayoutUtil.adapterView4RL(notchScreenView, 0, notchSize);
        initRecyclerView();
        AnalysisEvents.sendUmengEvent("exposure");
    }

    @Override
    protected void load() {
        loadExchangeLog();
    }

    @Override
    protected void setAutoLayout() {
        // Layouts are scaled from a 1920 by 1080 portrait design size.
        AutoLayout.setUISizeAndScreenOrientation(1920, 1080, AutoLayout.ScreenOrientation.PORTRAIT);
    }

    private void initRecyclerView() {
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // The same list object is handed to the adapter, so it starts empty until loadExchangeLog
        // delivers data.
        exchangeLogs = new ArrayList<>();

        logAdapter = new ExchangeLogAdapter(this, exchangeLogs);
        recordList.setAdapter(logAdapter);
    }

    public void exchangeCode(String exchangeCode) {
        // 500 毫秒内的重复点击直接忽略
        if (Once.beenDone(500L, MembersExchangeCodeActivity.class.toString())) {
            return;
        }
        // The throttle is marked before validation, so even an empty or offline attempt starts a
        // new 500 ms window.
        Once.clearAndMarkDone(MembersExchangeCodeActivity.class.toString());
        AnalysisEvents.sendUmengEvent("click");
        // Null or "" is rejected, but a code made only of spaces passes through to the server.
        if (TextUtils.isEmpty(exchangeCode)) {
            ToastUtil.showToastShort("请输入兑换码。");
            return;
        }
        // Proceeds on any connected network (WiFi or mobile data); with none, the network error toast.
        if (!NetUtil.isNetActive()) {
            ToastUtil.toastShort("网络异常，请检查网络。");
            return;
        }

        // A new dialog is created on every attempt and the field points to the latest one, which
        // both callbacks dismiss.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Body is {"cdkey": "<code>"}; put with a literal key and a String value does not throw in
        // practice, and the catch only handles the checked exception.
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("cdkey", exchangeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                postJson.toString());
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks can update views and dialogs directly.
        AccountManage.get().sendExchangeVip(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<BaseRespBean<List<ExchangeVipBean>>>() {
                    @Override
                    public void onSuccess(BaseRespBean<List<ExchangeVipBean>> bean) {
                        super.onSuccess(bean);
                        if (bean == null || !bean.isSuccess()) {
                            ToastUtil.showToastLong(bean.getInfo());
                        } else {
                            // With a successful response but null or empty data, nothing is shown
                            // apart from the loading dialog closing.
                            if (bean.getData() != null && bean.getData().size() != 0) {
                                codeInput.setText("");
                                ExchangeVipBean vip = bean.getData().get(0);
                                SuccessDialog successDialog = new SuccessDialog(MembersExchangeCodeActivity.this,
                                        vip.getInfo());
                                successDialog.show();
                                loadExchangeLog();
                                AccountManager.getAccountCore().synAccountData();
                            }
                        }
                        // Reached on both the failure and success branches, so the dialog closes
                        // whatever the server answered.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                        // A transport failure shows the same message as the offline check.
                        ToastUtil.toastShort("网络异常，请检查网络。");
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Failures are ignored: with no onFail override and an early return on unsuccessful responses,
     * the current list stays on screen.
     */
    private void loadExchangeLog() {
        AccountManage.get().getExchangeLog().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<BaseRespBean<List<ExchangeLogBean>>>() {
                    @Override
                    public void onSuccess(BaseRespBean<List<ExchangeLogBean>> bean) {
                        super.onSuccess(bean);
                        if (bean == null || !bean.isSuccess()) {
                            return;
                        }
                        setExchangeLogs(bean.getData());
                    }
                });
    }

    /**
     * Replaces the field rather than filling the old list, and swaps null for an empty list so the
     * adapter never receives null.
     */
    private void setExchangeLogs(List<ExchangeLogBean> exchangeLogs) {
        this.exchangeLogs = exchangeLogs;
        if (this.exchangeLogs == null) {
            this.exchangeLogs = new ArrayList<>();
        }
        logAdapter.setData(this.exchangeLogs);
    }
}
