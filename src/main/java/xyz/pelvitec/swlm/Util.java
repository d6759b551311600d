/*
 * Static helpers: debug logging gated by the build flag, a screen size that MainActivity stores
 * and layout code reads, and a single reused toast. It also has dp and px conversion, bar heights,
 * soft keyboard control, a storage check, and a centre crop and scale for bitmaps. All shared
 * state lives in static fields.
 */
package xyz.pelvitec.swlm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 封装常用工具方法
 */
public class Util {
	
	private static String TAG = "SEVEN";
	
	/**
	 * False in this build, so debug logs nothing.
	 */
	public static final boolean IS_DEBUG = BuildConfig.DEBUG;

	public static void debug(String msg) {
		if (IS_DEBUG) {
			Log.d(TAG, msg);
		}
	}
	
	/**
	 * Zero until setScreenSize is called, so any read before that gets 0.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	
	public static void setScreenSize(int width,int height)
	{
		screenWidth = width;
		screenHeight = height;
	}

	public static int getScreenWidth()
	{
		return screenWidth;
	}
	public static int getScreenHeight()
	{
		return screenHeight;
	}
	
	/**
	 * One Toast is made on first use and then reused, so a new message replaces the shown text
	 * instead of queueing another toast. The toast keeps the context of that first call.
	 */
	private static Toast toast;

	/**
	 * 显示Toast消息
	 * 
	 * @param context
	 * @param resId
	 *            字符串资源字段id
	 */
	public static void showToast(Context context, int resId) {
		if (resId > 0 && context != null) {
			if (toast == null) {
				toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
			}
			toast.setText(context.getResources().getString(resId));
			toast.show();
		}
	}

	public static void showToast(Context context, CharSequence info) {
		if (!TextUtils.isEmpty(info) && context != null) {
			if (toast == null) {
				toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
			}
			toast.setText(info);
			toast.show();
		}
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest value: 11 dp at density 1.5 is 16.5,
		// plus 0.5 gives 17.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dp(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding in reverse: 25 px at density 1.5 is 16.67, plus 0.5 truncates to
		// 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * ActionBar的高度
	 * 
	 * @param context
	 */
	public static int getActionBarHeight(Context context) {
		TypedArray actionbarSizeTypedArray = context.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
		// Resolves the theme's actionBarSize, giving 0 when the theme lacks it; the array is
		// recycled before returning.
		float h = actionbarSizeTypedArray.getDimension(0, 0);
		actionbarSizeTypedArray.recycle();
		return (int) h;
	}

	/**
	 * 获取顶部状态栏的高度
	 * 
	 * @param context
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Finds the internal status_bar_height resource id by reflection. Any failure is
			// printed and 0 is returned.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int statusBarResId = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(statusBarResId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/** 获取文件名(带后缀的) */
	public static String getFileNameByPath(String path) {
		// Takes everything after the last slash, so 'a/b.png' gives 'b.png'. A path with no slash
		// comes back whole, and an empty or null path gives null.
		return !TextUtils.isEmpty(path) ? path.substring(path.lastIndexOf("/") + 1, path.length()) : null;
	}

	/** 显示输入法面板 */
	public static void showSoftKeyBoard(View view) {
		if (view != null) {
			try {
				Context context = view.getContext();
				view.requestFocus();
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(view, 0);
			} catch (Exception e) {

			}
		}
	}

	/** 隐藏输入法面板 */
	public static void hideSoftKeyBoard(View view) {
		if (view != null) {
			try {
				Context context = view.getContext();
				view.requestFocus();
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} catch (Exception e) {
			}
		}
	}

	/** 判定SD卡是否已挂载 */
	public static boolean isSDCardEnable() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 裁剪Bitmap图片
	 * 
	 * @param bm
	 *            原 图片
	 * @param newWidth
	 *            新的宽度
	 * @param newHeight
	 *            新的高度
	 * @return bm 或 新的图片
	 */
	public static Bitmap cutBitmap(Bitmap bm, int newWidth, int newHeight) {
		// Crops the centre to the target aspect ratio, then scales it to the exact size; bm is
		// recycled when a new bitmap replaces it.
		if (bm != null && !bm.isRecycled() && newWidth > 0 && newHeight > 0) {
			int w = bm.getWidth();
			int h = bm.getHeight();
			float scaleWidth = ((float) newWidth) / w;
			float scaleHeight = ((float) newHeight) / h;

			// 等比例缩放
			if (scaleWidth != scaleHeight || scaleWidth != 1f) {
				Bitmap bitmap = null;
				Bitmap tempBm = null;
				// 以宽度为缩放基准,裁剪高度
				if (scaleWidth >= scaleHeight) {
					// When width limits, the full width is kept and the middle band of height is
					// taken. Example: 400x300 to 200x100 gives factors 0.5 and 0.333, so h1 = 100
					// / 0.5 = 200 and offsetY = (300 - 200) / 2 = 50.
					int h1 = (int) (newHeight / scaleWidth);
					int offsetY = (h - h1) / 2;
					try {
						tempBm = Bitmap.createBitmap(bm, 0, offsetY, w, h1);
					} catch (OutOfMemoryError e) {
					} catch (Exception e) {
					}
					// 以高度为缩放基准,裁剪宽度
				} else {
					// When height limits, the full height is kept and the middle columns are
					// taken, mirroring the case above.
					int w1 = (int) (newWidth / scaleHeight);
					int offsetX = (w - w1) / 2;
					try {
						tempBm = Bitmap.createBitmap(bm, offsetX, 0, w1, h);
					} catch (OutOfMemoryError e) {
					} catch (Exception e) {
					}
				}

				try {
					bitmap = Bitmap.createScaledBitmap(tempBm, newWidth, newHeight, false);
				} catch (OutOfMemoryError e) {
				} catch (Exception e) {
				}

				// Scaling hands back the crop itself when it already has the new size, and the crop
				// may be bm itself: neither is recycled then.
				if (tempBm != null && tempBm != bitmap && tempBm != bm) {
					tempBm.recycle();
				}
				// A failed crop or scale leaves bitmap null: bm is then kept and returned.
				if (bitmap != null) {
					bm.recycle();
					bm = bitmap;
				}
			}
		}
		return bm;
	}
}
