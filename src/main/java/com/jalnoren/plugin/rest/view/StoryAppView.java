/*
 * Plays a full-screen reveal for an app image in fixed stages. First the background dims to 0.4
 * alpha while the halo, beam, stars and app image grow in. Two seconds after that starts,
 * hideEffects shrinks and fades all of them. When that ends, animateToPlaceholder scales and moves
 * the app image onto the placeholder image, then fades in the app background, starts particles and
 * hides the background. Each stage is started from the end or start listener of the one before.
 * The view fields are filled once by initViews and shared by every stage.
 */
package com.jalnoren.plugin.rest.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.managers.WeMediaManager;
import com.jalnoren.plugin.rest.R;
import com.jalnoren.plugin.rest.view.particle.ParticleSystem;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.io.File;

public class StoryAppView extends FrameLayout {

	View rootView, bgView;
	ImageView appBgImage, appImage, appPlaceholderImage, haloImage, beamImage;
	ImageView stars1, stars2, stars3, stars4;
	RelativeLayout particleContainer;
	/**
	 * Null when built from XML; then initViews sets no image and passes a null click listener.
	 */
	File imageFile;
	OnClickListener clickListener;
    ParticleSystem mParticleEmitter;

	boolean launched;
    
	public StoryAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	public StoryAppView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}
	/**
	 * The fields must be set before initViews, because initViews reads both of them.
	 */
	public StoryAppView(Context context, File imageFile, OnClickListener clickListener) {
        super(context);
		this.imageFile = imageFile;
		this.clickListener = clickListener;
        initViews();
    }

	/**
	 * 动画迁移到占位图上
	 */
	private void animateToPlaceholder(){
		beamImage.clearAnimation();
		// x and y are the unscaled left and top, and scaling happens about the view's centre, so
		// half the size difference is subtracted. For example, a 200 px app image and a 100 px
		// placeholder at x=500 give toX=450 and scale 0.5, and the scaled image's visible left
		// edge then lands at 450+50=500.
		float toX = appPlaceholderImage.getX() - (appImage.getWidth() - appPlaceholderImage.getWidth()) / 2;
		float toY = appPlaceholderImage.getY() - (appImage.getHeight() - appPlaceholderImage.getHeight()) / 2;
		float scale = appPlaceholderImage.getWidth() / (float) appImage.getWidth();
		LogUtil.e("toX " + toX + " toY " + toY + " scale " + scale + " appImageView.getWidth() " + appImage.getWidth() + " appPlaceholderImageView.getWidth() " + appPlaceholderImage.getWidth());
		PropertyValuesHolder appScaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", appImage.getScaleX(), scale);
		PropertyValuesHolder appScaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", appImage.getScaleY(), scale);
		PropertyValuesHolder appTranslationXValuesHolder = PropertyValuesHolder.ofFloat("x", appImage.getX(), toX);
		PropertyValuesHolder appTranslationYValuesHolder = PropertyValuesHolder.ofFloat("y", appImage.getY(), toY);

		final ObjectAnimator appObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(appImage, appScaleXValuesHolder, appScaleYValuesHolder,
				appTranslationXValuesHolder, appTranslationYValuesHolder);
		appObjectAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
                // Runs only after the move to the placeholder has finished, so the app background
                // grows in behind the image at its final spot.
                PropertyValuesHolder appBgScaleXValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1);
				PropertyValuesHolder appBgScaleXValuesHolders = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
				PropertyValuesHolder appBgScaleYValuesHolders = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
				ObjectAnimator appBgObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(appBgImage, appBgScaleXValuesHolder, appBgScaleXValuesHolders,appBgScaleYValuesHolders);
				appBgObjectAnimator.setDuration(300);
				appBgObjectAnimator.start();
				
				// The cast needs this mipmap to be a bitmap. The emitter exists only from here on,
				// so stopParticles does nothing before the reveal reaches this point.
				BitmapDrawable mParticleBitmap = (BitmapDrawable)getResources().getDrawable(R.mipmap.img_story_particle);
				mParticleEmitter = new ParticleSystem(getContext(), particleContainer, mParticleBitmap);
				mParticleEmitter.setMaxSize((int)(360*AutoLayout.getUnitSize()), (int)(360*AutoLayout.getUnitSize()))
				.setParticleWidthRange((int)(62*AutoLayout.getUnitSize()), (int)(26*AutoLayout.getUnitSize()))
				.start();
				// GONE also removes the background's click-blocking listener from touch handling.
				bgView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		appObjectAnimator.setDuration(300);
		appObjectAnimator.start();
		launched = true;
	}
    
    public void initViews(){
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_story_app, null);
        bgView = rootView.findViewById(R.id.view_bg);
        appBgImage = (ImageView) rootView.findViewById(R.id.img_app_bg);
		haloImage = (ImageView) rootView.findViewById(R.id.img_halo);
        beamImage = (ImageView) rootView.findViewById(R.id.img_beam);
        appImage = (ImageView) rootView.findViewById(R.id.img_app);
        appPlaceholderImage = (ImageView) rootView.findViewById(R.id.img_app_placeholder);
        particleContainer = (RelativeLayout) rootView.findViewById(R.id.rel_particle);
        stars1 = (ImageView) rootView.findViewById(R.id.img_stars1);
        stars2 = (ImageView) rootView.findViewById(R.id.img_stars2);
        stars3 = (ImageView) rootView.findViewById(R.id.img_stars3);
        stars4 = (ImageView) rootView.findViewById(R.id.img_stars4);
        // The inflated layout is added as this frame's only child. It was inflated without a
        // parent, so layout params from its XML root are not applied.
        addView(rootView);

        if (imageFile != null) {
            appImage.setImageURI(Uri.fromFile(imageFile));
        }
        appImage.setOnClickListener(clickListener);
        // 拦截背景点击
        bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        // Posted rather than called directly, so the intro starts on a later message of the UI
        // loop instead of inside the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                startIntroAnimation();
            }
        });

        WeMediaManager.get().showRestStoryRecommend();
    }

	/**
	 * App图片出现
	 */
    public void startIntroAnimation(){
		//背景
        ObjectAnimator bgObjectAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 0, 0.4f);
		//主角
		PropertyValuesHolder rootScaleXValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
		// The same three holders (alpha and scale from 0 to 1) are shared by the halo, beam and
		// all four star animators.
		PropertyValuesHolder rootScaleXValuesHolders = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
		PropertyValuesHolder rootScaleYValuesHolders = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);

		ObjectAnimator haloAnimator = ObjectAnimator.ofPropertyValuesHolder(haloImage, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator beamAnimator = ObjectAnimator.ofPropertyValuesHolder(beamImage, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator stars1Animator = ObjectAnimator.ofPropertyValuesHolder(stars1, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator stars2Animator = ObjectAnimator.ofPropertyValuesHolder(stars2, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator stars3Animator = ObjectAnimator.ofPropertyValuesHolder(stars3, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator stars4Animator = ObjectAnimator.ofPropertyValuesHolder(stars4, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);

		// Keyframes are evenly spaced over the set's 1000 ms, so the image overshoots to 1.3 at
		// about 333 ms and dips to 0.9 at about 667 ms before settling at 1.
		PropertyValuesHolder appRootScaleXValuesHolders = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.3f, 0.9f, 1.0f);
		PropertyValuesHolder appRootScaleYValuesHolders = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.3f, 0.9f, 1.0f);

		ObjectAnimator appObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(appImage, appRootScaleXValuesHolders, appRootScaleYValuesHolders);
		
		// The stars finish in 500 ms, half the time of the main set below.
		AnimatorSet set2 = new AnimatorSet();
		set2.setDuration(500);
		set2.playTogether(stars1Animator, stars2Animator, stars3Animator, stars4Animator);
		set2.start();
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(1000);
		set.playTogether(bgObjectAnimator, haloAnimator, beamAnimator, appObjectAnimator);
		set.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				// Timed from the start, not the end, of the 1000 ms set, so effects begin hiding
				// about 1 second after the intro has finished.
				postDelayed(new Runnable() {
					@Override
					public void run() {
						hideEffects();
					}
				}, 2000);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		set.start();
		// Spins the beam about its own centre once every 4000 ms. A repeat count of -1 repeats
		// without end, so it keeps turning until animateToPlaceholder calls clearAnimation.
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 360.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator mInterpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(mInterpolator);
		rotateAnimation.setDuration(4000); //设置动画持续周期  
		rotateAnimation.setRepeatCount(-1); //设置重复次数  
		rotateAnimation.setFillAfter(true); //动画执行完后是否停留在执行完的状态  
		rotateAnimation.setStartOffset(10);  //执行前的等待时间  
		beamImage.startAnimation(rotateAnimation);
    }

	/**
	 * 隐藏背景以及主角的特效
	 */
    public void hideEffects(){
		ObjectAnimator bgObjectAnimator = ObjectAnimator.ofFloat(bgView, "alpha", bgView.getAlpha(), 0);
		// The start values are read from the halo only but are used for the beam and stars too, so
		// each of them animates from the halo's current alpha and scale down to zero.
		PropertyValuesHolder rootScaleXValuesHolder = PropertyValuesHolder.ofFloat("alpha", haloImage.getAlpha(), 0.0f);
		PropertyValuesHolder rootScaleXValuesHolders = PropertyValuesHolder.ofFloat("scaleX", haloImage.getScaleX(), 0.0f);
		PropertyValuesHolder rootScaleYValuesHolders = PropertyValuesHolder.ofFloat("scaleY", haloImage.getScaleY(), 0.0f);
		ObjectAnimator haloAnimator = ObjectAnimator.ofPropertyValuesHolder(haloImage, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator beamAnimator = ObjectAnimator.ofPropertyValuesHolder(beamImage, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator stars1Animator = ObjectAnimator.ofPropertyValuesHolder(stars1, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator stars2Animator = ObjectAnimator.ofPropertyValuesHolder(stars2, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator stars3Animator = ObjectAnimator.ofPropertyValuesHolder(stars3, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		ObjectAnimator stars4Animator = ObjectAnimator.ofPropertyValuesHolder(stars4, rootScaleXValuesHolder, rootScaleXValuesHolders, rootScaleYValuesHolders);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(500);
		set.playTogether(bgObjectAnimator, haloAnimator, beamAnimator, stars1Animator, stars2Animator, stars3Animator, stars4Animator);
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Chained from the end of the 500 ms hide, so the move starts about 2.5 s after
				// the intro began and ends about 300 ms later.
				animateToPlaceholder();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		set.start();
	}

    public void stopParticles(){
        if(mParticleEmitter != null){
            mParticleEmitter.stop();
        }
    }

}
