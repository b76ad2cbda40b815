/*
 * Shows a dialog where the user edits a baby's name, birthday and sex, working on a copy of the
 * stored baby info and saving it through the account business layer. initViews looks up the views,
 * caps the name length, fills the form from stored data, then attaches the listeners and records a
 * show event. Every listener writes into the shared babyInfo copy and calls refreshTipVisibility.
 * The save button checks the birthday and then the sex before it sends the update, shows a toast
 * and closes.
 */
package com.jalnoren.plugin.account.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnoren.plugin.account.R;
import com.jalnoren.plugin.account.analysis.AnalysisEvents;
import com.jalnoren.plugin.account.base.ScreenAdaptDialog;
import com.jalnoren.plugin.account.widget.InputLengthWatcher;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description : 保存宝宝信息弹窗
 */
public class BabyInfoDialog extends ScreenAdaptDialog {

    private EditText nameEdit;//输入宝宝姓名
    private TextView birthdayText;//宝宝生日
    private LinearLayout maleLayout;//男按钮
    private ImageView maleImage;//男按钮图标
    private TextView maleText;//男按钮文字
    private LinearLayout femaleLayout;//女按钮
    private ImageView femaleImage;//女按钮图标
    private TextView femaleText;//女按钮文字
    private TextView tipView;//提示文案
    private ImageView headImage;//头像图标
    /**
     * Passed unchanged to every analytics call in this dialog: show, save and close.
     */
    private String source;//来源
    /**
     * Editable copy built in loadBabyInfo; a birthday of 0 counts as unset, and sex 1 or 2 means
     * male or female, as selectSex writes them.
     */
    private BabyInfoBean babyInfo;//宝宝信息实体类
    /**
     * Used only by loadBabyInfo; picker results are shown with the string the picker itself
     * supplies.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);//日期格式化实体类

    public BabyInfoDialog(Context context, String source) {
        super(context);
        this.source = source;
    }

    /**
     * Must run after loadBabyInfo, because the name watcher and all click handlers dereference
     * babyInfo; attaching them later also keeps the setText during loading from going through this
     * name listener.
     */
    private void bindListeners() {
        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field on each change, so the bean mirrors the text, including
                // after InputLengthWatcher has truncated it.
                babyInfo.setName(nameEdit.getText().toString());
                refreshTipVisibility();
            }
        });
        birthdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the picker with the current birthday, which is 0 when none has been chosen
                // yet.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), babyInfo.getBirthday());
                datePickerDialog.setOnDatePickerListener(new DatePickerDialog.OnDatePickerListener() {

                    @Override
                    public void onDateSelected(long timestamp, String dateString, String year, String month, String day) {
                        // Stores the raw timestamp for saving but displays the picker's own
                        // formatted string rather than dateFormat.
                        babyInfo.setBirthday(timestamp);
                        birthdayText.setText(dateString);
                        refreshTipVisibility();
                    }
                });
                datePickerDialog.show();
            }
        });
        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(true);
                refreshTipVisibility();
            }
        });
        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(false);
                refreshTipVisibility();
            }
        });
        findViewById(R.id.tv_baby_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Birthday is checked before sex, so with both missing only the birthday prompt
                // shows; the tip then stays until refreshTipVisibility sees both filled.
                if (babyInfo.getBirthday() == 0) {
                    tipView.setText("请填写宝宝生日");
                    tipView.setVisibility(View.VISIBLE);
                } else if (babyInfo.isNotSetSex()) {
                    tipView.setText("请填写宝宝性别");
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    // The dialog is dismissed right after this call, without waiting for any
                    // result from updateBabyInfo.
                    AccountManager.getBusiness().getBabyInfoBusiness().updateBabyInfo(babyInfo, null, null);
                    AnalysisEvents.recordBabyInfoSave(source);
                    ToastUtil.showToastShort("信息已保存~");
                    dismiss();
                }
            }
        });

        findViewById(R.id.img_baby_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisEvents.recordBabyInfoClose(source);
                dismiss();
            }
        });
    }

    private void loadBabyInfo() {
        // Copies the fields one by one into a fresh bean so that edits stay off the stored object
        // until save; with no stored info the form starts empty, with birthday 0 and no sex
        // selected.
        BabyInfoBean coverInfo = AccountManager.getBabyData().getBabyInfo();
        babyInfo = new BabyInfoBean();
        if (coverInfo != null) {
            babyInfo.setName(coverInfo.getName());
            babyInfo.setBirthday(coverInfo.getBirthday());
            babyInfo.setSex(coverInfo.getSex());
        }
        nameEdit.setText(babyInfo.getName());
        if (babyInfo.getBirthday() != 0) {
            birthdayText.setText(dateFormat.format(new Date(babyInfo.getBirthday())));
        }

        // Any sex value other than 1 or 2 leaves both buttons as the layout defines them.
        if (babyInfo.getSex() == 1) {
            selectSex(true);
        } else if (babyInfo.getSex() == 2) {
            selectSex(false);
        }
    }

    /**
     * Only hides the tip, and only once both birthday and sex are set; it never shows the tip, and
     * the name plays no part.
     */
    private void refreshTipVisibility() {
        if (tipView.getVisibility() == View.VISIBLE && babyInfo.getBirthday() != 0 && !babyInfo.isNotSetSex()) {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_baby_name);
        birthdayText = (TextView) findViewById(R.id.et_baby_birthday);
        headImage = (ImageView) findViewById(R.id.img_baby_head);
        maleLayout = (LinearLayout) findViewById(R.id.lin_baby_male);
        maleImage = (ImageView) findViewById(R.id.img_baby_male);
        maleText = (TextView) findViewById(R.id.tv_baby_male);
        femaleLayout = (LinearLayout) findViewById(R.id.lin_baby_female);
        femaleImage = (ImageView) findViewById(R.id.img_baby_female);
        femaleText = (TextView) findViewById(R.id.tv_baby_female);
        tipView = (TextView) findViewById(R.id.tv_baby_tip);

        //姓名不能超过8个字
        nameEdit.addTextChangedListener(
                new InputLengthWatcher(8, nameEdit)
        );

        // Order matters: the length watcher is attached before loading, so a loaded name also
        // passes through the length limit, and loading must come before bindListeners.
        loadBabyInfo();
        bindListeners();

        AnalysisEvents.recordBabyInfoShow(source);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_setup_babyinfo;
    }

    /**
     * Sets the bean's sex (true writes 1, false writes 2) and swaps the head image, icons and text
     * colours so that exactly one option looks selected.
     */
    private void selectSex(boolean isSelectBoy) {
        if (isSelectBoy) {
            babyInfo.setSex(1);
            headImage.setImageResource(R.mipmap.boy_head);
            maleImage.setImageResource(R.mipmap.boy_click);
            maleText.setTextColor(getContext().getResources().getColor(R.color.baby_dialog_male_color));
            femaleImage.setImageResource(R.mipmap.girl_unclick);
            femaleText.setTextColor(getContext().getResources().getColor(R.color.baby_dialog_gray_color));
        } else {
            babyInfo.setSex(2);
            headImage.setImageResource(R.mipmap.girl_head);
            maleImage.setImageResource(R.mipmap.boy_unclick);
            maleText.setTextColor(getContext().getResources().getColor(R.color.baby_dialog_gray_color));
            femaleImage.setImageResource(R.mipmap.girl_click);
            femaleText.setTextColor(getContext().getResources().getColor(R.color.baby_dialog_female_color));
        }
    }
}
