/*
 * Shows an image full screen by adding a zoomable view straight to the WindowManager as an
 * attached dialog window. show loads the URL through Glide and attaches the view only if it is not
 * already attached. A tap on the view calls dismiss. isShowing tests for a parent, which keeps
 * adds and removes paired.
 */
package hw.code.learningcloud.examination;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import hw.code.learningcloud.R;

public class ViewShow implements ZoomableDraweeView.OnClickListener{

	Context context;
	ZoomableDraweeView zoomImageView;
	WindowManager wm;
	private WindowManager.LayoutParams params;

	public ViewShow(Context context) {

		this.context = context;
		zoomImageView = new ZoomableDraweeView(context);
		zoomImageView.setOnClickListener(this);
		zoomImageView.setBackgroundColor(Color.BLACK);
		this.wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
				WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.RGBA_8888);
	}

	/**
	 * Returns the same instance so calls can be chained, and changes nothing.
	 */
	public ViewShow MakeImg() {

		return this;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void dismiss() {

		if (isShowing()) {
			wm.removeView(zoomImageView);
		}
	}

	public boolean isShowing() {
		return zoomImageView.getParent() != null;
	}

	@Override
	public void onClick() {

		dismiss();
	}

	public void show(String url) {
		// A null URL is ignored. When already showing, only the image is replaced.
		if(url==null)return;
		Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.ic_v4_huawei_news_default2).into(zoomImageView);
		if (!isShowing()) {
			wm.addView(zoomImageView, params);
		}
	}
}
