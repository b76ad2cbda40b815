/*
 * Provides one reusable login input row: an icon, an EditText, an optional underlined text on the
 * right, and an optional eye checkbox. The constructors only inflate the layout. The caller then
 * picks one of the initX presets, which reads its resources from the LoginConfig singleton. Every
 * preset goes through the three-argument init. Presets that need the right-hand text use the
 * five-argument overload, which also reserves padding for that text. Callers read the value
 * through getInputText or work on the inner views directly.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.account.babybusui.databinding.AccountViewGeneralInputBinding;
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig;
import com.ralbetec.jalnoren.account.core.utils.EditTextInputFilterUtil;
import com.superdo.magina.autolayout.AutoLayout;

public class GeneralInputView extends RelativeLayout {
    AccountViewGeneralInputBinding binding;
    public GeneralInputView(Context context) {
        super(context);
        init();
    }

    public GeneralInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GeneralInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only inflates the layout. Icons, hints and input types stay unset until an initX preset is
     * called.
     */
    public void init() {
       binding = AccountViewGeneralInputBinding.inflate(LayoutInflater.from(getContext()),this,true);
    }

    public void initPhone() {
        init(LoginConfig.getInstance().inputBgResId, LoginConfig.getInstance().phoneIconResId, LoginConfig.getInstance().phoneHintResId);
        binding.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // This IME flag stops the keyboard from opening its full-screen extract editor, so the
        // field itself stays in view. Every editable preset here applies the same flag.
        binding.etContent.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    public void initPhoneCheck(String phone){
        // A background of 0 removes the field's background. The right-hand text reuses the code
        // text and color. The field is then filled with the phone number and disabled, so the user
        // cannot edit it.
        init(0, LoginConfig.getInstance().phoneIconResId, LoginConfig.getInstance().phoneHintResId,LoginConfig.getInstance().codeTextResId,LoginConfig.getInstance().codeTextColor);
        binding.etContent.setText(phone);
        binding.etContent.setEnabled(false);
    }

    /**
     * Same as initPhoneCheck but without the right-hand text.
     */
    public void initPhoneSetupPassword(String phone){
        init(0, LoginConfig.getInstance().phoneIconResId, LoginConfig.getInstance().phoneHintResId);
        binding.etContent.setText(phone);
        binding.etContent.setEnabled(false);
    }

    public void initCode() {
        // The five-argument form shows the code text on the right and reserves padding for it.
        init(LoginConfig.getInstance().inputBgResId, LoginConfig.getInstance().codeIconResId, LoginConfig.getInstance().codeHintResId, LoginConfig.getInstance().codeTextResId,LoginConfig.getInstance().codeTextColor);
        binding.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.etContent.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    public void initPhoneCheckCode() {
        // A numeric code field like initCode, but without the right-hand text.
        init(LoginConfig.getInstance().inputBgResId, LoginConfig.getInstance().codeIconResId, LoginConfig.getInstance().codeHintResId);
        binding.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.etContent.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    public void initPwd() {
        init(LoginConfig.getInstance().inputBgResId, LoginConfig.getInstance().passwordIconResId, LoginConfig.getInstance().passwordHintResId,LoginConfig.getInstance().forgetPasswordTextResId,LoginConfig.getInstance().forgetPasswordTextColor);
        // The visible-password input type only shapes the keyboard. The masking comes from the
        // transformation method set two lines below. This preset has no eye toggle and shows
        // forget-password text on the right.
        binding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        binding.etContent.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        binding.etContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void initOldPwd(){
        init(LoginConfig.getInstance().inputBgResId, LoginConfig.getInstance().passwordIconResId, LoginConfig.getInstance().oldPasswordHintResId);
        binding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        binding.etContent.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // initCheckBox masks the text again and adds the eye toggle.
        initCheckBox(R.drawable.account_selector_bule_eye);
    }

    public void initNewPwd(){
        init(LoginConfig.getInstance().inputBgResId, LoginConfig.getInstance().newPasswordIconResId, LoginConfig.getInstance().newPasswordHintResId);
        binding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        binding.etContent.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // setFilters replaces any filters already on the field, so the length filter becomes the
        // only one.
        binding.etContent.setFilters(new InputFilter[]{EditTextInputFilterUtil.getLengthFilter()});
        initCheckBox(R.drawable.account_selector_bule_eye);
    }

    /**
     * The hint must be a valid string resource. A bg of 0 clears the field's background. An icon
     * of 0 paints the icon transparent, so the slot still takes space.
     */
    public void init(int bg,int icon,int hint) {
        if (icon==0){
            binding.ivIcon.setBackgroundColor(0);
        }else {
            binding.ivIcon.setBackgroundResource(icon);
        }
        binding.etContent.setBackgroundResource(bg);
        binding.etContent.setHint(hint);
    }

    /**
     * rightTextColor is a color resource id, which getColor resolves, not a color value.
     */
    public void init(int bg,int icon,int hint,int rightTextRes,int rightTextColor){
        init(bg,icon,hint);
        binding.tvRight.setTextColor(getResources().getColor(rightTextColor));
        binding.tvRight.setText(rightTextRes);
        binding.tvRight.setVisibility(VISIBLE);
        binding.tvRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The label's width is only known after layout, so the padding is set in a post. For
        // example, a label 120 px wide with a unit size of 1.5 gives a right padding of 120 + 54 ×
        // 1.5 = 201 px, which keeps typed text from running under the label.
        binding.tvRight.post(() -> {
            binding.etContent.setPadding(
                    binding.etContent.getPaddingLeft(),
                    binding.etContent.getPaddingTop(),
                    (int) (binding.tvRight.getWidth()+ AutoLayout.getUnitSize() *54),
                    binding.etContent.getPaddingBottom());
        });
    }

    /**
     * 设置显示密码
     */
    public  void initCheckBox(int resId){
        // The field starts masked whatever its previous state was. The checkbox then switches
        // between masked and plain text.
        binding.etContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.checkBox.setBackgroundResource(resId);
        binding.checkBox.setVisibility(VISIBLE);
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The selection is saved before the transformation method changes, because that change
            // can move the cursor. It is restored afterwards so the caret stays where the user
            // left it.
            int index = binding.etContent.getSelectionStart();
            int index2 = binding.etContent.getSelectionEnd();
            if (isChecked)
                binding.etContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                binding.etContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.etContent.setSelection(index, index2);
        });
    }




    public String getInputText() {
        // Returns the text exactly as typed, without trimming. An empty field gives an empty
        // string.
        return binding.etContent.getText().toString();
    }

    public EditText getContentView() {
        return binding.etContent;
    }

    public TextView getRightView() {
        return binding.tvRight;
    }
}
