/*
 * Configures the shared image loader once at process start, before any screen displays images.
 */
package xyz.pelvitec.swlm;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		
		super.onCreate();

		// 缓存工作目录
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),"SWXFLM/cache");
		// 图片缓存配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100)
				.writeDebugLogs()
				.discCache(new UnlimitedDiscCache(cacheDir))
				.build();

		ImageLoader.getInstance().init(config);

	}
}
