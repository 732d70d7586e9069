// Part of the backend stand-in (see BackendStandIn), not of the app: the stand-in's own TLS
// identity. At the first start in a JVM the JDK's keytool (run as a subprocess) makes an RSA key
// pair and a self-signed certificate whose subject alternative names are the host names the
// stand-in serves; later starts in the same JVM reuse that key store, so that a client built
// during an earlier start (the upload SDK builds its zone client once) still trusts the stand-in.
// The key goes to a keystore for the local HTTPS server, the certificate alone to a trust store
// that the app's JVM is pointed at (javax.net.ssl.trustStore). Both are temporary files.
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class StandInCertificate {

    static final String PASSWORD = "standin";
    static final String TRUST_STORE_TYPE = "PKCS12";
    private static final String ALIAS = "backend-stand-in";

    /** The key pair and certificate, for the stand-in's HTTPS server. */
    final File keyStore;
    /** Only the certificate, as a trusted entry: what the app's JVM trusts. */
    final File trustStore;

    private StandInCertificate(File keyStore, File trustStore) {
        this.keyStore = keyStore;
        this.trustStore = trustStore;
    }

    /** The key store that the first start in this JVM made, null before it. */
    private static byte[] madeKeyStore;

    static StandInCertificate create(File dir, String[] hosts) throws IOException {
        File keyStore = new File(dir, "standin-key.p12");
        File trustStore = new File(dir, "standin-trust.p12");
        synchronized (StandInCertificate.class) {
            if (madeKeyStore == null) {
                generate(keyStore, hosts);
                madeKeyStore = Files.readAllBytes(keyStore.toPath());
            } else {
                Files.write(keyStore.toPath(), madeKeyStore);
            }
        }
        try {
            KeyStore keys = load(keyStore);
            Certificate certificate = keys.getCertificate(ALIAS);
            KeyStore trust = KeyStore.getInstance(TRUST_STORE_TYPE, "SUN");
            trust.load(null, null);
            trust.setCertificateEntry(ALIAS, certificate);
            try (OutputStream out = new FileOutputStream(trustStore)) {
                trust.store(out, PASSWORD.toCharArray());
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return new StandInCertificate(keyStore, trustStore);
    }

    private static void generate(File keyStore, String[] hosts) throws IOException {
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : hosts) {
            san.append("dns:").append(host).append(',');
        }
        san.append("dns:localhost,ip:127.0.0.1");
        File keytool = new File(new File(System.getProperty("java.home"), "bin"), "keytool");
        List<String> command = new ArrayList<>();
        command.add(keytool.getPath());
        command.add("-genkeypair");
        command.add("-alias");
        command.add(ALIAS);
        command.add("-keyalg");
        command.add("RSA");
        command.add("-keysize");
        command.add("2048");
        command.add("-validity");
        command.add("3650");
        command.add("-dname");
        command.add("CN=backend stand-in");
        command.add("-ext");
        command.add(san.toString());
        command.add("-keystore");
        command.add(keyStore.getPath());
        command.add("-storetype");
        command.add("PKCS12");
        command.add("-storepass");
        command.add(PASSWORD);
        command.add("-keypass");
        command.add(PASSWORD);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /**
     * The server side's TLS context, from the first provider that has one: the JDK's own in a
     * plain JVM, Conscrypt where it is installed in front (Robolectric), whose EC parameters keep
     * the JDK's TLS classes from starting in that JVM.
     */
    SSLContext serverContext() throws IOException {
        try {
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(load(keyStore), PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static KeyStore load(File file) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    void delete() {
        keyStore.delete();
        trustStore.delete();
    }
}
