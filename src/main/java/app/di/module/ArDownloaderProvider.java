/*
 * Builds a new ArDownloader on every get call from the current MainActivity and a CryptoUtil, each
 * fetched from its injected provider.
 */
package app.di.module;

import com.dralatix.moing.ui.main.MainActivity;

import app.crypto.keystore.CryptoUtil;
import app.download.manager.ArDownloader;

import javax.inject.Provider;

public final class ArDownloaderProvider implements Provider {
  public final MainActivityModule module;

  public final Provider<MainActivity> activityProvider;

  public final Provider<CryptoUtil> cryptoUtilProvider;

  public ArDownloaderProvider(
      MainActivityModule module,
      Provider<MainActivity> activityProvider,
      Provider<CryptoUtil> cryptoUtilProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.cryptoUtilProvider = cryptoUtilProvider;
  }

  @Override
  public Object get() {
    // The downloader is given the activity itself, so it should be scoped no wider than that
    // activity.
    MainActivity activity = activityProvider.get();
    // Where CryptoUtil is bound as a singleton, as in AppModule, each downloader gets the same
    // instance.
    CryptoUtil cryptoUtil = cryptoUtilProvider.get();
    // The argument order follows the ArDownloader constructor: activity, then CryptoUtil.
    return new ArDownloader(activity, cryptoUtil);
  }
}
