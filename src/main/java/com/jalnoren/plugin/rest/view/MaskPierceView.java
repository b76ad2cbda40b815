/*
 * Draws a rounded panel with a rounded hole cut through it, so whatever lies behind the view shows
 * through the hole. Each onDraw builds its bitmaps with createRoundRectBitmap. composeMask lays a
 * pierce rectangle over a mask rectangle. A smaller shape is drawn into a layer, and the combined
 * mask is drawn over it with SRC_OUT.
 */
package com.jalnoren.plugin.rest.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.superdo.magina.autolayout.AutoLayout;

public class MaskPierceView extends View {
	private static final String TAG = "MaskPierceView";
	/**
	 * Inset in pixels, scaled by the AutoLayout unit size like the three radii. Half of it frames
	 * the pierce rectangle and all of it frames the shape.
	 */
	private int offset;
	private int shapeRadius;
	private int maskRadius;
	private int pierceRadius;
	
	private Bitmap shapeBitmap;//形状图层
	private Bitmap maskBitmap;//XFER模式
	
	public MaskPierceView(Context context) {
		this(context, null);
	}
	
	public MaskPierceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		offset = (int)(AutoLayout.getUnitSize()*40);
		shapeRadius = (int)(AutoLayout.getUnitSize()*50);//形状图层圆角
		maskRadius = (int)(AutoLayout.getUnitSize()*90);//遮罩圆角
		pierceRadius = (int)(AutoLayout.getUnitSize()*70);//穿透圆角
	}
	
	/**
	 * 合成图片
	 */
	private Bitmap composeMask(Bitmap maskImg, Bitmap pierceImg) {
		Bitmap bitmap = null;
		if(maskImg == null) return null;
		bitmap = Bitmap.createBitmap(maskImg.getWidth(),
				maskImg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(bitmap);
		mCanvas.drawBitmap(maskImg, 0, 0, null);
		// Outside its rounded rectangle the pierce bitmap is transparent, so the mask stays
		// visible there as a rim offset/2 wide on every side: on a 1000 px wide view with offset
		// 40, the pierce spans 20..980.
		mCanvas.drawBitmap(pierceImg, offset/2, offset/2, null);
		mCanvas.save();    
		mCanvas.restore(); 
		return bitmap;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		//生成穿透遮罩
		Bitmap mask = createRoundRectBitmap(getWidth(), getHeight(), 0xffe7e7e7, maskRadius);
		Bitmap pierce = createRoundRectBitmap(getWidth()-offset, getHeight()-offset, 0xffffffff, pierceRadius);
		maskBitmap = composeMask(mask,pierce);
		//底部形状图层
		shapeBitmap = createRoundRectBitmap(getWidth()-offset*2, getHeight()-offset*2, 0xff424242, shapeRadius);
		//遮罩合成
		Paint paint = new Paint();
		paint.setFilterBitmap(false);
		canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(shapeBitmap, offset, offset, paint);
		// SRC_OUT keeps the mask only where the layer is still empty, so only the shape's alpha
		// matters and not its colour: with offset 40 on a 1000x600 view, the transparent hole
		// spans 40..960 by 40..560.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(maskBitmap, 0f, 0f, paint);
		paint.setXfermode(null); 
		canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
	}
	
	/**
	 * 截取圆角图片
	 */
	public Bitmap createRoundRectBitmap(int width, int height, int color, float radius){
		// The bitmap always has the view's full size. Only the rounded rectangle from (0,0) to
		// (width,height) is filled and the rest stays transparent, which is why callers place it
		// by the draw offset.
		Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect src = new Rect(0, 0, width, height);
		RectF rectF = new RectF(src);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(output, src, src, paint);
		return output;
	}
}
