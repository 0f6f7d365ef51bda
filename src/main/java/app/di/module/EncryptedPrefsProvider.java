/*
 * Opens an encrypted preference file protected by a master key in the Android keystore. The get
 * method builds an AES-256 GCM key spec, checks it against fixed expectations, and creates the key
 * under its alias if the keystore lacks it. It then opens the file with that alias. The key
 * persists across calls and app runs, so later calls reuse it. Every failure goes through rethrow
 * unchanged.
 */
package app.di.module;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.KeyGenerator;
import javax.inject.Provider;

public final class EncryptedPrefsProvider implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public EncryptedPrefsProvider(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    try {
      Context context = contextProvider.get();
      // Master key spec: AES-256 GCM, encrypt and decrypt purposes.
      KeyGenParameterSpec spec =
          new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
              .setBlockModes("GCM")
              .setEncryptionPaddings("NoPadding")
              .setKeySize(256)
              .build();
      // Each check below compares the spec with what the encrypted preferences expect, and a
      // mismatch throws IllegalArgumentException naming the value found.
      Objects.requireNonNull(spec, "KeyGenParameterSpec was null after build() check");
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
      // The value 3 is the bitwise OR of the encrypt and decrypt purposes, so a spec with only one
      // of them fails here.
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
      // The spec built above does not require user authentication, so this check passes. It would
      // reject a spec that needs authentication for every single use.
      if (spec.isUserAuthenticationRequired()
          && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
        throw new IllegalArgumentException(
            "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
      }
      // Create the master key in the Android keystore if it does not exist yet.
      String keystoreAlias = spec.getKeystoreAlias();
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      // The AndroidKeyStore instance must be loaded before any alias lookup. It takes no stream or
      // password.
      keyStore.load(null);
      // A key is generated only when the alias is missing. Regenerating an existing key would make
      // values already written unreadable.
      if (!keyStore.containsAlias(keystoreAlias)) {
        try {
          KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
          keyGenerator.init(spec);
          keyGenerator.generateKey();
        } catch (ProviderException e) {
          // Key generation errors are wrapped in a checked security exception, so callers see them
          // like other keystore failures.
          throw new GeneralSecurityException(e.getMessage(), e);
        }
      }
      // This is the same alias checked above, so create uses the key that was just ensured to
      // exist.
      String masterKeyAlias = spec.getKeystoreAlias();
      EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme =
          EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
      EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme =
          EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
      // Using the application context keeps the preferences from holding on to a shorter-lived
      // context.
      Context applicationContext = context.getApplicationContext();

      // Names use AES256_SIV, which is deterministic, so the same preference name always maps to
      // the same stored key. Values use AES256_GCM.
      // Both keysets live in the same preference file under distinct fixed names. Renaming either
      // loses access to data already written.
      return EncryptedSharedPreferences.create(
          "moing_encrypt",
          masterKeyAlias,
          applicationContext,
          keyScheme,
          valueScheme);
    } catch (Throwable thrown) {
      // Checked exceptions such as GeneralSecurityException and IOException reach the caller
      // unwrapped, even though get declares none.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so a checked throwable is thrown without being declared.
    // The return type only lets the call site write throw.
    throw (T) thrown;
  }
}
