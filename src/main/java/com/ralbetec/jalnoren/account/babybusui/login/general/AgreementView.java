/*
 * Builds the agreement row of a login screen: a checkbox toggle, two underlined links that open
 * the privacy and user agreements, and a guide bubble that stays hidden at zero scale.
 * startAnimation pops the bubble in with a pulse and a toast; checking the box or calling
 * stopAnimotion shrinks it back to zero. The single animation field is shared by both animations,
 * so each one cancels the other before starting. The link targets depend on the login style
 * reported by JalnorenLogin.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ralbetec.jalnoren.account.jalnoren.JalnorenCoreHelper;
import com.ralbetec.jalnoren.account.babybusui.JalnorenLogin;
import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.account.babybusui.databinding.AccountViewGeneralAgreementBinding;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public class AgreementView extends AutoRelativeLayout {

    /**
     * Inflated in init, which every constructor calls, so it is set before any other method runs.
     */
    AccountViewGeneralAgreementBinding binding;
    public AgreementView(Context context) {
        super(context);
        init();
    }

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts false. Within this class only clickAgreed changes it, and clickAgreed also swaps the
     * checkbox drawable.
     */
    public boolean isAgreed = false;

   public void init() {
       // Clipping is turned off so the guide bubble can draw past this view's bounds while the
       // pulse scales it to 1.08.
       setClipChildren(false);
       setClipToPadding(false);
       binding = AccountViewGeneralAgreementBinding.inflate(LayoutInflater.from(getContext()),this,true);
       binding.tvPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
       binding.tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
       // The bubble grows and shrinks from a point on its top edge, 102 auto-layout units from its
       // left. At scale 0 it is invisible until startAnimation runs.
       binding.rlGuide.setPivotX(AutoLayout.getUnitSize()*102);
       binding.rlGuide.setPivotY(0);
       binding.rlGuide.setScaleX(0);
       binding.rlGuide.setScaleY(0);
       // Each tap flips the current state, so two taps return the row to unchecked.
       binding.vClick.setOnClickListener(v -> clickAgreed(!isAgreed));
       binding.tvPrivacyAgreement.setOnClickListener(v -> {
           // If no login is registered the tap does nothing. A style of 2 opens the member variant
           // of the page, and any other style opens the title variant. The same rule applies to
           // the user agreement link below.
           if (JalnorenLogin.INSTANCE.getLogin()!=null){
               if (JalnorenLogin.INSTANCE.getLogin().getStyle()== 2){
                   JalnorenCoreHelper.INSTANCE.toPrivacyAgreementMember(JalnorenLogin.INSTANCE.getActivity());
               }else {
                   JalnorenCoreHelper.INSTANCE.toPrivacyAgreementTitle(JalnorenLogin.INSTANCE.getActivity());
               }
           }
       });
       binding.tvUserAgreement.setOnClickListener(v -> {
           if (JalnorenLogin.INSTANCE.getLogin()!=null){
               if (JalnorenLogin.INSTANCE.getLogin().getStyle()== 2){
                   JalnorenCoreHelper.INSTANCE.toUserAgreementMember(JalnorenLogin.INSTANCE.getActivity());
               }else {
                   JalnorenCoreHelper.INSTANCE.toUserAgreementTitle(JalnorenLogin.INSTANCE.getActivity());
               }
           }
       });
    }

    /**
     * Only the check path hides the guide. Unchecking swaps the drawable back but does not show
     * the bubble again.
     */
    private void clickAgreed(boolean isAgreed){
       this.isAgreed = isAgreed;
       if (isAgreed){
           binding.ivAgreed.setBackgroundResource(R.drawable.account_agreement_check);
           stopAnimotion();
       }else {
           binding.ivAgreed.setBackgroundResource(R.drawable.account_agreement_uncheck);
       }
    }

    /**
     * The one running animator. Because it is kept here, the next animation or a detach can cancel
     * it.
     */
    ObjectAnimator animation;
    /**
     * Cancels and forgets the current animator. It is safe to call when none exists.
     */
    private void cleanAnimotion(){
        if (animation != null){
            animation.cancel();
            animation = null;
        }
    }

    public void stopAnimotion(){
        cleanAnimotion();
        // If the bubble is already fully collapsed there is nothing to animate, so no animator is
        // created.
        if (binding.rlGuide.getScaleX()==0&&binding.rlGuide.getScaleY()==0)
            return;
        // Starts from the current scale instead of 1, so a pulse cut off halfway shrinks smoothly
        // from wherever it stopped.
        animation =
                ObjectAnimator.ofPropertyValuesHolder(binding.rlGuide,
                        PropertyValuesHolder.ofFloat("scaleX", binding.rlGuide.getScaleX(),0f),
                        PropertyValuesHolder.ofFloat("scaleY", binding.rlGuide.getScaleY(), 0f)

                );
        animation.setDuration(300);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is forced on at the start. After this animation ends the bubble is
                // still visible, only scaled to 0.
                binding.rlGuide.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    public void startAnimation(){
        ToastUtil.showToastShort("请先同意隐私政策");
        cleanAnimotion();
        // Five values are spread evenly over 1000 ms, so each step takes 250 ms: current to 1.08,
        // to 1, to 1.08, to 1. The bubble comes to rest at full size and stays shown until
        // stopAnimotion.
        animation =
                ObjectAnimator.ofPropertyValuesHolder(binding.rlGuide,
                        PropertyValuesHolder.ofFloat("scaleX", binding.rlGuide.getScaleX(), 1.08f,1f,1.08f,1f),
                        PropertyValuesHolder.ofFloat("scaleY", binding.rlGuide.getScaleY(), 1.08f,1f,1.08f,1f)

                );
        animation.setDuration(1000);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.rlGuide.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
       // Cancels before the superclass detach so the animator stops updating the bubble once this
       // view leaves the window.
       cleanAnimotion();
        super.onDetachedFromWindow();
    }
}
