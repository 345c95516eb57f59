/*
 * Lets code that asks JCA for the "AndroidKeyStore" key store and its AES key generator run on a
 * plain JVM: install registers the provider once, Store answers key-entry calls from a static map,
 * and AesGenerator writes each generated key into that same map under its spec's alias. A key made
 * by the generator is thus readable through KeyStore.getKey, and entries outlive each test until
 * removeAllKeys clears them.
 */
package me.gardavia;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore" (a JVM has none): a provider of that name whose key store keeps the
 * secret keys in memory for the life of the process and whose AES key generator stores each key under the alias of
 * the KeyGenParameterSpec it is given, as the device's does. Registered once, before the app is created.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * Static because JCA builds a new SPI object on each getInstance call; every Store and
     * AesGenerator shares it, and the concurrent map lets several threads reach it at once.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the device key store");
        // JCA instantiates these class names by reflection, which is why both nested classes are
        // public, static and have no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /**
     * The name lookup inside a synchronized method makes repeat calls harmless: a second install
     * finds the provider and adds nothing.
     */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    /** A fresh install: no keys. */
    public static void removeAllKeys() {
        KEYS.clear();
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored; an unknown alias gives null, which KeyStore.getKey reports
            // as a missing entry.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is kept, so an existing entry reports the moment of each call.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Replaces any key under the same alias; the password and chain are dropped.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the live key set of the concurrent map, which tolerates entries changing
            // while it is walked.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * KeyStore refuses use before load, so this must succeed; it leaves the map untouched, so
         * keys from earlier loads remain.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Used when an init call passes no random source of its own.
         */
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // android.security.keystore.KeyGenParameterSpec lives in the sandbox's class loader: read its alias by name
            try {
                // Any object with a public no-argument getKeystoreAlias is accepted; a non-String
                // result throws ClassCastException here rather than the exception below.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a KeyGenParameterSpec: " + params, e);
            }
            // A null argument keeps the earlier random source.
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            // Refusing size-only init means no key is made without an alias to store it under.
            throw new UnsupportedOperationException("the device key store takes a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Always 32 bytes, a 256-bit key, whatever size the spec names.
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // After an init with only a random source the alias is null, so the key is returned
            // but not kept, and the key store cannot find it later.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
