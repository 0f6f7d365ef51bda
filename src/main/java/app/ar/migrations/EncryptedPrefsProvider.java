package app.ar.migrations;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.KeyGenerator;

public final class EncryptedPrefsProvider implements y.a.a {
  public final AppModule module;

  public final y.a.a<Context> contextProvider;

  public EncryptedPrefsProvider(
      AppModule module, y.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    try {
      Context context = contextProvider.get();
      context.getApplicationContext();
      // Master key spec: AES-256 GCM, encrypt and decrypt purposes.
      KeyGenParameterSpec spec =
          new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
              .setBlockModes("GCM")
              .setEncryptionPaddings("NoPadding")
              .setKeySize(256)
              .build();
      Objects.requireNonNull(spec, "KeyGenParameterSpec was null after build() check");
      // The checks below tie the spec above to AES-256, GCM, NoPadding and purposes 3, which is
      // encrypt (1) OR decrypt (2). Editing the builder without keeping that shape throws here.
      int masterKeysValue = v.x.a.b_2.a;
      if (spec.getKeySize() != 256) {
        throw new IllegalArgumentException(
            new StringBuilder("invalid key size, want 256 bits got ")
                .append(spec.getKeySize())
                .append(" bits")
                .toString());
      }
      if (!Arrays.equals(spec.getBlockModes(), new String[] {"GCM"})) {
        throw new IllegalArgumentException(
            new StringBuilder("invalid block mode, want GCM got ")
                .append(Arrays.toString(spec.getBlockModes()))
                .toString());
      }
      if (spec.getPurposes() != 3) {
        throw new IllegalArgumentException(
            new StringBuilder(
                    "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ")
                .append(spec.getPurposes())
                .toString());
      }
      if (!Arrays.equals(spec.getEncryptionPaddings(), new String[] {"NoPadding"})) {
        throw new IllegalArgumentException(
            new StringBuilder("invalid padding mode, want NoPadding got ")
                .append(Arrays.toString(spec.getEncryptionPaddings()))
                .toString());
      }
      // Authentication per use is rejected. If authentication is required, the validity window
      // must be at least one second.
      if (spec.isUserAuthenticationRequired()
          && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
        throw new IllegalArgumentException(
            "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
      }
      // Create the master key in the Android keystore if it does not exist yet.
      String keystoreAlias = spec.getKeystoreAlias();
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      // The Android keystore must be loaded before aliases can be queried. It takes no input
      // stream or password.
      keyStore.load(null);
      // The key is generated only when the alias is absent, so the existing master key stays the
      // one the stored keysets reference.
      if (!keyStore.containsAlias(keystoreAlias)) {
        try {
          KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
          keyGenerator.init(spec);
          keyGenerator.generateKey();
        } catch (ProviderException e) {
          // ProviderException is unchecked. Wrapping it gives keystore failures a single checked
          // type.
          throw new GeneralSecurityException(e.getMessage(), e);
        }
      }
      String masterKeyAlias = spec.getKeystoreAlias();
      v.x.a.a.c keyScheme = v.x.a.a.c.AES256_SIV;
      v.x.a.a.d valueScheme = v.x.a.a.d.AES256_GCM;
      int tinkConfigValue = b.j.e.a.u.b_2.a;
      b.j.e.a.r.f(new b.j.e.a.u.a(), true);
      b.j.e.a.r.g(new b.j.e.a.u.c());
      b.j.e.a.t.a.a();
      Context applicationContext = context.getApplicationContext();

      // Keyset used to encrypt preference keys.
      b.j.e.a.v.a.a.b_2 keyKeysetBuilder = new b.j.e.a.v.a.a.b_2();
      // Names use AES256_SIV, which is deterministic, so the same preference name always maps to
      // the same stored key. Values use AES256_GCM.
      keyKeysetBuilder.e_2 = keyScheme.f_3;
      keyKeysetBuilder.e(
          applicationContext,
          "__androidx_security_crypto_encrypted_prefs_key_keyset__",
          "moing_encrypt");
      String keyKeysetUri = "android-keystore://" + masterKeyAlias;
      if (!keyKeysetUri.startsWith("android-keystore://")) {
        throw new IllegalArgumentException("key URI must start with android-keystore://");
      }
      keyKeysetBuilder.c_3 = keyKeysetUri;
      b.j.e.a.v.a.a keyKeysetManager = keyKeysetBuilder.a();
      b.j.e.a.h keyKeysetHandle;
      synchronized (keyKeysetManager) {
        keyKeysetHandle = keyKeysetManager.b_5.b();
      }

      // Keyset used to encrypt preference values.
      b.j.e.a.v.a.a.b_2 valueKeysetBuilder = new b.j.e.a.v.a.a.b_2();
      valueKeysetBuilder.e_2 = valueScheme.f_3;
      // Both keysets live in the same preference file under distinct fixed names. Renaming either
      // loses access to data already written.
      valueKeysetBuilder.e(
          applicationContext,
          "__androidx_security_crypto_encrypted_prefs_value_keyset__",
          "moing_encrypt");
      String valueKeysetUri = "android-keystore://" + masterKeyAlias;
      if (!valueKeysetUri.startsWith("android-keystore://")) {
        throw new IllegalArgumentException("key URI must start with android-keystore://");
      }
      valueKeysetBuilder.c_3 = valueKeysetUri;
      b.j.e.a.v.a.a valueKeysetManager = valueKeysetBuilder.a();
      b.j.e.a.h valueKeysetHandle;
      synchronized (valueKeysetManager) {
        valueKeysetHandle = valueKeysetManager.b_5.b();
      }

      b.j.e.a.c keyPrimitive = keyKeysetHandle.b(b.j.e.a.c.class);
      b.j.e.a.a valuePrimitive = valueKeysetHandle.b(b.j.e.a.a.class);
      // Arguments run: file name, master key alias, backing preferences, value primitive, then key
      // primitive. Mode 0 is MODE_PRIVATE.
      v.x.a.a preferences =
          new v.x.a.a(
              "moing_encrypt",
              masterKeyAlias,
              applicationContext.getSharedPreferences("moing_encrypt", 0),
              valuePrimitive,
              keyPrimitive);
      return preferences;
    } catch (Throwable thrown) {
      // Checked keystore and I/O exceptions propagate unchanged even though get declares none.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so any throwable escapes as is. The return type lets callers
    // write throw.
    throw (T) thrown;
  }
}
