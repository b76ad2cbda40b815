/*
 * Builds two pages for the in-app debug system whose buttons drive the ad SDK by hand: open a demo
 * screen, toggle a demo-id mode, load, check and show ad formats, and add or remove banners. Each
 * page is an anonymous PageWidgetGroup that adds its buttons inside init(), and
 * createDebugSystemPage registers both with DebugSystemManager. Loading the splash or adding a
 * banner first goes through changeAdOrder. It lists the placement's ad units in a single-choice
 * dialog, then opens an edit dialog where the chosen unit's price can be overwritten, and only
 * when that dialog closes does it run the load or show step. The demo-id flag is kept under one
 * key in the "test" SharedPreferences; the toggle button writes it and isEnableDemoId reads it.
 */
package com.jalnoren.plugin.adbase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.adbase.splash.SplashHelper;
import com.jalnoren.plugin.adbase.test.TestNativeActivity;
import com.jalnoren.plugins.interfaces.IADPollingRequestListener;
import com.jalnoren.plugins.interfaces.IAdSDKWeMedia;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

import java.lang.reflect.Method;
import java.util.List;

public class DebugHelper {

    /**
     * Builds both pages and hands them to DebugSystemManager; the buttons are created only when
     * the debug system calls each page's init().
     */
    public static void createDebugSystemPage() {
        // 广告SDK调试页面
        PageWidgetGroup sdkTestPage = new PageWidgetGroup("广告SDK", "广告SDK测试") {
            @Override
            public void init() {

                addWidget(new WidgetButton("测试页面") {
                    @Override
                    public void onClick() {
                    }
                });

                addWidget(new WidgetButton("进入广告SDK Demo") {
                    @Override
                    public void onClick() {
                        // The demo activity is resolved by name through the app class loader at
                        // click time. If the class is not in the build, the ClassNotFoundException
                        // is only printed and nothing opens. The Intent is built with the
                        // application context but started from the current activity.
                        Class mClass = null;
                        try {
                            ClassLoader classLoader = App.get().getClassLoader();
                            mClass = classLoader.loadClass("com.ralbetec.jalnoren.ad.demo.MainActivity");
                            Intent intent = new Intent(App.get(), mClass);
                            App.get().getCurrentAct().startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                });

                addWidget(new WidgetButton("启用DemoId模式") {
                    @Override
                    public void onClick() {
                        // Flips the stored flag and the plugin together. It reads the flag
                        // (default false), calls setUseDemoId with the negated value through
                        // reflection, then stores that negated value. Example: stored false
                        // becomes true in both places, and the toast shows the "on" text. If the
                        // plugin is null, or the method is missing or throws, the preference is
                        // not written.
                        try {
                            SharedPreferences sharedPreferences = App.get().getSharedPreferences(
                                    "test", 0);
                            boolean mIsEnable = sharedPreferences
                                    .getBoolean("test_ad_enable_demoid", false);
                            Object o = PluginUtil.INSTANCE.getPlugin(AppModuleName.AdBase);
                            if (o != null) {
                                Method setTestMode = o.getClass().getMethod("setUseDemoId", new Class[]{boolean.class});
                                setTestMode.invoke(o, !mIsEnable);
                                sharedPreferences.edit().putBoolean("test_ad_enable_demoid", !mIsEnable).apply();
                                ToastUtil.showToastShort("广告demoId模式:" + (!mIsEnable ? "开启" : "关闭"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                addWidget(new WidgetButton("直客家长插屏") {
                    private boolean isAdded = false;

                    @Override
                    public void onClick() {
                        // Requests a load of we-media type 16. Every callback method is empty, so
                        // the result can only be seen through the "loaded" button below.
                        IAdSDKWeMedia wemediaPlugin = DebugHelper.getAdSDKWeMediaPlugin();
                        if (wemediaPlugin != null) {
                            wemediaPlugin.loadWeMedia(16, new IWeMediaCallback() {
                                @Override
                                public void onFail(String msg) {

                                }

                                @Override
                                public void onLoad(ADMediaBean adMediaBean) {

                                }

                                @Override
                                public void onClose(ADMediaBean adMediaBean) {

                                }

                                @Override
                                public void onShow(ADMediaBean adMediaBean) {

                                }

                                @Override
                                public void onClick(ADMediaBean adMediaBean) {

                                }

                                @Override
                                public void onRequest() {

                                }
                            });
                        }
                    }
                });

                addWidget(new WidgetButton("直客家长插屏是否已加载") {
                    @Override
                    public void onClick() {
                        IAdSDKWeMedia wemediaPlugin = DebugHelper.getAdSDKWeMediaPlugin();
                        // The short-circuit reports "not loaded" when no plugin is registered
                        // instead of dereferencing null.
                        boolean isLoad = wemediaPlugin != null && wemediaPlugin.isWeMediaLoaded(16);
                        ToastUtil.showToastShort(isLoad ? "直客休息页已加载" : "直客休息页未加载");
                    }
                });

                addWidget(new WidgetButton("展示家长插屏") {
                    @Override
                    public void onClick() {
                        IAdSDKWeMedia wemediaPlugin = DebugHelper.getAdSDKWeMediaPlugin();
                        boolean isLoad_we = wemediaPlugin != null && wemediaPlugin.isWeMediaLoaded(16);
                        // Opens TestNativeActivity with type 3 only when type 16 is loaded;
                        // otherwise the click does nothing.
                        if (isLoad_we) {
                            Intent intent = new Intent(App.get().curActivity, TestNativeActivity.class);
                            intent.putExtra("type", 3);
                            App.get().curActivity.startActivity(intent);
                        }
                    }
                });

                addWidget(new WidgetButton("加载闪屏") {
                    @Override
                    public void onClick() {
                        // Uses placement 1. When it is null, nothing happens; otherwise loadSplash
                        // runs only after the chooser and edit dialogs close, or after cancel.
                        AdPlacement adPlacement = AdBaseManager.INSTANCE.getAdPlacement(1);
                        if (adPlacement != null) {
                            changeAdOrder(adPlacement.getAdUnitList(), new ICallBack() {
                                @Override
                                public void callback(int i) {
                                    AdBasePao.Companion.loadSplash(new IADPollingRequestListener() {
                                        @Override
                                        public void onSucceed() {
                                            ToastUtil.showToastShort("闪屏加载成功");
                                        }

                                        @Override
                                        public void onFail() {
                                            ToastUtil.showToastShort("闪屏加载失败");
                                        }
                                    });
                                }
                            });
                        }
                    }
                });

                addWidget(new WidgetButton("闪屏是否已加载") {
                    @Override
                    public void onClick() {
                        // Shows a toast from SplashHelper.isLoaded(false), the same check the show
                        // button below relies on.
                        ToastUtil.showToastShort(SplashHelper.INSTANCE.isLoaded(false) ? "闪屏已加载" : "闪屏未加载");
                    }
                });
                addWidget(new WidgetButton("展示闪屏") {
                    @Override
                    public void onClick() {
                        // Shows the splash test screen (type 0) only when that check passes.
                        if (SplashHelper.INSTANCE.isLoaded(false)) {
                            Intent intent = new Intent(App.get().curActivity, TestNativeActivity.class);
                            intent.putExtra("type", 0);
                            App.get().curActivity.startActivity(intent);
                        }
                    }
                });

                addWidget(new WidgetButton("添加banner") {
                    @Override
                    public void onClick() {
                        AdPlacement adPlacement = AdBaseManager.INSTANCE.getAdPlacement(17);
                        if (adPlacement != null) {
                            changeAdOrder(adPlacement.getAdUnitList(), new ICallBack() {
                                @Override
                                public void callback(int i) {
                                    // The banner is keyed by the current activity's toString().
                                    // The remove button passes that same key, so it matches only
                                    // while the same activity instance is current.
                                    AdBasePao.Companion.showBanner(App.get().curActivity.toString());
                                }
                            });
                        }
                    }
                });

                addWidget(new WidgetButton("移除banner") {
                    @Override
                    public void onClick() {
                        AdBasePao.Companion.removeBanner(App.get().curActivity.toString());
                    }
                });
            }
        };

        // The SDK test page is registered before the module page, which adds the same two banner
        // calls.
        DebugSystemManager.getInstance().addPage(sdkTestPage);

        // 广告模块调试页面
        PageWidgetGroup testPage = new PageWidgetGroup("广告模块", "Plugin_AdManager 调试功能") {
            @Override
            public void init() {
                addWidget(new WidgetButton("添加banner") {
                    @Override
                    public void onClick() {
                        // Same key as above: the current activity's toString().
                        AdBasePao.Companion.showBanner(App.get().curActivity.toString());
                    }
                });

                addWidget(new WidgetButton("移除banner") {
                    @Override
                    public void onClick() {
                        AdBasePao.Companion.removeBanner(App.get().curActivity.toString());
                    }
                });

            }
        };

        DebugSystemManager.getInstance().addPage(testPage);
    }

    /**
     * Entry point; only builds and registers the pages.
     */
    public static void init() {
        DebugHelper.createDebugSystemPage();
    }

    /**
     * Looks up the module registered under AppModuleName.AdBase and casts it to IAdSDKWeMedia.
     * Callers get null when no such module is registered.
     */
    protected static IAdSDKWeMedia getAdSDKWeMediaPlugin() {
        IAdSDKWeMedia plugin = (IAdSDKWeMedia) PluginUtil.INSTANCE.getPlugin(AppModuleName.AdBase);
        return plugin == null ? null : plugin;
    }

    // 添加广告测试窗口
    private static void changeAdOrder(List<AdPlacement.AdUnit> adUnits,
                                      ICallBack callback) {
        // Turns the units into labels whose index matches the list, wraps the caller's callback,
        // and opens the chooser on the current activity with item 0 pre-checked.
        String[] array = getAdArray(adUnits);
        ICallBack mCallback = new ICallBack() {
            @Override
            public void callback(int i) {
                callback.callback(i);
            }
        };

        showSinpleChioceDialog(App.get().curActivity, adUnits, array, 0, mCallback);
    }

    // 获取广告排列顺序
    private static String[] getAdArray(List<AdPlacement.AdUnit> adUnits) {
        // Makes one label per unit, in list order, so dialog index i maps back to adUnits.get(i).
        // Example: "appId:…,unitId:…,adProvider:<provider name>,hybridType:<hybrid name>". An
        // empty list gives an empty array, which leaves only the cancel button usable.
        String[] arrayTemp = new String[adUnits.size()];
        for (int i = 0; i < adUnits.size(); i++) {

            AdPlacement.AdUnit adUnit = adUnits.get(i);

            String itemStr = "appId:" + adUnit.appId + ",unitId:" + adUnit.getUnitId()
                    + ",adProvider:" + adUnit.getAdProviderType().getName()
                    + ",hybridType:" + AdParam.Base.getHybridTypeName(adUnit.getHybridType());

            arrayTemp[i] = itemStr;
        }

        return arrayTemp;
    }

    /**
     * Receives the index of the chosen ad unit in the list passed to the dialog.
     */
    interface ICallBack {
        void callback(int i);
    }

    // 展示广告排列顺序的dialog
    public static void showSinpleChioceDialog(final Context context,
                                              final List<AdPlacement.AdUnit> adUnits, String[] items, int checkedItem, ICallBack callback) {

        // Runs once an item is picked. It opens a second dialog for unit i that shows its provider
        // and hybrid type and puts its current price in an editable field.
        ICallBack mCallback = new ICallBack() {
            @Override
            public void callback(final int i) {
                AlertDialog.Builder builder_check = new AlertDialog.Builder(context);
                View adView = LayoutInflater.from(context).inflate(R.layout.adbase_view_test_modify_ad, null);
                final TextView tvAdProvider = (TextView) adView.findViewById(R.id.ad_modify_ad_provider);
                final TextView tvHybrid = (TextView) adView.findViewById(R.id.ad_modify_hybrid_type);
                final EditText edPrice = (EditText) adView.findViewById(R.id.ad_modify_price);
                tvAdProvider.setText(adUnits.get(i).getAdProviderType().getName());
                tvHybrid.setText(AdParam.Base.getHybridTypeName(adUnits.get(i).getHybridType()));
                // The float is turned into text by concatenation, so the field starts with a value
                // such as "0.0" or "1.5".
                edPrice.setText("" + adUnits.get(i).getPrice());
                builder_check.setView(adView);
                builder_check.setTitle("修过广告数据");
                builder_check.setPositiveButton(
                        "修改",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Typing "2.5" sets the unit's price to 2.5f. Empty or
                                    // non-numeric text throws NumberFormatException, which is
                                    // caught and leaves the price unchanged, and the callback
                                    // still runs afterwards.
                                    float price = Float.parseFloat(edPrice.getText().toString());
                                    adUnits.get(i).setPrice(price);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.callback(i);
                                }
                            }
                        });
                // Leaves the price as it was but still continues with the same index, so the load
                // or show step runs either way.
                builder_check.setNegativeButton(
                        "不修改",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.callback(i);
                                }
                            }
                        });
                builder_check.show();

            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Picking an item first opens the edit dialog, then dismisses the chooser.
        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCallback != null) {
                    mCallback.callback(which);
                }
                dialog.dismiss();
            }
        });
        // Cancel does not abort: it calls the caller's callback with index 0, so the load or show
        // step still runs. Closing the chooser with back or an outside tap fires neither listener,
        // so nothing runs.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.callback(0);
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Reads the key the toggle button writes and returns false until the button has been pressed
     * once.
     */
    public static boolean isEnableDemoId() {
        SharedPreferences sharedPreferences = App.get().getSharedPreferences(
                "test", 0);
        boolean mIsEnable = sharedPreferences
                .getBoolean("test_ad_enable_demoid", false);
        return mIsEnable;
    }

}
