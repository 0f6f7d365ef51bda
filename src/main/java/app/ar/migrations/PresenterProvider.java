package app.ar.migrations;

import com.dralatix.moing.ui.main.MainActivity;

import app.crypto.keystore.CryptoUtil;
import app.download.manager.ArDownloader;

public final class PresenterProvider implements y.a.a {
  public final MainActivityModule module;

  public final y.a.a<MainActivity> activityProvider;

  public final y.a.a<CryptoUtil> cryptoUtilProvider;

  public PresenterProvider(
      MainActivityModule module,
      y.a.a<MainActivity> activityProvider,
      y.a.a<CryptoUtil> cryptoUtilProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.cryptoUtilProvider = cryptoUtilProvider;
  }

  @Override
  public Object get() {
    // The downloader is given the activity itself, so it should be scoped no wider than that
    // activity.
    MainActivity activity = activityProvider.get();
    CryptoUtil cryptoUtil = cryptoUtilProvider.get();
    return new ArDownloader(activity, cryptoUtil);
  }
}
